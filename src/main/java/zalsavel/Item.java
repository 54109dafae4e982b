/*
 * Defines a protobuf-lite message with a string in field 1, a Timestamp in field 4 and a repeated
 * int32 list in field 6. Serialization writes the list one tagged value at a time, while parsing
 * accepts both that form and the packed, length-delimited form. getSerializedSize caches its
 * total, and writeTo calls it before writing. dynamicMethod handles parsing, merging, freezing and
 * parser creation, while the Builder only wraps the default and declares no setters.
 */
package zalsavel;

import java.io.IOException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

public final class Item extends GeneratedMessageLite<Item, Item.Builder> implements AgeListOrBuilder {
    /**
     * Frozen shared default, also the prototype for the lazily built parser.
     */
    private static final Item defaultInstance = new Item();
    private static volatile Parser<Item> parser;
    private int bitField;
    /**
     * Null means absent; it is written and parsed as field 4.
     */
    public Timestamp detail;
    /**
     * The empty string means unset and is never written.
     */
    public String name = "";
    /**
     * Starts as the shared empty int list and is copied before any add.
     */
    public Internal.IntList codes = emptyIntList();

    private Item() {}

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches the size as a side effect; the returned value is not used here.
        getSerializedSize();
        // Empty names are left out, matching the empty default a parser would leave.
        if (!this.name.isEmpty()) {
            output.writeString(1, this.name);
        }
        if (this.detail != null) {
            output.writeMessage(4, this.detail == null ? Timestamp.getDefaultInstance() : this.detail);
        }
        for (int i = 0; i < this.codes.size(); i++) {
            // Each code gets its own field-6 tag instead of being packed; a negative value takes
            // ten bytes as a sign-extended varint.
            output.writeInt32(6, this.codes.getInt(i));
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 marks the size as not computed yet.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int size = 0;
        if (!this.name.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, this.name);
        }
        if (this.detail != null) {
            size += CodedOutputStream.computeMessageSize(4, this.detail == null ? Timestamp.getDefaultInstance() : this.detail);
        }
        int dataSize = 0;
        for (i = 0; i < this.codes.size(); i++) {
            // Sizes each value without its tag: for codes [1, 300] this gives 1 + 2 = 3, and the
            // one-byte tags added next raise it to 5.
            dataSize += CodedOutputStream.computeInt32SizeNoTag(this.codes.getInt(i));
        }
        // one tag byte per unpacked element
        size += dataSize + this.codes.size() * 1;
        // Cached so the next call, including the one writeTo makes, returns at once.
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Item();
            case IS_INITIALIZED:
                // No field is checked; the default instance is returned for every message.
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // Only the code list is frozen here.
                this.codes.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                Item item = (Item) arg1;
                // Empty strings count as unset, so a merge keeps this name unless the other name
                // is non-empty.
                this.name = visitor.visitString(!this.name.isEmpty(), this.name, !item.name.isEmpty(), item.name);
                this.codes = visitor.visitIntList(this.codes, item.codes);
                // Under a merge, when both Timestamps are present the other is merged into this
                // one; otherwise whichever is present is kept.
                this.detail = visitor.visitMessage(this.detail, item.detail);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField |= item.bitField;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 10 is the field-1 string, 34 the field-4 message, 48 a single
                        // field-6 varint and 50 a packed field-6 block.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                continue;
                            case 10:
                                // Rejects bytes that are not valid UTF-8.
                                this.name = input.readStringRequireUtf8();
                                continue;
                            case 34:
                                GeneratedMessageLite.Builder detailBuilder;
                                // A Timestamp that is already present is kept in a builder so the
                                // new one is merged into it instead of replacing it.
                                if (this.detail != null) {
                                    detailBuilder = (Timestamp.Builder) this.detail.toBuilder();
                                } else {
                                    detailBuilder = null;
                                }
                                this.detail = input.readMessage(Timestamp.parser(), extensionRegistry);
                                if (detailBuilder != null) {
                                    // Non-default fields of the newly read Timestamp override the
                                    // earlier ones: seconds 5 with nanos 7, followed by seconds 9,
                                    // ends as seconds 9 with nanos 7.
                                    detailBuilder.mergeFrom(this.detail);
                                    this.detail = (Timestamp) detailBuilder.buildPartial();
                                    continue;
                                } else {
                                    continue;
                                }
                            case 48:
                                // The copy is taken when the first element arrives, leaving the
                                // shared empty list untouched.
                                if (!this.codes.isModifiable()) {
                                    this.codes = GeneratedMessageLite.mutableCopy(this.codes);
                                }
                                // readRawVarint32 keeps the low 32 bits, so a ten-byte negative
                                // value reads back as the original int.
                                this.codes.addInt(input.readRawVarint32());
                                continue;
                            case 50:
                                // packed form: read values until the pushed limit is reached
                                int oldLimit = input.pushLimit(input.readRawVarint32());
                                // An empty packed block adds nothing, so no copy is made for it.
                                if (!this.codes.isModifiable()) {
                                    int bytesUntilLimit = input.getBytesUntilLimit();
                                    if (bytesUntilLimit > 0) {
                                        this.codes = GeneratedMessageLite.mutableCopy(this.codes);
                                    }
                                }
                                while (true) {
                                    // For example, a 3-byte block holding 1 and 300 adds two
                                    // values and then reaches zero remaining bytes.
                                    int bytesUntilLimit = input.getBytesUntilLimit();
                                    if (bytesUntilLimit <= 0) {
                                        break;
                                    }
                                    this.codes.addInt(input.readRawVarint32());
                                }
                                // Restores the outer limit so reading goes on in the enclosing
                                // message.
                                input.popLimit(oldLimit);
                                continue;
                            default:
                                // Unknown fields are skipped; an end-group tag stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                    break;
                                }
                                continue;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partial result travels with the exception, which is wrapped because
                        // dynamicMethod declares no checked exceptions.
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
                // Double-checked lazy creation under the class lock; the volatile field publishes
                // the parser.
                if (parser == null) {
                    synchronized (Item.class) {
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

    public static Item getDefaultInstance() {
        return defaultInstance;
    }

    public static Parser<Item> parser() {
        // getParserForType reaches the GET_PARSER case, so the parser is created on first use and
        // reused after that.
        return defaultInstance.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Item, Builder> implements AgeListOrBuilder {
        /**
         * Declares no setters, so changes can come only from inherited methods such as merging.
         */
        private Builder() {
            super(Item.defaultInstance);
        }
    }
}
