package com.zalsavel.mangarock.android.service.subscription.model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Where a prompt shows: the app's places under "app". Null when the key is absent.
 */
public class PromptLocation implements Serializable {
    @SerializedName("app")
    private List<PromotionLocation> app;

    public List<PromotionLocation> getApp() {
        return app;
    }
}
