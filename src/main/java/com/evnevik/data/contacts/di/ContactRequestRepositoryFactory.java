/*
 * Dagger factory that resolves ContactDataSource. It gets a ContactRequestRepositoryImpl from its
 * provider and passes it through ContactRequestModule.provideContactRequestRepository, which
 * returns it as is. A class with the same simple name in the request package builds the
 * implementation itself; this one in the di package exposes it under the interface type. Each
 * get() resolves the provider again.
 */
package com.evnevik.data.contacts.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.data.contacts.request.ContactRequestRepositoryImpl;
import com.evnevik.domain.contacts2.ContactDataSource;

import javax.inject.Provider;

public final class ContactRequestRepositoryFactory implements Factory<ContactDataSource> {
  private final ContactRequestModule module;

  private final Provider<ContactRequestRepositoryImpl> requestProvider;

  public ContactRequestRepositoryFactory(ContactRequestModule module,
      Provider<ContactRequestRepositoryImpl> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  @Override
  public ContactDataSource get() {
    return createInstance(module, requestProvider);
  }

  public static ContactDataSource createInstance(ContactRequestModule module,
      Provider<ContactRequestRepositoryImpl> requestProvider) {
    // Resolves the implementation from the provider before the module call, so any failure
    // building it surfaces here.
    return createInstance(module, requestProvider.get());
  }

  public static ContactRequestRepositoryFactory create(ContactRequestModule module,
      Provider<ContactRequestRepositoryImpl> requestProvider) {
    return new ContactRequestRepositoryFactory(module, requestProvider);
  }

  public static ContactDataSource createInstance(ContactRequestModule module,
      ContactRequestRepositoryImpl request) {
    // checkNotNull rejects a null from the module with this message rather than returning it.
    return Preconditions.checkNotNull(module.provideContactRequestRepository(request), "Cannot return null from a non-@Nullable @Provides method");
  }
}
