/*
 * Supplies the list of DatabaseCallbacks that DataModule2.createCallbacks builds from a
 * ProfileMetaDataStore. get() and provide() hand the stored module and provider to the static
 * resolve(), which pulls the store from the provider and passes it to checkedProvide(). No list is
 * kept between calls.
 */
package com.evnevik.data.di;

import com.evnevik.data.dao.DatabaseCallbacks;
import com.evnevik.data.profilemetadata.ProfileMetaDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class CallbackListFactory implements Factory<List<DatabaseCallbacks>> {
  private final DataModule2 module;

  private final Provider<ProfileMetaDataStore> sourceProvider;

  public CallbackListFactory(DataModule2 module, Provider<ProfileMetaDataStore> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public List<DatabaseCallbacks> get() {
    return provide();
  }

  public List<DatabaseCallbacks> provide() {
    return resolve(module, sourceProvider);
  }

  public static List<DatabaseCallbacks> resolve(DataModule2 module,
                                                Provider<ProfileMetaDataStore> provider) {
    // The store is fetched on each call, so the callbacks built here capture whatever the provider
    // returns at that moment.
    return checkedProvide(module, provider.get());
  }

  public static CallbackListFactory create(DataModule2 module,
                                           Provider<ProfileMetaDataStore> sourceProvider) {
    return new CallbackListFactory(module, sourceProvider);
  }

  public static List<DatabaseCallbacks> checkedProvide(DataModule2 module,
                                                       ProfileMetaDataStore source) {
    // A null list from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.createCallbacks(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
