/*
 * Wraps one AppModule so that the SecretFactory it offers can be requested like any other binding,
 * through get(), provideInstance or a factory made by create.
 */
package com.evnevik.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Takes no inputs. It returns AppModule.provideDranonorHardware as the de.dranonor.hw.secret.SecretFactory binding
 * and throws NullPointerException if that is null.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HardwareKeyFactory implements Factory<de.dranonor.hw.secret.SecretFactory> {
  // The factory's only state; each get() reaches into it anew, so what comes back depends entirely
  // on provideDranonorHardware.
  private final AppModule module;

  public HardwareKeyFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public de.dranonor.hw.secret.SecretFactory get() {
    return provideHardwareKey(module);
  }

  public static de.dranonor.hw.secret.SecretFactory provideInstance(AppModule module) {
    return provideHardwareKey(module);
  }

  public static HardwareKeyFactory create(AppModule module) {
    return new HardwareKeyFactory(module);
  }

  public static de.dranonor.hw.secret.SecretFactory provideHardwareKey(AppModule module) {
    return Preconditions.checkNotNull(module.provideDranonorHardware(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
