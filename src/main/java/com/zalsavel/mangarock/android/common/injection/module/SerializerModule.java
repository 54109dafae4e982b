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
    public Gson getGson() {
        FieldCodeNames fieldCodeNames = new FieldCodeNames();
        return new GsonBuilder()
                .registerTypeAdapterFactory(new GsonAdapterFactory(fieldCodeNames, fieldCodeNames))
                .create();
    }
}
