/*
 * Hands out the PairedSecurityKeyStorage that AppModule.provideDranonorDataStore() returns.
 * create() is the static way to build the factory, and provideChecked() is the single place where
 * the result is checked. The instance methods get() and provide(), and the static
 * provideFromModule(), only delegate downward.
 */
package com.evnevik.di;

/**
 * Needs only the module. This factory keeps no instance, so each get() calls
 * module.provideDranonorDataStore() again.
 */
public final class DranonorKeyFactory implements dagger.internal.Factory<de.dranonor.hw.storage.PairedSecurityKeyStorage> {
  private final AppModule module;

  public DranonorKeyFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public de.dranonor.hw.storage.PairedSecurityKeyStorage get() {
    return provide();
  }

  public de.dranonor.hw.storage.PairedSecurityKeyStorage provide() {
    return provideFromModule(module);
  }

  public static de.dranonor.hw.storage.PairedSecurityKeyStorage provideFromModule(AppModule module) {
    return provideChecked(module);
  }

  public static DranonorKeyFactory create(AppModule module) {
    return new DranonorKeyFactory(module);
  }

  public static de.dranonor.hw.storage.PairedSecurityKeyStorage provideChecked(AppModule module) {
    // A null from the module turns into a NullPointerException here rather than reaching the
    // injection site.
    return dagger.internal.Preconditions.checkNotNull(module.provideDranonorDataStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
