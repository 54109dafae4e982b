/*
 * Stripe coupon duration, read from the JSON strings "once" and "repeating".
 */
package com.zalsavel.mangarock.android.service.subscription.model;

import com.google.gson.annotations.SerializedName;

public enum Duration {
    @SerializedName("once")
    ONCE,
    @SerializedName("repeating")
    REPEATING
}
