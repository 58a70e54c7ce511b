package com.dranotix.presence.protobuf;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import ms.a1_2;
import ms.d0_2;
import ms.l0_2;
import ms.l_2;
import ms.m0_2;
import ms.p0_2;
import ms.q0_2;
import ms.u_2;
import ms.x1_2;

public final class PBRetPayload extends q0_2 implements
    PBRetPayloadOrBuilder {
  private PBRetPayload() {
    secureToken_ = l_2.EMPTY;
  }

  public static final int SECURETOKEN_FIELD_NUMBER = 1;
  private l_2 secureToken_;
  /**
   * @return The secureToken.
   */
  @Override
  public l_2 getSecureToken() {
    return secureToken_;
  }
  /**
   * @param value The secureToken to set.
   */
  private void setSecureToken(l_2 value) {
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
    metadata_ = (PBMetadata) builderForValue.build_2();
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
      l_2 data)
      throws a1_2 {
    return q0_2.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PBRetPayload parseFrom(
      l_2 data,
      d0_2 extensionRegistry)
      throws a1_2 {
    return q0_2.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PBRetPayload parseFrom(byte[] data)
      throws a1_2 {
    return q0_2.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PBRetPayload parseFrom(
      byte[] data,
      d0_2 extensionRegistry)
      throws a1_2 {
    return q0_2.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PBRetPayload parseFrom(
     ByteBuffer data)
      throws a1_2 {
    return q0_2.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PBRetPayload parseFrom(
      ByteBuffer data,
      d0_2 extensionRegistry)
      throws a1_2 {
    return q0_2.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PBRetPayload parseFrom(InputStream input)
      throws IOException {
    return q0_2.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PBRetPayload parseFrom(
      InputStream input,
      d0_2 extensionRegistry)
      throws IOException {
    return q0_2.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PBRetPayload parseDelimitedFrom(InputStream input)
      throws IOException {
    return q0_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static PBRetPayload parseDelimitedFrom(
      InputStream input,
      d0_2 extensionRegistry)
      throws IOException {
    return q0_2.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PBRetPayload parseFrom(
      u_2 input)
      throws IOException {
    return q0_2.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PBRetPayload parseFrom(
      u_2 input,
      d0_2 extensionRegistry)
      throws IOException {
    return q0_2.parseFrom(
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
      l0_2 implements
      PBRetPayloadOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * @return The secureToken.
     */
    @Override
    public l_2 getSecureToken() {
      return ((PBRetPayload) instance).getSecureToken();
    }
    /**
     * @param value The secureToken to set.
     * @return This builder for chaining.
     */
    public Builder setSecureToken(l_2 value) {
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
      p0_2 method,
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
        x1_2 parser = PARSER;
        if (parser == null) {
          synchronized (PBRetPayload.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new m0_2();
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
    q0_2.registerDefaultInstance(PBRetPayload.class, DEFAULT_INSTANCE);
  }

  public static PBRetPayload getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile x1_2 PARSER;

  public static x1_2 parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
