/*
 * Dagger factory for ChatListPresenter: it keeps 24 providers, one per presenter constructor
 * argument, and resolves them only when a presenter is requested. Control goes from get to create
 * to the static createPresenter, which calls each provider's get once and passes the results
 * positionally to the ChatListPresenter constructor. newInstance and the constructor only store
 * the providers, so building the factory never touches any dependency. Each get call produces a
 * new presenter; whether its dependencies are shared between presenters depends only on how each
 * provider is scoped.
 */
package com.evnevik.mvp.chatlist;

import dagger.internal.Factory;

import com.evnevik.domain.burn.update.BurnOnReadUseCase;
import com.evnevik.domain.contacts.EditedMessageUseCase;
import com.evnevik.domain.contacts.FilteredContactsUseCase;
import com.evnevik.domain.contacts.ObserveReceivedContactRequests;
import com.evnevik.domain.contacts.ProfileChangesUseCase;
import com.evnevik.domain.contacts.RefreshContactList;
import com.evnevik.domain.conversation.interactor.IncomingConversationDeleteInteractor;
import com.evnevik.domain.conversation.interactor.IncomingConversationUpdatesInteractor;
import com.evnevik.domain.conversation.interactor.LeaveConversation;
import com.evnevik.domain.conversation.interactor.ListConversations;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.attachment.transfer.DownloadAttachmentUseCase;
import com.evnevik.domain.attachment.transfer.TransferStatusUseCase;
import com.evnevik.domain.message.factory.MessageSender;
import com.evnevik.domain.messaging.usecase.AwaitConversationEventUseCase;
import com.evnevik.domain.messaging.usecase.LoadConversationsUseCase;
import com.evnevik.domain.messages.NotificationHandler;
import com.evnevik.domain.notifications.presentation.NotificationToggle;
import com.evnevik.mvp.update.UpdatePresenter;
import com.evnevik.mvp.chatlist.model.ChatListParam;
import com.evnevik.mvp.avatar.ConversationView;
import com.evnevik.mvp.avatar.model.ChatListItemMapper;
import com.evnevik.util.android.PlayServicesChecker;

import javax.inject.Provider;

public final class ConversationPresenterFactory implements Factory<ChatListPresenter> {
  /**
   * Provides the first constructor argument, the screen view; because providers are stored and not
   * resolved here, the view only has to be obtainable when get is called, not when the factory is
   * built.
   */
  private final Provider<ConversationView> viewProvider;
  private final Provider<ChatListParam> chatListParamProvider;
  /**
   * These providers, through the media path resolver, feed arguments three to nine; field order,
   * constructor order and the argument list in createPresenter all follow the ChatListPresenter
   * parameter order.
   */
  private final Provider<ListConversations> listConversationsProvider;
  private final Provider<RefreshContactList> refreshContactListProvider;
  private final Provider<LoadConversationsUseCase> loadConversationsProvider;
  private final Provider<DownloadAttachmentUseCase> downloadAttachmentProvider;
  private final Provider<TransferStatusUseCase> transferStatusProvider;
  private final Provider<ChatListItemMapper> chatListItemMapperProvider;
  private final Provider<MediaPathResolver> mediaPathResolverProvider;
  /**
   * This is the only Provider<String>. Every other dependency has its own type, so a reordered
   * argument fails to compile. A second String dependency would let two ids or strings be
   * swapped without any compiler error.
   */
  private final Provider<String> visibleProfileIdProvider;
  /**
   * Arguments eleven onward continue in the same order, ending with the burn-on-read use case as
   * the twenty-fourth argument.
   */
  private final Provider<MessageSender> messageSenderProvider;
  private final Provider<AwaitConversationEventUseCase> awaitEventProvider;
  private final Provider<IncomingConversationUpdatesInteractor> incomingUpdatesProvider;
  private final Provider<FilteredContactsUseCase> filteredContactsProvider;
  private final Provider<ObserveReceivedContactRequests> receivedRequestsProvider;
  private final Provider<LeaveConversation> leaveConversationProvider;
  private final Provider<IncomingConversationDeleteInteractor> incomingDeleteProvider;
  private final Provider<PlayServicesChecker> playServicesCheckerProvider;
  private final Provider<NotificationToggle> notificationToggleProvider;
  private final Provider<NotificationHandler> notificationHandlerProvider;
  /**
   * Supplies an UpdatePresenter that is handed to the list presenter as an ordinary dependency;
   * this provider is asked again on every create call.
   */
  private final Provider<UpdatePresenter> updatePresenterProvider;
  private final Provider<ProfileChangesUseCase> profileChangesProvider;
  private final Provider<EditedMessageUseCase> editedMessageProvider;
  private final Provider<BurnOnReadUseCase> burnOnReadProvider;
  /**
   * Dagger's entry point; it delegates to create, so both paths build a presenter the same way and
   * each call returns a new ChatListPresenter.
   */
  @Override
  public ChatListPresenter get() {
    return create();
  }

  /**
   * Stores each provider in its matching field without calling any of them; the parameter list
   * mirrors createPresenter and newInstance exactly, so a new dependency must be added in the same
   * position in all three signatures, in the field list and in both forwarding calls.
   */
  public ConversationPresenterFactory(Provider<ConversationView> viewProvider,
      Provider<ChatListParam> chatListParamProvider,
      Provider<ListConversations> listConversationsProvider,
      Provider<RefreshContactList> refreshContactListProvider,
      Provider<LoadConversationsUseCase> loadConversationsProvider,
      Provider<DownloadAttachmentUseCase> downloadAttachmentProvider,
      Provider<TransferStatusUseCase> transferStatusProvider,
      Provider<ChatListItemMapper> chatListItemMapperProvider,
      Provider<MediaPathResolver> mediaPathResolverProvider,
      Provider<String> visibleProfileIdProvider, Provider<MessageSender> messageSenderProvider,
      Provider<AwaitConversationEventUseCase> awaitEventProvider,
      Provider<IncomingConversationUpdatesInteractor> incomingUpdatesProvider,
      Provider<FilteredContactsUseCase> filteredContactsProvider,
      Provider<ObserveReceivedContactRequests> receivedRequestsProvider,
      Provider<LeaveConversation> leaveConversationProvider,
      Provider<IncomingConversationDeleteInteractor> incomingDeleteProvider,
      Provider<PlayServicesChecker> playServicesCheckerProvider,
      Provider<NotificationToggle> notificationToggleProvider,
      Provider<NotificationHandler> notificationHandlerProvider,
      Provider<UpdatePresenter> updatePresenterProvider,
      Provider<ProfileChangesUseCase> profileChangesProvider,
      Provider<EditedMessageUseCase> editedMessageProvider,
      Provider<BurnOnReadUseCase> burnOnReadProvider) {this.viewProvider = viewProvider;
    this.chatListParamProvider = chatListParamProvider;
    this.listConversationsProvider = listConversationsProvider;
    this.refreshContactListProvider = refreshContactListProvider;
    this.loadConversationsProvider = loadConversationsProvider;
    this.downloadAttachmentProvider = downloadAttachmentProvider;
    this.transferStatusProvider = transferStatusProvider;
    this.chatListItemMapperProvider = chatListItemMapperProvider;
    this.mediaPathResolverProvider = mediaPathResolverProvider;
    this.visibleProfileIdProvider = visibleProfileIdProvider;
    this.messageSenderProvider = messageSenderProvider;
    this.awaitEventProvider = awaitEventProvider;
    this.incomingUpdatesProvider = incomingUpdatesProvider;
    this.filteredContactsProvider = filteredContactsProvider;
    this.receivedRequestsProvider = receivedRequestsProvider;
    this.leaveConversationProvider = leaveConversationProvider;
    this.incomingDeleteProvider = incomingDeleteProvider;
    this.playServicesCheckerProvider = playServicesCheckerProvider;
    this.notificationToggleProvider = notificationToggleProvider;
    this.notificationHandlerProvider = notificationHandlerProvider;
    this.updatePresenterProvider = updatePresenterProvider;
    this.profileChangesProvider = profileChangesProvider;
    this.editedMessageProvider = editedMessageProvider;
    this.burnOnReadProvider = burnOnReadProvider;
  }

  /**
   * Instance form of createPresenter that passes the stored providers in field order; if any
   * provider throws from get, the exception propagates and no presenter is returned.
   */
  public ChatListPresenter create() {
    return createPresenter(viewProvider, chatListParamProvider, listConversationsProvider,
        refreshContactListProvider, loadConversationsProvider, downloadAttachmentProvider,
        transferStatusProvider, chatListItemMapperProvider, mediaPathResolverProvider,
        visibleProfileIdProvider, messageSenderProvider, awaitEventProvider, incomingUpdatesProvider,
        filteredContactsProvider, receivedRequestsProvider, leaveConversationProvider,
        incomingDeleteProvider, playServicesCheckerProvider, notificationToggleProvider,
        notificationHandlerProvider, updatePresenterProvider, profileChangesProvider,
        editedMessageProvider, burnOnReadProvider);
  }

  /**
   * Static, so a presenter can be built from providers without a factory object. Java evaluates
   * constructor arguments left to right, so providers are resolved in declaration order: the view
   * first, then the list parameters, and the burn-on-read use case last; this order matters if one
   * provider has side effects that another relies on.
   */
  public static ChatListPresenter createPresenter(Provider<ConversationView> viewProvider,
      Provider<ChatListParam> chatListParamProvider,
      Provider<ListConversations> listConversationsProvider,
      Provider<RefreshContactList> refreshContactListProvider,
      Provider<LoadConversationsUseCase> loadConversationsProvider,
      Provider<DownloadAttachmentUseCase> downloadAttachmentProvider,
      Provider<TransferStatusUseCase> transferStatusProvider,
      Provider<ChatListItemMapper> chatListItemMapperProvider,
      Provider<MediaPathResolver> mediaPathResolverProvider,
      Provider<String> visibleProfileIdProvider, Provider<MessageSender> messageSenderProvider,
      Provider<AwaitConversationEventUseCase> awaitEventProvider,
      Provider<IncomingConversationUpdatesInteractor> incomingUpdatesProvider,
      Provider<FilteredContactsUseCase> filteredContactsProvider,
      Provider<ObserveReceivedContactRequests> receivedRequestsProvider,
      Provider<LeaveConversation> leaveConversationProvider,
      Provider<IncomingConversationDeleteInteractor> incomingDeleteProvider,
      Provider<PlayServicesChecker> playServicesCheckerProvider,
      Provider<NotificationToggle> notificationToggleProvider,
      Provider<NotificationHandler> notificationHandlerProvider,
      Provider<UpdatePresenter> updatePresenterProvider,
      Provider<ProfileChangesUseCase> profileChangesProvider,
      Provider<EditedMessageUseCase> editedMessageProvider,
      Provider<BurnOnReadUseCase> burnOnReadProvider) {
    // Arguments are matched to ChatListPresenter by position only; since their types are distinct,
    // swapping two neighbours such as the download and transfer-status use cases fails to compile,
    // which keeps this long call aligned when the constructor changes.
    return new ChatListPresenter(viewProvider.get(), chatListParamProvider.get(), listConversationsProvider.get(), refreshContactListProvider.get(), loadConversationsProvider.get(), downloadAttachmentProvider.get(), transferStatusProvider.get(), chatListItemMapperProvider.get(), mediaPathResolverProvider.get(), visibleProfileIdProvider.get(), messageSenderProvider.get(), awaitEventProvider.get(), incomingUpdatesProvider.get(), filteredContactsProvider.get(), receivedRequestsProvider.get(), leaveConversationProvider.get(), incomingDeleteProvider.get(), playServicesCheckerProvider.get(), notificationToggleProvider.get(), notificationHandlerProvider.get(), updatePresenterProvider.get(), profileChangesProvider.get(), editedMessageProvider.get(), burnOnReadProvider.get());
  }

  /**
   * Only wraps the providers in a new factory; nothing is resolved until get or create is called
   * on the result, and each call returns a separate factory.
   */
  public static ConversationPresenterFactory newInstance(
      Provider<ConversationView> viewProvider,
      Provider<ChatListParam> chatListParamProvider,
      Provider<ListConversations> listConversationsProvider,
      Provider<RefreshContactList> refreshContactListProvider,
      Provider<LoadConversationsUseCase> loadConversationsProvider,
      Provider<DownloadAttachmentUseCase> downloadAttachmentProvider,
      Provider<TransferStatusUseCase> transferStatusProvider,
      Provider<ChatListItemMapper> chatListItemMapperProvider,
      Provider<MediaPathResolver> mediaPathResolverProvider,
      Provider<String> visibleProfileIdProvider, Provider<MessageSender> messageSenderProvider,
      Provider<AwaitConversationEventUseCase> awaitEventProvider,
      Provider<IncomingConversationUpdatesInteractor> incomingUpdatesProvider,
      Provider<FilteredContactsUseCase> filteredContactsProvider,
      Provider<ObserveReceivedContactRequests> receivedRequestsProvider,
      Provider<LeaveConversation> leaveConversationProvider,
      Provider<IncomingConversationDeleteInteractor> incomingDeleteProvider,
      Provider<PlayServicesChecker> playServicesCheckerProvider,
      Provider<NotificationToggle> notificationToggleProvider,
      Provider<NotificationHandler> notificationHandlerProvider,
      Provider<UpdatePresenter> updatePresenterProvider,
      Provider<ProfileChangesUseCase> profileChangesProvider,
      Provider<EditedMessageUseCase> editedMessageProvider,
      Provider<BurnOnReadUseCase> burnOnReadProvider) {
    return new ConversationPresenterFactory(viewProvider, chatListParamProvider, listConversationsProvider, refreshContactListProvider, loadConversationsProvider, downloadAttachmentProvider, transferStatusProvider, chatListItemMapperProvider, mediaPathResolverProvider, visibleProfileIdProvider, messageSenderProvider, awaitEventProvider, incomingUpdatesProvider, filteredContactsProvider, receivedRequestsProvider, leaveConversationProvider, incomingDeleteProvider, playServicesCheckerProvider, notificationToggleProvider, notificationHandlerProvider, updatePresenterProvider, profileChangesProvider, editedMessageProvider, burnOnReadProvider);
  }
}
