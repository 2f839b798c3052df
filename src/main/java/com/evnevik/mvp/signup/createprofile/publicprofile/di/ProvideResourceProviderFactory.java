/*
 * Supplies the Dialogs object from the module's provideResourceProvider, an AndroidDialogs around
 * the activity. Each get() goes back to the module, so each call returns a new instance, and a
 * null result becomes a NullPointerException.
 */
package com.evnevik.mvp.signup.createprofile.publicprofile.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.util.android.Dialogs;

public final class ProvideResourceProviderFactory implements Factory<Dialogs> {
  private final SignupWithPhoneCreateProfileModule module;

  public ProvideResourceProviderFactory(SignupWithPhoneCreateProfileModule module) {
    this.module = module;
  }

  @Override
  public Dialogs get() {
    return provideInstance(module);
  }

  public static Dialogs provideInstance(SignupWithPhoneCreateProfileModule module) {
    return provideResourceProviderChecked(module);
  }

  public static ProvideResourceProviderFactory create(SignupWithPhoneCreateProfileModule module) {
    return new ProvideResourceProviderFactory(module);
  }

  /**
   * Static entry point that applies the null check without needing a factory instance.
   */
  public static Dialogs provideResourceProviderChecked(SignupWithPhoneCreateProfileModule module) {
    return Preconditions.checkNotNull(
        module.provideResourceProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
