// Stand-in for the BufferedSourceJsonReader of the AWS AppSync SDK's Apollo runtime: a JSON reader over an okio source, here gson's stream reader.
package com.apollographql.apollo.internal.json;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import okio.BufferedSource;

public final class BufferedSourceJsonReader extends com.google.gson.stream.JsonReader {
    public BufferedSourceJsonReader(BufferedSource source) {
        super(new InputStreamReader(source.inputStream(), StandardCharsets.UTF_8));
    }
}
