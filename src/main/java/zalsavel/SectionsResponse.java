/*
 * Holds a list of manga sections and a string-to-long oids map, and serializes itself with Gson
 * streaming code. write emits oids and then sections inside one JSON object, resolving each
 * adapter through AdapterResolver with the matching type token. read walks the object's members,
 * turns each name into an int id through FieldIdReader, and fills the matching field. Both methods
 * skip the fields when GsonExpose.requireExpose(gson) returns true. SectionsResponseAdapter calls
 * both methods.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SectionsResponse implements Serializable {

    @JsonName(value = "sections")
    public List<MangaSection> sections;

    @JsonName(value = "oids")
    public Map<String, Long> oids;

    public final void write(Gson gson, JsonWriter out, FieldNameWriter idWriter) throws IOException {
        out.beginObject();
        if (this != this.oids && !GsonExpose.requireExpose(gson)) {
            // The member name is written through idWriter from a numeric id, before the value.
            idWriter.writeName(out, 480);
            TypeAdapter adapter = AdapterResolver.resolve(gson, new OidMapToken(), oids);
            adapter.write(out, this.oids);
        }
        if (this != this.sections && !GsonExpose.requireExpose(gson)) {
            idWriter.writeName(out, 179);
            TypeAdapter adapter = AdapterResolver.resolve(gson, new SectionListToken(), sections);
            adapter.write(out, this.sections);
        }
        out.endObject();
    }

    public final void read(Gson gson, JsonReader in, FieldIdReader idReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int id = idReader.readId(in);
            // The value is peeked before the switch, so a JSON null sets the field to null and is
            // consumed by nextNull instead of being parsed.
            boolean notNull = in.peek() != JsonToken.NULL;
            if (!GsonExpose.requireExpose(gson)) {
                switch (id) {
                    case 516:
                        if (notNull) {
                            sections = gson.getAdapter(new SectionListToken()).read(in);
                        } else {
                            sections = null;
                            in.nextNull();
                        }
                        // continue bypasses skipValue below, because the value has already been
                        // consumed.
                        continue;
                    case 309:
                        if (notNull) {
                            oids = gson.getAdapter(new OidMapToken()).read(in);
                        } else {
                            oids = null;
                            in.nextNull();
                        }
                        continue;
                }
            }
            // Reached for unknown ids, or for every member when requireExpose is true, so
            // unrecognized members are skipped without breaking the read.
            in.skipValue();
        }
        in.endObject();
    }
}
