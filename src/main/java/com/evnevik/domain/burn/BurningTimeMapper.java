package com.evnevik.domain.burn;

import e.e.b.j;

import org.c.a.d.l;
import org.c.a.d_2;

public final class BurningTimeMapper {
  public static final BurningTimeMapper INSTANCE = new BurningTimeMapper();

  private BurningTimeMapper() {
  }

  // Missing or unmatched durations map to NONE
  public final BurningTime fromSeconds(Integer seconds) {
    if (seconds != null) {
      // The loop returns the first constant in declaration order that passes the check, so
      // BurningTime's order matters if two could match.
      d_2 duration = d_2.a(seconds.intValue(), (l) org.c.a.d.b_2.SECONDS);
      BurningTime[] values;
      int length = (values = BurningTime.values()).length;

      for(int i = 0; i < length; ++i) {
        BurningTime time = values[i];
        if (j.a(time.a(), duration)) {
          return time;
        }
      }
    }

    return BurningTime.NONE;
  }
}
