/*
 * Defines a protobuf-lite message with a title string as field 1, a map from strings to Firestore
 * Value messages as field 2, and Timestamps as fields 3 and 4. The map travels as one
 * length-delimited entry message per key, encoded and decoded through a shared MapEntryLite
 * prototype. writeTo and getSerializedSize walk the fields in the same order, and the size is
 * cached after the first call. Parsing and merging go through dynamicMethod, and the Builder sets
 * the title, puts map entries and sets the trailer on a copy made by copyOnWrite.
 */
package zalsavel;

import java.io.IOException;
import com.google.firestore.v1beta1.Value;
import java.util.Map;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;
import com.google.protobuf.WireFormat;

public final class Record extends GeneratedMessageLite<Record, Record.Builder> implements RecordOrBuilder {
    /**
     * Frozen shared default, used as the parser prototype and as the starting point of every
     * builder.
     */
    private static final Record defaultInstance = new Record();
    private static volatile Parser<Record> parser;
    /**
     * Field 3; null means absent, and it is filled only by parsing or merging.
     */
    private Timestamp header;
    private int bitField;
    /**
     * Starts as the library's shared empty map and is copied before the first put.
     */
    public MapFieldLite<String, Value> attributes = MapFieldLite.emptyMapField();
    /**
     * The empty string means unset and is never written.
     */
    public String title = "";
    /**
     * Field 4; null means absent.
     */
    public Timestamp trailer;

    /**
     * A nested holder class, so the entry prototype is built only when map code first touches it.
     */
    static final class AttributesEntryHolder {
        /**
         * Describes one map entry with a string key as field 1 and a Value as field 2, defaulting
         * to the empty string and the default Value.
         */
        static final MapEntryLite<String, Value> entryDefault = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, Value.getDefaultInstance());

        private AttributesEntryHolder() {
        }
    }

    private Record() {
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // The title is written only when non-empty.
        if (!this.title.isEmpty()) {
            output.writeString(1, this.title);
        }
        // Each pair becomes its own field-2 entry, in the map's iteration order.
        for (Map.Entry<String, Value> entry : this.attributes.entrySet()) {
            AttributesEntryHolder.entryDefault.serializeTo(output, 2, entry.getKey(), entry.getValue());
        }
        // Header and trailer are written only when set; a set but all-zero Timestamp is still
        // written as an empty message.
        if (this.header != null) {
            output.writeMessage(3, this.header == null ? Timestamp.getDefaultInstance() : this.header);
        }
        if (this.trailer != null) {
            output.writeMessage(4, this.trailer == null ? Timestamp.getDefaultInstance() : this.trailer);
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 means the size has not been computed yet.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        i = 0;
        if (!this.title.isEmpty()) {
            // For example, the title "ab" costs one tag byte, one length byte and two data bytes,
            // 4 in all.
            i = 0 + CodedOutputStream.computeStringSize(1, this.title);
        }
        for (Map.Entry<String, Value> entry : this.attributes.entrySet()) {
            // Same total as writeTo: entry size plus its length prefix plus one tag byte.
            i += AttributesEntryHolder.entryDefault.computeMessageSize(2, entry.getKey(), entry.getValue());
        }
        if (this.header != null) {
            // An empty Timestamp still costs 2 bytes, tag plus zero length, while one with seconds
            // 1 costs 4.
            i += CodedOutputStream.computeMessageSize(3, this.header == null ? Timestamp.getDefaultInstance() : this.header);
        }
        if (this.trailer != null) {
            i += CodedOutputStream.computeMessageSize(4, this.trailer == null ? Timestamp.getDefaultInstance() : this.trailer);
        }
        // Cached, so later calls skip the walk over the fields.
        this.memoizedSerializedSize = i;
        return i;
    }

    public static Builder newBuilder() {
        // The builder starts from the frozen default and copies it on its first change.
        return (Builder) defaultInstance.toBuilder();
    }

    public static Builder newBuilderFrom(Record record) {
        // Starts from the default and merges the given record into it, so the builder begins with
        // that record's fields.
        return (Builder) ((Builder) defaultInstance.toBuilder()).mergeFrom(record);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Record();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // Only the map is frozen; the strings and Timestamps are left as they are.
                this.attributes.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                Record record = (Record) arg1;
                // Empty titles count as unset, so a merge keeps this title unless the other title
                // is non-empty.
                this.title = visitor.visitString(!this.title.isEmpty(), this.title, !record.title.isEmpty(), record.title);
                // Under a merge, entries from the other map are added, and they overwrite equal
                // keys.
                this.attributes = visitor.visitMap(this.attributes, record.attributes);
                // Each Timestamp is merged when both are present, otherwise the present one is
                // kept.
                this.header = visitor.visitMessage(this.header, record.header);
                this.trailer = visitor.visitMessage(this.trailer, record.trailer);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField |= record.bitField;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tags 10, 18, 26 and 34 are fields 1 to 4, all length-delimited; 0 ends
                        // the input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                continue;
                            case 10:
                                this.title = input.readStringRequireUtf8();
                                continue;
                            case 18:
                                // Copied before the first entry so the shared empty map is never
                                // changed.
                                if (!this.attributes.isMutable()) {
                                    this.attributes = this.attributes.mutableCopy();
                                }
                                // Reads one entry and puts it into the map, so a repeated key
                                // replaces the earlier value.
                                AttributesEntryHolder.entryDefault.parseInto(this.attributes, input, extensionRegistry);
                                continue;
                            case 26:
                                GeneratedMessageLite.Builder headerBuilder;
                                // An existing header is merged with the newly read one instead of
                                // being replaced; the trailer below works the same way.
                                if (this.header != null) {
                                    headerBuilder = (Timestamp.Builder) this.header.toBuilder();
                                } else {
                                    headerBuilder = null;
                                }
                                this.header = input.readMessage(Timestamp.parser(), extensionRegistry);
                                if (headerBuilder != null) {
                                    headerBuilder.mergeFrom(this.header);
                                    this.header = (Timestamp) headerBuilder.buildPartial();
                                    continue;
                                } else {
                                    continue;
                                }
                            case 34:
                                GeneratedMessageLite.Builder trailerBuilder;
                                if (this.trailer != null) {
                                    trailerBuilder = (Timestamp.Builder) this.trailer.toBuilder();
                                } else {
                                    trailerBuilder = null;
                                }
                                this.trailer = input.readMessage(Timestamp.parser(), extensionRegistry);
                                if (trailerBuilder != null) {
                                    // For example, an earlier trailer with nanos 7 followed by one
                                    // with seconds 9 ends with seconds 9 and nanos 7.
                                    trailerBuilder.mergeFrom(this.trailer);
                                    this.trailer = (Timestamp) trailerBuilder.buildPartial();
                                    continue;
                                } else {
                                    continue;
                                }
                            default:
                                // Unknown fields are skipped; an end-group tag stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                    break;
                                }
                                continue;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Carries the partial record and wraps it, since dynamicMethod declares no
                        // checked exceptions.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e2.getMessage());
                        wrapped.setUnfinishedMessage(this);
                        throw new RuntimeException(wrapped);
                    }
                }
                // after parsing, falls through and returns the default instance
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Double-checked lazy creation; the volatile field publishes the single stored
                // parser.
                if (parser == null) {
                    synchronized (Record.class) {
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Freezes the shared default once, when the class loads.
        defaultInstance.makeImmutable();
    }

    public static Record getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<Record> parser() {
        return defaultInstance.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Record, Builder> implements RecordOrBuilder {
        private Builder() {
            // Wraps the frozen default until the first change copies it.
            super(Record.defaultInstance);
        }

        public final Builder setTitle(String value) {
            // Copies before validating, so a null value throws after the builder already holds a
            // private copy.
            copyOnWrite();
            if (value == null) {
                throw new NullPointerException();
            }
            ((Record) this.instance).title = value;
            return this;
        }

        public final Builder putAttributes(String key, Value value) {
            // Both arguments are checked before copyOnWrite, so a rejected call leaves the builder
            // untouched.
            if (key == null) {
                throw new NullPointerException();
            }
            if (value == null) {
                throw new NullPointerException();
            }
            copyOnWrite();
            Record record = (Record) this.instance;
            // The copied record may still share an immutable map, so the map gets its own mutable
            // copy.
            if (!record.attributes.isMutable()) {
                record.attributes = record.attributes.mutableCopy();
            }
            // A repeated key replaces the earlier value.
            record.attributes.put(key, value);
            return this;
        }

        public final Builder setTrailer(Timestamp value) {
            // Replaces any earlier trailer whole, unlike parsing a second field 4, which merges.
            copyOnWrite();
            if (value == null) {
                throw new NullPointerException();
            }
            ((Record) this.instance).trailer = value;
            return this;
        }
    }
}
