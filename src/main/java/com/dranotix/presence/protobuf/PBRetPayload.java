package com.dranotix.presence.protobuf;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Parser;

public final class PBRetPayload extends GeneratedMessageLite<PBRetPayload, PBRetPayload.Builder> implements
    PBRetPayloadOrBuilder {
  private PBRetPayload() {
    secureToken_ = ByteString.EMPTY;
  }

  public static final int SECURETOKEN_FIELD_NUMBER = 1;
  private ByteString secureToken_;
  /**
   * @return The secureToken.
   */
  @Override
  public ByteString getSecureToken() {
    return secureToken_;
  }
  /**
   * @param value The secureToken to set.
   */
  private void setSecureToken(ByteString value) {
    value.getClass();
    secureToken_ = value;
  }
  private void clearSecureToken() {

    secureToken_ = getDefaultInstance().getSecureToken();
  }

  public static final int METADATA_FIELD_NUMBER = 2;
  private PBMetadata metadata_;
  @Override
  public boolean hasMetadata() {
    return metadata_ != null;
  }
  @Override
  public PBMetadata getMetadata() {
    return metadata_ == null ? PBMetadata.getDefaultInstance() : metadata_;
  }
  private void setMetadata(PBMetadata value) {
    value.getClass();
  metadata_ = value;
    
  }
  private void setMetadata(PBMetadata.Builder builderForValue) {
    metadata_ = (PBMetadata) builderForValue.build();
  }
  private void mergeMetadata(PBMetadata value) {
    value.getClass();
  if (metadata_ != null &&
        metadata_ != PBMetadata.getDefaultInstance()) {
      metadata_ =
        (PBMetadata) ((PBMetadata.Builder) PBMetadata.newBuilder(metadata_).mergeFrom(value)).buildPartial();
    } else {
      metadata_ = value;
    }
    
  }
  private void clearMetadata() {  metadata_ = null;
    
  }

  public static PBRetPayload parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PBRetPayload parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PBRetPayload parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PBRetPayload parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PBRetPayload parseFrom(
     ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PBRetPayload parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PBRetPayload parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PBRetPayload parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PBRetPayload parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static PBRetPayload parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PBRetPayload parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PBRetPayload parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(PBRetPayload prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Builder for {@code PBRetPayload}.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<PBRetPayload, Builder> implements
      PBRetPayloadOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * @return The secureToken.
     */
    @Override
    public ByteString getSecureToken() {
      return ((PBRetPayload) instance).getSecureToken();
    }
    /**
     * @param value The secureToken to set.
     * @return This builder for chaining.
     */
    public Builder setSecureToken(ByteString value) {
      copyOnWrite();
      ((PBRetPayload) instance).setSecureToken(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearSecureToken() {
      copyOnWrite();
      ((PBRetPayload) instance).clearSecureToken();
      return this;
    }

    @Override
    public boolean hasMetadata() {
      return ((PBRetPayload) instance).hasMetadata();
    }
    @Override
    public PBMetadata getMetadata() {
      return ((PBRetPayload) instance).getMetadata();
    }
    public Builder setMetadata(PBMetadata value) {
      copyOnWrite();
      ((PBRetPayload) instance).setMetadata(value);
      return this;
      }
    public Builder setMetadata(
        PBMetadata.Builder builderForValue) {
      copyOnWrite();
      ((PBRetPayload) instance).setMetadata(builderForValue);
      return this;
    }
    public Builder mergeMetadata(PBMetadata value) {
      copyOnWrite();
      ((PBRetPayload) instance).mergeMetadata(value);
      return this;
    }
    public Builder clearMetadata() {  copyOnWrite();
      ((PBRetPayload) instance).clearMetadata();
      return this;
    }

  }
  @Override
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new PBRetPayload();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          // Field names and encoded schema for the lite runtime
          Object[] objects = new Object[] {
            "secureToken_",
            "metadata_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\n\u0002\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Lazily create the shared parser with double-checked locking
        Parser<PBRetPayload> parser = PARSER;
        if (parser == null) {
          synchronized (PBRetPayload.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<PBRetPayload>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final PBRetPayload DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new PBRetPayload();
    GeneratedMessageLite.registerDefaultInstance(PBRetPayload.class, DEFAULT_INSTANCE);
  }

  public static PBRetPayload getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<PBRetPayload> PARSER;

  public static Parser<PBRetPayload> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
