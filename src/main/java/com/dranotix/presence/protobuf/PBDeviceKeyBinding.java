package com.dranotix.presence.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * The device key binding of a RET, protobuf-lite:
 * <code>uint32 timestamp = 1; bytes devicePublicKey = 2; bytes devicePublicKeySignature = 3;
 * PBAssertion assertion = 4;</code>
 */
public final class PBDeviceKeyBinding extends
    GeneratedMessageLite<PBDeviceKeyBinding, PBDeviceKeyBinding.Builder> {
  private PBDeviceKeyBinding() {
    devicePublicKey_ = ByteString.EMPTY;
    devicePublicKeySignature_ = ByteString.EMPTY;
  }

  public static final int TIMESTAMP_FIELD_NUMBER = 1;
  private int timestamp_;
  public int getTimestamp() {
    return timestamp_;
  }

  public static final int DEVICEPUBLICKEY_FIELD_NUMBER = 2;
  private ByteString devicePublicKey_;
  public ByteString getDevicePublicKey() {
    return devicePublicKey_;
  }

  public static final int DEVICEPUBLICKEYSIGNATURE_FIELD_NUMBER = 3;
  private ByteString devicePublicKeySignature_;
  public ByteString getDevicePublicKeySignature() {
    return devicePublicKeySignature_;
  }

  public static final int ASSERTION_FIELD_NUMBER = 4;
  private PBAssertion assertion_;
  public PBAssertion getAssertion() {
    return assertion_ == null ? PBAssertion.getDefaultInstance() : assertion_;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<PBDeviceKeyBinding, Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setTimestamp(int value) {
      copyOnWrite();
      instance.timestamp_ = value;
      return this;
    }

    public Builder setDevicePublicKey(ByteString value) {
      copyOnWrite();
      value.getClass();
      instance.devicePublicKey_ = value;
      return this;
    }

    public Builder setDevicePublicKeySignature(ByteString value) {
      copyOnWrite();
      value.getClass();
      instance.devicePublicKeySignature_ = value;
      return this;
    }

    public Builder setAssertion(PBAssertion value) {
      copyOnWrite();
      value.getClass();
      instance.assertion_ = value;
      return this;
    }
  }

  @java.lang.Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new PBDeviceKeyBinding();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
          "timestamp_",
          "devicePublicKey_",
          "devicePublicKeySignature_",
          "assertion_",
        };
        String info =
            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u000b\u0002\n" +
            "\u0003\n\u0004\t";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER: {
        Parser<PBDeviceKeyBinding> parser = PARSER;
        if (parser == null) {
          synchronized (PBDeviceKeyBinding.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<PBDeviceKeyBinding>(DEFAULT_INSTANCE);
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

  private static volatile Parser<PBDeviceKeyBinding> PARSER;
  private static final PBDeviceKeyBinding DEFAULT_INSTANCE;
  static {
    PBDeviceKeyBinding defaultInstance = new PBDeviceKeyBinding();
    GeneratedMessageLite.registerDefaultInstance(PBDeviceKeyBinding.class, defaultInstance);
    DEFAULT_INSTANCE = defaultInstance;
  }

  public static PBDeviceKeyBinding getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
