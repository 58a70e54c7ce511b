package com.dranotix.presence.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by PBAssertion and its Builder. A field that was never set reads as
 * ByteString.EMPTY, never null.
 */
public interface PBAssertionOrBuilder extends MessageLiteOrBuilder {
    /**
     * <code>bytes format = 1;</code>
     * @return The format.
     */
    ByteString getFormat();

    /**
     * <code>bytes signature = 2;</code>
     * @return The signature.
     */
    ByteString getSignature();

    /**
     * <code>bytes authData = 3;</code>
     * @return The authData.
     */
    ByteString getAuthData();

    /**
     * <code>bytes clientDataJsonHash = 4;</code>
     * @return The clientDataJsonHash.
     */
    ByteString getClientDataJsonHash();

    @Override
    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
