package com.evnevik.data.diffsync.di;

import a.a.c_2;
import a.a.f_2;

import com.evnevik.data.diffsync.DiffSyncApi;

import javax.a.a_2;

import retrofit2.Retrofit;

/**
 * Factory that asks the module for a new API on every get().
 */
public final class DiffSyncApiFactory implements c_2<DiffSyncApi> {
  private final DiffSyncModule module;

  private final a_2<Retrofit> retrofitProvider;

  public DiffSyncApiFactory(DiffSyncModule module, a_2<Retrofit> retrofitProvider) {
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

  public static DiffSyncApi provideInstance(DiffSyncModule module, a_2<Retrofit> retrofitProvider) {
    // Retrofit is taken from its provider on every call, not cached here.
    return provideApi(module, retrofitProvider.get());
  }

  public static DiffSyncApiFactory create(DiffSyncModule module,
      a_2<Retrofit> retrofitProvider) {
    return new DiffSyncApiFactory(module, retrofitProvider);
  }

  public static DiffSyncApi provideApi(DiffSyncModule instance, Retrofit retrofit) {
    return f_2.a(instance.provideDiffSyncApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
