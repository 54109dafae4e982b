/*
 * Retrofit interface for the beta-program endpoints: status lookup and leaving by Firebase user
 * id, a version-update check, and release notes by version code, each returning an unexecuted Call
 * decoded as PaymentResult.
 */
package com.zalsavel.mangarock.android.service.beta;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.Call;
import retrofit2.http.GET;
import zalsavel.PaymentResult;
import retrofit2.http.Path;
import retrofit2.http.PUT;

public interface BetaAPIs {
    @GET("beta/fb-user-{userId}/status")
    Call<PaymentResult> getBetaStatus(@Path("userId") String firebaseId);

    @PUT(value = "beta/checkVersionUpdate/android")
    Call<PaymentResult> checkVersionUpdate(@Body HashMap<String, Object> value);

    /**
     * The int is put into the path as decimal text, so version code 120 requests
     * beta/version/120/releaseNote/android.
     */
    @GET("beta/version/{version}/releaseNote/android")
    Call<PaymentResult> getVersionReleaseNotes(@Path("version") int versionCode);

    @PUT(value = "beta/fb-user-{userId}/leave")
    Call<PaymentResult> leaveBetaProgram(@Path("userId") String firebaseId, @Body HashMap<String, Object> value);
}
