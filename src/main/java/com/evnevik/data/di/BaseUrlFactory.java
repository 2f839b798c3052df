/*
 * Supplies a String from DataModule3.getUserAgent() to callers of get(), which passes through
 * provide() and provideUnchecked() into provideChecked(). Nothing is cached, so every call reaches
 * the module again, and a null result throws NullPointerException.
 */
package com.evnevik.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseUrlFactory implements Factory<String> {
  private final DataModule3 module;

  public BaseUrlFactory(DataModule3 module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provide();
  }

  public String provide() {
    return provideUnchecked(module);
  }

  public static String provideUnchecked(DataModule3 module) {
    return provideChecked(module);
  }

  public static BaseUrlFactory create(DataModule3 module) {
    return new BaseUrlFactory(module);
  }

  public static String provideChecked(DataModule3 module) {
    return Preconditions.checkNotNull(module.getUserAgent(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
