package com.evnevik.mvp.v2.device;

import kotlin.text.Regex;

/**
 * Regular expression matching any character that is not a hexadecimal digit.
 */
public final class HexPattern {
  /**
   * One shared instance, so every caller gets the same pattern object.
   */
  private static final Regex hexPattern = new Regex("[^A-Fa-f0-9]");

  public static final Regex getHexPattern() {
    return hexPattern;
  }
}
