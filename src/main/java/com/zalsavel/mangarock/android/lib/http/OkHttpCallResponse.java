/*
 * Holds an OkHttp call, its response and the MRHttpClient that made them, so a caller can later
 * convert the response through that client, cancel the call or close the response; both cancel and
 * close skip a null member.
 */
package com.zalsavel.mangarock.android.lib.http;

import zalsavel.HttpResponse;


import okhttp3.Call;
import okhttp3.Response;

public class OkHttpCallResponse {
    public MRHttpClient client;
    public Call call;
    public Response response;

    public OkHttpCallResponse(MRHttpClient client, Call call, Response response) {
        this.client = client;
        this.call = call;
        this.response = response;
    }

    public HttpResponse processResponse(boolean leaveOpen) throws Exception {
        return client.processOkResponse(response, leaveOpen);
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    public void close() {
        if (response != null) {
            response.close();
        }
    }
}
