package com.zalsavel.mangarock.android.common.injection.module;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import zalsavel.FieldCodeNames;
import zalsavel.GsonAdapterFactory;


/**
 * Provides the app's Gson: the project's own model adapters, reading and writing field names
 * through FieldCodeNames. DaggerAppInjector asks for it through GsonFactory.
 */
public class SerializerModule {
    private Gson gson;

    /**
     * The one Gson of the graph, made on first request (Injector and DaggerAppInjector both ask
     * here).
     */
    public synchronized Gson getGson() {
        if (gson == null) {
            FieldCodeNames fieldCodeNames = new FieldCodeNames();
            gson = new GsonBuilder()
                    .registerTypeAdapterFactory(new GsonAdapterFactory(fieldCodeNames, fieldCodeNames))
                    .create();
        }
        return gson;
    }
}
