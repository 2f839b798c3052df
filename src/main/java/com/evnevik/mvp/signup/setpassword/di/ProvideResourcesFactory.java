/*
 * Dagger factory that yields a Dialogs instance by calling
 * SetPasswordModule.provideResourcesProvider each time get runs, with no caching. A call passes
 * through get, provide, provideInstance and provideChecked in turn, and a null from the module
 * ends in a NullPointerException carrying the @Provides message.
 */
package com.evnevik.mvp.signup.setpassword.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.util.android.Dialogs;

public final class ProvideResourcesFactory implements Factory<Dialogs> {
  private final SetPasswordModule module;

  public ProvideResourcesFactory(SetPasswordModule module) {
    this.module = module;
  }

  @Override
  public Dialogs get() {
    return provide();
  }

  public Dialogs provide() {
    return provideInstance(module);
  }

  public static Dialogs provideInstance(SetPasswordModule module) {
    return provideChecked(module);
  }

  public static ProvideResourcesFactory create(SetPasswordModule module) {
    return new ProvideResourcesFactory(module);
  }

  public static Dialogs provideChecked(SetPasswordModule module) {
    return Preconditions.checkNotNull(
        module.provideResourcesProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
