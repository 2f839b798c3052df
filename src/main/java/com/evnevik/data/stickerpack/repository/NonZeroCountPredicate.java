/*
 * Provides one shared, stateless RxJava function that turns a Long row count into true when it is
 * above zero.
 */
package com.evnevik.data.stickerpack.repository;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class NonZeroCountPredicate<T, R> implements Function<T, R> {
  public static final NonZeroCountPredicate INSTANCE;

  @Override
  public Object apply(Object o) {
    // The input must be a Long; any other type fails the cast.
    return isPositive((Long) o);
  }

  public final boolean isPositive(Long count) {
    Intrinsics.checkParameterIsNotNull(count, "count");
    return count > 0L ? true : false;
  }

  static {
    NonZeroCountPredicate instance = new NonZeroCountPredicate();
    INSTANCE = instance;
  }
}
