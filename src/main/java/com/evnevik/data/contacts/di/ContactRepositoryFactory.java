/*
 * Dagger factory that assembles a ContactListRepository from six provided dependencies through
 * ContactsModule.provideContactRepository. Each get() call resolves every provider again and
 * passes the results to the module. Whether a provider gives a shared or a fresh object is up to
 * that provider. The null check on the module result turns a null repository into an immediate
 * failure instead of a later one.
 */
package com.evnevik.data.contacts.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.data.contacts.ContactListApi;
import com.evnevik.data.messaging.MessageSession;
import com.evnevik.data.network.websocket.serializer.Serializer;
import com.evnevik.data.user.ProfileService;
import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.label.Labeled;

import javax.inject.Provider;

public final class ContactRepositoryFactory implements Factory<ContactListRepository> {
  private final ContactsModule module;

  private final Provider<ContactListApi> apiProvider;

  /**
   * Supplies the Labeled value that the repository receives as its state argument.
   */
  private final Provider<Labeled> stateProvider;

  private final Provider<ProfileService> userProvider;

  private final Provider<MessageSession> messagingProvider;

  private final Provider<Serializer> networkProvider;

  /**
   * Supplies the plain String passed as the last argument, the handle, to the repository
   * constructor.
   */
  private final Provider<String> handleProvider;

  public ContactRepositoryFactory(ContactsModule module, Provider<ContactListApi> apiProvider,
      Provider<Labeled> stateProvider, Provider<ProfileService> userProvider,
      Provider<MessageSession> messagingProvider, Provider<Serializer> networkProvider,
      Provider<String> handleProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.stateProvider = stateProvider;
    this.userProvider = userProvider;
    this.messagingProvider = messagingProvider;
    this.networkProvider = networkProvider;
    this.handleProvider = handleProvider;
  }

  @Override
  public ContactListRepository get() {
    return createInstance(module, apiProvider, stateProvider, userProvider, messagingProvider, networkProvider, handleProvider);
  }

  public static ContactListRepository createInstance(ContactsModule module,
      Provider<ContactListApi> apiProvider, Provider<Labeled> stateProvider,
      Provider<ProfileService> userProvider, Provider<MessageSession> messagingProvider,
      Provider<Serializer> networkProvider, Provider<String> handleProvider) {
    // Calls get() on each provider in argument order: api, state, user, messaging, network,
    // handle. An exception from an earlier provider stops the later ones from being resolved.
    return createInstance(module, apiProvider.get(), stateProvider.get(), userProvider.get(), messagingProvider.get(), networkProvider.get(), handleProvider.get());
  }

  /**
   * Only stores the providers; building the repository waits until get() or createInstance is
   * called.
   */
  public static ContactRepositoryFactory create(ContactsModule module,
      Provider<ContactListApi> apiProvider, Provider<Labeled> stateProvider,
      Provider<ProfileService> userProvider, Provider<MessageSession> messagingProvider,
      Provider<Serializer> networkProvider, Provider<String> handleProvider) {
    return new ContactRepositoryFactory(module, apiProvider, stateProvider, userProvider, messagingProvider, networkProvider, handleProvider);
  }

  public static ContactListRepository createInstance(ContactsModule module, ContactListApi api,
      Labeled state, ProfileService user, MessageSession messaging, Serializer network,
      String handle) {
    // A null from provideContactRepository makes checkNotNull throw with this message instead of
    // returning null.
    return Preconditions.checkNotNull(module.provideContactRepository(api, state, user, messaging, network, handle), "Cannot return null from a non-@Nullable @Provides method");
  }
}
