/*
 * Runs one HTTP download through OkHttp and streams the response body into a caller-supplied
 * stream. download() builds a network-only request, adds the token for the URL, attaches a body
 * for POST, and executes the call synchronously. The call is kept in a volatile field so that
 * cancel() on another thread can abort it. Failures become ApiIOException or ApiIOExceptionWrapper
 * depending on NetworkPolicy, while an interrupt caused by cancel() ends the download quietly.
 */
package com.zalsavel.mangarock.android.lib.http;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.URL;

import zalsavel.ApiIOException;
import zalsavel.ApiIOExceptionWrapper;
import zalsavel.NetworkPolicy;
import zalsavel.HttpCall;
import zalsavel.StreamDecryptor;
import zalsavel.HttpMethod;
import zalsavel.HttpResponse;
import zalsavel.HttpRequestBody;
import zalsavel.Logger;


import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MROkHttpCall implements HttpCall {
    private static final Logger LOG = Logger.builder().tag("HTTP").build();
    private OkHttpClient mClient;
    /**
     * Volatile so that a cancel() from another thread sees the call set by download(); it holds
     * only the latest call.
     */
    private volatile Call mCall;

    public MROkHttpCall(OkHttpClient client) {
        mClient = client;
    }

    public HttpResponse execute(URL url,
                                HttpMethod method,
                                HttpRequestBody requestBody,
                                StreamDecryptor decryptor) throws Exception {
        return null;
    }

    @Override
    public HttpResponse download(URL url,
                                 HttpMethod method,
                                 HttpRequestBody requestBody,
                                 OutputStream out,
                                 StreamDecryptor decryptor) throws Exception {
        HttpResponse httpResponse = null;
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            // FORCE_NETWORK bypasses OkHttp's cache, so each download goes to the server.
            builder.cacheControl(CacheControl.FORCE_NETWORK);

            /* Append the token for this URL */
            MRHttpClient.appendToken(builder, url);

            // A body is attached only for POST with a non-null body, so other methods ignore
            // requestBody; without a given content type it is sent as JSON UTF-8.
            if (method == HttpMethod.POST && requestBody != null) {
                String contentType = requestBody.contentType != null ? requestBody.contentType : "application/json; charset=UTF-8";

                builder.post(RequestBody.create(MediaType.parse(contentType), requestBody.content.getBytes()));
            }

            // The call is stored before execute() so that cancel() can reach it while it blocks.
            mCall = mClient.newCall(builder.build());
            Response response = mCall.execute();

            httpResponse = new HttpResponse();
            httpResponse.code          = response.code();
            httpResponse.message       = response.message();
            httpResponse.headers       = MRHttpClient.getOkResponseHeader(response);
            httpResponse.body          = response.body();

            if (httpResponse.body == null) {
                httpResponse.content = null;
            }

            // Runs inside the try, so IO errors raised while writing the body to out get the same
            // wrapping as request errors.
            httpResponse.writeTo(out, decryptor);
        } catch (InterruptedIOException e) {
            // A timeout is reported like any other IOException; only a cancelled call is dropped.
            Call call = mCall;
            // A null call means the request was never created, so that failure is reported as
            // well.
            if (call == null || !call.isCanceled()) {
                LOG.error(e, "download failed");
                // Without network permission from NetworkPolicy the error becomes
                // ApiIOExceptionWrapper, otherwise ApiIOException, so callers can tell the two
                // apart.
                if (!NetworkPolicy.isAllowed()) {
                    throw new ApiIOExceptionWrapper(e.getMessage(), e);
                } else {
                    throw new ApiIOException(e.getMessage(), e);
                }
            }
            // the call was cancelled by cancel(); drop the body
            if (httpResponse != null) {
                // A cancelled download returns normally with body and content cleared; if cancel
                // hit during execute(), httpResponse is still null and null is returned.
                httpResponse.body = null;

                if (httpResponse.body == null) {
                    httpResponse.content = null;
                }
            }
        } catch (Exception e) {
            // Reached by every failure other than InterruptedIOException, which is handled above.
            LOG.error(e, "download failed");
            if (e instanceof IOException) {
                IOException ioe = (IOException)e;
                String message = e.getMessage();

                if (!NetworkPolicy.isAllowed()) {
                    throw new ApiIOExceptionWrapper(message, ioe);
                } else {
                    throw new ApiIOException(message, ioe);
                }
            } else {
                // Exceptions that are not IOExceptions propagate unchanged.
                throw e;
            }
        }

        return httpResponse;
    }

    @Override
    public void cancel() {
        // Does nothing until download() has created a call.
        if (mCall != null) {
            mCall.cancel();
        }
    }
}
