/*
 * A Dagger Factory that builds ContactsPresenter from sixteen Providers, one for each constructor
 * parameter. An instance only stores the providers, and get() hands them to the static
 * newInstance. newInstance calls get() on each provider and passes the results, in the
 * constructor's order, to the package-private constructor, which it can reach because it is in the
 * same package. Whether two presenters share a collaborator depends on how each Provider is bound,
 * not on this class.
 */
package com.evnevik.mvp.contacts.presenter;

import dagger.internal.Factory;

import com.evnevik.domain.contacts.ContactSyncUseCase;
import com.evnevik.domain.contacts.ContactUnlinkedUseCase;
import com.evnevik.domain.contacts.DeclineContactRequest;
import com.evnevik.domain.contacts.FetchContactsUseCase;
import com.evnevik.domain.contacts.FilteredContactsUseCase;
import com.evnevik.domain.contacts.NewContactUseCase;
import com.evnevik.domain.contacts.PhoneBookContactsUseCase;
import com.evnevik.domain.contacts.ProfileChangesUseCase;
import com.evnevik.domain.contacts.ProfileStatusUpdatesUseCase;
import com.evnevik.domain.contacts.SentContactRequestsUseCase;
import com.evnevik.domain.conversation.interactor.CreateConversationUseCase;
import com.evnevik.domain.profile.usecase.VisibleProfileUseCase;
import com.evnevik.mvp.contacts.list.ContactsView;
import com.evnevik.mvp.contacts.state.ContactsState;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.util.android.ResourceProvider;

import javax.inject.Provider;

public final class ContactsPresenterFactory implements Factory<ContactsPresenter> {
  private final Provider<ContactsView> view;
  private final Provider<ContactsState> stateProvider;
  private final Provider<VisibleProfileUseCase> visibleProfileProvider;
  private final Provider<FetchContactsUseCase> contactsLoaderProvider;
  private final Provider<CreateConversationUseCase> conversationCreatorProvider;
  private final Provider<FilteredContactsUseCase> requestedContactsProvider;
  private final Provider<ResourceProvider> resourcesProvider;
  private final Provider<DeclineContactRequest> cancelRequestProvider;
  private final Provider<SentContactRequestsUseCase> requestChangesProvider;
  private final Provider<ProfileChangesUseCase> contactChangesProvider;
  private final Provider<ContactUnlinkedUseCase> contactStatusProvider;
  private final Provider<ContactSyncUseCase> syncContactsProvider;
  /**
   * Supplies the LinkRepository that becomes the presenter's permissions argument, used for
   * READ_CONTACTS checks and requests.
   */
  private final Provider<LinkRepository> lifecycleProvider;
  private final Provider<PhoneBookContactsUseCase> phoneContactsProvider;
  private final Provider<NewContactUseCase> statusChangesProvider;
  private final Provider<ProfileStatusUpdatesUseCase> profileStatusProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public ContactsPresenterFactory(
      Provider<ContactsView> view,
      Provider<ContactsState> stateProvider,
      Provider<VisibleProfileUseCase> visibleProfileProvider,
      Provider<FetchContactsUseCase> contactsLoaderProvider,
      Provider<CreateConversationUseCase> conversationCreatorProvider,
      Provider<FilteredContactsUseCase> requestedContactsProvider,
      Provider<ResourceProvider> resourcesProvider,
      Provider<DeclineContactRequest> cancelRequestProvider,
      Provider<SentContactRequestsUseCase> requestChangesProvider,
      Provider<ProfileChangesUseCase> contactChangesProvider,
      Provider<ContactUnlinkedUseCase> contactStatusProvider,
      Provider<ContactSyncUseCase> syncContactsProvider,
      Provider<LinkRepository> lifecycleProvider,
      Provider<PhoneBookContactsUseCase> phoneContactsProvider,
      Provider<NewContactUseCase> statusChangesProvider,
      Provider<ProfileStatusUpdatesUseCase> profileStatusProvider) {
    this.view = view;
    this.stateProvider = stateProvider;
    this.visibleProfileProvider = visibleProfileProvider;
    this.contactsLoaderProvider = contactsLoaderProvider;
    this.conversationCreatorProvider = conversationCreatorProvider;
    this.requestedContactsProvider = requestedContactsProvider;
    this.resourcesProvider = resourcesProvider;
    this.cancelRequestProvider = cancelRequestProvider;
    this.requestChangesProvider = requestChangesProvider;
    this.contactChangesProvider = contactChangesProvider;
    this.contactStatusProvider = contactStatusProvider;
    this.syncContactsProvider = syncContactsProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.phoneContactsProvider = phoneContactsProvider;
    this.statusChangesProvider = statusChangesProvider;
    this.profileStatusProvider = profileStatusProvider;
  }

  /**
   * Builds a new presenter on each call, so every provider is queried again each time.
   */
  @Override public ContactsPresenter get() {
    return newInstance(view, stateProvider, visibleProfileProvider, contactsLoaderProvider,
        conversationCreatorProvider, requestedContactsProvider, resourcesProvider,
        cancelRequestProvider, requestChangesProvider, contactChangesProvider,
        contactStatusProvider, syncContactsProvider, lifecycleProvider, phoneContactsProvider,
        statusChangesProvider, profileStatusProvider);
  }

  /**
   * Returns a new factory over the given providers and resolves none of them; callers can build
   * the factory this way without calling new.
   */
  public static ContactsPresenterFactory create(Provider<ContactsView> view,
      Provider<ContactsState> stateProvider, Provider<VisibleProfileUseCase> visibleProfileProvider,
      Provider<FetchContactsUseCase> contactsLoaderProvider,
      Provider<CreateConversationUseCase> conversationCreatorProvider,
      Provider<FilteredContactsUseCase> requestedContactsProvider,
      Provider<ResourceProvider> resourcesProvider,
      Provider<DeclineContactRequest> cancelRequestProvider,
      Provider<SentContactRequestsUseCase> requestChangesProvider,
      Provider<ProfileChangesUseCase> contactChangesProvider,
      Provider<ContactUnlinkedUseCase> contactStatusProvider,
      Provider<ContactSyncUseCase> syncContactsProvider,
      Provider<LinkRepository> lifecycleProvider,
      Provider<PhoneBookContactsUseCase> phoneContactsProvider,
      Provider<NewContactUseCase> statusChangesProvider,
      Provider<ProfileStatusUpdatesUseCase> profileStatusProvider) {
    return new ContactsPresenterFactory(view, stateProvider, visibleProfileProvider,
        contactsLoaderProvider, conversationCreatorProvider, requestedContactsProvider,
        resourcesProvider, cancelRequestProvider, requestChangesProvider, contactChangesProvider,
        contactStatusProvider, syncContactsProvider, lifecycleProvider, phoneContactsProvider,
        statusChangesProvider, profileStatusProvider);
  }

  /**
   * Calls get() on all sixteen providers in argument order and passes the results by position,
   * from view first to profileStatus last. That order has to match the constructor's parameter
   * list, or values land in the wrong slots. No factory instance is needed, so a caller can build
   * a presenter directly from providers.
   */
  public static ContactsPresenter newInstance(Provider<ContactsView> view,
      Provider<ContactsState> stateProvider, Provider<VisibleProfileUseCase> visibleProfileProvider,
      Provider<FetchContactsUseCase> contactsLoaderProvider,
      Provider<CreateConversationUseCase> conversationCreatorProvider,
      Provider<FilteredContactsUseCase> requestedContactsProvider,
      Provider<ResourceProvider> resourcesProvider,
      Provider<DeclineContactRequest> cancelRequestProvider,
      Provider<SentContactRequestsUseCase> requestChangesProvider,
      Provider<ProfileChangesUseCase> contactChangesProvider,
      Provider<ContactUnlinkedUseCase> contactStatusProvider,
      Provider<ContactSyncUseCase> syncContactsProvider,
      Provider<LinkRepository> lifecycleProvider,
      Provider<PhoneBookContactsUseCase> phoneContactsProvider,
      Provider<NewContactUseCase> statusChangesProvider,
      Provider<ProfileStatusUpdatesUseCase> profileStatusProvider) {
    return new ContactsPresenter(view.get(), stateProvider.get(), visibleProfileProvider.get(),
        contactsLoaderProvider.get(), conversationCreatorProvider.get(),
        requestedContactsProvider.get(), resourcesProvider.get(), cancelRequestProvider.get(),
        requestChangesProvider.get(), contactChangesProvider.get(), contactStatusProvider.get(),
        syncContactsProvider.get(), lifecycleProvider.get(), phoneContactsProvider.get(),
        statusChangesProvider.get(), profileStatusProvider.get());
  }
}
