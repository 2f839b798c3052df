/*
 * Supplies the UpdateApi by asking UpdateModule to create it from a Retrofit instance. get() and
 * provideInstance resolve the Retrofit provider at call time, and proxyProvideUpdateApi takes a
 * Retrofit that is already resolved. All three reject a null result through
 * Preconditions.checkNotNull.
 */
package com.evnevik.data.update.di;

import com.evnevik.data.update.UpdateApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UpdateApiFactory implements Factory<UpdateApi> {
  private final UpdateModule module;

  private final Provider<Retrofit> retrofitProvider;

  public UpdateApiFactory(UpdateModule module, Provider<Retrofit> retrofitProvider) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UpdateApi get() {  
    // Each call fetches a Retrofit from the provider and has the module run retrofit.create again,
    // so a new API proxy is returned every time.
    return Preconditions.checkNotNull(
        module.provideUpdateApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UpdateApi provideInstance(UpdateModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideUpdateApi(module, retrofitProvider.get());
  }

  public static UpdateApiFactory create(UpdateModule module, Provider<Retrofit> retrofitProvider) {  
    return new UpdateApiFactory(module, retrofitProvider);
  }

  /**
   * Proxies {@link UpdateModule#provideUpdateApi(Retrofit)}.
   */
  public static UpdateApi proxyProvideUpdateApi(UpdateModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideUpdateApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
