/*
 * Builds a ContactRequestsPresenter from eight providers, one for each constructor argument. get
 * forwards the stored providers to the static provideInstance, which reads each provider once and
 * passes the values to the presenter constructor in its declared order. create is the static way
 * to make the factory. No instance is cached, so each get yields a new presenter; each provider
 * decides whether the value it gives is new or shared.
 */
package com.evnevik.mvp.contacts.request.list.presenter;

import com.evnevik.domain.contacts.AcceptContactRequest;
import com.evnevik.domain.contacts.ContactRequestUseCase;
import com.evnevik.domain.contacts.DeclineContactRequest;
import com.evnevik.domain.contacts.FilteredContactsUseCase;
import com.evnevik.domain.contacts.ObserveReceivedContactRequests;
import com.evnevik.domain.conversation.interactor.CreateConversationUseCase;
import com.evnevik.mvp.contacts.request.list.view.ContactRequestListView;
import com.evnevik.util.RelativeDateFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactRequestsPresenterFactory implements Factory<ContactRequestsPresenter> {
  /**
   * Supplies the view, which the presenter both passes to its base class and calls directly.
   */
  private final Provider<ContactRequestListView> viewProvider;
  private final Provider<CreateConversationUseCase> startConversationUseCaseProvider;
  private final Provider<RelativeDateFormatter> dateFormatterProvider;
  private final Provider<FilteredContactsUseCase> fetchAndSyncUseCaseProvider;
  /**
   * Fills the presenter's acceptContactRequestUseCase parameter, the fifth argument.
   */
  private final Provider<ContactRequestUseCase> acceptUseCaseProvider;
  /**
   * Fills the presenter's rejectContactRequestUseCase parameter, the sixth argument.
   */
  private final Provider<AcceptContactRequest> rejectUseCaseProvider;
  /**
   * Fills the presenter's removeContactRequestUseCase parameter, the seventh argument.
   */
  private final Provider<DeclineContactRequest> removeUseCaseProvider;
  /**
   * Fills the eighth and last argument, the source of the change notifications that make the
   * presenter reload.
   */
  private final Provider<ObserveReceivedContactRequests> receivedChangeUseCaseProvider;

  public ContactRequestsPresenterFactory(Provider<ContactRequestListView> viewProvider,
      Provider<CreateConversationUseCase> startConversationUseCaseProvider,
      Provider<RelativeDateFormatter> dateFormatterProvider,
      Provider<FilteredContactsUseCase> fetchAndSyncUseCaseProvider,
      Provider<ContactRequestUseCase> acceptUseCaseProvider,
      Provider<AcceptContactRequest> rejectUseCaseProvider,
      Provider<DeclineContactRequest> removeUseCaseProvider,
      Provider<ObserveReceivedContactRequests> receivedChangeUseCaseProvider) {
    // Providers are only stored here, not resolved, so building the factory does no injection
    // work.
    this.viewProvider = viewProvider;
    this.startConversationUseCaseProvider = startConversationUseCaseProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.fetchAndSyncUseCaseProvider = fetchAndSyncUseCaseProvider;
    this.acceptUseCaseProvider = acceptUseCaseProvider;
    this.rejectUseCaseProvider = rejectUseCaseProvider;
    this.removeUseCaseProvider = removeUseCaseProvider;
    this.receivedChangeUseCaseProvider = receivedChangeUseCaseProvider;
  }

  @Override
  public ContactRequestsPresenter get() {
    // Passes the stored providers on unchanged; they are resolved only inside provideInstance.
    return provideInstance(viewProvider, startConversationUseCaseProvider, dateFormatterProvider, fetchAndSyncUseCaseProvider, acceptUseCaseProvider, rejectUseCaseProvider, removeUseCaseProvider, receivedChangeUseCaseProvider);
  }

  public static ContactRequestsPresenter provideInstance(
      Provider<ContactRequestListView> viewProvider,
      Provider<CreateConversationUseCase> startConversationUseCaseProvider,
      Provider<RelativeDateFormatter> dateFormatterProvider,
      Provider<FilteredContactsUseCase> fetchAndSyncUseCaseProvider,
      Provider<ContactRequestUseCase> acceptUseCaseProvider,
      Provider<AcceptContactRequest> rejectUseCaseProvider,
      Provider<DeclineContactRequest> removeUseCaseProvider,
      Provider<ObserveReceivedContactRequests> receivedChangeUseCaseProvider) {
    // The argument order must match the presenter constructor exactly, because several parameters
    // are use case types and the compiler checks only types, not roles. Providers are read left to
    // right, starting with the view.
    return new ContactRequestsPresenter(viewProvider.get(), startConversationUseCaseProvider.get(), dateFormatterProvider.get(), fetchAndSyncUseCaseProvider.get(), acceptUseCaseProvider.get(), rejectUseCaseProvider.get(), removeUseCaseProvider.get(), receivedChangeUseCaseProvider.get());
  }

  public static ContactRequestsPresenterFactory create(
      Provider<ContactRequestListView> viewProvider,
      Provider<CreateConversationUseCase> startConversationUseCaseProvider,
      Provider<RelativeDateFormatter> dateFormatterProvider,
      Provider<FilteredContactsUseCase> fetchAndSyncUseCaseProvider,
      Provider<ContactRequestUseCase> acceptUseCaseProvider,
      Provider<AcceptContactRequest> rejectUseCaseProvider,
      Provider<DeclineContactRequest> removeUseCaseProvider,
      Provider<ObserveReceivedContactRequests> receivedChangeUseCaseProvider) {
    // Uses the same argument order as the constructor. create resolves no provider.
    return new ContactRequestsPresenterFactory(viewProvider, startConversationUseCaseProvider, dateFormatterProvider, fetchAndSyncUseCaseProvider, acceptUseCaseProvider, rejectUseCaseProvider, removeUseCaseProvider, receivedChangeUseCaseProvider);
  }
}
