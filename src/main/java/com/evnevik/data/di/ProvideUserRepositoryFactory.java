/*
 * Exposes a ScopedPrefsProfileStore as a SettingsStore: get asks userProvider for the store and
 * passes it through DataModule3.bindUserSource, which returns it as is.
 */
package com.evnevik.data.di;

import com.evnevik.data.user.ScopedPrefsProfileStore;
import com.evnevik.domain.repository.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideUserRepositoryFactory implements Factory<SettingsStore> {
  private final DataModule3 module;

  private final Provider<ScopedPrefsProfileStore> userProvider;

  public ProvideUserRepositoryFactory(DataModule3 module,
      Provider<ScopedPrefsProfileStore> userProvider) {
    this.module = module;
    this.userProvider = userProvider;
  }

  @Override
  public SettingsStore get() {
    return provideInstance(module, userProvider);
  }

  public static SettingsStore provideInstance(DataModule3 module,
      Provider<ScopedPrefsProfileStore> userProvider) {
    return provideUserRepository(module, userProvider.get());
  }

  public static ProvideUserRepositoryFactory create(DataModule3 module,
      Provider<ScopedPrefsProfileStore> userProvider) {
    return new ProvideUserRepositoryFactory(module, userProvider);
  }

  /**
   * The null check fires only if userProvider gave null, since bindUserSource returns its
   * argument, and it then throws NullPointerException with the message shown.
   */
  public static SettingsStore provideUserRepository(DataModule3 instance,
      ScopedPrefsProfileStore user) {
    return Preconditions.checkNotNull(instance.bindUserSource(user), "Cannot return null from a non-@Nullable @Provides method");
  }
}
