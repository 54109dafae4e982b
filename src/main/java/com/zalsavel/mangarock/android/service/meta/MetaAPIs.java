package com.zalsavel.mangarock.android.service.meta;

import java.util.Collection;

import zalsavel.Body;
import zalsavel.Call;
import zalsavel.PaymentResult;
import zalsavel.cqf;

public interface MetaAPIs {
    /**
     * The ids travel as the request body to the "meta" path.
     */
    @cqf(ˎ = "meta")
    Call<PaymentResult> getMetaDetail(@Body Collection<String> ids);
}
