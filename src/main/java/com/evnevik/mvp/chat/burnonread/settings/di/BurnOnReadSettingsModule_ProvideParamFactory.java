/*
 * Factory that yields the screen's param by asking the module, which reads the activity's intent
 * each time. A null from the module ends in a NullPointerException instead of being returned.
 */
package com.evnevik.mvp.chat.burnonread.settings.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.mvp.chat.burnonread.settings.BurnOnReadSettingsParam;

public final class BurnOnReadSettingsModule_ProvideParamFactory implements Factory<BurnOnReadSettingsParam> {
  private final BurnOnReadSettingsModule module;

  public  BurnOnReadSettingsModule_ProvideParamFactory(BurnOnReadSettingsModule module) {
    this.module = module;
  }

  @Override
  public BurnOnReadSettingsParam get() {
    return provideInstance(module);
  }

  public static BurnOnReadSettingsParam provideInstance(BurnOnReadSettingsModule module) {
    // Nothing is cached here: every get builds a fresh param from the intent.
    return proxyProvideParam(module);
  }

  public static BurnOnReadSettingsModule_ProvideParamFactory create(BurnOnReadSettingsModule module) {
    return new BurnOnReadSettingsModule_ProvideParamFactory(module);
  }

  public static BurnOnReadSettingsParam proxyProvideParam(BurnOnReadSettingsModule instance) {
    return Preconditions.checkNotNull(instance.provideParam(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
