/*
 * Retrofit interface that POSTs a collection of ids to "meta" and decodes the details as
 * PaymentResult.
 */
package com.zalsavel.mangarock.android.service.meta;

import java.util.Collection;

import retrofit2.http.Body;
import retrofit2.Call;
import zalsavel.PaymentResult;
import retrofit2.http.POST;

public interface MetaAPIs {
    @POST(value = "meta")
    Call<PaymentResult> getMetaDetail(@Body Collection<String> ids);
}
