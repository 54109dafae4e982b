package com.zalsavel.mangarock.android.service.beta;

import java.util.HashMap;

import zalsavel.Body;
import zalsavel.Call;
import zalsavel.GET;
import zalsavel.PaymentResult;
import zalsavel.Path;
import zalsavel.cqh;

/**
 * Beta program endpoints. User-scoped calls put the Firebase id into the {userId} path segment.
 * Every call returns a PaymentResult.
 */
public interface BetaAPIs {
    @GET("beta/fb-user-{userId}/status")
    Call<PaymentResult> getBetaStatus(@Path("userId") String firebaseId);

    @cqh(ˊ = "beta/checkVersionUpdate/android")
    Call<PaymentResult> checkVersionUpdate(@Body HashMap<String, Object> value);

    /**
     * The int version code is inserted into the path as is.
     */
    @GET("beta/version/{version}/releaseNote/android")
    Call<PaymentResult> getVersionReleaseNotes(@Path("version") int versionCode);

    @cqh(ˊ = "beta/fb-user-{userId}/leave")
    Call<PaymentResult> leaveBetaProgram(@Path("userId") String firebaseId, @Body HashMap<String, Object> value);
}
