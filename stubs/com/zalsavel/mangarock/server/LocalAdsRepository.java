// Stand-in for the app's own native ad server ("mrads") behind AdsRepository: answers from the replacement server's data file (replacement-data.json, "native_ads" by placement id).
package com.zalsavel.mangarock.server;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import zalsavel.AdsRepository;
import zalsavel.JsonField;
import zalsavel.JsonKey;
import zalsavel.NativeAdResponse;

/**
 * The server starts with the first request. The ads of a placement are the entries of
 * "native_ads"."placement id" in the data file, read under the JSON names their model fields carry,
 * their paths as URLs of the server; a placement the file does not list has no ads.
 */
public final class LocalAdsRepository implements AdsRepository {
    private final Gson gson = new GsonBuilder().setFieldNamingStrategy(new FieldNamingStrategy() {
        @Override
        public String translateName(Field field) {
            JsonField jsonField = field.getAnnotation(JsonField.class);
            if (jsonField != null) {
                return jsonField.name().isEmpty() ? jsonField.value() : jsonField.name();
            }
            JsonKey jsonKey = field.getAnnotation(JsonKey.class);
            if (jsonKey != null) {
                return jsonKey.name().isEmpty() ? jsonKey.value() : jsonKey.name();
            }
            return field.getName();
        }
    }).create();

    @Override
    public Flowable<List<NativeAdResponse>> getNativeAds(String placementId) {
        return Flowable.fromCallable(() -> {
            ReplacementServer server = ReplacementServer.ensureStarted();
            List<NativeAdResponse> ads = new ArrayList<>();
            JsonObject all = server.data().getAsJsonObject("native_ads");
            JsonArray entries = all == null || placementId == null ? null : all.getAsJsonArray(placementId);
            if (entries != null) {
                for (JsonElement entry : entries) {
                    NativeAdResponse ad = gson.fromJson(entry, NativeAdResponse.class);
                    if (ad.adData != null) {
                        ad.adData.iconUrl = server.absolute(ad.adData.iconUrl);
                        ad.adData.bannerUrl = server.absolute(ad.adData.bannerUrl);
                        ad.adData.appLink = server.absolute(ad.adData.appLink);
                    }
                    ads.add(ad);
                }
            }
            return ads;
        });
    }
}
