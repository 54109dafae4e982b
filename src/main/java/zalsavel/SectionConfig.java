/*
 * Groups four FeatureToggle values, recent, downloads, favorites and discover, and converts them
 * to and from a JSON object whose keys arrive and leave as numeric ids. fromJson reads each toggle
 * through whatever adapter the Gson instance supplies for FeatureToggle. toJson writes them in the
 * order discover, downloads, favorites, recent. Both methods stop handling fields whenever
 * GsonExpose.requireExpose returns true.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class SectionConfig
{
    @JsonKey(name = "recent") public FeatureToggle recent;
    @JsonKey(name = "downloads") public FeatureToggle downloads;
    @JsonKey(name = "favorites") public FeatureToggle favorites;
    @JsonKey(name = "discover") public FeatureToggle discover;

    public final void fromJson(Gson gson, JsonReader jsonReader, FieldIdReader fieldIdReader) throws IOException
    {
        // The reader must be positioned at the start of an object. Each key's value is read or
        // skipped inside the loop, so the reader stays on key boundaries until endObject.
        jsonReader.beginObject();
        while (jsonReader.hasNext() == true) {
            int fieldId = fieldIdReader.readFieldId(jsonReader);
            boolean hasValue;
            if (jsonReader.peek() == JsonToken.NULL) {
                hasValue = false;
            } else {
                hasValue = true;
            }
            // With requireExpose true, every value is skipped and all four toggles stay as they
            // were, which is null on a new instance.
            if (GsonExpose.requireExpose(gson)) {
                jsonReader.skipValue();
            } else {
                // The cases follow the ids, not the declaration order: 155 recent, 216 discover,
                // 305 favorites and 354 downloads. A repeated id overwrites the earlier toggle.
                switch (fieldId) {
                    case 155: {
                        if (hasValue) {
                            this.recent = gson.getAdapter(FeatureToggle.class).read(jsonReader);
                        } else {
                            // An explicit null clears the toggle and nextNull consumes it. A key
                            // that is absent leaves the field untouched.
                            this.recent = null;
                            jsonReader.nextNull();
                        }
                        break;
                    }
                    case 216: {
                        if (hasValue) {
                            this.discover = gson.getAdapter(FeatureToggle.class).read(jsonReader);
                        } else {
                            this.discover = null;
                            jsonReader.nextNull();
                        }
                        break;
                    }
                    case 305: {
                        if (hasValue) {
                            this.favorites = gson.getAdapter(FeatureToggle.class).read(jsonReader);
                        } else {
                            this.favorites = null;
                            jsonReader.nextNull();
                        }
                        break;
                    }
                    case 354: {
                        if (hasValue) {
                            this.downloads = gson.getAdapter(FeatureToggle.class).read(jsonReader);
                        } else {
                            this.downloads = null;
                            jsonReader.nextNull();
                        }
                        break;
                    }
                    default: {
                        // Ids outside the four cases have their whole value skipped, so extra keys
                        // do not stop the parse.
                        jsonReader.skipValue();
                        break;
                    }
                }
            }
        }
        // Consumes the closing brace, so the caller's reader resumes after this object.
        jsonReader.endObject();
        return;
    }

    public final void toJson(Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException
    {
        jsonWriter.beginObject();
        // Write ids are their own numbering. discover goes out as 416 although it is read as 216,
        // and favorites goes out as 6 rather than 305.
        if ((this.discover != (Object) this) && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeFieldName(jsonWriter, 416);
            // The adapter is chosen from the declared class and the current value, then writes
            // that value right after the name.
            GsonAdapters.getTypeAdapter(gson, FeatureToggle.class, this.discover).write(jsonWriter, this.discover);
        }
        if ((this.downloads != (Object) this) && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeFieldName(jsonWriter, 292);
            GsonAdapters.getTypeAdapter(gson, FeatureToggle.class, this.downloads).write(jsonWriter, this.downloads);
        }
        if ((this.favorites != (Object) this) && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeFieldName(jsonWriter, 6);
            GsonAdapters.getTypeAdapter(gson, FeatureToggle.class, this.favorites).write(jsonWriter, this.favorites);
        }
        if ((this.recent != (Object) this) && !GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeFieldName(jsonWriter, 276);
            GsonAdapters.getTypeAdapter(gson, FeatureToggle.class, this.recent).write(jsonWriter, this.recent);
        }
        jsonWriter.endObject();
        return;
    }
}
