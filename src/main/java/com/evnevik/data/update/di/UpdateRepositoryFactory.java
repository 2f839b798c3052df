/*
 * Supplies the UpdateRepository through UpdateModule.provideUpdateRepository, which wraps an
 * UpdateApi and a KeyValueStorage in UpdateRepositoryImpl. The instance get() and the static
 * provideInstance resolve both providers at call time, the API first. proxyProvideUpdateRepository
 * takes values that are already resolved. Each path checks that the result is non-null, with a
 * fixed message. create() only stores the module and the providers.
 */
package com.evnevik.data.update.di;

import com.evnevik.data.update.UpdateApi;
import com.evnevik.domain.repository.KeyValueStorage;
import com.evnevik.domain.update.UpdateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdateRepositoryFactory implements Factory<UpdateRepository> {
  private final UpdateModule module;

  private final Provider<UpdateApi> updateApiProvider;

  private final Provider<KeyValueStorage> preferencesStoreProvider;

  public UpdateRepositoryFactory(
      UpdateModule module,
      Provider<UpdateApi> updateApiProvider,
      Provider<KeyValueStorage> preferencesStoreProvider) {  
    this.module = module;
    this.updateApiProvider = updateApiProvider;
    this.preferencesStoreProvider = preferencesStoreProvider;
  }

  @Override
  public UpdateRepository get() {  
    // The module constructs a new UpdateRepositoryImpl on every call. That constructor null-checks
    // both arguments, so a provider that returns null fails right here.
    return Preconditions.checkNotNull(
        module.provideUpdateRepository(
            updateApiProvider.get(), preferencesStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UpdateRepository provideInstance(
      UpdateModule module,
      Provider<UpdateApi> updateApiProvider,
      Provider<KeyValueStorage> preferencesStoreProvider) {
    // Resolves the API provider before the storage provider, then reuses the proxy so the null
    // check lives in one place.
    return proxyProvideUpdateRepository(module, updateApiProvider.get(), preferencesStoreProvider.get());
  }

  public static UpdateRepositoryFactory create(
      UpdateModule module,
      Provider<UpdateApi> updateApiProvider,
      Provider<KeyValueStorage> preferencesStoreProvider) {  
    return new UpdateRepositoryFactory(module, updateApiProvider, preferencesStoreProvider);
  }

  /**
   * Proxies {@link UpdateModule#provideUpdateRepository(UpdateApi, KeyValueStorage)}.
   */
  public static UpdateRepository proxyProvideUpdateRepository(
      UpdateModule instance,
      UpdateApi updateApi,
      KeyValueStorage preferencesStore) {
    return Preconditions.checkNotNull(
        instance.provideUpdateRepository(updateApi, preferencesStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
