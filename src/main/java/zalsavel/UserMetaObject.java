/*
 * Meta object whose identifier is its tag followed by its subtype. Its builder fills in
 * authorization and content-type headers as string fields and takes the tag from settings.
 * writeUserJson writes the identifier ahead of the base fields, and readUserJson reads the
 * identifier and passes every other field id to readField.
 */
package zalsavel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UserMetaObject extends MetaObject {
    static final String USER_OBJ_NAME = "user";
    /**
     * Cached by getIdentifier and also serialized.
     */
    private String identifier;

    @Override
    public final String getIdentifier() {
        // Example: tag "abc" and subtype "user" give "abcuser", and a null tag gives "nulluser".
        // Once non-empty the value is kept, so later setTag calls do not change it.
        if (TextUtils.isEmpty(identifier)) {
            identifier = getTag() + getSubtype();
        }
        return identifier;
    }

    public static final class Builder {
        List<KeyValuePair<String>> headers;
        List<KeyValuePair> relations;

        public MetaDefinitions.Kind kind;
        public String name;
        public String objectId;
        String tag;

        /**
         * Both headers become stringFields, so they, the current auth token included, enter
         * buildKey; the tag comes from the settings entry "tag".
         */
        public Builder() {
            headers = new ArrayList<>();
            tag = AppComponents.instance.component.getSettings().getString("tag");

            headers.add(new KeyValuePair<>("Authorization", AccountServicesProvider.getInstance().getAuthToken()));
            headers.add(new KeyValuePair<>("Content-Type", "application/json; charset=UTF-8"));
        }

        public final <T> Builder addField(String key, T value) {
            if (relations == null) {
                relations = new ArrayList<>();
            }
            relations.add(new KeyValuePair<>(key, value));
            return this;
        }

        public final UserMetaObject build() {
            UserMetaObject user = new UserMetaObject();
            user.setKind(kind);
            user.setName(name);
            user.setObjectId(objectId);
            user.setStringFields(headers);
            user.setRelations(relations);
            // The subtype is always "user", whatever the builder holds.
            user.setSubtype(USER_OBJ_NAME);
            user.setTag(tag);

            return user;
        }
    }

    public final void writeUserJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();

        // The identifier is written ahead of the base fields, in the same object, unless the
        // expose flag is set.
        if ((Object) this != identifier && !GsonExpose.requireExpose(gson)) {
            nameWriter.writeFieldName(writer, 352);
            AdapterResolver.forClass(gson, String.class, identifier).write(writer, identifier);
        }

        /** {@link MetaObject#writeFields(Gson, JsonWriter, FieldNameWriter)} */
        writeFields(gson, writer, nameWriter);

        writer.endObject();
    }

    public final void readUserJson(Gson gson, JsonReader reader, FieldIdReader idReader) throws IOException {
        reader.beginObject();
        fields:
        while (reader.hasNext()) {
            int fieldId = idReader.readFieldId(reader);
            // The inner loop runs once. The identifier case moves on to the next field, and every
            // other id, including all ids while the expose flag is set, goes to readField and then
            // break.
            while (true) {
                // As in readField, isNull is true when a real value follows, not JSON null.
                boolean isNull = reader.peek() != JsonToken.NULL;
                if (!GsonExpose.requireExpose(gson)) {
                    switch (fieldId) {

                        case 490:
                            if (isNull) {
                                identifier = gson.getAdapter(String.class).read(reader);
                            } else {
                                identifier = null;
                                reader.nextNull();
                            }
                            continue fields;

                        case 525:
                            break;

                        default:
                            break;
                    }
                }
                /** {@link MetaObject#readField(Gson, JsonReader, int)} */
                readField(gson, reader, fieldId);
                break;
            }
        }
        reader.endObject();
    }
}
