package com.zalsavel.mangarock.android.service.fbpush;

import java.util.HashMap;
import java.util.Map;

import zalsavel.Body;
import zalsavel.Call;
import zalsavel.HeaderMap;
import zalsavel.PaymentResult;
import zalsavel.QueryMap;
import zalsavel.Url;
import zalsavel.cqh;

interface PushAPIs {

    /**
     * No fixed path is declared here. Each caller passes the full URL, its own headers, a JSON
     * body and query parameters.
     */
    @cqh
    Call<PaymentResult> put(@Url String subPath,
                                  @HeaderMap HashMap<String, String> headerMap,
                                  @Body HashMap<String, Object> json,
                                  @QueryMap Map<String, Object> queries);
}
