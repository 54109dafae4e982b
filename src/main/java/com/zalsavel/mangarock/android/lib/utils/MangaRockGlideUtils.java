/*
 * Makes Glide fetch GlideUrl images as InputStreams through a loader that puts the app's stored
 * user agent on each request. configure registers the factory. For each image Glide then asks a
 * UserAgentUrlLoader for a fetcher. The loader copies the URL's own headers, sets User-Agent, and
 * passes a rebuilt GlideUrl to Glide's HttpUrlFetcher. With no stored agent, the URL is fetched as
 * given.
 */
package com.zalsavel.mangarock.android.lib.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.InputStream;

import zalsavel.Injector;

/**
 * The app's setup of Glide: images from the network are fetched with the app's user agent (the
 * "http-user-agent" AppInitializer stores), as its own HTTP client sends it.
 */
public final class MangaRockGlideUtils {
    private MangaRockGlideUtils() {
    }

    /**
     * Call this on the Glide instance before images load, so that GlideUrl-to-InputStream loads go
     * through this factory.
     */
    public static void configure(Glide glide) {
        glide.register(GlideUrl.class, InputStream.class, new UserAgentUrlLoader.Factory());
    }

    static final class UserAgentUrlLoader implements StreamModelLoader<GlideUrl> {
        @Override
        public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
            // The preference is read on every fetch, so a changed agent applies to the next image
            // without registering again.
            String userAgent = Injector.instance.getPreferences().getString("http-user-agent");
            // A null or empty agent sends the model unchanged, keeping Glide's default headers.
            if (userAgent == null || userAgent.isEmpty()) {
                return new HttpUrlFetcher(model);
            }
            LazyHeaders.Builder headers = new LazyHeaders.Builder();
            // All of the model's headers are copied into a new builder, so the rebuilt GlideUrl
            // keeps them alongside the agent.
            for (java.util.Map.Entry<String, String> header : model.getHeaders().entrySet()) {
                headers.addHeader(header.getKey(), header.getValue());
            }
            // setHeader replaces any User-Agent the model already carried rather than adding a
            // second value.
            headers.setHeader("User-Agent", userAgent);
            return new HttpUrlFetcher(new GlideUrl(model.toStringUrl(), headers.build()));
        }

        /**
         * The factory holds no state, so teardown has nothing to release and each build returns a
         * new loader.
         */
        static final class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                return new UserAgentUrlLoader();
            }

            @Override
            public void teardown() {
            }
        }
    }
}
