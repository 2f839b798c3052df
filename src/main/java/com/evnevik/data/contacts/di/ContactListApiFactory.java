/*
 * Builds a ContactListApi for Dagger. It takes a Retrofit from its provider and passes it to
 * ContactsModule.provideContactListApi. The instance get() path and the static createInstance
 * overloads all run the same chain, from provider to Retrofit to module call, and end in a null
 * check.
 */
package com.evnevik.data.contacts.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.data.contacts.ContactListApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ContactListApiFactory implements Factory<ContactListApi> {
  private final ContactsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ContactListApiFactory(ContactsModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ContactListApi get() {
    return createInstance(module, retrofitProvider);
  }

  public static ContactListApi createInstance(ContactsModule module,
      Provider<Retrofit> retrofitProvider) {
    return createInstance(module, retrofitProvider.get());
  }

  /**
   * create only stores the module and provider; no Retrofit is resolved until get() or
   * createInstance runs.
   */
  public static ContactListApiFactory create(ContactsModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ContactListApiFactory(module, retrofitProvider);
  }

  public static ContactListApi createInstance(ContactsModule module, Retrofit retrofit) {
    // If the module hands back null, checkNotNull throws with this message, so a caller never
    // receives a null api.
    return Preconditions.checkNotNull(module.provideContactListApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
