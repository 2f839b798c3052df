/*
 * Maps a raw second count back to the BurningTime constant whose duration matches it exactly,
 * through one shared INSTANCE whose constructor is private.
 */
package com.evnevik.domain.burn;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.temporal.TemporalUnit;
import org.threeten.bp.Duration;
import org.threeten.bp.temporal.ChronoUnit;

public final class BurningTimeMapper {
  public static final BurningTimeMapper INSTANCE = new BurningTimeMapper();

  private BurningTimeMapper() {
  }

  // Missing or unmatched durations map to NONE
  public final BurningTime fromSeconds(Integer seconds) {
    if (seconds != null) {
      Duration duration = Duration.of(seconds.intValue(), (TemporalUnit) ChronoUnit.SECONDS);
      BurningTime[] values;
      int length = (values = BurningTime.values()).length;

      for(int i = 0; i < length; ++i) {
        BurningTime time = values[i];
        // Duration equality compares both seconds and nanos, so 30 matches only a constant whose
        // duration is exactly 30 seconds. The first match in declaration order is returned.
        if (Intrinsics.areEqual(time.getDuration(), duration)) {
          return time;
        }
      }
    }

    return BurningTime.NONE;
  }
}
