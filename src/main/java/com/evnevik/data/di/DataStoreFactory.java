/*
 * Supplies a ProfileMetaDataStore built by DataModule.provideDataSource from a Context and a
 * Serializer, both resolved through stored Providers. get() calls provideInstance, which resolves
 * the two dependencies and passes them to provideDataStore, where the module call is made and its
 * result null-checked. DomainRepositoryFactory takes this same ProfileMetaDataStore type through
 * its own Provider.
 */
package com.evnevik.data.di;

import android.content.Context;

import com.evnevik.data.network.websocket.serializer.Serializer;
import com.evnevik.data.profilemetadata.ProfileMetaDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreFactory implements Factory<ProfileMetaDataStore> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Serializer> responseConverterProvider;

  public DataStoreFactory(DataModule module, Provider<Context> contextProvider,
      Provider<Serializer> responseConverterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.responseConverterProvider = responseConverterProvider;
  }

  @Override
  public ProfileMetaDataStore get() {
    return provideInstance(module, contextProvider, responseConverterProvider);
  }

  public static ProfileMetaDataStore provideInstance(DataModule module,
      Provider<Context> contextProvider, Provider<Serializer> responseConverterProvider) {
    // The context provider is queried before the serializer provider because Java evaluates
    // arguments left to right, and both run once per get().
    return provideDataStore(module, contextProvider.get(), responseConverterProvider.get());
  }

  public static DataStoreFactory create(DataModule module, Provider<Context> contextProvider,
      Provider<Serializer> responseConverterProvider) {
    return new DataStoreFactory(module, contextProvider, responseConverterProvider);
  }

  public static ProfileMetaDataStore provideDataStore(DataModule instance, Context context,
      Serializer serializer) {
    // Null from provideDataSource throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDataSource(context, serializer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
