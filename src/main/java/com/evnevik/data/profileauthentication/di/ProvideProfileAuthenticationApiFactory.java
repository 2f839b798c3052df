/*
 * Exposes ProfileAuthenticationModule.provideProfileAuthenticationApi as a Factory: get() takes a
 * Retrofit from its provider, has the module create the API proxy from it, and throws
 * NullPointerException if the module returns null.
 */
package com.evnevik.data.profileauthentication.di;

import com.evnevik.data.profileauthentication.ProfileAuthenticationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProvideProfileAuthenticationApiFactory implements Factory<ProfileAuthenticationApi> {
  private final ProfileAuthenticationModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProvideProfileAuthenticationApiFactory(ProfileAuthenticationModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfileAuthenticationApi get() {
    // The Retrofit provider is resolved on every call, so each get() creates a new proxy from
    // whatever Retrofit the provider returns.
    return provideProfileAuthenticationApi(module, retrofitProvider);
  }

  public static ProfileAuthenticationApi provideProfileAuthenticationApi(ProfileAuthenticationModule module, Provider<Retrofit> retrofitProvider) {
    return provideProfileAuthenticationApiWithModule(module, retrofitProvider.get());
  }

  public static ProvideProfileAuthenticationApiFactory create(ProfileAuthenticationModule module, Provider<Retrofit> retrofitProvider) {
    return new ProvideProfileAuthenticationApiFactory(module, retrofitProvider);
  }

  public static ProfileAuthenticationApi provideProfileAuthenticationApiWithModule(ProfileAuthenticationModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.provideProfileAuthenticationApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
