package com.evnevik.data.user;

import com.evnevik.util.DateTimesKt;

import io.reactivex.functions.Function;

import org.threeten.bp.LocalDateTime;

/**
 * Stateless mapper from stored millis to LocalDateTime, so one shared INSTANCE serves every call.
 */
final class TimestampMapper<T, R> implements Function<Long, LocalDateTime> {
  public static final TimestampMapper INSTANCE = new TimestampMapper();

  @Override
  public LocalDateTime apply(Long it) {
    return toLocalDateTime(it);
  }

  public final LocalDateTime toLocalDateTime(Long it) {
    return DateTimesKt.fromEpochSecond(it);
  }
}
