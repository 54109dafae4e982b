package com.zalsavel.mangarock.android.service.subscription.model;

import java.io.Serializable;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * The call-to-action button of a promotion: its label by language code.
 */
public class PromotionCTA implements Serializable {
    @SerializedName("label")
    private Map<String, String> label;

    public Map<String, String> getLabel() {
        return label;
    }
}
