/*
 * Supplies a StreamOpener taken from AppModule.provideUtilFactory. The instance get() and the
 * static provideInstance and provideAndroidHelper entry points all end in the same null-checked
 * module call.
 */
package com.evnevik.di;

import com.evnevik.util.android.StreamOpener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AndroidHelperFactory implements Factory<StreamOpener> {
  private final AppModule module;

  public AndroidHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public StreamOpener get() {
    return provideAndroidHelper(module);
  }

  public static StreamOpener provideInstance(AppModule module) {
    return provideAndroidHelper(module);
  }

  public static AndroidHelperFactory create(AppModule module) {
    return new AndroidHelperFactory(module);
  }

  // Preconditions.checkNotNull throws NullPointerException carrying this message if the module
  // returns null.
  public static StreamOpener provideAndroidHelper(AppModule module) {
    return Preconditions.checkNotNull(module.provideUtilFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
