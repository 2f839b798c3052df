/*
 * Provides one shared, stateless RxJava function, reached through INSTANCE, that turns an
 * installed-pack count into whether any pack is installed.
 */
package com.evnevik.data.stickerpack.repository;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class InstalledPacksPredicate<T, R> implements Function<T, R> {

  public static final InstalledPacksPredicate INSTANCE;

  @Override
  public Object apply(Object o) {
    return isAnyInstalled((Integer) o);
  }

  /**
   * Strictly greater than zero: 0 gives false and 2 gives true. A null count throws.
   */
  public final boolean isAnyInstalled(Integer numberOfStickerPacksInstalled) {
    Intrinsics.checkParameterIsNotNull(numberOfStickerPacksInstalled, "numberOfStickerPacksInstalled");
    return Intrinsics.compare(numberOfStickerPacksInstalled.intValue(), 0) > 0;
  }

  static {
    InstalledPacksPredicate instance = new InstalledPacksPredicate();
    INSTANCE = instance;
  }
}
