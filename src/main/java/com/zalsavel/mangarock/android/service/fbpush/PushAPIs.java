/*
 * Retrofit interface with one PUT whose address, headers, JSON body and query parameters are all
 * supplied per call; SyncWorker fills each from a queued request.
 */
package com.zalsavel.mangarock.android.service.fbpush;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.Call;
import retrofit2.http.HeaderMap;
import zalsavel.PaymentResult;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import retrofit2.http.PUT;

interface PushAPIs {

    @PUT
    Call<PaymentResult> put(@Url String subPath,
                                  @HeaderMap HashMap<String, String> headerMap,
                                  @Body HashMap<String, Object> json,
                                  @QueryMap Map<String, Object> queries);
}
