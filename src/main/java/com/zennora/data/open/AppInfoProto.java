/*
 * Defines an immutable protocol-buffer-lite message of twenty string fields, numbered 1 to 20,
 * where number 5 is the one exposed as appId. Values enter either through the Builder, whose
 * setters copy the wrapped instance and then call the message's private null-rejecting setters, or
 * through MERGE_FROM_STREAM, which reads length-delimited UTF-8 fields by tag and skips unknown
 * ones. The runtime drives every lifecycle step through dynamicMethod, so construction, merging,
 * parsing, freezing and parser lookup share one switch. getSerializedSize and writeTo walk the
 * fields in the same ascending order and leave out empty strings, so the cached size matches the
 * bytes written.
 */
package com.zennora.data.open;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Outer holder with no state of its own; it only groups the message type and its accessor
 * interface.
 */
public final class AppInfoProto {

    /**
     * Keeps each value as a plain String field where the empty string stands for unset, so no
     * presence bits are tracked and merging has nothing extra to combine. Once frozen, an instance
     * is shared as is, and any change goes through a Builder, which works on a copy.
     */
    public static final class AppInfo extends GeneratedMessageLite<AppInfo, AppInfo.Builder> implements AppInfoOrBuilder {

        /**
         * Mutable front for building an AppInfo: it wraps an instance that starts as the shared
         * default and is replaced by a private copy before the first write.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<AppInfo, Builder> implements AppInfoOrBuilder {
            /**
             * Hands the default instance to the base builder as the starting state; copyOnWrite
             * later swaps in a copy, so the shared default itself is not written to.
             */
            private Builder() {
                super(AppInfo.DEFAULT_INSTANCE);
            }

            public final Builder setField11(String value) {
                // Must run before touching instance: it replaces the shared or already built
                // instance with a fresh copy, so messages returned by earlier build calls keep
                // their values. Every setter below follows the same pattern and returns this for
                // chaining; a null value throws NullPointerException from the private setter after
                // the copy has been made.
                copyOnWrite();
                this.instance.setField11(value);
                return this;
            }

            public final Builder setField12(String value) {
                copyOnWrite();
                this.instance.setField12(value);
                return this;
            }

            public final Builder setField13(String value) {
                copyOnWrite();
                this.instance.setField13(value);
                return this;
            }

            public final Builder setField14(String value) {
                copyOnWrite();
                this.instance.setField14(value);
                return this;
            }

            public final Builder setField15(String value) {
                copyOnWrite();
                this.instance.setField15(value);
                return this;
            }

            public final Builder setField16(String value) {
                copyOnWrite();
                this.instance.setField16(value);
                return this;
            }

            public final Builder setField17(String value) {
                copyOnWrite();
                this.instance.setField17(value);
                return this;
            }

            public final Builder setField18(String value) {
                copyOnWrite();
                this.instance.setField18(value);
                return this;
            }

            public final Builder setField1(String value) {
                copyOnWrite();
                this.instance.setField1(value);
                return this;
            }

            public final Builder setField2(String value) {
                copyOnWrite();
                this.instance.setField2(value);
                return this;
            }

            public final Builder setField4(String value) {
                copyOnWrite();
                this.instance.setField4(value);
                return this;
            }

            /**
             * Sets field number 5. The builder setters cover fields 1, 2, 4, 6 to 8 and 10 to 18,
             * while fields 3, 9, 19 and 20 have no builder setter at all.
             */
            public final Builder setAppId(String value) {
                copyOnWrite();
                this.instance.setAppId(value);
                return this;
            }

            public final Builder setField6(String value) {
                copyOnWrite();
                this.instance.setField6(value);
                return this;
            }

            public final Builder setField7(String value) {
                copyOnWrite();
                this.instance.setField7(value);
                return this;
            }

            public final Builder setField8(String value) {
                copyOnWrite();
                this.instance.setField8(value);
                return this;
            }

            public final Builder setField10(String value) {
                copyOnWrite();
                this.instance.setField10(value);
                return this;
            }
        }

        /**
         * Shared empty message, created and frozen in the static block; it serves as the prototype
         * the parser copies, the seed for every builder and the result of GET_DEFAULT_INSTANCE.
         */
        private static final AppInfo DEFAULT_INSTANCE;
        /**
         * Created lazily in GET_PARSER; volatile so the double-checked locking there publishes a
         * fully built parser to other threads.
         */
        private static volatile Parser<AppInfo> PARSER;

        /**
         * Each field starts as the empty string, which is both the proto3 default and the marker
         * that keeps the field out of serialization. The setters refuse null, so isEmpty can be
         * called on any field without a null check.
         */
        private String field1 = "";
        private String field2 = "";
        /**
         * field3, field9, field19 and field20 only get values from MERGE_FROM_STREAM or VISIT,
         * since no setter assigns them.
         */
        private String field3 = "";
        private String field4 = "";
        /**
         * Travels as field number 5 on the wire, tag 42.
         */
        private String appId = "";
        private String field6 = "";
        private String field7 = "";
        private String field8 = "";
        private String field9 = "";
        private String field10 = "";
        private String field11 = "";
        private String field12 = "";
        private String field13 = "";
        private String field14 = "";
        private String field15 = "";
        private String field16 = "";
        private String field17 = "";
        private String field18 = "";
        private String field19 = "";
        private String field20 = "";

        /**
         * Private, so instances come only from the static block, NEW_MUTABLE_INSTANCE or the
         * parser.
         */
        private AppInfo() {
        }

        /**
         * toBuilder on the default instance asks dynamicMethod for NEW_BUILDER, so the new builder
         * starts with every field empty; each call yields an independent builder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Rejects null before assigning. These private setters are called only from the Builder,
         * on the copy that copyOnWrite prepared.
         */
        private void setField1(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.field1 = value;
        }

        private void setField2(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.field2 = value;
        }

        private void setField4(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.field4 = value;
        }

        private void setAppId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.appId = value;
        }

        private void setField6(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.field6 = value;
        }

        private void setField7(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.field7 = value;
        }

        private void setField8(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.field8 = value;
        }

        private void setField10(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.field10 = value;
        }

        private void setField11(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.field11 = value;
        }

        private void setField12(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.field12 = value;
        }

        private void setField13(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.field13 = value;
        }

        private void setField14(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.field14 = value;
        }

        private void setField15(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.field15 = value;
        }

        private void setField16(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.field16 = value;
        }

        private void setField17(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.field17 = value;
        }

        private void setField18(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.field18 = value;
        }

        /**
         * Getters return the stored string directly; an unset field reads as the empty string,
         * never null.
         */
        public final String getField1() {
            return this.field1;
        }

        public final String getField2() {
            return this.field2;
        }

        public final String getField3() {
            return this.field3;
        }

        public final String getField4() {
            return this.field4;
        }

        public final String getAppId() {
            return this.appId;
        }

        public final String getField6() {
            return this.field6;
        }

        public final String getField7() {
            return this.field7;
        }

        public final String getField8() {
            return this.field8;
        }

        public final String getField9() {
            return this.field9;
        }

        public final String getField10() {
            return this.field10;
        }

        public final String getField11() {
            return this.field11;
        }

        public final String getField12() {
            return this.field12;
        }

        public final String getField13() {
            return this.field13;
        }

        public final String getField14() {
            return this.field14;
        }

        public final String getField15() {
            return this.field15;
        }

        public final String getField16() {
            return this.field16;
        }

        public final String getField17() {
            return this.field17;
        }

        public final String getField18() {
            return this.field18;
        }

        public final String getField19() {
            return this.field19;
        }

        public final String getField20() {
            return this.field20;
        }

        /**
         * Single entry point the protobuf-lite runtime calls for each lifecycle step; arg0 and
         * arg1 carry step-specific inputs, such as a visitor and another message for VISIT, or a
         * stream and an extension registry for MERGE_FROM_STREAM.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    // Fresh empty instance, used by the runtime as the target of copies and
                    // parsing.
                    return new AppInfo();
                case IS_INITIALIZED:
                    // No field is required, so there is nothing to check; the default instance is
                    // handed back as the result.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // All state is immutable strings, so freezing needs no work here, unlike a
                    // message that holds a map.
                    return null;
                case NEW_BUILDER:
                    // New builder, seeded from DEFAULT_INSTANCE by its constructor.
                    return new Builder();
                case VISIT:
                    // With the merge visitor, each visitString keeps this value unless other has a
                    // non-empty one, which then replaces it: merging appId "b" into "a" gives "b",
                    // while merging "" into "a" keeps "a". Other visitors receive the same four
                    // arguments.
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    AppInfo other = (AppInfo) arg1;
                    this.field1 = visitor.visitString(!this.field1.isEmpty(), this.field1, !other.field1.isEmpty(), other.field1);
                    this.field2 = visitor.visitString(!this.field2.isEmpty(), this.field2, !other.field2.isEmpty(), other.field2);
                    this.field3 = visitor.visitString(!this.field3.isEmpty(), this.field3, !other.field3.isEmpty(), other.field3);
                    this.field4 = visitor.visitString(!this.field4.isEmpty(), this.field4, !other.field4.isEmpty(), other.field4);
                    this.appId = visitor.visitString(!this.appId.isEmpty(), this.appId, !other.appId.isEmpty(), other.appId);
                    this.field6 = visitor.visitString(!this.field6.isEmpty(), this.field6, !other.field6.isEmpty(), other.field6);
                    this.field7 = visitor.visitString(!this.field7.isEmpty(), this.field7, !other.field7.isEmpty(), other.field7);
                    this.field8 = visitor.visitString(!this.field8.isEmpty(), this.field8, !other.field8.isEmpty(), other.field8);
                    this.field9 = visitor.visitString(!this.field9.isEmpty(), this.field9, !other.field9.isEmpty(), other.field9);
                    this.field10 = visitor.visitString(!this.field10.isEmpty(), this.field10, !other.field10.isEmpty(), other.field10);
                    this.field11 = visitor.visitString(!this.field11.isEmpty(), this.field11, !other.field11.isEmpty(), other.field11);
                    this.field12 = visitor.visitString(!this.field12.isEmpty(), this.field12, !other.field12.isEmpty(), other.field12);
                    this.field13 = visitor.visitString(!this.field13.isEmpty(), this.field13, !other.field13.isEmpty(), other.field13);
                    this.field14 = visitor.visitString(!this.field14.isEmpty(), this.field14, !other.field14.isEmpty(), other.field14);
                    this.field15 = visitor.visitString(!this.field15.isEmpty(), this.field15, !other.field15.isEmpty(), other.field15);
                    this.field16 = visitor.visitString(!this.field16.isEmpty(), this.field16, !other.field16.isEmpty(), other.field16);
                    this.field17 = visitor.visitString(!this.field17.isEmpty(), this.field17, !other.field17.isEmpty(), other.field17);
                    this.field18 = visitor.visitString(!this.field18.isEmpty(), this.field18, !other.field18.isEmpty(), other.field18);
                    this.field19 = visitor.visitString(!this.field19.isEmpty(), this.field19, !other.field19.isEmpty(), other.field19);
                    this.field20 = visitor.visitString(!this.field20.isEmpty(), this.field20, !other.field20.isEmpty(), other.field20);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        // no presence bits to merge
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    // The loop runs until readTag returns 0 at the end of input, or until
                    // skipField reports an end-group tag.
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag is the field number shifted left by 3 plus wire type 2 for
                            // length-delimited data, so field 1 gives 10 and field 5 gives 42;
                            // from field 16 on the tag takes two varint bytes, for example 16
                            // gives 128 + 2 = 130.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    // readStringRequireUtf8 throws InvalidProtocolBufferException
                                    // on malformed UTF-8, and a repeated tag overwrites the
                                    // earlier value, so the last occurrence wins.
                                    this.field1 = input.readStringRequireUtf8();
                                    break;
                                case 18:
                                    this.field2 = input.readStringRequireUtf8();
                                    break;
                                case 26:
                                    this.field3 = input.readStringRequireUtf8();
                                    break;
                                case 34:
                                    this.field4 = input.readStringRequireUtf8();
                                    break;
                                case 42:
                                    this.appId = input.readStringRequireUtf8();
                                    break;
                                case 50:
                                    this.field6 = input.readStringRequireUtf8();
                                    break;
                                case 58:
                                    this.field7 = input.readStringRequireUtf8();
                                    break;
                                case 66:
                                    this.field8 = input.readStringRequireUtf8();
                                    break;
                                case 74:
                                    this.field9 = input.readStringRequireUtf8();
                                    break;
                                case 82:
                                    this.field10 = input.readStringRequireUtf8();
                                    break;
                                case 90:
                                    this.field11 = input.readStringRequireUtf8();
                                    break;
                                case 98:
                                    this.field12 = input.readStringRequireUtf8();
                                    break;
                                case 106:
                                    this.field13 = input.readStringRequireUtf8();
                                    break;
                                case 114:
                                    this.field14 = input.readStringRequireUtf8();
                                    break;
                                case 122:
                                    this.field15 = input.readStringRequireUtf8();
                                    break;
                                case 130:
                                    this.field16 = input.readStringRequireUtf8();
                                    break;
                                case 138:
                                    this.field17 = input.readStringRequireUtf8();
                                    break;
                                case 146:
                                    this.field18 = input.readStringRequireUtf8();
                                    break;
                                case 154:
                                    this.field19 = input.readStringRequireUtf8();
                                    break;
                                case 162:
                                    this.field20 = input.readStringRequireUtf8();
                                    break;
                                default:
                                    // Unknown fields are skipped and dropped rather than kept; a
                                    // false result means an end-group tag, which ends this
                                    // message's loop.
                                    if (input.skipField(tag)) {
                                        break;
                                    }
                                    done = true;
                                    // continue goes straight back to the loop test, which now
                                    // fails because done is set.
                                    continue;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps the parse error with this partly filled message attached, so a
                            // caller can unwrap it and see what was read before the failure.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are first turned into
                            // InvalidProtocolBufferException, so callers meet one exception shape
                            // for every read error.
                            InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e.getMessage());
                            throw new RuntimeException(invalidProtocolBufferException.setUnfinishedMessage(this));
                        }
                    }
                    // after parsing, the default instance is returned
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: the first test keeps the common path free of
                    // locking, and the second, inside the lock, stops two threads from each
                    // building a parser.
                    if (PARSER == null) {
                        synchronized (AppInfo.class) {
                            if (PARSER == null) {
                                // This parser creates new messages from DEFAULT_INSTANCE and fills
                                // them through MERGE_FROM_STREAM.
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any step not handled above is unsupported for this message.
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public final int getSerializedSize() {
            // memoizedSerializedSize is -1 until the first computation; after that, the cached
            // total is returned without walking the fields again.
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            i = 0;
            if (!this.field1.isEmpty()) {
                // computeStringSize adds the tag bytes, the length varint and the UTF-8 bytes, so
                // field1 "abc" costs 1 + 1 + 3 = 5. Starting from 0 rather than adding gives the
                // same sum, since nothing has been counted yet.
                i = 0 + CodedOutputStream.computeStringSize(1, getField1());
            }
            if (!this.field2.isEmpty()) {
                i += CodedOutputStream.computeStringSize(2, getField2());
            }
            if (!this.field3.isEmpty()) {
                i += CodedOutputStream.computeStringSize(3, getField3());
            }
            if (!this.field4.isEmpty()) {
                i += CodedOutputStream.computeStringSize(4, getField4());
            }
            if (!this.appId.isEmpty()) {
                i += CodedOutputStream.computeStringSize(5, getAppId());
            }
            if (!this.field6.isEmpty()) {
                i += CodedOutputStream.computeStringSize(6, getField6());
            }
            if (!this.field7.isEmpty()) {
                i += CodedOutputStream.computeStringSize(7, getField7());
            }
            if (!this.field8.isEmpty()) {
                i += CodedOutputStream.computeStringSize(8, getField8());
            }
            if (!this.field9.isEmpty()) {
                i += CodedOutputStream.computeStringSize(9, getField9());
            }
            if (!this.field10.isEmpty()) {
                i += CodedOutputStream.computeStringSize(10, getField10());
            }
            if (!this.field11.isEmpty()) {
                i += CodedOutputStream.computeStringSize(11, getField11());
            }
            if (!this.field12.isEmpty()) {
                i += CodedOutputStream.computeStringSize(12, getField12());
            }
            if (!this.field13.isEmpty()) {
                i += CodedOutputStream.computeStringSize(13, getField13());
            }
            if (!this.field14.isEmpty()) {
                i += CodedOutputStream.computeStringSize(14, getField14());
            }
            if (!this.field15.isEmpty()) {
                i += CodedOutputStream.computeStringSize(15, getField15());
            }
            if (!this.field16.isEmpty()) {
                // Fields from 16 up cost two tag bytes, so field16 "abc" adds 2 + 1 + 3 = 6.
                i += CodedOutputStream.computeStringSize(16, getField16());
            }
            if (!this.field17.isEmpty()) {
                i += CodedOutputStream.computeStringSize(17, getField17());
            }
            if (!this.field18.isEmpty()) {
                i += CodedOutputStream.computeStringSize(18, getField18());
            }
            if (!this.field19.isEmpty()) {
                i += CodedOutputStream.computeStringSize(19, getField19());
            }
            if (!this.field20.isEmpty()) {
                i += CodedOutputStream.computeStringSize(20, getField20());
            }
            // Caches the total; an empty message yields 0, which is cached like any other size.
            this.memoizedSerializedSize = i;
            return i;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Writes fields in ascending number order and skips empty ones, mirroring
            // getSerializedSize exactly, so the byte count written equals the size reported.
            if (!this.field1.isEmpty()) {
                output.writeString(1, getField1());
            }
            if (!this.field2.isEmpty()) {
                output.writeString(2, getField2());
            }
            if (!this.field3.isEmpty()) {
                output.writeString(3, getField3());
            }
            if (!this.field4.isEmpty()) {
                output.writeString(4, getField4());
            }
            if (!this.appId.isEmpty()) {
                output.writeString(5, getAppId());
            }
            if (!this.field6.isEmpty()) {
                output.writeString(6, getField6());
            }
            if (!this.field7.isEmpty()) {
                output.writeString(7, getField7());
            }
            if (!this.field8.isEmpty()) {
                output.writeString(8, getField8());
            }
            if (!this.field9.isEmpty()) {
                output.writeString(9, getField9());
            }
            if (!this.field10.isEmpty()) {
                output.writeString(10, getField10());
            }
            if (!this.field11.isEmpty()) {
                output.writeString(11, getField11());
            }
            if (!this.field12.isEmpty()) {
                output.writeString(12, getField12());
            }
            if (!this.field13.isEmpty()) {
                output.writeString(13, getField13());
            }
            if (!this.field14.isEmpty()) {
                output.writeString(14, getField14());
            }
            if (!this.field15.isEmpty()) {
                output.writeString(15, getField15());
            }
            if (!this.field16.isEmpty()) {
                output.writeString(16, getField16());
            }
            if (!this.field17.isEmpty()) {
                output.writeString(17, getField17());
            }
            if (!this.field18.isEmpty()) {
                output.writeString(18, getField18());
            }
            if (!this.field19.isEmpty()) {
                output.writeString(19, getField19());
            }
            if (!this.field20.isEmpty()) {
                output.writeString(20, getField20());
            }
        }

        static {
            // Builds the shared default once at class load and freezes it before any builder or
            // parser can reach it.
            AppInfo defaultInstance = new AppInfo();
            DEFAULT_INSTANCE = defaultInstance;
            defaultInstance.makeImmutable();
        }
    }

    /**
     * Marker interface with no accessors beyond MessageLiteOrBuilder; both AppInfo and its Builder
     * implement it.
     */
    public interface AppInfoOrBuilder extends MessageLiteOrBuilder {
    }
}
