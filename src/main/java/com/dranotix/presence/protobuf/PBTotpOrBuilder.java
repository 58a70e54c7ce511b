/*
 * Read-only accessors implemented by PBTotp and its Builder.
 */
package com.dranotix.presence.protobuf;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PBTotpOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * Implementers return the shared default PBTotp, whose two int fields are 0.
   */
  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * @return The eventTotp.
   */
  int getEventTotp();

  /**
   * @return The timestamp.
   */
  int getTimestamp();

  boolean isInitialized();
}
