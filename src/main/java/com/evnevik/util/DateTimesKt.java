/*
 * Converts between epoch timestamps and LocalDateTime values in the device's default time zone,
 * either in whole seconds or as fractional double seconds. Conversion failures, and a fractional
 * input whose whole part is zero, come back as LocalDateTime.MIN instead of throwing. millisUntil
 * then turns MIN, like any other past time, into -1.
 */
package com.evnevik.util;

import org.threeten.bp.DateTimeException;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

import timber.log.Timber;

public final class DateTimesKt {
  public static LocalDateTime fromEpochSecond(long epochSecond) {
    try {
      Instant instant = Instant.ofEpochSecond(epochSecond);
      return LocalDateTime.ofInstant(instant, ZoneId.systemDefault());
    } catch (DateTimeException e) {
      Timber.e(e, "Cannot parse timestamp %d", epochSecond);
      return LocalDateTime.MIN;
    }
  }

  public static LocalDateTime fromSeconds(double epochSeconds) {
    // The int cast drops the fraction, so this branch takes any input above -1 and below 1, such
    // as 0.5, and also NaN.
    if ((int)epochSeconds == 0) {
      return LocalDateTime.MIN;
    } else {
      long seconds = (long)epochSeconds;
      // Splits e.g. 1.5 into 1 second and 0.5, giving 500000000 nanos. For -1.5 the nanos come out
      // negative, and Instant carries them back to -1.5 seconds.
      double nanosAsFraction = epochSeconds - (double)seconds;
      long nanos = (long)(nanosAsFraction * 1000000000.0D);
      try {
        Instant instant = Instant.ofEpochSecond(seconds, nanos);
        return LocalDateTime.ofInstant(instant, ZoneId.systemDefault());
      } catch (DateTimeException e) {
        Timber.e(e, "Cannot parse timestamp %s", epochSeconds);
        return LocalDateTime.MIN;
      }
    }
  }

  public static long toEpochSecond(LocalDateTime dateTime) {
    ZonedDateTime zonedDateTime = dateTime.atZone(ZoneId.systemDefault());
    return zonedDateTime.toEpochSecond();
  }

  public static double toSeconds(LocalDateTime dateTime) {
    ZonedDateTime zonedDateTime = dateTime.atZone(ZoneId.systemDefault());
    double nanos = (double)zonedDateTime.getNano();
    double seconds = (double)zonedDateTime.toEpochSecond();
    return seconds + nanos / (double)1000000000;
  }

  // Returns -1 for a missing date, a date in the past or LocalDateTime.MAX.
  public static long millisUntil(LocalDateTime dateTime) {
    if (dateTime == null) {
      return -1L;
    } else {
      // Reads the clock once so the past check and the duration use the same instant.
      LocalDateTime currentInstant = LocalDateTime.now();
      if (dateTime.isBefore(currentInstant)) {
        return -1L;
      } else if (dateTime.isEqual(LocalDateTime.MAX)) {
        return -1L;
      } else {
        return Duration.between(currentInstant, dateTime).toMillis();
      }
    }
  }
}
