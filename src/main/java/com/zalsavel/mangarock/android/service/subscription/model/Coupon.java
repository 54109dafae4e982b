/*
 * Gson model of a coupon offer: its id and token, three sizes of prompt, promotion texts, the
 * Stripe discount terms, a call-to-action and the period it is valid for. JSON keys map through
 * SerializedName, and Gson leaves any field missing from the payload null.
 */
package com.zalsavel.mangarock.android.service.subscription.model;

import com.zalsavel.mangarock.android.service.base.DateJSONAdapter;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Java serialization of a Coupon also writes its nested prompt, promotion, Stripe coupon and CTA
 * objects, so their classes must be serializable as well.
 */
public class Coupon implements Serializable {
    @SerializedName("coupon_id")
    private String id;
    @SerializedName("coupon_token")
    private String token;
    @SerializedName("big_prompt")
    private Prompt bigPrompt;
    @SerializedName("medium_prompt")
    private Prompt mediumPrompt;
    @SerializedName("small_prompt")
    private Prompt smallPrompt;
    @SerializedName("promotion")
    private Promotion promotion;
    @SerializedName("stripe_coupon")
    private StripeCoupon stripeCoupon;
    @SerializedName("cta")
    private PromotionCTA cta;
    /**
     * Both period dates are read and written by DateJSONAdapter instead of Gson's default date
     * handling, so the expected date format is set there.
     */
    @JsonAdapter(DateJSONAdapter.class)
    @SerializedName("period_start")
    private Date periodStart;
    @JsonAdapter(DateJSONAdapter.class)
    @SerializedName("period_end")
    private Date periodEnd;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Prompt getBigPrompt() {
        return bigPrompt;
    }

    public void setBigPrompt(Prompt bigPrompt) {
        this.bigPrompt = bigPrompt;
    }

    public Prompt getMediumPrompt() {
        return mediumPrompt;
    }

    public void setMediumPrompt(Prompt mediumPrompt) {
        this.mediumPrompt = mediumPrompt;
    }

    public Prompt getSmallPrompt() {
        return smallPrompt;
    }

    public void setSmallPrompt(Prompt smallPrompt) {
        this.smallPrompt = smallPrompt;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public StripeCoupon getStripeCoupon() {
        return stripeCoupon;
    }

    public void setStripeCoupon(StripeCoupon stripeCoupon) {
        this.stripeCoupon = stripeCoupon;
    }

    public PromotionCTA getCta() {
        return cta;
    }

    public void setCta(PromotionCTA cta) {
        this.cta = cta;
    }

    public Date getPeriodStart() {
        return periodStart;
    }

    public void setPeriodStart(Date periodStart) {
        this.periodStart = periodStart;
    }

    /**
     * The stored Date object itself is returned, so a caller that changes it changes this coupon
     * too.
     */
    public Date getPeriodEnd() {
        return periodEnd;
    }

    public void setPeriodEnd(Date periodEnd) {
        this.periodEnd = periodEnd;
    }
}
