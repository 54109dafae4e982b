/*
 * Holds an on/off flag and an array of ArticleRef placements, and converts them to and from a JSON
 * object through Gson. Members are named by numeric ids that the supplied translators map. Every
 * member is gated by GsonExpose.requireExpose. When it returns true, write produces an empty
 * object and read skips all members.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class PlacementsSettings {

    @JsonKey("enable")
    boolean enabled;

    @JsonKey("placements")
    public ArticleRef[] placements;

    /**
     * Writes placements before enabled, the reverse of declaration order. Each value goes through
     * the adapter resolved for its declared type.
     */
    public final void write(Gson gson, JsonWriter out, FieldNameWriter nameWriter) throws IOException {
        out.beginObject();
        if (!((Object) this == this.placements || GsonExpose.requireExpose(gson))) {
            nameWriter.writeId(out, 221);
            // The array class is passed explicitly so the resolver can choose an array adapter
            // that handles the ArticleRef elements.
            AdapterResolver.adapterFor(gson, ArticleRef[].class, this.placements)
                    .write(out, this.placements);
        }
        if (!GsonExpose.requireExpose(gson)) {
            nameWriter.writeId(out, 523);
            AdapterResolver.adapterFor(gson, Boolean.TYPE, Boolean.valueOf(this.enabled))
                    .write(out, Boolean.valueOf(this.enabled));
        }
        out.endObject();
    }

    public final void read(Gson gson, JsonReader in, FieldIdReader nameReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int nextId = nameReader.readId(in);
            // Peeked before dispatch so null values are consumed in place rather than handed to an
            // adapter.
            boolean readValue = in.peek() != JsonToken.NULL;
            if (!GsonExpose.requireExpose(gson)) {
                switch (nextId) {
                    case 474:
                        if (readValue) {
                            this.placements = (ArticleRef[]) gson
                                    .getAdapter(ArticleRef[].class).read(in);
                            continue;
                        } else {
                            // Unlike the flag, an explicit null clears the array.
                            this.placements = null;
                            in.nextNull();
                            continue;
                        }
                    case 481:
                        if (readValue) {
                            this.enabled = ((Boolean) gson.getAdapter(Boolean.class).read(in))
                                    .booleanValue();
                            continue;
                        } else {
                            // A primitive cannot take null, so enabled keeps whatever value it had
                            // before.
                            in.nextNull();
                            continue;
                        }
                }
            }
            // Reached for unknown ids or when requireExpose is true. The value must still be
            // consumed so the next readId sees a name.
            in.skipValue();
        }
        in.endObject();
    }
}
