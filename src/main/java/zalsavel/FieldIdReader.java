package zalsavel;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Reads the next member name, or the next string value, and returns its numeric code. The models'
 * read methods switch on that code. An unknown name or value gives -1.
 */
public interface FieldIdReader {
    int readNameIndex(JsonReader in) throws IOException;

    int readValueIndex(JsonReader in) throws IOException;

    default int readId(JsonReader in) throws IOException {
        return readNameIndex(in);
    }

    default int readFieldId(JsonReader in) throws IOException {
        return readNameIndex(in);
    }

    default int readNameId(JsonReader in) throws IOException {
        return readNameIndex(in);
    }

    default int readIndex(JsonReader in) throws IOException {
        return readNameIndex(in);
    }

    default int readName(JsonReader in) throws IOException {
        return readNameIndex(in);
    }

    default int readValueId(JsonReader in) throws IOException {
        return readValueIndex(in);
    }

    default int readCode(JsonReader in) throws IOException {
        return readValueIndex(in);
    }

    default int readFieldIndex(JsonReader in) throws IOException {
        return readValueIndex(in);
    }

    default int nextFieldId(JsonReader in) throws IOException {
        return readNameIndex(in);
    }
}
