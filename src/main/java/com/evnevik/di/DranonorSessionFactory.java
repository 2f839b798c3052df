/*
 * Hands out the PairedPinStorage that AppModule.provideDranonorTokens() returns. get() delegates
 * to provide(), then to the static provideFromModule(), then to provideChecked(), which is the
 * sole place the value is checked.
 */
package com.evnevik.di;

/**
 * Needs only the module. This factory keeps no instance, so each get() calls
 * module.provideDranonorTokens() again.
 */
public final class DranonorSessionFactory implements dagger.internal.Factory<de.dranonor.hw.storage.PairedPinStorage> {
  private final AppModule module;

  public DranonorSessionFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public de.dranonor.hw.storage.PairedPinStorage get() {
    return provide();
  }

  public de.dranonor.hw.storage.PairedPinStorage provide() {
    return provideFromModule(module);
  }

  public static de.dranonor.hw.storage.PairedPinStorage provideFromModule(AppModule module) {
    return provideChecked(module);
  }

  public static DranonorSessionFactory create(AppModule module) {
    return new DranonorSessionFactory(module);
  }

  public static de.dranonor.hw.storage.PairedPinStorage provideChecked(AppModule module) {
    // If provideDranonorTokens() returns null, checkNotNull throws NullPointerException with this
    // message, so a null storage never leaves the factory.
    return dagger.internal.Preconditions.checkNotNull(module.provideDranonorTokens(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
