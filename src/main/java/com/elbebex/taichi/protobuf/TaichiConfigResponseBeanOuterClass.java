/*
 * Defines a compact binary message for a configuration response, with a version, an "all" flag,
 * three long ids and a repeated list of nested Config entries, each holding a string key, two ints
 * and a string value. Both message classes keep their data in private fields. Their public
 * Builders wrap an instance and call copyOnWrite before each change, so a message that has already
 * been built is not changed. Writing emits only fields that differ from their default (zero, false
 * or empty) in field-number order, and it caches the byte count in memoizedSerializedSize. Parsing
 * passes the frozen DEFAULT_INSTANCE to GeneratedMessageLite, which calls back into dynamicMethod;
 * the MERGE_FROM_STREAM case of dynamicMethod reads tags until the input ends.
 */
package com.elbebex.taichi.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Only holds the message types; the private constructor means it is never instantiated.
 */
public final class TaichiConfigResponseBeanOuterClass {
  private TaichiConfigResponseBeanOuterClass() {}
  /**
   * The body is empty, so calling this with any registry has no effect.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view implemented by both the message and its Builder, so callers can read fields
   * from either one without knowing which they hold.
   */
  public interface TaichiConfigResponseBeanOrBuilder extends
      MessageLiteOrBuilder {

    long getVersion();

    boolean getAll();

    long getExpId();

    long getGroupId();

    long getBucketId();

    java.util.List<TaichiConfigResponseBean.Config> 
        getConfigsList();
    TaichiConfigResponseBean.Config getConfigs(int index);
    int getConfigsCount();
  }

  /**
   * Top-level response message. Its scalar fields and the configs_ list are set only through
   * Builder or by parsing, because every mutator is private.
   */
  public static final class TaichiConfigResponseBean extends
      GeneratedMessageLite<
          TaichiConfigResponseBean, TaichiConfigResponseBean.Builder> implements
      TaichiConfigResponseBeanOrBuilder {
    /**
     * configs_ starts as the shared empty list rather than null, so size, get and the write loops
     * work on a fresh message; the scalar fields keep their Java default of 0 or false.
     */
    private TaichiConfigResponseBean() {
      configs_ = emptyProtobufList();
    }
    /**
     * Read-only view shared by Config and Config.Builder.
     */
    public interface ConfigOrBuilder extends
        MessageLiteOrBuilder {
      String getKey();

      ByteString getKeyBytes();

      int getType();

      int getOp();

      String getValue();

      ByteString getValueBytes();
    }

    /**
     * One entry of the configs list, stored as a length-delimited sub-message under field 6 of the
     * outer message.
     */
    public static final class Config extends
        GeneratedMessageLite<
            Config, Config.Builder> implements
        ConfigOrBuilder {
      /**
       * Both strings start empty, not null, so the isEmpty checks in writeTo, getSerializedSize
       * and VISIT never throw on a fresh instance.
       */
      private Config() {
        key_ = "";
        value_ = "";
      }
      /**
       * The wire tag is (field number << 3) | wire type: for key, 1 << 3 | 2 (length-delimited)
       * gives 10, the case matched in MERGE_FROM_STREAM.
       */
      public static final int KEY_FIELD_NUMBER = 1;
      private String key_;

      public String getKey() {
        return key_;
      }

      /**
       * Encodes key_ as UTF-8 on each call, so every call builds a new ByteString.
       */
      public ByteString
          getKeyBytes() {
        return ByteString.copyFromUtf8(key_);
      }

      /**
       * Reachable only through Builder.setKey after copyOnWrite. Null is rejected, so key_ is
       * never null.
       */
      private void setKey(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }

        key_ = value;
      }

      private void setKeyBytes(
          ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Bytes that are not valid UTF-8 are rejected here before decoding, so key_ only ever
        // holds text decoded from well-formed input.
        checkByteStringIsUtf8(value);

        key_ = value.toStringUtf8();
      }

      /**
       * Resets to the default instance's key, which is empty, so the field is then left out of the
       * output.
       */
      private void clearKey() {

        key_ = getDefaultInstance().getKey();
      }

      /**
       * Varint field: 2 << 3 | 0 gives tag 16.
       */
      public static final int TYPE_FIELD_NUMBER = 2;
      private int type_;

      public int getType() {
        return type_;
      }

      /**
       * Any int is accepted. A negative value is written as a ten-byte varint, because int32
       * values are sign-extended to 64 bits on the wire.
       */
      private void setType(int value) {

        type_ = value;
      }

      private void clearType() {

        type_ = 0;
      }

      /**
       * Varint field: 3 << 3 | 0 gives tag 24.
       */
      public static final int OP_FIELD_NUMBER = 3;
      private int op_;

      public int getOp() {
        return op_;
      }

      private void setOp(int value) {

        op_ = value;
      }

      private void clearOp() {

        op_ = 0;
      }

      /**
       * Length-delimited field: 4 << 3 | 2 gives tag 34.
       */
      public static final int VALUE_FIELD_NUMBER = 4;
      private String value_;

      public String getValue() {
        return value_;
      }

      /**
       * Like getKeyBytes, this builds a new UTF-8 ByteString from value_ on every call.
       */
      public ByteString
          getValueBytes() {
        return ByteString.copyFromUtf8(value_);
      }

      private void setValue(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }

        value_ = value;
      }

      private void setValueBytes(
          ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);

        value_ = value.toStringUtf8();
      }

      private void clearValue() {

        value_ = getDefaultInstance().getValue();
      }

      /**
       * Fields are written in ascending number order, and a field that holds its default is
       * skipped. A Config with all defaults therefore writes zero bytes.
       */
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        if (!key_.isEmpty()) {
          output.writeString(1, getKey());
        }
        if (type_ != 0) {
          output.writeInt32(2, type_);
        }
        if (op_ != 0) {
          output.writeInt32(3, op_);
        }
        if (!value_.isEmpty()) {
          output.writeString(4, getValue());
        }
      }

      /**
       * -1 means not yet computed; any other cached value is returned without recounting. The
       * checks below mirror writeTo one for one, so the count matches the bytes written. For
       * example, key "ab" alone adds computeStringSize(1, "ab") = 1 tag byte + 1 length byte + 2
       * data bytes = 4.
       */
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (!key_.isEmpty()) {
          size += CodedOutputStream
            .computeStringSize(1, getKey());
        }
        if (type_ != 0) {
          size += CodedOutputStream
            .computeInt32Size(2, type_);
        }
        if (op_ != 0) {
          size += CodedOutputStream
            .computeInt32Size(3, op_);
        }
        if (!value_.isEmpty()) {
          size += CodedOutputStream
            .computeStringSize(4, getValue());
        }
        memoizedSerializedSize = size;
        return size;
      }

      /**
       * Each parseFrom overload passes DEFAULT_INSTANCE as the prototype to the library, which
       * ends up in MERGE_FROM_STREAM. Malformed input surfaces as InvalidProtocolBufferException.
       */
      public static Config parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static Config parseFrom(
          ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Config parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static Config parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Config parseFrom(InputStream input)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Config parseFrom(
          InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      /**
       * Reads a varint length prefix and then that many bytes. The library returns null when the
       * stream is already at its end.
       */
      public static Config parseDelimitedFrom(InputStream input)
          throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static Config parseDelimitedFrom(
          InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Config parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Config parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      /**
       * Starts from a copy of the empty default, so every field begins at 0 or empty.
       */
      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
      }
      /**
       * Fields of prototype that are not at their default overwrite the builder's, through the
       * VISIT merge.
       */
      public static Builder newBuilder(Config prototype) {
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      /**
       * Holds a working `instance`. Each setter calls copyOnWrite first, so a Config already
       * returned by build() is copied rather than changed.
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            Config, Builder> implements
          ConfigOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        public String getKey() {
          return instance.getKey();
        }

        public ByteString
            getKeyBytes() {
          return instance.getKeyBytes();
        }

        public Builder setKey(
            String value) {
          copyOnWrite();
          instance.setKey(value);
          return this;
        }

        public Builder setKeyBytes(
            ByteString value) {
          copyOnWrite();
          instance.setKeyBytes(value);
          return this;
        }

        public Builder clearKey() {
          copyOnWrite();
          instance.clearKey();
          return this;
        }


        public int getType() {
          return instance.getType();
        }

        public Builder setType(int value) {
          copyOnWrite();
          instance.setType(value);
          return this;
        }

        public Builder clearType() {
          copyOnWrite();
          instance.clearType();
          return this;
        }


        public int getOp() {
          return instance.getOp();
        }

        public Builder setOp(int value) {
          copyOnWrite();
          instance.setOp(value);
          return this;
        }

        public Builder clearOp() {
          copyOnWrite();
          instance.clearOp();
          return this;
        }


        public String getValue() {
          return instance.getValue();
        }

        public ByteString
            getValueBytes() {
          return instance.getValueBytes();
        }

        public Builder setValue(
            String value) {
          copyOnWrite();
          instance.setValue(value);
          return this;
        }

        public Builder setValueBytes(
            ByteString value) {
          copyOnWrite();
          instance.setValueBytes(value);
          return this;
        }

        public Builder clearValue() {
          copyOnWrite();
          instance.clearValue();
          return this;
        }

      }
      /**
       * Single dispatch point that the library uses for creation, freezing, merging, parsing and
       * the parser lookup.
       */
      @SuppressWarnings("unchecked")
      protected final Object dynamicMethod(
          GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new Config();
          }
          // Returns the same non-null value for every instance, so every Config is reported as
          // initialized.
          case IS_INITIALIZED: {
            return DEFAULT_INSTANCE;
          }
          // Nothing needs freezing, because every field is an int or an immutable String.
          case MAKE_IMMUTABLE: {
            return null;
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          // Merge rule for each field: the other message's value replaces this one only when the
          // other's is not the default. For example, key "a" merged with other key "" stays "a",
          // while other key "b" gives "b".
          case VISIT: {
            GeneratedMessageLite.Visitor visitor =
                (GeneratedMessageLite.Visitor) arg0;
            Config other = (Config) arg1;
            key_ = visitor.visitString(
                !key_.isEmpty(), key_,
                !other.key_.isEmpty(), other.key_);
            type_ = visitor.visitInt(type_ != 0, type_,
                other.type_ != 0, other.type_);
            op_ = visitor.visitInt(op_ != 0, op_,
                other.op_ != 0, other.op_);
            value_ = visitor.visitString(
                !value_.isEmpty(), value_,
                !other.value_.isEmpty(), other.value_);
            if (visitor == GeneratedMessageLite.MergeFromVisitor
                .INSTANCE) {
            }
            return this;
          }
          // The switch picks cases by value, so the position of default among the cases does not
          // matter; tags 10, 16, 24 and 34 match fields 1 to 4.
          case MERGE_FROM_STREAM: {
            com.google.protobuf.CodedInputStream input =
                (com.google.protobuf.CodedInputStream) arg0;
            com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                (com.google.protobuf.ExtensionRegistryLite) arg1;
            try {
              boolean done = false;
              // The loop stops on tag 0, or when input.skipField(tag) returns false for an unrecognised
              // tag. A field seen more than once keeps its last value.
              while (!done) {
                int tag = input.readTag();
                switch (tag) {
                  case 0:
                    done = true;
                    break;
                  default: {
                    if (!input.skipField(tag)) {
                      done = true;
                    }
                    break;
                  }
                  case 10: {
                    // Fails with InvalidProtocolBufferException if the bytes are not valid UTF-8,
                    // which then goes to the first catch below.
                    String s = input.readStringRequireUtf8();

                    key_ = s;
                    break;
                  }
                  case 16: {
                    int i = input.readInt32();

                    type_ = i;
                    break;
                  }
                  case 24: {
                    int i = input.readInt32();

                    op_ = i;
                    break;
                  }
                  case 34: {
                    String s = input.readStringRequireUtf8();

                    value_ = s;
                    break;
                  }
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // The failure is wrapped in a RuntimeException. setUnfinishedMessage attaches this
              // partly filled message so that the fields read before the error stay available.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
          // MERGE_FROM_STREAM has no return, so a parse that ends without error falls through to
          // here and returns DEFAULT_INSTANCE.
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          // Double-checked locking: PARSER is volatile, and it is re-checked inside the lock so
          // only one parser is created even when several threads get here at once.
          case GET_PARSER: {
            if (PARSER == null) {    synchronized (Config.class) {
                if (PARSER == null) {
                  PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                 }
              }
            }
            return PARSER;
         }
        }
        // Reached for any MethodToInvoke value not handled above.
        throw new UnsupportedOperationException();
      }

      /**
       * Shared, frozen empty Config. Builders start from it, and parsing uses it as the prototype.
       */
      private static final Config DEFAULT_INSTANCE;
      static {
        Config defaultInstance = new Config();
        DEFAULT_INSTANCE = defaultInstance;
        // Frozen after assignment, so the shared default is not changed through any reference to
        // it.
        defaultInstance.makeImmutable();
      }

      public static Config getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile Parser<Config> PARSER;

      /**
       * Goes through getParserForType, which reaches the GET_PARSER case and its lazily created
       * PARSER.
       */
      public static Parser<Config> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    private int bitField0_;

    /**
     * Varint field: 1 << 3 | 0 gives tag 8. A zero version is not written.
     */
    public static final int VERSION_FIELD_NUMBER = 1;
    private long version_;

    public long getVersion() {
      return version_;
    }

    private void setVersion(long value) {

      version_ = value;
    }

    private void clearVersion() {

      version_ = 0L;
    }

    /**
     * 2 << 3 | 0 gives tag 16. The flag is written only when true, so false and absent read back
     * the same.
     */
    public static final int ALL_FIELD_NUMBER = 2;
    private boolean all_;

    public boolean getAll() {
      return all_;
    }

    private void setAll(boolean value) {

      all_ = value;
    }

    private void clearAll() {

      all_ = false;
    }

    /**
     * 3 << 3 | 0 gives tag 24.
     */
    public static final int EXPID_FIELD_NUMBER = 3;
    private long expId_;

    public long getExpId() {
      return expId_;
    }

    private void setExpId(long value) {

      expId_ = value;
    }

    private void clearExpId() {

      expId_ = 0L;
    }

    /**
     * 4 << 3 | 0 gives tag 32.
     */
    public static final int GROUPID_FIELD_NUMBER = 4;
    private long groupId_;

    public long getGroupId() {
      return groupId_;
    }

    private void setGroupId(long value) {

      groupId_ = value;
    }

    private void clearGroupId() {

      groupId_ = 0L;
    }

    /**
     * 5 << 3 | 0 gives tag 40.
     */
    public static final int BUCKETID_FIELD_NUMBER = 5;
    private long bucketId_;

    public long getBucketId() {
      return bucketId_;
    }

    private void setBucketId(long value) {

      bucketId_ = value;
    }

    private void clearBucketId() {

      bucketId_ = 0L;
    }

    /**
     * Repeated sub-message field: 6 << 3 | 2 gives tag 50, and each element is written under its
     * own tag.
     */
    public static final int CONFIGS_FIELD_NUMBER = 6;
    private Internal.ProtobufList<Config> configs_;

    /**
     * Returns the internal list itself, not a copy. Once MAKE_IMMUTABLE has run, any attempt to
     * change it through this reference throws.
     */
    public java.util.List<Config> getConfigsList() {
      return configs_;
    }

    public java.util.List<? extends ConfigOrBuilder>
        getConfigsOrBuilderList() {
      return configs_;
    }

    public int getConfigsCount() {
      return configs_.size();
    }
    /**
     * index must be in 0..getConfigsCount()-1, otherwise the list throws
     * IndexOutOfBoundsException.
     */
    public Config getConfigs(int index) {
      return configs_.get(index);
    }

    public ConfigOrBuilder getConfigsOrBuilder(
        int index) {
      return configs_.get(index);
    }

    /**
     * This is called before every in-place change. If configs_.isModifiable() returns false, the list is
     * replaced by a mutableCopy and the change lands on the copy.
     */
    private void ensureConfigsIsMutable() {
      if (!configs_.isModifiable()) {
        configs_ = GeneratedMessageLite.mutableCopy(configs_);
       }
    }

    /**
     * The null check comes before the list is copied. index must already exist, because set does
     * not grow the list.
     */
    private void setConfigs(
        int index, Config value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureConfigsIsMutable();
      configs_.set(index, value);
    }

    private void addConfigs(Config value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureConfigsIsMutable();
      configs_.add(value);
    }

    private void addConfigs(
        int index, Config value) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureConfigsIsMutable();
      configs_.add(index, value);
    }

    /**
     * Appends values in iteration order after any existing entries.
     */
    private void addAllConfigs(
        Iterable<? extends Config> values) {
      ensureConfigsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, configs_);
    }

    /**
     * Replaces the list instead of clearing it, so a frozen list that another message may hold is
     * left untouched. The next add copies the list through ensureConfigsIsMutable.
     */
    private void clearConfigs() {
      configs_ = emptyProtobufList();
    }

    private void removeConfigs(int index) {
      ensureConfigsIsMutable();
      configs_.remove(index);
    }

    /**
     * build() is called at insertion time, so later changes to builderForValue are not reflected
     * in the stored entry.
     */
    private void setConfigs(
        int index, Config.Builder builderForValue) {
      ensureConfigsIsMutable();
      configs_.set(index, builderForValue.build());
    }

    private void addConfigs(Config.Builder builderForValue) {
      ensureConfigsIsMutable();
      configs_.add(builderForValue.build());
    }

    private void addConfigs(
        int index, Config.Builder builderForValue) {
      ensureConfigsIsMutable();
      configs_.add(index, builderForValue.build());
    }

    /**
     * Scalars follow the same skip-if-default rule as Config. Each entry is then written in list
     * order as a nested message under field 6, and an empty list writes nothing.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (version_ != 0L) {
        output.writeInt64(1, version_);
      }
      if (all_ != false) {
        output.writeBool(2, all_);
      }
      if (expId_ != 0L) {
        output.writeInt64(3, expId_);
      }
      if (groupId_ != 0L) {
        output.writeInt64(4, groupId_);
      }
      if (bucketId_ != 0L) {
        output.writeInt64(5, bucketId_);
      }
      for (int i = 0; i < configs_.size(); i++) {
        output.writeMessage(6, configs_.get(i));
      }
    }

    /**
     * Uses the same memoization as Config.getSerializedSize. computeMessageSize counts the tag,
     * the length prefix and the nested size: a Config with only type = 1 is 2 bytes (tag 16, value
     * 1), so its entry costs 1 + 1 + 2 = 4.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (version_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(1, version_);
      }
      if (all_ != false) {
        size += CodedOutputStream
          .computeBoolSize(2, all_);
      }
      if (expId_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(3, expId_);
      }
      if (groupId_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(4, groupId_);
      }
      if (bucketId_ != 0L) {
        size += CodedOutputStream
          .computeInt64Size(5, bucketId_);
      }
      for (int i = 0; i < configs_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(6, configs_.get(i));
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Same delegation as the Config parse methods, with this message's DEFAULT_INSTANCE as the
     * prototype.
     */
    public static TaichiConfigResponseBean parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TaichiConfigResponseBean parseFrom(
        ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TaichiConfigResponseBean parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TaichiConfigResponseBean parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TaichiConfigResponseBean parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TaichiConfigResponseBean parseFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Length-prefixed form; the library returns null when the stream is already at its end.
     */
    public static TaichiConfigResponseBean parseDelimitedFrom(InputStream input)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static TaichiConfigResponseBean parseDelimitedFrom(
        InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TaichiConfigResponseBean parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TaichiConfigResponseBean parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * A fresh builder over a copy of the empty default.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(TaichiConfigResponseBean prototype) {
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Holds a working `instance`. Each list change goes through copyOnWrite first, so configs
     * lists in messages already built stay as they were.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          TaichiConfigResponseBean, Builder> implements
        TaichiConfigResponseBeanOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      public long getVersion() {
        return instance.getVersion();
      }

      public Builder setVersion(long value) {
        copyOnWrite();
        instance.setVersion(value);
        return this;
      }

      public Builder clearVersion() {
        copyOnWrite();
        instance.clearVersion();
        return this;
      }


      public boolean getAll() {
        return instance.getAll();
      }

      public Builder setAll(boolean value) {
        copyOnWrite();
        instance.setAll(value);
        return this;
      }

      public Builder clearAll() {
        copyOnWrite();
        instance.clearAll();
        return this;
      }


      public long getExpId() {
        return instance.getExpId();
      }

      public Builder setExpId(long value) {
        copyOnWrite();
        instance.setExpId(value);
        return this;
      }

      public Builder clearExpId() {
        copyOnWrite();
        instance.clearExpId();
        return this;
      }


      public long getGroupId() {
        return instance.getGroupId();
      }

      public Builder setGroupId(long value) {
        copyOnWrite();
        instance.setGroupId(value);
        return this;
      }

      public Builder clearGroupId() {
        copyOnWrite();
        instance.clearGroupId();
        return this;
      }


      public long getBucketId() {
        return instance.getBucketId();
      }

      public Builder setBucketId(long value) {
        copyOnWrite();
        instance.setBucketId(value);
        return this;
      }

      public Builder clearBucketId() {
        copyOnWrite();
        instance.clearBucketId();
        return this;
      }


      /**
       * Wraps the list so callers cannot change the instance's list without going through
       * copyOnWrite.
       */
      public java.util.List<Config> getConfigsList() {
        return java.util.Collections.unmodifiableList(
            instance.getConfigsList());
      }
      public int getConfigsCount() {
        return instance.getConfigsCount();
      }
      public Config getConfigs(int index) {
        return instance.getConfigs(index);
      }
      /**
       * index must refer to an existing entry, and a null value throws NullPointerException.
       */
      public Builder setConfigs(
          int index, Config value) {
        copyOnWrite();
        instance.setConfigs(index, value);
        return this;
      }
      public Builder setConfigs(
          int index, Config.Builder builderForValue) {
        copyOnWrite();
        instance.setConfigs(index, builderForValue);
        return this;
      }
      public Builder addConfigs(Config value) {
        copyOnWrite();
        instance.addConfigs(value);
        return this;
      }
      public Builder addConfigs(
          int index, Config value) {
        copyOnWrite();
        instance.addConfigs(index, value);
        return this;
      }
      public Builder addConfigs(
          Config.Builder builderForValue) {
        copyOnWrite();
        instance.addConfigs(builderForValue);
        return this;
      }
      public Builder addConfigs(
          int index, Config.Builder builderForValue) {
        copyOnWrite();
        instance.addConfigs(index, builderForValue);
        return this;
      }
      /**
       * Each element is appended in order after the current entries.
       */
      public Builder addAllConfigs(
          Iterable<? extends Config> values) {
        copyOnWrite();
        instance.addAllConfigs(values);
        return this;
      }
      public Builder clearConfigs() {
        copyOnWrite();
        instance.clearConfigs();
        return this;
      }
      public Builder removeConfigs(int index) {
        copyOnWrite();
        instance.removeConfigs(index);
        return this;
      }

    }
    /**
     * Dispatch point for TaichiConfigResponseBean, like Config's, with an extra step to freeze the
     * list.
     */
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new TaichiConfigResponseBean();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Freezes the configs list, so any later change must first take a copy through
        // ensureConfigsIsMutable or the check in MERGE_FROM_STREAM.
        case MAKE_IMMUTABLE: {
          configs_.makeImmutable();
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // Scalars follow the rule that a non-default value in other wins. The lists are
        // concatenated under merge: [A] merged with [B, C] gives [A, B, C].
        case VISIT: {
          GeneratedMessageLite.Visitor visitor =
              (GeneratedMessageLite.Visitor) arg0;
          TaichiConfigResponseBean other = (TaichiConfigResponseBean) arg1;
          version_ = visitor.visitLong(version_ != 0L, version_,
              other.version_ != 0L, other.version_);
          all_ = visitor.visitBoolean(all_ != false, all_,
              other.all_ != false, other.all_);
          expId_ = visitor.visitLong(expId_ != 0L, expId_,
              other.expId_ != 0L, other.expId_);
          groupId_ = visitor.visitLong(groupId_ != 0L, groupId_,
              other.groupId_ != 0L, other.groupId_);
          bucketId_ = visitor.visitLong(bucketId_ != 0L, bucketId_,
              other.bucketId_ != 0L, other.bucketId_);
          configs_= visitor.visitList(
              configs_, other.configs_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            // Fields with numbers not matched below are skipped and not stored, so writing the
            // message again leaves them out.
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 8: {
                  long l = input.readInt64();

                  version_ = l;
                  break;
                }
                case 16: {
                  boolean b = input.readBool();

                  all_ = b;
                  break;
                }
                case 24: {
                  long l = input.readInt64();

                  expId_ = l;
                  break;
                }
                case 32: {
                  long l = input.readInt64();

                  groupId_ = l;
                  break;
                }
                case 40: {
                  long l = input.readInt64();

                  bucketId_ = l;
                  break;
                }
                // Each tag-50 record appends one entry, unlike the scalar cases, which overwrite.
                // The list is copied first because it may be the frozen default or a frozen list.
                case 50: {
                  if (!configs_.isModifiable()) {
                    configs_ = GeneratedMessageLite.mutableCopy(configs_);
                  }
                  // readMessage reads the length prefix and parses exactly that many bytes with
                  // Config's parser.
                  configs_.add(
                      input.readMessage(Config.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // A parse that ends without error in MERGE_FROM_STREAM falls through to this case.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        // Same lazy, locked, one-time creation as in Config, guarded by the class lock.
        case GET_PARSER: {
          if (PARSER == null) {    synchronized (TaichiConfigResponseBean.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
               }
            }
          }
          return PARSER;
       }
      }
      throw new UnsupportedOperationException();
    }

    /**
     * Frozen empty response that all builders and parse calls start from.
     */
    private static final TaichiConfigResponseBean DEFAULT_INSTANCE;
    static {
      TaichiConfigResponseBean defaultInstance = new TaichiConfigResponseBean();
      DEFAULT_INSTANCE = defaultInstance;
      defaultInstance.makeImmutable();
    }

    public static TaichiConfigResponseBean getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<TaichiConfigResponseBean> PARSER;

    /**
     * Returns the shared PARSER, created on first use through GET_PARSER.
     */
    public static Parser<TaichiConfigResponseBean> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


}
