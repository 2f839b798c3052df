/*
 * Supplies a Dialogs from SignupWithPasswordModule.provideResourceProvider, which builds a new
 * AndroidDialogs over the module's activity on each call. get, createResourceProvider and
 * provideResourceProvider all route through the null-checked method, so a null result fails here
 * rather than later.
 */
package com.evnevik.mvp.signup.createprofile.anonymousprofile.di;

import com.evnevik.util.android.Dialogs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourceProviderFactory implements Factory<Dialogs> {
  private final SignupWithPasswordModule module;

  public ResourceProviderFactory(SignupWithPasswordModule module) {

    this.module = module;
  }

  public Dialogs createResourceProvider() {
    return provideResourceProvider(module);
  }

  public static Dialogs provideResourceProvider(SignupWithPasswordModule module) {
    return provideResourceProviderChecked(module);
  }

  public static ResourceProviderFactory create(SignupWithPasswordModule module) {
    return new ResourceProviderFactory(module);
  }

  public static Dialogs provideResourceProviderChecked(SignupWithPasswordModule module) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideResourceProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public Dialogs get() {
    return createResourceProvider();
  }
}
