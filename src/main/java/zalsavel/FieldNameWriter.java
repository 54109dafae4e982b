package zalsavel;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes the member name, or the string value, that a numeric code stands for. The models' write
 * methods name each field by its code.
 */
public interface FieldNameWriter {
    void writeName(JsonWriter out, int code) throws IOException;

    void writeValue(JsonWriter out, int code) throws IOException;

    default void writeId(JsonWriter out, int code) throws IOException {
        writeName(out, code);
    }

    default void writeFieldName(JsonWriter out, int code) throws IOException {
        writeName(out, code);
    }

    default void writeFieldId(JsonWriter out, int code) throws IOException {
        writeName(out, code);
    }

    default void writeCode(JsonWriter out, int code) throws IOException {
        writeValue(out, code);
    }

    default void writeIndex(JsonWriter out, int code) throws IOException {
        writeValue(out, code);
    }
}
