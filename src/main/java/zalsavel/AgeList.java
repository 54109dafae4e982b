/*
 * Defines a protobuf-lite message that holds a repeated list of Firestore Value messages as field
 * 1 and a boolean flag as field 2. writeTo and getSerializedSize emit and measure the same fields
 * in the same order, and the size is cached after its first computation. The runtime calls
 * dynamicMethod with a MethodToInvoke selector to parse, merge, freeze or build a parser. The
 * Builder changes a private copy of the message, made by copyOnWrite, before setting the flag or
 * adding items.
 */
package zalsavel;

import java.io.IOException;
import com.google.firestore.v1beta1.Value;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

public final class AgeList extends GeneratedMessageLite<AgeList, AgeList.Builder> implements ValueListOrBuilder {
    /**
     * Shared default message, returned by getDefaultInstance and used as the parser prototype; the
     * static block below freezes it and runs after this initializer.
     */
    private static final AgeList defaultInstance = new AgeList();
    public static Parser<AgeList> parser() {
        return defaultInstance.getParserForType();
    }
    private int bitField;
    /**
     * Starts as the library's shared empty list, so every writer checks isModifiable and takes a
     * mutableCopy before adding.
     */
    public Internal.ProtobufList<Value> items = emptyProtobufList();
    public boolean enabled;

    private AgeList() {}

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Each element becomes its own length-delimited field-1 record, so an empty list writes
        // nothing.
        for (int i = 0; i < this.items.size(); i++) {
            output.writeMessage(1, this.items.get(i));
        }
        // A false flag is left out, since false is the field's default and reads back the same.
        if (this.enabled) {
            output.writeBool(2, this.enabled);
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 means the size has not been computed yet; the cached value assumes the fields no
        // longer change after the first call.
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int size = 0;
        for (i = 0; i < this.items.size(); i++) {
            size += CodedOutputStream.computeMessageSize(1, this.items.get(i));
        }
        if (this.enabled) {
            size += CodedOutputStream.computeBoolSize(2, this.enabled);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        // toBuilder on the frozen default gives a builder whose first change copies the instance.
        return (Builder) defaultInstance.toBuilder();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AgeList();
            case IS_INITIALIZED:
                // No field is checked here; every message gets the default instance back.
                return defaultInstance;
            case MAKE_IMMUTABLE:
                // Only the list needs freezing, because the flag is a primitive.
                this.items.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                AgeList ageList = (AgeList) arg1;
                this.items = visitor.visitList(this.items, ageList.items);
                // The flag value doubles as its own presence bit, so under a merge a false in the
                // other message leaves this one unchanged and a true overwrites it.
                this.enabled = visitor.visitBoolean(this.enabled, this.enabled, ageList.enabled, ageList.enabled);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField |= ageList.bitField;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is the field number shifted left three bits plus the wire type: 0
                        // is end of input, 10 is field 1 length-delimited and 16 is field 2
                        // varint.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                continue;
                            case 10:
                                // The copy is taken on the first element, so the shared immutable
                                // list is never written to.
                                if (!this.items.isModifiable()) {
                                    this.items = GeneratedMessageLite.mutableCopy(this.items);
                                }
                                this.items.add(input.readMessage(Value.parser(), extensionRegistry));
                                continue;
                            case 16:
                                // Any non-zero varint reads as true.
                                this.enabled = input.readRawVarint64() != 0L;
                                continue;
                            default:
                                // Unknown fields are skipped; skipField returns false on an
                                // end-group tag, and the break then leaves the switch with done
                                // set, which ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                    break;
                                }
                                continue;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly parsed message, then wraps it because dynamicMethod
                        // declares no checked exceptions.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        // Other I/O failures become the protobuf exception type, so callers see
                        // one kind of parse failure.
                        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e2.getMessage());
                        wrapped.setUnfinishedMessage(this);
                        throw new RuntimeException(wrapped);
                    }
                }
                // after parsing, falls through and returns the default instance
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            case GET_PARSER:
                // Lazy creation with a second check under the class lock; the volatile field makes
                // the built parser visible to other threads, and only one is ever stored.
                if (parser == null) {
                    synchronized (AgeList.class) {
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
        // Freezes the shared default so no caller can change the instance every builder starts
        // from.
        defaultInstance.makeImmutable();
    }

    public static AgeList getDefaultInstance() {
        return defaultInstance;
    }

    private static volatile Parser<AgeList> parser;

    public static final class Builder extends GeneratedMessageLite.Builder<AgeList, Builder> implements ValueListOrBuilder {
        /**
         * Wraps the frozen default; copyOnWrite swaps in a private copy before the first change.
         */
        private Builder() {
            super(AgeList.defaultInstance);
        }

        public final Builder setEnabled(boolean enabled) {
            // Must come before the write so that neither the shared default nor an already built
            // message is changed.
            copyOnWrite();
            ((AgeList) this.instance).enabled = enabled;
            return this;
        }

        public final Builder addItems(Value value) {
            copyOnWrite();
            AgeList ageList = (AgeList) this.instance;
            // The null check runs after copyOnWrite, so a rejected call still leaves the builder
            // holding its own copy.
            if (value == null) {
                throw new NullPointerException();
            }
            // The copied message may still share an immutable list, so the list gets its own
            // mutable copy.
            if (!ageList.items.isModifiable()) {
                ageList.items = GeneratedMessageLite.mutableCopy(ageList.items);
            }
            ageList.items.add(value);
            return this;
        }
    }
}
