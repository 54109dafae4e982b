/*
 * Reads and writes the three color strings used for TargetedManga's cover and thumbnail extras as
 * a JSON object. On input it matches numeric field ids from the FieldIdReader, and on output it
 * emits numeric name ids through the FieldNameWriter. When GsonExpose.requireExpose(gson) returns
 * true, every input value is skipped and the output is an empty object.
 */
package com.zalsavel.mangarock.android.lib.model.targeted;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import zalsavel.AdapterResolver;
import zalsavel.FieldIdReader;
import zalsavel.FieldNameWriter;
import zalsavel.JsonFieldName;
import zalsavel.GsonExpose;


public class TargetedMangaExtraColor {
    @JsonFieldName(value = "averageColor")
    public String averageColor;
    @JsonFieldName(value = "textBackgroundColor")
    public String textBackgroundColor;
    @JsonFieldName(value = "textColor")
    public String textColor;

    // Field names are matched by numeric index; unknown or excluded fields are skipped.
    public final void readFields(Gson gson, JsonReader in, FieldIdReader idReader)
            throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            // Reading the id consumes the property name, and this must come before the peek at the
            // value token.
            int fieldId = idReader.readId(in);
            boolean isNotNull = in.peek() != JsonToken.NULL;
            if (!GsonExpose.requireExpose(gson)) {
                switch (fieldId) {
                    case 126:
                        if (isNotNull) {
                            averageColor = gson.getAdapter(String.class).read(in);
                        } else {
                            // A JSON null clears the field rather than leaving the prior string in
                            // place.
                            averageColor = null;
                            in.nextNull();
                        }
                        // The continue jumps past the skipValue call below; a break here would
                        // make the loop discard the following property as well.
                        continue;
                    case 89:
                        if (isNotNull) {
                            textBackgroundColor = gson.getAdapter(String.class).read(in);
                        } else {
                            textBackgroundColor = null;
                            in.nextNull();
                        }
                        continue;
                    case 101:
                        if (isNotNull) {
                            textColor = gson.getAdapter(String.class).read(in);
                        } else {
                            textColor = null;
                            in.nextNull();
                        }
                        continue;
                    default:
                        // Unknown ids, and every id when the expose check is true, end at
                        // skipValue, which discards the value together with any nested content.
                        break;
                }

            }
            in.skipValue();
        }
        in.endObject();
    }

    /**
     * Writes the fields in declaration order under name ids 528, 624 and 630, which differ from
     * the read ids 126, 89 and 101.
     */
    public final void writeFields(Gson gson, JsonWriter out, FieldNameWriter fieldWriter)
            throws IOException {
        out.beginObject();
        // A String field can never be this object, so the identity test never filters anything
        // out; a null color is still named and handed to the adapter.
        if (((Object) this != averageColor) && (!GsonExpose.requireExpose(gson))) {
            fieldWriter.writeName(out, 528);
            AdapterResolver.resolve(gson, String.class, averageColor).write(out, averageColor);
        }
        if (((Object) this != textBackgroundColor) && (!GsonExpose.requireExpose(gson))) {
            fieldWriter.writeName(out, 624);
            AdapterResolver.resolve(gson, String.class, textBackgroundColor).write(out,
                    textBackgroundColor);
        }
        if (((Object) this != textColor) && (!GsonExpose.requireExpose(gson))) {
            fieldWriter.writeName(out, 630);
            AdapterResolver.resolve(gson, String.class, textColor).write(out, textColor);
        }
        out.endObject();
    }
}
