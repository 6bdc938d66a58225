/*
 * Defines a protocol-buffer-lite message with two string fields, numbers 1 and 2, and a
 * string-to-string map at number 3. It has no setters, so instances come from parseFrom or from
 * the runtime, which drives construction, merging, parsing and freezing through dynamicMethod. The
 * map starts as a shared immutable empty map and is copied into a mutable one when the first entry
 * is read; MAKE_IMMUTABLE freezes it again. Size computation and writing both emit the strings
 * first and then one nested entry message per map pair.
 */
package com.zennora.data.open;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Map;

public final class RequestProto {
    public static final class Request extends GeneratedMessageLite<Request, Request.Builder> implements RequestOrBuilder {
        private static final Request DEFAULT_INSTANCE = new Request();
        private static volatile Parser<Request> PARSER;
        /**
         * Presence bits; only merging touches them, ORing in the other message's bits.
         */
        private int bitField0_;
        private String field1 = "";
        private String field2 = "";
        /**
         * Starts as the shared empty map, which cannot take entries until mutableCopy replaces it.
         */
        private MapFieldLite<String, String> internalExtras = MapFieldLite.emptyMapField();

        private Request() {
        }

        /**
         * Parses a complete message from bytes using the default instance as prototype; malformed
         * input surfaces as InvalidProtocolBufferException.
         */
        public static Request parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public final String getField1() {
            return this.field1;
        }

        public final String getField2() {
            return this.field2;
        }

        /**
         * Returns the map object itself, not a copy, to VISIT and serialization.
         */
        private MapFieldLite<String, String> internalGetExtras() {
            return this.internalExtras;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Request();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes the map so a built or parsed message cannot gain entries through it
                    // afterwards.
                    this.internalExtras.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Request other = (Request) arg1;
                    this.field1 = visitor.visitString(!this.field1.isEmpty(), this.field1, !other.field1.isEmpty(), other.field1);
                    this.field2 = visitor.visitString(!this.field2.isEmpty(), this.field2, !other.field2.isEmpty(), other.field2);
                    // On merge, visitMap adds other's entries into this map, with other's value
                    // winning for a shared key.
                    this.internalExtras = visitor.visitMap(this.internalExtras, other.internalGetExtras());
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    this.field1 = input.readStringRequireUtf8();
                                    break;
                                case 18:
                                    this.field2 = input.readStringRequireUtf8();
                                    break;
                                // Tag 26 is field 3, length-delimited; each occurrence holds a
                                // single key-value entry, so a map of n pairs arrives as n
                                // separate tags.
                                case 26:
                                    // The map may still be the shared empty one or a frozen map,
                                    // so it is copied before the first insert.
                                    if (!this.internalExtras.isMutable()) {
                                        this.internalExtras = this.internalExtras.mutableCopy();
                                    }
                                    // parseInto reads one nested entry, key as its field 1 and
                                    // value as its field 2, defaulting a missing part to the empty
                                    // string, and puts it into the map; a repeated key overwrites
                                    // the earlier value.
                                    ExtrasDefaultEntryHolder.defaultEntry.parseInto(this.internalExtras, input, extensionRegistry);
                                    break;
                                default:
                                    if (input.skipField(tag)) {
                                        break;
                                    }
                                    done = true;
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e.getMessage());
                            throw new RuntimeException(invalidProtocolBufferException.setUnfinishedMessage(this));
                        }
                    }
                    // after parsing, the default instance is returned
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Request.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public final int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            i = 0;
            if (!this.field1.isEmpty()) {
                i = 0 + CodedOutputStream.computeStringSize(1, getField1());
            }
            if (!this.field2.isEmpty()) {
                i += CodedOutputStream.computeStringSize(2, getField2());
            }
            for (Map.Entry<String, String> entry : internalGetExtras().entrySet()) {
                // Each map pair counts as a full nested message under field 3: tag, length prefix,
                // then the encoded key and value.
                i = ExtrasDefaultEntryHolder.defaultEntry.computeMessageSize(3, entry.getKey(), entry.getValue()) + i;
            }
            this.memoizedSerializedSize = i;
            return i;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            if (!this.field1.isEmpty()) {
                output.writeString(1, getField1());
            }
            if (!this.field2.isEmpty()) {
                output.writeString(2, getField2());
            }
            // Entries are written in the map's iteration order, each as its own field-3 message,
            // the same way the sizes were counted above.
            for (Map.Entry<String, String> entry : internalGetExtras().entrySet()) {
                ExtrasDefaultEntryHolder.defaultEntry.serializeTo(output, 3, entry.getKey(), entry.getValue());
            }
        }

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Has no setters; it exists so the runtime's NEW_BUILDER step can produce a builder.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Request, Builder> implements RequestOrBuilder {
            private Builder() {
                super(Request.DEFAULT_INSTANCE);
            }
        }

        static final class ExtrasDefaultEntryHolder {
            /**
             * Prototype for map entries with string key and value and empty-string defaults; being
             * in a nested holder class, it is built only on first use.
             */
            static final MapEntryLite<String, String> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
        }
    }

    public interface RequestOrBuilder extends MessageLiteOrBuilder {
    }
}
