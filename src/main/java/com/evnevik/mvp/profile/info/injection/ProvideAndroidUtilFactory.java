/*
 * Dagger factory that supplies Dialogs by calling ProfileInfoModule.provideAndroidUtils on every
 * get(). Because the module makes a new AndroidDialogs each time, each get() returns a new
 * instance.
 */
package com.evnevik.mvp.profile.info.injection;

import com.evnevik.util.android.Dialogs;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAndroidUtilFactory implements Factory<Dialogs> {
  private final ProfileInfoModule module;

  public ProvideAndroidUtilFactory(ProfileInfoModule module) {
    this.module = module;
  }

  @Override
  public Dialogs get() {
    return provideInstance(module);
  }

  public static Dialogs provideInstance(ProfileInfoModule module) {
    return provideAndroidHelper(module);
  }

  public static ProvideAndroidUtilFactory create(ProfileInfoModule module) {
    return new ProvideAndroidUtilFactory(module);
  }

  public static Dialogs provideAndroidHelper(ProfileInfoModule instance) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of passing null on.
    return Preconditions.checkNotNull(instance.provideAndroidUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
