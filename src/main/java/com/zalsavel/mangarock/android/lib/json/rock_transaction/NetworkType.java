/*
 * Lists the ad networks a rock transaction can name. @SerializedName makes Gson read and write
 * each constant as its lowercase name, and value holds the same string for code that needs it
 * directly.
 */
package com.zalsavel.mangarock.android.lib.json.rock_transaction;

import com.google.gson.annotations.SerializedName;

public enum NetworkType {
    @SerializedName(value = "tapjoy") TAPJOY("tapjoy"),
    @SerializedName(value = "ironsource") IRONSOURCE("ironsource"),
    @SerializedName(value = "facebook") FACEBOOK("facebook"),
    @SerializedName(value = "nativex") NATIVEX("nativex"),
    @SerializedName(value = "adscend") ADSCEND("adscend");

    @SerializedName("value") public String value;

    NetworkType(String value) {
        this.value = value;
    }
}
