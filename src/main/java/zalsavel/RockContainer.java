/*
 * Wraps a single RewardConfig under its own JSON object and converts it through Gson, with the
 * member name carried as a numeric id. No requireExpose gate applies here, so rock is read and
 * written in every mode.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class RockContainer {

    @JsonKey("rock")
    public RewardConfig rock;

    public final void write(Gson gson, JsonWriter out, FieldNameWriter nameWriter) throws IOException {
        out.beginObject();
        if ((Object) this != this.rock) {
            // Written under id 188 but recognised as 331 when reading. Each number belongs to its
            // own translator.
            nameWriter.writeId(out, 188);
            AdapterResolver.adapterFor(gson, RewardConfig.class, this.rock).write(out, this.rock);
        }
        out.endObject();
    }

    public final void read(Gson gson, JsonReader in, FieldIdReader nameReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            // The id is consumed by readId before its value is inspected, so every branch must
            // consume exactly one value.
            switch (nameReader.readId(in)) {
                case 331:
                    if (in.peek() != JsonToken.NULL) {
                        this.rock = gson.getAdapter(RewardConfig.class).read(in);
                        break;
                    }
                    // A JSON null clears rock and is consumed explicitly.
                    this.rock = null;
                    in.nextNull();
                    break;
                default:
                    // Unknown ids are skipped so extra members in the input do not break parsing.
                    // continue and the case's break both resume the loop.
                    in.skipValue();
                    continue;
            }
        }
        in.endObject();
    }
}
