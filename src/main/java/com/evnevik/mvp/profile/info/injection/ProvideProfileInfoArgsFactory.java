/*
 * Dagger factory that supplies ProfileInfoArgs by calling
 * ProfileInfoModule.provideProfileInfoArgs, which reads the activity's intent extra, on every
 * get().
 */
package com.evnevik.mvp.profile.info.injection;

import com.evnevik.mvp.profile.info.args.ProfileInfoArgs;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideProfileInfoArgsFactory implements Factory<ProfileInfoArgs> {
  private final ProfileInfoModule module;

  public ProvideProfileInfoArgsFactory(ProfileInfoModule module) {
    this.module = module;
  }

  @Override
  public ProfileInfoArgs get() {
    return provideInstance(module);
  }

  public static ProfileInfoArgs provideInstance(ProfileInfoModule module) {
    return provideArgs(module);
  }

  public static ProvideProfileInfoArgsFactory create(ProfileInfoModule module) {
    return new ProvideProfileInfoArgsFactory(module);
  }

  public static ProfileInfoArgs provideArgs(ProfileInfoModule instance) {
    // An activity started without the arguments extra fails here with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideProfileInfoArgs(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
