/*
 * Mute state held as a millisecond value with two markers: -1 means muted with no end, and 0 means
 * not muted. getMillis hides both markers by returning 0, so only a real end time comes back
 * non-zero.
 */
package com.evnevik.data.conversation.entity;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

@JsonDeserialize(using = MutedUntilDeserializer.class)
public class MutedUntil {

  private final long millis;

  private MutedUntil(long millis) {
    this.millis = millis;
  }

  public long getMillis() {
    if (!isMuted()) {
      return 0;
    }

    return millis;
  }

  public boolean isInfinity() {
    return millis == -1;
  }

  public boolean isNone() {
    return millis == 0;
  }

  public boolean isMuted() {
    return !isInfinity() && !isNone();
  }

  public static MutedUntil none() {
    return new MutedUntil(0);
  }

  public static MutedUntil infinite() {
    return new MutedUntil(-1);
  }

  /**
   * The double is truncated toward zero, so of(12.9) holds 12, of(-1.0) becomes the infinite
   * marker and of(0.4) becomes none.
   */
  public static MutedUntil of(double dateInLongNumber) {
    return new MutedUntil((long) dateInLongNumber);
  }
}
