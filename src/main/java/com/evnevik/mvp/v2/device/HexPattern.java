package com.evnevik.mvp.v2.device;

import e.i.l;

/**
 * Regular expression matching any character that is not a hexadecimal digit.
 */
public final class HexPattern {
  /**
   * One shared instance, so every caller gets the same pattern object.
   */
  private static final l hexPattern = new l("[^A-Fa-f0-9]");

  public static final l getHexPattern() {
    return hexPattern;
  }
}
