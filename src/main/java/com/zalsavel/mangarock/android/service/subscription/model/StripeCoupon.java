/*
 * Gson model of a Stripe coupon's terms: its duration, length in months, name, percentage off and
 * free-form metadata, plus a helper that reads one metadata entry.
 */
package com.zalsavel.mangarock.android.service.subscription.model;

import java.io.Serializable;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class StripeCoupon implements Serializable {
    // once, repeating
    @SerializedName("duration")
    private Duration duration;
    @SerializedName("duration_in_months")
    private int durationInMonths;
    @SerializedName("name")
    private String name;
    @SerializedName("percent_off")
    private float percentOff;
    @SerializedName("metadata")
    private Map<String, String> metaData;

    public Duration getDuration() {
        return duration;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    /**
     * A one-time coupon counts as one month whatever the field holds; otherwise the stored value
     * is returned, which is 0 when the JSON left it out.
     */
    public int getDurationInMonths() {
        if (duration == Duration.ONCE) return 1;
        else return durationInMonths;
    }

    public void setDurationInMonths(int durationInMonths) {
        this.durationInMonths = durationInMonths;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPercentOff() {
        return percentOff;
    }

    public void setPercentOff(float percentOff) {
        this.percentOff = percentOff;
    }

    public Map<String, String> getMetaData() {
        return metaData;
    }

    public void setMetaData(Map<String, String> metaData) {
        this.metaData = metaData;
    }

    /**
     * Null both when there is no metadata map and when the "addons_updated_at" key is missing from
     * it.
     */
    public String getUpdatedAt() {
        return metaData == null? null : metaData.get("addons_updated_at");
    }
}
