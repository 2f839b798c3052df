/*
 * Dagger factory that produces DiffSyncApi by asking DiffSyncModule to build it from the Retrofit
 * instance supplied by the provider. get, provide and provideInstance all end in provideApi, which
 * resolves the provider on each call.
 */
package com.evnevik.data.diffsync.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.data.diffsync.DiffSyncApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DiffSyncApiFactory implements Factory<DiffSyncApi> {
  private final DiffSyncModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DiffSyncApiFactory(DiffSyncModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DiffSyncApi get() {
    return provide();
  }

  public DiffSyncApi provide() {
    return provideInstance(module, retrofitProvider);
  }

  public static DiffSyncApi provideInstance(DiffSyncModule module, Provider<Retrofit> retrofitProvider) {
    return provideApi(module, retrofitProvider.get());
  }

  public static DiffSyncApiFactory create(DiffSyncModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DiffSyncApiFactory(module, retrofitProvider);
  }

  public static DiffSyncApi provideApi(DiffSyncModule instance, Retrofit retrofit) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideDiffSyncApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
