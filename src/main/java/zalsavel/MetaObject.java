/*
 * Base for serializable meta objects that carry a name, subtype, kind, tag, object id and three
 * field lists, with a Gson reader and writer keyed by numeric field ids. buildKey joins these
 * values into one string and caches it, mergeFrom adds hidden field values from another object,
 * and copy clones an object reflectively. readJson loops over an object's fields and hands each id
 * to readField, while writeJson writes everything through writeFields. Both turn checked
 * exceptions into unchecked throws through rethrow. While GsonExpose's flag is set, both paths
 * handle only cachedKey.
 */
package zalsavel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class MetaObject implements Serializable {
    protected String objectId;
    protected String name;
    protected String tag;
    /**
     * Attributes and relations hold KeyValuePair values of any type; the hidden flag on their
     * entries shapes both buildKey and mergeFrom.
     */
    protected List<KeyValuePair> attributes;
    protected List<KeyValuePair<String>> stringFields;
    protected List<KeyValuePair> relations;
    protected MetaDefinitions.Kind kind;
    protected String subtype;
    /**
     * Memoized result of buildKey; it is serialized as well, so an object that is read back keeps
     * the key it was written with.
     */
    private String cachedKey;

    public final void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public final String getObjectId() {
        return this.objectId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public final List<KeyValuePair<String>> getStringFields() {
        return this.stringFields;
    }

    public final void setStringFields(List<KeyValuePair<String>> stringFields) {
        this.stringFields = stringFields;
    }

    public final List<KeyValuePair> getAttributes() {
        return this.attributes;
    }

    public final List<KeyValuePair> getRelations() {
        return this.relations;
    }

    public final void setRelations(List<KeyValuePair> relations) {
        this.relations = relations;
    }

    public final void setKind(MetaDefinitions.Kind kind) {
        this.kind = kind;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public final String getSubtype() {
        return subtype;
    }

    /**
     * Makes a new instance of the runtime class through its no-argument constructor and copies
     * stringFields and relations entry by entry. Attributes and cachedKey are not carried over, so
     * the copy builds its key afresh. stringFields and relations must be non-null, or the loops
     * throw NullPointerException.
     */
    public final MetaObject copy() throws IllegalAccessException, InstantiationException {
        MetaObject obj = this.getClass().newInstance();

        obj.kind = this.kind;
        obj.name = this.name;
        obj.objectId = this.objectId;

        List<KeyValuePair<String>> copiedStringFields = new ArrayList<>();
        for (KeyValuePair<String> kv : this.stringFields) {
            copiedStringFields.add(kv.copy());
        }
        obj.stringFields = copiedStringFields;

        List<KeyValuePair> copiedRelations = new ArrayList<>();
        for (KeyValuePair kv : this.relations) {
            copiedRelations.add(kv.copy());
        }
        obj.relations = copiedRelations;

        obj.subtype = this.subtype;
        obj.tag = this.tag;

        return obj;
    }

    public final String buildKey() {
        // The key is built once and then reused, so changing fields afterwards does not change it;
        // an empty cachedKey, as after copy, triggers a rebuild.
        if (TextUtils.isEmpty(cachedKey)) {
            StringBuilder keyString = new StringBuilder();
            if (stringFields != null) {
                // String fields always contribute their key and then their value; a null value
                // appends "null".
                for (KeyValuePair<String> field : stringFields) {
                    keyString.append(field.key);
                    keyString.append(field.value);
                }
            }

            if (attributes != null) {
                appendFieldKeys(attributes, keyString);
            }
            if (relations != null) {
                appendFieldKeys(relations, keyString);
            }

            // StringBuilder writes null as "null", so a missing name, subtype, objectId or kind
            // still adds text; tag alone is left out when empty. Example: one string field
            // ("Content-Type", "json"), name "push", subtype "user", with no objectId, kind or
            // tag, gives "Content-Typejsonpushusernullnull".
            keyString.append(name);
            keyString.append(subtype);
            keyString.append(objectId);
            keyString.append(kind);
            if (!TextUtils.isEmpty(tag)) {
                keyString.append(tag);
            }

            cachedKey = keyString.toString();
        }

        return cachedKey;
    }

    /**
     * Example: a relation ("count", 3) adds "countjava.lang.Integer3". The same relation marked
     * hidden adds only "countjava.lang.Integer", so hidden values of different size produce the
     * same key.
     */
    private static void appendFieldKeys(List<KeyValuePair> fields, StringBuilder keyString) {
        for (KeyValuePair field : fields) {
            // skip fields without a key or a value
            if (field.key != null && field.value != null) {
                keyString.append(field.key);
                keyString.append(field.value.getClass().getName());
                // hidden values contribute only their type
                if (!field.hidden) {
                    keyString.append(field.value.toString());
                }
            }
        }
    }

    /**
     * Adds the other object's hidden values into this object's matching fields, while non-hidden
     * fields keep this object's values. Lists are matched by position, so other must list the same
     * fields in the same order, at least as many, or get(i) throws.
     */
    public final void mergeFrom(MetaObject other) {
        mergeFieldValues(this.attributes, other.attributes);
        mergeFieldValues(this.relations, other.relations);
    }

    /**
     * If either list is null, the merge is skipped for that list.
     */
    private static void mergeFieldValues(List<KeyValuePair> current, List<KeyValuePair> other) {
        if (current != null && other != null) {
            for (int i = 0; i < current.size(); i++) {
                KeyValuePair field = current.get(i);
                if (field.hidden) {
                    field.addAllValues(other.get(i));
                }
            }
        }
    }

    /**
     * Subclasses supply the identifier; UserMetaObject derives it from tag and subtype.
     */
    public abstract String getIdentifier();

    /**
     * The path this object's operation goes to, before "/v0/" + subtype + "/" + objectId: its name
     * (for example "push").
     */
    public final String getBaseUrl() {
        return name;
    }

    /**
     * Builds a generic meta object (an ObjectMetaObject). Its fields are relations, the body of the
     * request SyncWorker sends. A hidden field counts in buildKey by its type only, so queued
     * operations that differ only in hidden values share a key and RequestCacheManager merges
     * them, adding up those values (mergeFrom).
     */
    public static final class Builder {
        public String name;
        public String subtype;
        public MetaDefinitions.Kind kind;
        private List<KeyValuePair> relations;

        /**
         * relations is created on the first field, so a build with no fields leaves relations
         * null.
         */
        public final <T> Builder addField(String key, T value, boolean hidden) {
            if (relations == null) {
                relations = new ArrayList<>();
            }
            KeyValuePair<T> field = new KeyValuePair<>(key, value);
            field.hidden = hidden;
            relations.add(field);
            return this;
        }

        /**
         * build sets no objectId, tag or string fields.
         */
        public final MetaObject build() {
            ObjectMetaObject object = new ObjectMetaObject();
            object.setName(name);
            object.setSubtype(subtype);
            object.setKind(kind);
            object.setRelations(relations);
            return object;
        }
    }

    /**
     * Reads one JSON object whose field names idReader turns into numeric ids, passing each id to
     * readField, which consumes its value.
     */
    public final void readJson(Gson gson, JsonReader reader, FieldIdReader idReader) { try {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldId = idReader.readFieldId(reader);
            readField(gson, reader, fieldId);
        }
        reader.endObject();
    } catch (Throwable t) { throw rethrow(t); } }

    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) { try {
        writer.beginObject();
        writeFields(gson, writer, nameWriter);
        writer.endObject();
    } catch (Throwable t) { throw rethrow(t); } }

    /**
     * Each case reads the value with the matching Gson adapter, or consumes a JSON null and clears
     * the field.
     */
    protected final void readField(Gson gson, JsonReader reader, int fieldId) { try {
        // isNull is true when the next token is a real value, not JSON null, so in every case
        // below the true branch reads and the false branch consumes the null.
        boolean isNull = reader.peek() != JsonToken.NULL;
        switch (fieldId) {

            // cachedKey is read regardless of the expose flag.
            case 439:
                if (isNull) {
                    cachedKey = gson.getAdapter(String.class).read(reader);
                } else {
                    cachedKey = null;
                    reader.nextNull();
                }
                break;

            default:
                // the remaining fields are skipped while the excluder flag is set
                if (!GsonExpose.requireExpose(gson)) {
                    switch (fieldId) {

                        case 15:
                            if (isNull) {
                                tag = gson.getAdapter(String.class).read(reader);
                            } else {
                                tag = null;
                                reader.nextNull();
                            }
                            return;

                        case 252:
                            if (isNull) {
                                // The type tokens give Gson the full generic list type, which a
                                // plain Class would lose through erasure.
                                stringFields = gson.getAdapter(new StringFieldListTypeToken()).read(reader);
                            } else {
                                stringFields = null;
                                reader.nextNull();
                            }
                            return;

                        case 542:
                            if (isNull) {
                                objectId = gson.getAdapter(String.class).read(reader);
                            } else {
                                objectId = null;
                                reader.nextNull();
                            }
                            return;

                        case 158:
                            if (isNull) {
                                name = gson.getAdapter(String.class).read(reader);
                            } else {
                                name = null;
                                reader.nextNull();
                            }
                            return;

                        case 584:
                            if (isNull) {
                                attributes = gson.getAdapter(new FieldListTypeToken()).read(reader);
                            } else {
                                attributes = null;
                                reader.nextNull();
                            }
                            return;

                        case 316:
                            if (isNull) {
                                subtype = gson.getAdapter(String.class).read(reader);
                            } else {
                                subtype = null;
                                reader.nextNull();
                            }
                            return;

                        case 638:
                            if (isNull) {
                                relations = gson.getAdapter(new RelationListTypeToken()).read(reader);
                            } else {
                                relations = null;
                                reader.nextNull();
                            }
                            return;

                        case 235:
                            if (isNull) {
                                kind = gson.getAdapter(MetaDefinitions.Kind.class).read(reader);
                            } else {
                                kind = null;
                                reader.nextNull();
                            }
                            return;

                        default:
                            break;
                    }
                }
                // Reached for unknown ids and, while the expose flag is set, for every id but
                // cachedKey's. skipValue consumes the value so the reader moves on to the next
                // name.
                reader.skipValue();
                break;

        }
    } catch (Throwable t) { throw rethrow(t); } }

    /**
     * Writes each field's name through nameWriter and its value through the adapter that
     * AdapterResolver returns; every field except cachedKey is left out while the expose flag is
     * set.
     */
    protected final void writeFields(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) { try {
        if (this != stringFields && !GsonExpose.requireExpose(gson)) {
            nameWriter.writeFieldName(writer, 78);
            AdapterResolver.forTypeToken(gson, new StringFieldListTypeToken(), stringFields).write(writer, stringFields);
        }

        if (this != attributes && !GsonExpose.requireExpose(gson)) {
            nameWriter.writeFieldName(writer, 301);
            AdapterResolver.forTypeToken(gson, new FieldListTypeToken(), attributes).write(writer, attributes);
        }

        if (this != relations && !GsonExpose.requireExpose(gson)) {
            nameWriter.writeFieldName(writer, 39);
            AdapterResolver.forTypeToken(gson, new RelationListTypeToken(), relations).write(writer, relations);
        }

        if ((Object) this != objectId && !GsonExpose.requireExpose(gson)) {
            nameWriter.writeFieldName(writer, 63);
            AdapterResolver.forClass(gson, String.class, objectId).write(writer, objectId);
        }

        if ((Object) this != name && !GsonExpose.requireExpose(gson)) {
            nameWriter.writeFieldName(writer, 583);
            AdapterResolver.forClass(gson, String.class, name).write(writer, name);
        }

        if ((Object) this != tag && !GsonExpose.requireExpose(gson)) {
            nameWriter.writeFieldName(writer, 166);
            AdapterResolver.forClass(gson, String.class, tag).write(writer, tag);
        }

        if ((Object) this != subtype && !GsonExpose.requireExpose(gson)) {
            nameWriter.writeFieldName(writer, 143);
            AdapterResolver.forClass(gson, String.class, subtype).write(writer, subtype);
        }

        if ((Object) this != kind && !GsonExpose.requireExpose(gson)) {
            nameWriter.writeFieldName(writer, 23);
            AdapterResolver.forClass(gson, MetaDefinitions.Kind.class, kind).write(writer, kind);
        }

        // cachedKey is written without the expose check, just as readField reads it without one.
        if ((Object) this != cachedKey) {
            nameWriter.writeFieldName(writer, 615);
            AdapterResolver.forClass(gson, String.class, cachedKey).write(writer, cachedKey);
        }

    } catch (Throwable t) { throw rethrow(t); } }

    // rethrows any throwable without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable, checked or not, leaves
        // unwrapped; the RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
