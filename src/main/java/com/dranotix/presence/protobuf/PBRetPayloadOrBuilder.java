package com.dranotix.presence.protobuf;

import ms.l_2;
import ms.q1_2;
import ms.r1_2;

public interface PBRetPayloadOrBuilder extends
    r1_2 {

  @Override
  q1_2 getDefaultInstanceForType();

  /**
   * @return The secureToken.
   */
  l_2 getSecureToken();

  /**
   * getMetadata never returns null; check hasMetadata to distinguish unset from default.
   */
  boolean hasMetadata();
  PBMetadata getMetadata();

  boolean isInitialized();
}
