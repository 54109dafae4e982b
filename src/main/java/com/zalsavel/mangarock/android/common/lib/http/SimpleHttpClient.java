/*
 * Implements the HTTP client on OkHttp. The constructor builds one shared client with a disk
 * cache, timeouts and, in debug builds, a logging interceptor, and the request methods turn OkHttp
 * responses into HttpResponse objects. The three-argument request forces a network fetch, sends
 * POST bodies and wraps I/O failures in API exception types. get passes caller headers through and
 * can leave the body open for streaming. The static logRequestAndResponse times a call and logs
 * its headers.
 */
package com.zalsavel.mangarock.android.common.lib.http;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import lombok.SneakyThrows;

import zalsavel.HttpConfigStore;
import zalsavel.ServiceConfigStore;
import zalsavel.ApiIOException;
import zalsavel.ApiIOExceptionWrapper;
import zalsavel.Injector;
import zalsavel.HttpResponse;
import zalsavel.HttpClient;
import zalsavel.HttpClientFactory;
import zalsavel.HttpMethod;
import zalsavel.Logger;
import zalsavel.LoggingInterceptor;
import zalsavel.NetworkPolicy;
import zalsavel.RequestOptions;
import zalsavel.RequestPayload;
import zalsavel.UserPreferences;


import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SimpleHttpClient implements HttpClient {
    private static final Logger logger =
        Logger.builder()
            .tag("SimpleHttpClient")
            .build();

    /**
     * Client from HttpClientFactory.createBaseClient. The configured client is derived from it.
     */
    private OkHttpClient baseClient;

    /**
     * Shared client used by the request and get methods, built once in the constructor.
     */
    private OkHttpClient client;

    public SimpleHttpClient() {
        // Injection must run first: the config fields declared at the end of the class are read
        // below and stay null until it completes.
        Injector.instance.inject(this);

        File cacheDir = null;
        // Responses are cached under <cache dir>/okhttp/. If the context has no cache dir, or the
        // directory cannot be created, the client runs without a cache.
        File base = Injector.instance.getContext().getCacheDir();
        if (base != null)
            cacheDir = new File(base.getAbsolutePath() + "/okhttp/");
        if (cacheDir != null && !cacheDir.exists())
            cacheDir.mkdirs();
        logger.debug("Cache dir=" + cacheDir);

        baseClient = HttpClientFactory.createBaseClient();
        // One "http-timeout" value in milliseconds serves as the connect timeout, the read timeout
        // and the keep-alive time of a pool holding up to 10 idle connections.
        long timeOutMills = mHttpConfig.getLong("http-timeout");
        final OkHttpClient.Builder builder = baseClient.newBuilder()
                .connectionPool(new ConnectionPool(10, timeOutMills, TimeUnit.MILLISECONDS))
                .connectTimeout(timeOutMills, TimeUnit.MILLISECONDS)
                .readTimeout(timeOutMills, TimeUnit.MILLISECONDS)
                ;

        if (cacheDir != null && cacheDir.exists()) {
            // Cache size is 100 × 1024 × 1024 = 104,857,600 bytes.
            builder.cache(new Cache(cacheDir, 100 * 1024 * 1024));
        }

        if (mBuildConfig.getBoolean("build-debug"))
            builder.addNetworkInterceptor(LoggingInterceptor.INSTANCE);

        client = HttpClientFactory.createClient(builder);

    }

    @Override
    public HttpResponse request(URL url, HttpMethod method, RequestPayload payload) throws Exception {
        HttpResponse httpResponse = null;
        try {
            Request.Builder request = new Request.Builder();
            request.url(url);
            // FORCE_NETWORK makes this call skip the disk cache and always reach the server.
            request.cacheControl(CacheControl.FORCE_NETWORK);
            // Only a POST with a payload gets a body, typed as JSON in UTF-8 when the payload
            // names no content type. Any other call goes out as the builder's default GET.
            if (method == HttpMethod.POST && payload != null) {
                request.post(RequestBody.create(MediaType.parse(payload.contentType != null ? payload.contentType : "application/json; charset=UTF-8"), payload.body.getBytes()));
            }

            Response response = client.newCall(request.build()).execute();
            httpResponse = new HttpResponse();
            httpResponse.code = response.code();
            httpResponse.message = response.message();
            final Map<String, List<String>> headers = new HashMap<>();
            for (String headerName : response.headers().names()) {
                // Normalize the case of common header names
                if (headerName.toLowerCase().equals("content-length"))
                    headerName = "Content-Length";
                else if (headerName.toLowerCase().equals("content-disposition"))
                    headerName = "Content-Disposition";
                else if (headerName.toLowerCase().equals("content-location"))
                    headerName = "Content-Location";
                else if (headerName.toLowerCase().equals("content-type"))
                    headerName = "Content-Type";
                else if (headerName.toLowerCase().equals("etag"))
                    headerName = "ETag";
                else if (headerName.toLowerCase().equals("transfer-encoding"))
                    headerName = "Transfer-Encoding";
                else if (headerName.toLowerCase().equals("last-modified"))
                    headerName = "Last-Modified";
                else if (headerName.toLowerCase().equals("expires"))
                    headerName = "Expires";

                // OkHttp matches header names case-insensitively, so values are still found after
                // renaming. The HashMap is case-sensitive, so callers must use the fixed spellings
                // above.
                headers.put(headerName, response.headers().values(headerName));
            }
            httpResponse.headers = headers;
            httpResponse.body = response.body();
            if (httpResponse.body == null) {
                httpResponse.content = null;
            }
            httpResponse.setContent(null);
            return httpResponse;
        }
        catch (InterruptedIOException e) {
            if (httpResponse != null) {
                httpResponse.body = null;
                if (httpResponse.body == null) {
                    httpResponse.content = null;
                }
            }
            String msg = e.getMessage();
            // Whether I/O errors surface as ApiIOException or ApiIOExceptionWrapper depends on
            // NetworkPolicy.isConnected().
            throw NetworkPolicy.isConnected() ? new ApiIOException(msg, e) : new ApiIOExceptionWrapper(msg, e);
        }
        catch (Exception e) {
            logger.exception(e, "request failed");
            // Other I/O failures are wrapped the same way. Non-I/O exceptions are rethrown as they
            // are.
            if (e instanceof IOException) {
                IOException ioe = (IOException) e;
                String msg = e.getMessage();
                throw NetworkPolicy.isConnected() ? new ApiIOException(msg, ioe) : new ApiIOExceptionWrapper(msg, ioe);
            }
            throw e;
        }
    }

    @Override
    public HttpResponse request(URL url, HttpMethod method, RequestPayload payload, RequestOptions options) throws Exception {
        return null;
    }

    @Override
    public HttpResponse requestWithCustomHeader(URL url, Map<String, String> headers, HttpMethod method, RequestPayload requestPayload) throws Exception {
        return null;
    }

    @Override
    public HttpResponse get(URL url, Map<String, String> headers, boolean key) throws Exception {
        // A plain GET with the given headers. With key set the body stays open for the caller to
        // stream (writeTo); otherwise it is read into content.
        Request.Builder request = new Request.Builder();
        request.url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
        // Unlike request, this call sets no cache control, so the disk cache may answer, and I/O
        // errors propagate without wrapping.
        Response response = client.newCall(request.build()).execute();
        HttpResponse httpResponse = new HttpResponse();
        httpResponse.code = response.code();
        httpResponse.message = response.message();
        final Map<String, List<String>> responseHeaders = new HashMap<>();
        for (String headerName : response.headers().names()) {
            // Header names are copied without the case normalization done in request.
            responseHeaders.put(headerName, response.headers().values(headerName));
        }
        httpResponse.headers = responseHeaders;
        httpResponse.body = response.body();
        if (!key) {
            httpResponse.setContent(null);
        }
        return httpResponse;
    }

    @SneakyThrows
    public static Response logRequestAndResponse(final Interceptor.Chain chain) {
        final Request request = chain.request();

        long t1 = System.nanoTime();
        logger.debug("Sending request %s on %s%n%s protocol %s"
            , request.url(), chain.connection(), request.headers(), chain.connection().protocol().toString());

        final Response response = chain.proceed(request);

        long t2 = System.nanoTime();
        // Elapsed time converts nanoseconds to milliseconds, so 2,500,000 ns is logged as 2.5ms.
        logger.debug("Received response for %s in %.1fms%n%s"
            , response.request().url(), (t2 - t1) / 1e6d, response.headers());

        return response;
    }


    /**
     * Read in the constructor for the "build-debug" flag, which enables the logging interceptor.
     */
    @Inject public UserPreferences mBuildConfig;
    @Inject public ServiceConfigStore mServiceConfig;
    /**
     * Supplies the "http-timeout" value in milliseconds.
     */
    @Inject public HttpConfigStore mHttpConfig;
}
