/*
 * Dagger factory that supplies Dialogs: each get calls the module's provideResourcesProvider,
 * which creates a new AndroidDialogs for the module's activity, and Preconditions.checkNotNull
 * rejects a null result.
 */
package com.evnevik.mvp.signup.setphonenumber.di;

import com.evnevik.util.android.Dialogs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourcesProviderFactory implements Factory<Dialogs> {
  private final SetPhoneNumberModule module;

  public ResourcesProviderFactory(SetPhoneNumberModule module) {
    this.module = module;
  }

  @Override
  public Dialogs get() {
    return provideInstance(module);
  }

  public static Dialogs provideInstance(SetPhoneNumberModule module) {
    return createResourcesProvider(module);
  }

  public static ResourcesProviderFactory create(SetPhoneNumberModule module) {
    return new ResourcesProviderFactory(module);
  }

  /**
   * Each call returns a new Dialogs object; nothing is cached here.
   */
  public static Dialogs createResourcesProvider(SetPhoneNumberModule module) {
    return Preconditions.checkNotNull(
        module.provideResourcesProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
