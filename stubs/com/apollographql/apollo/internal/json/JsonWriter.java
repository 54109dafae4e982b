// Stand-in for the JsonWriter of the AWS AppSync SDK's Apollo runtime: a JSON writer onto an okio sink, here gson's stream writer.
package com.apollographql.apollo.internal.json;

import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import okio.BufferedSink;

public class JsonWriter extends com.google.gson.stream.JsonWriter {
    private JsonWriter(BufferedSink sink) {
        super(new OutputStreamWriter(sink.outputStream(), StandardCharsets.UTF_8));
    }

    public static JsonWriter of(BufferedSink sink) {
        return new JsonWriter(sink);
    }
}
