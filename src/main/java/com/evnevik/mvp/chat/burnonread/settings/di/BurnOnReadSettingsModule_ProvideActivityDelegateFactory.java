/*
 * Factory that produces the activity delegate by calling the module's provideActivityDelegate.
 * get, provideInstance and proxyProvideActivityDelegate form a single chain, and the last step
 * rejects a null result.
 */
package com.evnevik.mvp.chat.burnonread.settings.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.mvp.core.MainView;

public final class BurnOnReadSettingsModule_ProvideActivityDelegateFactory implements Factory<MainView> {
  private final BurnOnReadSettingsModule module;

  public  BurnOnReadSettingsModule_ProvideActivityDelegateFactory(BurnOnReadSettingsModule module) {
    this.module = module;
  }

  @Override
  public MainView get() {
    return provideInstance(module);
  }

  public static MainView provideInstance(BurnOnReadSettingsModule module) {
    return proxyProvideActivityDelegate(module);
  }

  public static BurnOnReadSettingsModule_ProvideActivityDelegateFactory create(BurnOnReadSettingsModule module) {
    return new BurnOnReadSettingsModule_ProvideActivityDelegateFactory(module);
  }

  public static MainView proxyProvideActivityDelegate(BurnOnReadSettingsModule instance) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideActivityDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
