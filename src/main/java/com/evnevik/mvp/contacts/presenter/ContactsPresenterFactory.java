package com.evnevik.mvp.contacts.presenter;

import a.a.c_2;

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

import javax.a.a_2;

/**
 * Holds one provider per presenter dependency and builds a new presenter on each get(); no
 * presenter instance is kept.
 */
public final class ContactsPresenterFactory implements c_2<ContactsPresenter> {
  /**
   * All sixteen dependency types are distinct, so a swapped argument in the calls below fails to
   * compile instead of wiring the wrong use case.
   */
  private final a_2<ContactsView> view;
  private final a_2<ContactsState> stateProvider;
  private final a_2<VisibleProfileUseCase> visibleProfileProvider;
  private final a_2<FetchContactsUseCase> contactsLoaderProvider;
  private final a_2<CreateConversationUseCase> conversationCreatorProvider;
  private final a_2<FilteredContactsUseCase> requestedContactsProvider;
  private final a_2<ResourceProvider> resourcesProvider;
  private final a_2<DeclineContactRequest> cancelRequestProvider;
  private final a_2<SentContactRequestsUseCase> requestChangesProvider;
  private final a_2<ProfileChangesUseCase> contactChangesProvider;
  private final a_2<ContactUnlinkedUseCase> contactStatusProvider;
  private final a_2<ContactSyncUseCase> syncContactsProvider;
  private final a_2<LinkRepository> lifecycleProvider;
  private final a_2<PhoneBookContactsUseCase> phoneContactsProvider;
  private final a_2<NewContactUseCase> statusChangesProvider;
  private final a_2<ProfileStatusUpdatesUseCase> profileStatusProvider;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public ContactsPresenterFactory(
      a_2<ContactsView> view,
      a_2<ContactsState> stateProvider,
      a_2<VisibleProfileUseCase> visibleProfileProvider,
      a_2<FetchContactsUseCase> contactsLoaderProvider,
      a_2<CreateConversationUseCase> conversationCreatorProvider,
      a_2<FilteredContactsUseCase> requestedContactsProvider,
      a_2<ResourceProvider> resourcesProvider,
      a_2<DeclineContactRequest> cancelRequestProvider,
      a_2<SentContactRequestsUseCase> requestChangesProvider,
      a_2<ProfileChangesUseCase> contactChangesProvider,
      a_2<ContactUnlinkedUseCase> contactStatusProvider,
      a_2<ContactSyncUseCase> syncContactsProvider,
      a_2<LinkRepository> lifecycleProvider,
      a_2<PhoneBookContactsUseCase> phoneContactsProvider,
      a_2<NewContactUseCase> statusChangesProvider,
      a_2<ProfileStatusUpdatesUseCase> profileStatusProvider) {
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
   * Delegates to newInstance, so both paths build the presenter the same way. Whether dependencies
   * are shared between presenters is decided by the providers, not here.
   */
  @Override public ContactsPresenter get() {
    return newInstance(view, stateProvider, visibleProfileProvider, contactsLoaderProvider,
        conversationCreatorProvider, requestedContactsProvider, resourcesProvider,
        cancelRequestProvider, requestChangesProvider, contactChangesProvider,
        contactStatusProvider, syncContactsProvider, lifecycleProvider, phoneContactsProvider,
        statusChangesProvider, profileStatusProvider);
  }

  /**
   * Static entry point equal to the constructor; it resolves nothing.
   */
  public static ContactsPresenterFactory create(a_2<ContactsView> view,
      a_2<ContactsState> stateProvider, a_2<VisibleProfileUseCase> visibleProfileProvider,
      a_2<FetchContactsUseCase> contactsLoaderProvider,
      a_2<CreateConversationUseCase> conversationCreatorProvider,
      a_2<FilteredContactsUseCase> requestedContactsProvider,
      a_2<ResourceProvider> resourcesProvider,
      a_2<DeclineContactRequest> cancelRequestProvider,
      a_2<SentContactRequestsUseCase> requestChangesProvider,
      a_2<ProfileChangesUseCase> contactChangesProvider,
      a_2<ContactUnlinkedUseCase> contactStatusProvider,
      a_2<ContactSyncUseCase> syncContactsProvider,
      a_2<LinkRepository> lifecycleProvider,
      a_2<PhoneBookContactsUseCase> phoneContactsProvider,
      a_2<NewContactUseCase> statusChangesProvider,
      a_2<ProfileStatusUpdatesUseCase> profileStatusProvider) {
    return new ContactsPresenterFactory(view, stateProvider, visibleProfileProvider,
        contactsLoaderProvider, conversationCreatorProvider, requestedContactsProvider,
        resourcesProvider, cancelRequestProvider, requestChangesProvider, contactChangesProvider,
        contactStatusProvider, syncContactsProvider, lifecycleProvider, phoneContactsProvider,
        statusChangesProvider, profileStatusProvider);
  }

  /**
   * Resolves every provider once, in ContactsPresenter's constructor parameter order. Adding a
   * presenter dependency means updating the fields, the constructor, create and this call
   * together.
   */
  public static ContactsPresenter newInstance(a_2<ContactsView> view,
      a_2<ContactsState> stateProvider, a_2<VisibleProfileUseCase> visibleProfileProvider,
      a_2<FetchContactsUseCase> contactsLoaderProvider,
      a_2<CreateConversationUseCase> conversationCreatorProvider,
      a_2<FilteredContactsUseCase> requestedContactsProvider,
      a_2<ResourceProvider> resourcesProvider,
      a_2<DeclineContactRequest> cancelRequestProvider,
      a_2<SentContactRequestsUseCase> requestChangesProvider,
      a_2<ProfileChangesUseCase> contactChangesProvider,
      a_2<ContactUnlinkedUseCase> contactStatusProvider,
      a_2<ContactSyncUseCase> syncContactsProvider,
      a_2<LinkRepository> lifecycleProvider,
      a_2<PhoneBookContactsUseCase> phoneContactsProvider,
      a_2<NewContactUseCase> statusChangesProvider,
      a_2<ProfileStatusUpdatesUseCase> profileStatusProvider) {
    return new ContactsPresenter(view.get(), stateProvider.get(), visibleProfileProvider.get(),
        contactsLoaderProvider.get(), conversationCreatorProvider.get(),
        requestedContactsProvider.get(), resourcesProvider.get(), cancelRequestProvider.get(),
        requestChangesProvider.get(), contactChangesProvider.get(), contactStatusProvider.get(),
        syncContactsProvider.get(), lifecycleProvider.get(), phoneContactsProvider.get(),
        statusChangesProvider.get(), profileStatusProvider.get());
  }
}
