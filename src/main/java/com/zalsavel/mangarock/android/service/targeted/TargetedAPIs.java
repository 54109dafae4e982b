package com.zalsavel.mangarock.android.service.targeted;

import retrofit2.Call;
import retrofit2.http.GET;
import zalsavel.MetaResponse;

/**
 * The campaign endpoints of the app's API: the series, collections and promotions picked for the
 * user, and the audiences the user is in. Each answers in the {"code", "data"} envelope.
 */
public interface TargetedAPIs {
    @GET("campaign/series")
    Call<MetaResponse> getCampaignSeries();

    @GET("campaign/collection")
    Call<MetaResponse> getCampaignCollection();

    @GET("campaign/promotion")
    Call<MetaResponse> getCampaignPromotion();

    @GET("campaign/audiences")
    Call<MetaResponse> getCampaignAudiences();
}
