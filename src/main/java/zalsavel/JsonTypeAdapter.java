package zalsavel;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Base of the hand-written Gson adapters. Each subclass reads and writes one model (or enum) and
 * hands the model the field id reader and writer it was built with.
 */
public abstract class JsonTypeAdapter extends TypeAdapter<Object> {
    @Override
    public abstract void write(JsonWriter out, Object value) throws IOException;

    @Override
    public abstract Object read(JsonReader in) throws IOException;
}
