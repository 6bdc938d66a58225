/*
 * Defines ReportInfo, a protobuf-lite message with eleven fields: eight strings, two int32 values
 * and a bytes payload, numbered 1 to 11 on the wire. newBuilder gives a Builder that copies the
 * immutable default instance on its first change and then calls the message's private
 * null-rejecting setters. The protobuf runtime drives dynamicMethod to create instances, merge,
 * parse and supply the parser. getSerializedSize and writeTo emit only the fields that differ from
 * their defaults (empty string, zero, empty bytes), in field-number order, so a message with all
 * defaults serializes to zero bytes.
 */
package com.zennora.data.open;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class ReportProto {

    /**
     * Declares no accessors of its own. ReportInfo and Builder implement it only to share the
     * MessageLiteOrBuilder type.
     */
    public interface ReportInfoOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {
    }

    public static final class ReportInfo extends
            GeneratedMessageLite<
                    ReportInfo, ReportInfo.Builder> implements
            ReportInfoOrBuilder {
        /**
         * Strings start as "" and payload as ByteString.EMPTY, so the isEmpty checks in VISIT,
         * getSerializedSize and writeTo do not meet null. sdkVersion_ and networkType_ start at
         * Java's default of 0.
         */
        private ReportInfo() {
            appId_ = "";
            deviceId_ = "";
            model_ = "";
            manufacturer_ = "";
            wifiMac_ = "";
            ssid_ = "";
            bssid_ = "";
            timezone_ = "";
            payload_ = ByteString.EMPTY;
        }

        private String appId_;

        public String getAppId() {
            return appId_;
        }

        /**
         * Rejects null with a NullPointerException, which keeps the non-null rule the serializer
         * relies on. An empty string is accepted but then counts as unset, so field 1 is left out
         * of the output; the other string setters follow the same rule for their own fields.
         */
        private void setAppId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            appId_ = value;
        }

        private String deviceId_;

        public String getDeviceId() {
            return deviceId_;
        }

        private void setDeviceId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            deviceId_ = value;
        }

        private String model_;

        public String getModel() {
            return model_;
        }

        private String manufacturer_;

        public String getManufacturer() {
            return manufacturer_;
        }

        private void setManufacturer(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            manufacturer_ = value;
        }

        private String wifiMac_;

        public String getWifiMac() {
            return wifiMac_;
        }

        private void setWifiMac(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            wifiMac_ = value;
        }

        private String ssid_;

        public String getSsid() {
            return ssid_;
        }

        private void setSsid(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ssid_ = value;
        }

        private String bssid_;

        public String getBssid() {
            return bssid_;
        }

        private void setBssid(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bssid_ = value;
        }

        private String timezone_;

        public String getTimezone() {
            return timezone_;
        }

        private void setTimezone(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            timezone_ = value;
        }

        /**
         * Field 9. Zero counts as unset, so setSdkVersion(0) leaves the field out of the encoding.
         */
        private int sdkVersion_;

        private void setSdkVersion(int value) {
            sdkVersion_ = value;
        }

        /**
         * Field 10. It receives a value here only through parsing or merging, and it is written
         * only when nonzero.
         */
        private int networkType_;

        /**
         * Field 11, holding raw bytes. It is emitted only when non-empty.
         */
        private ByteString payload_;

        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            // The protobuf-lite runtime calls this single entry point with a MethodToInvoke value
            // in place of separate generated overrides. arg0 and arg1 carry the visitor, input
            // stream or registry, depending on the case.
            switch (method) {
                // Creates a blank, mutable message. Parsing and Builder.copyOnWrite start from
                // such an instance.
                case NEW_MUTABLE_INSTANCE: {
                    return new ReportInfo();
                }
                // A non-null result reports the message as initialized; no field is checked before
                // returning it.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Returns null because no field holds a repeated list or map that would need
                // freezing.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Runs the visitor over every field, passing whether each side is set, meaning
                // non-default. With the merge visitor, a set field in other replaces this one and
                // an unset one leaves this side as it is. For example, this.appId_ = "x" merged
                // with other.appId_ = "" keeps "x".
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor =
                            (GeneratedMessageLite.Visitor) arg0;
                    ReportInfo other = (ReportInfo) arg1;
                    appId_ = visitor.visitString(
                            !appId_.isEmpty(), appId_,
                            !other.appId_.isEmpty(), other.appId_);
                    deviceId_ = visitor.visitString(
                            !deviceId_.isEmpty(), deviceId_,
                            !other.deviceId_.isEmpty(), other.deviceId_);
                    model_ = visitor.visitString(
                            !model_.isEmpty(), model_,
                            !other.model_.isEmpty(), other.model_);
                    manufacturer_ = visitor.visitString(
                            !manufacturer_.isEmpty(), manufacturer_,
                            !other.manufacturer_.isEmpty(), other.manufacturer_);
                    wifiMac_ = visitor.visitString(
                            !wifiMac_.isEmpty(), wifiMac_,
                            !other.wifiMac_.isEmpty(), other.wifiMac_);
                    ssid_ = visitor.visitString(
                            !ssid_.isEmpty(), ssid_,
                            !other.ssid_.isEmpty(), other.ssid_);
                    bssid_ = visitor.visitString(
                            !bssid_.isEmpty(), bssid_,
                            !other.bssid_.isEmpty(), other.bssid_);
                    timezone_ = visitor.visitString(
                            !timezone_.isEmpty(), timezone_,
                            !other.timezone_.isEmpty(), other.timezone_);
                    sdkVersion_ = visitor.visitInt(sdkVersion_ != 0, sdkVersion_, other.sdkVersion_ != 0, other.sdkVersion_);
                    networkType_ = visitor.visitInt(networkType_ != 0, networkType_, other.networkType_ != 0, other.networkType_);
                    payload_ = visitor.visitByteString(payload_ != ByteString.EMPTY, payload_,
                            other.payload_ != ByteString.EMPTY, other.payload_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {

                    }
                    return this;
                }
                // Reads tag and value pairs from arg0 into this instance until a tag of 0 signals
                // the end of input.
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                            (com.google.protobuf.ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag is the field number shifted left by three bits, combined with
                            // the wire type. For example, 10 = (1 << 3) | 2 marks field 1 as
                            // length-delimited, and 72 = (9 << 3) | 0 marks field 9 as a varint.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Unknown fields are skipped and not kept. skipField returns false
                                // on an end-group tag, which also ends the loop.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    // readStringRequireUtf8 rejects bytes that are not valid UTF-8
                                    // with an InvalidProtocolBufferException, which is handled
                                    // below.
                                    String s = input.readStringRequireUtf8();

                                    appId_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    deviceId_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    model_ = s;
                                    break;
                                }
                                case 34: {
                                    String s = input.readStringRequireUtf8();

                                    manufacturer_ = s;
                                    break;
                                }
                                case 42: {
                                    String s = input.readStringRequireUtf8();

                                    wifiMac_ = s;
                                    break;
                                }
                                case 50: {
                                    String s = input.readStringRequireUtf8();

                                    ssid_ = s;
                                    break;
                                }
                                case 58: {
                                    String s = input.readStringRequireUtf8();

                                    bssid_ = s;
                                    break;
                                }
                                case 66: {
                                    String s = input.readStringRequireUtf8();

                                    timezone_ = s;
                                    break;
                                }
                                case 72: {

                                    // Decodes a varint as a 32-bit int. A repeated field 9
                                    // overwrites the earlier value, so the last occurrence wins.
                                    sdkVersion_ = input.readInt32();
                                    break;
                                }
                                case 80: {

                                    networkType_ = input.readInt32();
                                    break;
                                }
                                case 90: {

                                    // Stores the payload bytes as read from the stream.
                                    payload_ = input.readBytes();
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so the parse error is
                            // wrapped in a RuntimeException with the partly filled message
                            // attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // after parsing, falls through to return the default instance
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Creates the shared parser lazily with double-checked locking on the class, so
                // concurrent first calls still publish one parser through the volatile PARSER.
                case GET_PARSER: {
                    com.google.protobuf.Parser<ReportInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (ReportInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<ReportInfo>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            }
            // Reached for any MethodToInvoke that has no case above.
            throw new UnsupportedOperationException();
        }

        @Override
        public int getSerializedSize() {
            // A value of -1 means the size has not been computed yet; after the first full pass,
            // the sum is returned from the cache.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!appId_.isEmpty()) {
                // computeStringSize counts the tag, the length varint and the UTF-8 bytes; "abc"
                // in field 1 costs 1 + 1 + 3 = 5 bytes.
                size += CodedOutputStream.computeStringSize(1, getAppId());
            }
            if (!deviceId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getDeviceId());
            }
            if (!model_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getModel());
            }
            if (!manufacturer_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getManufacturer());
            }
            if (!wifiMac_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, getWifiMac());
            }
            if (!ssid_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, getSsid());
            }
            if (!bssid_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(7, getBssid());
            }
            if (!timezone_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(8, getTimezone());
            }
            if (sdkVersion_ != 0) {
                // An int32 such as 29 in field 9 costs 1 tag byte plus 1 varint byte. A negative
                // value is sign-extended and takes 10 varint bytes.
                size += CodedOutputStream.computeInt32Size(9, sdkVersion_);
            }
            if (networkType_ != 0) {
                size += CodedOutputStream.computeInt32Size(10, networkType_);
            }
            if (!payload_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(11, payload_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Must match getSerializedSize field for field, with the same conditions and order, or
            // the declared size and the bytes written will disagree.
            if (!appId_.isEmpty()) {
                output.writeString(1, getAppId());
            }
            if (!deviceId_.isEmpty()) {
                output.writeString(2, getDeviceId());
            }
            if (!model_.isEmpty()) {
                output.writeString(3, getModel());
            }
            if (!manufacturer_.isEmpty()) {
                output.writeString(4, getManufacturer());
            }
            if (!wifiMac_.isEmpty()) {
                output.writeString(5, getWifiMac());
            }
            if (!ssid_.isEmpty()) {
                output.writeString(6, getSsid());
            }
            if (!bssid_.isEmpty()) {
                output.writeString(7, getBssid());
            }
            if (!timezone_.isEmpty()) {
                output.writeString(8, getTimezone());
            }
            if (sdkVersion_ != 0) {
                output.writeInt32(9, sdkVersion_);
            }
            if (networkType_ != 0) {
                output.writeInt32(10, networkType_);
            }
            if (!payload_.isEmpty()) {
                output.writeBytes(11, payload_);
            }
        }

        /**
         * Starts from the immutable default instance. The first setter call copies it, so the
         * default itself is not changed.
         */
        public static ReportProto.ReportInfo.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Each setter calls copyOnWrite before changing the message, so a message already handed
         * out by build is not changed by later calls on the same builder. Setters return the
         * builder so that calls can be chained.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ReportInfo, ReportInfo.Builder> implements
                ReportInfoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setAppId(
                    String value) {
                // Copies the wrapped message if it is still shared, then applies the change to the
                // private copy.
                copyOnWrite();
                instance.setAppId(value);
                return this;
            }

            public Builder setDeviceId(
                    String value) {
                copyOnWrite();
                instance.setDeviceId(value);
                return this;
            }

            public Builder setManufacturer(
                    String value) {
                copyOnWrite();
                instance.setManufacturer(value);
                return this;
            }

            public Builder setWifiMac(
                    String value) {
                copyOnWrite();
                instance.setWifiMac(value);
                return this;
            }

            public Builder setSsid(
                    String value) {
                copyOnWrite();
                instance.setSsid(value);
                return this;
            }

            public Builder setBssid(
                    String value) {
                copyOnWrite();
                instance.setBssid(value);
                return this;
            }

            public Builder setTimezone(
                    String value) {
                copyOnWrite();
                instance.setTimezone(value);
                return this;
            }

            public Builder setSdkVersion(int value) {
                copyOnWrite();
                instance.setSdkVersion(value);
                return this;
            }
        }

        /**
         * The shared all-defaults message. Builders copy from it, the parser is built from it, and
         * GET_DEFAULT_INSTANCE returns it.
         */
        private static final ReportInfo DEFAULT_INSTANCE;

        static {
            // makeImmutable runs once at class load, before any builder or parser can see the
            // instance.
            DEFAULT_INSTANCE = new ReportInfo();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Null until the first GET_PARSER request. It is volatile so that the lazily built parser
         * is visible to other threads.
         */
        private static volatile com.google.protobuf.Parser<ReportInfo> PARSER;
    }
}
