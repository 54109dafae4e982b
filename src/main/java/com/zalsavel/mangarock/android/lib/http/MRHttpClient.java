package com.zalsavel.mangarock.android.lib.http;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.net.ssl.SSLSession;

import zalsavel.HttpConfigStore;
import zalsavel.ServerConfigStore;
import zalsavel.ApiIOException;
import zalsavel.ApiIOExceptionWrapper;
import zalsavel.HttpResponse;
import zalsavel.HttpCall;
import zalsavel.HttpClientFactory;
import zalsavel.HttpMethod;
import zalsavel.HttpRequestBody;
import zalsavel.Injector;
import zalsavel.Logger;
import zalsavel.LoggingInterceptor;
import zalsavel.NetworkPolicy;
import zalsavel.RemoteConfig;
import zalsavel.ServerConfig;
import zalsavel.TrustedHostVerifier;
import zalsavel.UserPreferences;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * The app's shared OkHttp client: source pages, page images and the REST clients all go through
 * it. One instance per process, made on first use.
 */
public class MRHttpClient {
    private static final Logger LOG = Logger.builder().tag("MRHttpClient").build();
    private static MRHttpClient sInstance;

    @Inject public HttpConfigStore mHttpConfig;
    @Inject public UserPreferences mBuildConfig;
    @Inject public ServerConfigStore mServerConfig;

    private final OkHttpClient mClient;

    MRHttpClient() {
        Injector.instance.inject(this);
        long timeOutMills = mHttpConfig.getLong("http-timeout");
        OkHttpClient.Builder builder = HttpClientFactory.createBaseClient().newBuilder()
                .connectTimeout(timeOutMills, TimeUnit.MILLISECONDS)
                .readTimeout(timeOutMills, TimeUnit.MILLISECONDS)
                .hostnameVerifier(TrustedHostVerifier.INSTANCE);
        if (mBuildConfig.getBoolean("build-debug")) {
            builder.addNetworkInterceptor(LoggingInterceptor.INSTANCE);
        }
        mClient = HttpClientFactory.createClient(builder);
    }

    public static synchronized MRHttpClient getInstance() {
        if (sInstance == null) {
            sInstance = new MRHttpClient();
        }
        return sInstance;
    }

    public OkHttpClient getClient() {
        return mClient;
    }

    /**
     * A new cancellable download on this client.
     */
    public HttpCall newCall() {
        return new MROkHttpCall(mClient);
    }

    /**
     * Adds the token of the proxied servers to a request for one of their addresses: the
     * remote config's google proxy ("rofmr_android_google_proxy") lists the addresses, and gives
     * the auth value and extra headers they expect. Requests to other hosts are left unchanged.
     */
    public static void appendToken(Request.Builder builder, URL url) {
        RemoteConfig config = (RemoteConfig) getInstance().mServerConfig.getObject("server-app-config", RemoteConfig.class);
        ServerConfig proxy = config != null ? config.googleProxy : null;
        if (proxy == null || !Boolean.TRUE.equals(proxy.enabled) || proxy.address == null
                || !proxy.address.contains(url.getHost())) {
            return;
        }
        if (proxy.headers != null) {
            for (Map.Entry<String, String> header : proxy.headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        if (proxy.auth != null) {
            builder.header("Authorization", proxy.tokenSuffix != null ? proxy.auth + proxy.tokenSuffix : proxy.auth);
        }
    }

    /**
     * Host names are checked the standard way, against the server certificate.
     */
    public static boolean verifyHostname(String hostname, SSLSession session) {
        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }

    public static Map<String, List<String>> getOkResponseHeader(Response response) {
        return response.headers().toMultimap();
    }

    /**
     * Status, message and headers of the response. With leaveOpen the body stays open for the
     * caller to stream (HttpResponse.writeTo); otherwise it is read as text and closed.
     */
    public HttpResponse processOkResponse(Response response, boolean leaveOpen) throws Exception {
        HttpResponse result = new HttpResponse();
        result.code = response.code();
        result.message = response.message();
        result.headers = getOkResponseHeader(response);
        result.body = response.body();
        if (!leaveOpen) {
            result.setContent(response.body().string());
        }
        return result;
    }

    /**
     * Sends one request with the caller's headers and returns the response read as text, whatever
     * its status. I/O failures come back as ApiIOException, or ApiIOExceptionWrapper when the
     * device has no connection.
     */
    public HttpResponse requestWithCustomHeader(URL url, Map<String, String> headers, HttpMethod method,
                                                HttpRequestBody requestBody) throws Exception {
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
            appendToken(builder, url);
            if (method == HttpMethod.POST && requestBody != null) {
                String contentType = requestBody.contentType != null ? requestBody.contentType : "application/json; charset=UTF-8";
                builder.post(RequestBody.create(MediaType.parse(contentType), requestBody.content.getBytes()));
            }
            Response response = mClient.newCall(builder.build()).execute();
            return processOkResponse(response, false);
        } catch (IOException e) {
            LOG.error(e, "request failed");
            throw NetworkPolicy.isConnected() ? new ApiIOException(e.getMessage(), e) : new ApiIOExceptionWrapper(e.getMessage(), e);
        }
    }
}
