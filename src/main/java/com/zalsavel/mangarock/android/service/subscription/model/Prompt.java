package com.zalsavel.mangarock.android.service.subscription.model;

import java.io.Serializable;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * The texts of one promotion prompt, each a map from language code to text, and the places of the
 * app it shows at. Any field is null when its key is absent.
 */
public class Prompt implements Serializable {
    @SerializedName("header")
    private Map<String, String> header;
    @SerializedName("headline")
    private Map<String, String> headline;
    @SerializedName("sub_text")
    private Map<String, String> subText;
    @SerializedName("summary")
    private Map<String, String> summary;
    @SerializedName("location")
    private PromptLocation location;

    public Map<String, String> getHeader() {
        return header;
    }

    public Map<String, String> getHeadline() {
        return headline;
    }

    public Map<String, String> getSubText() {
        return subText;
    }

    public Map<String, String> getSummary() {
        return summary;
    }

    public PromptLocation getLocation() {
        return location;
    }
}
