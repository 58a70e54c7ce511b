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

public final class PBTotp extends GeneratedMessageLite<PBTotp, PBTotp.Builder> implements
    PBTotpOrBuilder {
  private PBTotp() {
  }

  public static final int EVENTTOTP_FIELD_NUMBER = 1;
  private int eventTotp_;
  /**
   * @return The eventTotp.
   */
  @Override
  public int getEventTotp() {
    return eventTotp_;
  }
  /**
   * @param value The eventTotp to set.
   */
  private void setEventTotp(int value) {

    eventTotp_ = value;
  }
  private void clearEventTotp() {

    eventTotp_ = 0;
  }

  public static final int TIMESTAMP_FIELD_NUMBER = 2;
  private int timestamp_;
  /**
   * @return The timestamp.
   */
  @Override
  public int getTimestamp() {
    return timestamp_;
  }
  /**
   * @param value The timestamp to set.
   */
  private void setTimestamp(int value) {

    timestamp_ = value;
  }
  private void clearTimestamp() {

    timestamp_ = 0;
  }

  public static PBTotp parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PBTotp parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PBTotp parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PBTotp parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PBTotp parseFrom(
     ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PBTotp parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PBTotp parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PBTotp parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PBTotp parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static PBTotp parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PBTotp parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PBTotp parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(PBTotp prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Builder for {@code PBTotp}.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<PBTotp, Builder> implements
      PBTotpOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * @return The eventTotp.
     */
    @Override
    public int getEventTotp() {
      return ((PBTotp) instance).getEventTotp();
    }
    /**
     * @param value The eventTotp to set.
     * @return This builder for chaining.
     */
    public Builder setEventTotp(int value) {
      copyOnWrite();
      ((PBTotp) instance).setEventTotp(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearEventTotp() {
      copyOnWrite();
      ((PBTotp) instance).clearEventTotp();
      return this;
    }

    /**
     * @return The timestamp.
     */
    @Override
    public int getTimestamp() {
      return ((PBTotp) instance).getTimestamp();
    }
    /**
     * @param value The timestamp to set.
     * @return This builder for chaining.
     */
    public Builder setTimestamp(int value) {
      copyOnWrite();
      ((PBTotp) instance).setTimestamp(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearTimestamp() {
      copyOnWrite();
      ((PBTotp) instance).clearTimestamp();
      return this;
    }

  }
  @Override
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new PBTotp();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          // Field names and encoded schema for the lite runtime
          Object[] objects = new Object[] {
            "eventTotp_",
            "timestamp_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u000b\u0002\u000b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Lazily create the shared parser with double-checked locking
        Parser<PBTotp> parser = PARSER;
        if (parser == null) {
          synchronized (PBTotp.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<PBTotp>(DEFAULT_INSTANCE);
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


  private static final PBTotp DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new PBTotp();
    GeneratedMessageLite.registerDefaultInstance(PBTotp.class, DEFAULT_INSTANCE);
  }

  public static PBTotp getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<PBTotp> PARSER;

  public static Parser<PBTotp> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
