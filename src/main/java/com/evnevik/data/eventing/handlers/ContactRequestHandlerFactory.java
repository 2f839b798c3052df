/*
 * Dagger factory for the contact request handler. It keeps the two providers and resolves both on
 * every get. Each call to get builds a new handler with its own event stream, so subscribers of
 * one instance never see events published by another.
 */
package com.evnevik.data.eventing.handlers;

import dagger.internal.Factory;
import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.repository.ProfileDataStore;
import javax.inject.Provider;

public final class ContactRequestHandlerFactory implements Factory<ContactRequestHandler> {
  private final Provider<ProfileDataStore> profileRepositoryProvider;

  private final Provider<ContactListRepository> contactListRepositoryProvider;

  public ContactRequestHandlerFactory(Provider<ProfileDataStore> profileRepositoryProvider,
      Provider<ContactListRepository> contactListRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.contactListRepositoryProvider = contactListRepositoryProvider;
  }

  @Override
  public ContactRequestHandler get() {
    // No caching here; repeated calls return distinct handlers.
    return provideInstance(profileRepositoryProvider, contactListRepositoryProvider);
  }

  public static ContactRequestHandler provideInstance(Provider<ProfileDataStore> profileRepositoryProvider,
      Provider<ContactListRepository> contactListRepositoryProvider) {
    // Provider.get is called at construction time, so each handler holds whatever instances the
    // providers return at that moment.
    return new ContactRequestHandler(profileRepositoryProvider.get(), contactListRepositoryProvider.get());
  }

  public static ContactRequestHandlerFactory create(Provider<ProfileDataStore> profileRepositoryProvider,
      Provider<ContactListRepository> contactListRepositoryProvider) {
    // Only stores the providers; nothing is resolved until get is called.
    return new ContactRequestHandlerFactory(profileRepositoryProvider, contactListRepositoryProvider);
  }
}
