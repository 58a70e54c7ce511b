package com.dranotix.presence.protobuf;

import ms.d0_2;

public final class RetPayload {
  private RetPayload() {}
  /**
   * Empty body: calling this leaves the given registry unchanged.
   */
  public static void registerAllExtensions(
      d0_2 registry) {
  }
}
