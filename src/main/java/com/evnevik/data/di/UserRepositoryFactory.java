/*
 * Exposes a ProfileRepository as a ProfileDataStore through DataModule2.bindProfileDataSource,
 * which returns its argument unchanged. get() and provide() hand the held module and provider to
 * the static resolve(), which fetches the repository and passes it to checkedProvide(). Nothing is
 * cached here, so identity across calls depends on the provider alone.
 */
package com.evnevik.data.di;

import com.evnevik.data.user.ProfileRepository;
import com.evnevik.domain.repository.ProfileDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserRepositoryFactory implements Factory<ProfileDataStore> {
  private final DataModule2 module;

  private final Provider<ProfileRepository> userRepositoryProvider;

  public UserRepositoryFactory(DataModule2 module,
                               Provider<ProfileRepository> userRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ProfileDataStore get() {
    return provide();
  }

  public ProfileDataStore provide() {
    return resolve(module, userRepositoryProvider);
  }

  public static ProfileDataStore resolve(DataModule2 module,
                                         Provider<ProfileRepository> provider) {
    return checkedProvide(module, provider.get());
  }

  public static UserRepositoryFactory create(DataModule2 module,
                                             Provider<ProfileRepository> userRepositoryProvider) {
    return new UserRepositoryFactory(module, userRepositoryProvider);
  }

  public static ProfileDataStore checkedProvide(DataModule2 module,
                                                ProfileRepository repository) {
    // Because the binding returns its argument, a null repository from the provider surfaces here
    // as a NullPointerException.
    return Preconditions.checkNotNull(module.bindProfileDataSource(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
