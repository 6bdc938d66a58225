/*
 * Protobuf-lite message with two optional string fields, dcType as field 1 and msg as field 2,
 * used as a request payload. Callers set values only through Builder, which copies the shared
 * immutable default instance before its first change. A built Request is encoded by writeTo, whose
 * length getSerializedSize computes and caches. dynamicMethod is the hook the protobuf runtime
 * calls to create instances, merge, parse and fetch the parser, dispatching on the requested
 * operation.
 */
package com.zennora.data.open;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class PidProto {

  public interface RequestOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
  }

  public  static final class Request extends
      GeneratedMessageLite<Request, Request.Builder> implements
      RequestOrBuilder {
    /**
     * Both fields start empty rather than null, which writeTo, getSerializedSize and the merge
     * visitor rely on when they call isEmpty.
     */
    private Request() {
      dcType_ = "";
      msg_ = "";
    }
    private String dcType_;
    /**
     * <code>optional string dcType = 1;</code>
     */
    public String getDcType() {
      return dcType_;
    }
    /**
     * <code>optional string dcType = 1;</code>
     */
    private void setDcType(
        String value) {
      // Null is rejected with NullPointerException, so a builder given a missing map value fails
      // here rather than at serialization.
      if (value == null) {
    throw new NullPointerException();
  }
  
      dcType_ = value;
    }

    private String msg_;
    /**
     * <code>optional string msg = 2;</code>
     */
    public String getMsg() {
      return msg_;
    }
    /**
     * <code>optional string msg = 2;</code>
     */
    private void setMsg(
        String value) {
      // Same null rule as dcType, so msg never holds null either.
      if (value == null) {
    throw new NullPointerException();
  }
  
      msg_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Empty strings count as unset and are not written, so a message with both fields empty
      // serializes to zero bytes.
      if (!dcType_.isEmpty()) {
        output.writeString(1, getDcType());
      }
      if (!msg_.isEmpty()) {
        output.writeString(2, getMsg());
      }
    }

    @Override
    public int getSerializedSize() {
      // The size is cached in memoizedSerializedSize, where -1 means not yet computed; the cache
      // relies on a built message not changing afterwards, which Builder's copyOnWrite ensures.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Must apply exactly the same emptiness rule as writeTo so the reported size matches the
      // bytes actually written.
      if (!dcType_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(1, getDcType());
      }
      if (!msg_.isEmpty()) {
        size += CodedOutputStream
          .computeStringSize(2, getMsg());
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static Builder newBuilder() {
      // Builders start from the immutable default instance; the first setter call copies it before
      // anything is changed.
      return DEFAULT_INSTANCE.toBuilder();
    }


    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Request, Builder> implements
        RequestOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional string dcType = 1;</code>
       */
      public Builder setDcType(
          String value) {
        // copyOnWrite gives the builder its own instance before the private setter mutates it, so
        // messages already built from this builder stay unchanged.
        copyOnWrite();
        instance.setDcType(value);
        return this;
      }

      /**
       * <code>optional string msg = 2;</code>
       */
      public Builder setMsg(
          String value) {
        copyOnWrite();
        instance.setMsg(value);
        return this;
      }
    }

    @Override
    protected final Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Request();
        }
        case IS_INITIALIZED: {
          // Both fields are optional, so there is nothing to validate and a non-null value is
          // returned.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // There are no repeated or nested fields, so nothing needs freezing.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          GeneratedMessageLite.Visitor visitor =
              (GeneratedMessageLite.Visitor) arg0;
          Request other = (Request) arg1;
          // Presence for each field means a non-empty string; the visitor chooses or combines
          // values from those flags.
          dcType_ = visitor.visitString(
              !dcType_.isEmpty(), dcType_,
              !other.dcType_.isEmpty(), other.dcType_);
          msg_ = visitor.visitString(
              !msg_.isEmpty(), msg_,
              !other.msg_.isEmpty(), other.msg_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            // A tag combines field number and wire type: 10 is field 1 and 18 is field 2, both
            // length-delimited. Tag 0 means end of input, unknown tags are skipped, and a false
            // result from skipField ends the loop.
            try {int tag = input.readTag();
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
                  String s = input.readStringRequireUtf8();

                  dcType_ = s;
                  break;
                }
                case 18: {
                  String s = input.readStringRequireUtf8();

                  msg_ = s;
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // Parse errors are rethrown unchecked with the partly filled message attached.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
              throw new RuntimeException(
                  new InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            } finally {
            }
          }
        }
        // MERGE_FROM_STREAM has no return of its own, so once its loop ends control falls into
        // this case and returns the default instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER creates a single parser lazily, even
          // with concurrent callers.
          if (PARSER == null) {    synchronized (Request.class) {
              if (PARSER == null) {
                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }


    private static final Request DEFAULT_INSTANCE;
    static {
      // makeImmutable runs once here, before the instance is shared as the starting point of every
      // builder.
      DEFAULT_INSTANCE = new Request();
      DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile com.google.protobuf.Parser<Request> PARSER;
  }

}
