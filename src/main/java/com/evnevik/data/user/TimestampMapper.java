package com.evnevik.data.user;

import com.evnevik.util.DateTimesKt;

import io.reactivex.functions.Function;

import org.c.a.g_2;

/**
 * Stateless mapper from stored millis to g_2, so one shared INSTANCE serves every call.
 */
final class TimestampMapper<T, R> implements Function<Long, g_2> {
  public static final TimestampMapper INSTANCE = new TimestampMapper();

  @Override
  public g_2 apply(Long it) {
    return toLocalDateTime(it);
  }

  public final g_2 toLocalDateTime(Long it) {
    return DateTimesKt.fromMillis(it);
  }
}
