/*
 * Supplies an AccountRepository from DataModule.provideAccountRepository, given a
 * ProfileMetaDataStore resolved from the stored Provider; that store type is the one
 * DataStoreFactory produces. get() runs provideInstance, which resolves the store and calls
 * bindDomainRepository, where the module result is null-checked.
 */
package com.evnevik.data.di;

import com.evnevik.data.profilemetadata.ProfileMetaDataStore;
import com.evnevik.domain.account.AccountRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainRepositoryFactory implements Factory<AccountRepository> {
  private final DataModule module;

  private final Provider<ProfileMetaDataStore> dataStoreProvider;

  public DomainRepositoryFactory(DataModule module,
      Provider<ProfileMetaDataStore> dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public AccountRepository get() {
    return provideInstance(module, dataStoreProvider);
  }

  public static AccountRepository provideInstance(DataModule module,
      Provider<ProfileMetaDataStore> dataStoreProvider) {
    // The store is resolved on each call, so whether repositories share one ProfileMetaDataStore
    // depends on the Provider given to create.
    return bindDomainRepository(module, dataStoreProvider.get());
  }

  public static DomainRepositoryFactory create(DataModule module,
      Provider<ProfileMetaDataStore> dataStoreProvider) {
    return new DomainRepositoryFactory(module, dataStoreProvider);
  }

  public static AccountRepository bindDomainRepository(DataModule instance,
      ProfileMetaDataStore profileMetaDataStore) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideAccountRepository(profileMetaDataStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
