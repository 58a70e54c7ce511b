package com.dranotix.presence.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * RET metadata, protobuf-lite:
 * <code>bytes retFormat = 1; PBDeviceKeyBinding deviceKeyBinding = 2; PBTotp totp = 3;</code>
 */
public final class PBMetadata extends
    GeneratedMessageLite<PBMetadata, PBMetadata.Builder> {
  private PBMetadata() {
    retFormat_ = ByteString.EMPTY;
  }

  public static final int RETFORMAT_FIELD_NUMBER = 1;
  private ByteString retFormat_;
  public ByteString getRetFormat() {
    return retFormat_;
  }

  public static final int DEVICEKEYBINDING_FIELD_NUMBER = 2;
  private PBDeviceKeyBinding deviceKeyBinding_;
  public PBDeviceKeyBinding getDeviceKeyBinding() {
    return deviceKeyBinding_ == null ? PBDeviceKeyBinding.getDefaultInstance() : deviceKeyBinding_;
  }

  public static final int TOTP_FIELD_NUMBER = 3;
  private PBTotp totp_;
  public PBTotp getTotp() {
    return totp_ == null ? PBTotp.getDefaultInstance() : totp_;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(PBMetadata prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<PBMetadata, Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setRetFormat(ByteString value) {
      copyOnWrite();
      value.getClass();
      instance.retFormat_ = value;
      return this;
    }

    public Builder setDeviceKeyBinding(PBDeviceKeyBinding value) {
      copyOnWrite();
      value.getClass();
      instance.deviceKeyBinding_ = value;
      return this;
    }

    public Builder setTotp(PBTotp value) {
      copyOnWrite();
      value.getClass();
      instance.totp_ = value;
      return this;
    }
  }

  @java.lang.Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new PBMetadata();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
          "retFormat_",
          "deviceKeyBinding_",
          "totp_",
        };
        String info =
            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\n\u0002\t\u0003\t";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER: {
        Parser<PBMetadata> parser = PARSER;
        if (parser == null) {
          synchronized (PBMetadata.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<PBMetadata>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
    }
    throw new UnsupportedOperationException();
  }

  private static volatile Parser<PBMetadata> PARSER;
  private static final PBMetadata DEFAULT_INSTANCE;
  static {
    PBMetadata defaultInstance = new PBMetadata();
    GeneratedMessageLite.registerDefaultInstance(PBMetadata.class, defaultInstance);
    DEFAULT_INSTANCE = defaultInstance;
  }

  public static PBMetadata getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
