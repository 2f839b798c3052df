/*
 * Dagger factory exposing StorageMigrationRepository. Each get() resolves a StorageVersionStore
 * from its Provider and passes it through AppModule.bindStorageMigrationRepository, which returns
 * the same object under the interface type. The second static overload accepts an already resolved
 * store and turns a null result into a NullPointerException.
 */
package com.evnevik.di;

import com.evnevik.data.update.storage.version.StorageVersionStore;
import com.evnevik.domain.storage.migration.StorageMigrationRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdateUseCaseProviderFactory implements Factory<StorageMigrationRepository> {
  private final AppModule module;

  private final Provider<StorageVersionStore> storageVersionStoreProvider;

  public UpdateUseCaseProviderFactory(
      AppModule module, Provider<StorageVersionStore> storageVersionStoreProvider) {
    this.module = module;
    this.storageVersionStoreProvider = storageVersionStoreProvider;
  }

  @Override
  public StorageMigrationRepository get() {
    return provideStorageMigrationRepository(module, storageVersionStoreProvider);
  }

  public static StorageMigrationRepository provideStorageMigrationRepository(
      AppModule instance, Provider<StorageVersionStore> storageVersionStoreProvider) {
    return provideStorageMigrationRepository(instance, storageVersionStoreProvider.get());
  }

  public static StorageMigrationRepository provideStorageMigrationRepository(
      AppModule instance, StorageVersionStore storageVersionStore) {
    return Preconditions.checkNotNull(
        instance.bindStorageMigrationRepository(storageVersionStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
