/*
 * Read-only accessors implemented by both PBRetPayload and its Builder.
 */
package com.dranotix.presence.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PBRetPayloadOrBuilder extends
    MessageLiteOrBuilder {

  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * @return The secureToken.
   */
  ByteString getSecureToken();

  boolean hasMetadata();
  /**
   * Never null: an unset field yields the default PBMetadata, so check hasMetadata first.
   */
  PBMetadata getMetadata();

  boolean isInitialized();
}
