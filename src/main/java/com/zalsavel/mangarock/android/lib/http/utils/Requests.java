/*
 * Static helpers that send a GET or a POST with custom headers through the shared MRHttpClient and
 * return the body as text or parsed by Jsoup into a Document.
 */
package com.zalsavel.mangarock.android.lib.http.utils;

import com.zalsavel.mangarock.android.lib.http.MRHttpClient;

import java.net.URL;
import java.util.Map;

import zalsavel.HttpMethod;
import zalsavel.HttpRequestBody;


import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class Requests {
    public static Document get(String url, String baseUri, Map<String, String> header) throws Exception {
        // Jsoup resolves relative links against baseUri, so when none is given the page URL itself
        // is used.
        if (baseUri == null) {
            baseUri = url;
        }

        // new URL throws MalformedURLException on a bad url before any request is made.
        return Jsoup.parse(MRHttpClient.getInstance().requestWithCustomHeader(new URL(url), header, HttpMethod.GET, null).getContent(), baseUri);
    }

    public static String getRaw(String url, Map<String, String> header) throws Exception {
        // A GET sends no body, so null is passed.
        return MRHttpClient.getInstance().requestWithCustomHeader(new URL(url), header, HttpMethod.GET, null).getContent();
    }

    public static Document post(String url, String baseUri, Map<String, String> header, HttpRequestBody body) throws Exception {
        if (baseUri == null) {
            baseUri = url;
        }

        return Jsoup.parse(MRHttpClient.getInstance().requestWithCustomHeader(new URL(url), header, HttpMethod.POST, body).getContent(), baseUri);
    }
}
