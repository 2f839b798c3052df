/*
 * Builds a ContactRequestApi for Dagger. It resolves Retrofit from its provider and calls
 * ContactRequestModule.provideContactRequestApi with it. The get() method and both static
 * createInstance overloads follow the same path and end in a null check. The generated Retrofit
 * proxy is therefore never returned as null.
 */
package com.evnevik.data.contacts.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.data.contacts.request.ContactRequestApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ContactRequestApiFactory implements Factory<ContactRequestApi> {
  private final ContactRequestModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ContactRequestApiFactory(ContactRequestModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ContactRequestApi get() {
    return createInstance(module, retrofitProvider);
  }

  public static ContactRequestApi createInstance(ContactRequestModule module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit instance is taken from the provider on every call, so repeated get() calls may
    // see different Retrofit objects if the provider is unscoped.
    return createInstance(module, retrofitProvider.get());
  }

  public static ContactRequestApiFactory create(ContactRequestModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ContactRequestApiFactory(module, retrofitProvider);
  }

  public static ContactRequestApi createInstance(ContactRequestModule module, Retrofit retrofit) {
    // checkNotNull throws with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideContactRequestApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
