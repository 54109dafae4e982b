/*
 * Carries five layout values, two strings and three ints, and streams them to and from a JSON
 * object by hand. write emits type, linesToShow, firstLineToShow, itemColumn and itemSpanSize in
 * that order, each only when GsonExpose.requireExpose returns false. read maps each key to an id
 * through FieldIdReader, and a switch assigns the matching field. An explicit null clears the
 * string fields, while the int fields keep their values. linesToShow is a String, so it goes
 * through the String adapter on both sides even though its companion firstLineToShow is an int.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ItemLayoutConfig {

    @JsonKey(name = "type")
    public String type;

    @JsonKey(name = "first_line_to_show")
    public int firstLineToShow;

    @JsonKey(name = "lines_to_show")
    public String linesToShow;

    /**
     * itemColumn and itemSpanSize are private, so within this class they are set only by read and
     * exposed only by write.
     */
    @JsonKey(name = "item_column")
    private int itemColumn;

    @JsonKey(name = "item_span_size")
    private int itemSpanSize;

    /**
     * The string fields are passed to the String adapter even when null. The int fields are boxed,
     * so 0 is written like any other value.
     */
    public final void write(Gson gson, JsonWriter writer, FieldNameWriter fieldNames) throws IOException {
        writer.beginObject();
        if ((Object) this != type && !GsonExpose.requireExpose(gson)) {
            fieldNames.writeName(writer, 380);
            Class valueClass = String.class;
            String value = type;
            AdapterLookup.forClass(gson, valueClass, value).write(writer, value);
        }
        if ((Object) this != linesToShow && !GsonExpose.requireExpose(gson)) {
            fieldNames.writeName(writer, 456);
            Class valueClass = String.class;
            String value = linesToShow;
            AdapterLookup.forClass(gson, valueClass, value).write(writer, value);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNames.writeName(writer, 257);
            Class valueClass = Integer.TYPE;
            Integer value = Integer.valueOf(firstLineToShow);
            AdapterLookup.forClass(gson, valueClass, value).write(writer, value);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNames.writeName(writer, 561);
            Class valueClass = Integer.TYPE;
            Integer value = Integer.valueOf(itemColumn);
            AdapterLookup.forClass(gson, valueClass, value).write(writer, value);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNames.writeName(writer, 207);
            Class valueClass = Integer.TYPE;
            Integer value = Integer.valueOf(itemSpanSize);
            AdapterLookup.forClass(gson, valueClass, value).write(writer, value);
        }
        writer.endObject();
    }

    public final void read(Gson gson, JsonReader reader, FieldIdReader fieldIdReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // The key name is consumed here, so the peek below looks at the value.
            int fieldId = fieldIdReader.readId(reader);
            boolean notNull = true;
            if (reader.peek() == JsonToken.NULL) {
                notNull = false;
            }
            // When requireExpose returns true the value is skipped and the object keeps every
            // earlier value.
            if (!GsonExpose.requireExpose(gson)) {
                switch (fieldId) {
                    case 215:
                        // Non-null ints go through Gson's Integer adapter and are unboxed. A JSON
                        // null is consumed, and itemSpanSize keeps its previous value, 0 on a new
                        // instance.
                        if (notNull) {
                            itemSpanSize = ((Integer) gson.getAdapter(Integer.class).read(reader)).intValue();
                            break;
                        } else {
                            reader.nextNull();
                            break;
                        }
                    case 360:
                        if (notNull) {
                            linesToShow = (String) gson.getAdapter(String.class).read(reader);
                            break;
                        } else {
                            // Strings differ from the int cases here: null overwrites any earlier
                            // text.
                            linesToShow = null;
                            reader.nextNull();
                            break;
                        }
                    case 390:
                        if (notNull) {
                            firstLineToShow = ((Integer) gson.getAdapter(Integer.class).read(reader)).intValue();
                            break;
                        } else {
                            reader.nextNull();
                            break;
                        }
                    case 456:
                        if (notNull) {
                            type = (String) gson.getAdapter(String.class).read(reader);
                            break;
                        } else {
                            type = null;
                            reader.nextNull();
                            break;
                        }
                    case 587:
                        if (notNull) {
                            itemColumn = ((Integer) gson.getAdapter(Integer.class).read(reader)).intValue();
                            break;
                        } else {
                            reader.nextNull();
                            break;
                        }
                    // Unrecognised ids are skipped, so keys beyond these five are ignored rather
                    // than rejected.
                    default:
                        reader.skipValue();
                        break;
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }
}
