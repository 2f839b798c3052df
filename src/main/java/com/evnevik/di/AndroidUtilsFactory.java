/*
 * Supplies a ForegroundTracker from AppModule.provideUtilAdapter. create builds a reusable factory
 * around one module, and every get() call goes straight back to that module without storing the
 * result.
 */
package com.evnevik.di;

import com.evnevik.util.android.ForegroundTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidUtilsFactory implements Factory<ForegroundTracker> {
  private final AppModule module;

  public AndroidUtilsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ForegroundTracker get() {
    return provideAndroidUtils(module);
  }

  public static ForegroundTracker provideInstance(AppModule module) {
    return provideAndroidUtils(module);
  }

  public static AndroidUtilsFactory create(AppModule module) {
    return new AndroidUtilsFactory(module);
  }

  // A null result from the module becomes a NullPointerException here, so no null is handed to the
  // consumer.
  public static ForegroundTracker provideAndroidUtils(AppModule module) {
    return Preconditions.checkNotNull(module.provideUtilAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
