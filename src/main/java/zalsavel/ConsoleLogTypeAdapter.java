/*
 * Log printer that writes each message to standard output as tag, colon, message, ignoring the
 * level; start-up adds it for non-debug pre-release builds. Its JSON methods hold no fields:
 * reading consumes one object and skips every value, and writing emits an empty object.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ConsoleLogTypeAdapter implements LogPrinter {
    public static final ConsoleLogTypeAdapter instance = new ConsoleLogTypeAdapter();

    /**
     * Every value is skipped regardless of its key or the Gson expose setting, so nothing from the
     * JSON is kept.
     */
    public final void readFromJson(Gson gson, JsonReader reader, FieldIdReader keyReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int key = keyReader.readId(reader);
            while (true) {
                reader.peek();
                JsonToken token = JsonToken.NULL;
                if (!GsonExpose.requireExpose(gson)) {
                    switch (key) {
                        case 205:
                            break;
                        default:
                            break;
                    }
                }
                reader.skipValue();
                break;
            }
        }
        reader.endObject();
    }

    @Override
    public void log(String tag, String msg, int level) {
        System.out.println(tag + ":" + msg);
    }

    public final void writeToJson(Gson gson, JsonWriter writer, FieldNameWriter keyWriter) throws IOException {
        writer.beginObject();
        writer.endObject();
    }
}
