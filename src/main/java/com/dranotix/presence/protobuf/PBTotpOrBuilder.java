package com.dranotix.presence.protobuf;

import ms.q1_2;
import ms.r1_2;

/**
 * Shared by PBTotp and its Builder; both int fields default to 0.
 */
public interface PBTotpOrBuilder extends
    r1_2 {

  @Override
  q1_2 getDefaultInstanceForType();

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
