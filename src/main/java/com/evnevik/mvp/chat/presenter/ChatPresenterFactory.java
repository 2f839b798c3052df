package com.evnevik.mvp.chat.presenter;

import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.contacts.ContactUnlinkedUseCase;
import com.evnevik.domain.contacts.ContactUseCase;
import com.evnevik.domain.contacts.EditedMessageUseCase;
import com.evnevik.domain.contacts.ObserveContactAcceptedProfile;
import com.evnevik.domain.contacts.ProfileChangesUseCase;
import com.evnevik.domain.conversation.interactor.ConversationUpdatesByIdInteractor;
import com.evnevik.domain.conversation.interactor.GetConversation;
import com.evnevik.domain.conversation.interactor.GetConversationInteractor;
import com.evnevik.domain.conversation.interactor.IncomingConversationDeleteInteractor;
import com.evnevik.domain.conversation.interactor.MarkConversationReadInteractor;
import com.evnevik.domain.conversation.interactor.ObserveConversationUseCase;
import com.evnevik.domain.device.usecase.ZipLogsUseCase;
import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.domain.events.ProfileEventsUseCase;
import com.evnevik.domain.messages.NotificationHandler;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.messaging.attachment.transfer.AutoDownloadPolicy;
import com.evnevik.domain.attachment.transfer.DownloadAttachmentUseCase;
import com.evnevik.domain.attachment.transfer.SendVideoUseCase;
import com.evnevik.domain.attachment.transfer.ThrottledTransferStatusUseCase;
import com.evnevik.domain.attachment.transfer.TransferStatusUseCase;
import com.evnevik.domain.attachment.transfer.UploadDocumentUseCase;
import com.evnevik.domain.attachment.transfer.UploadPhotoUseCase;
import com.evnevik.domain.typing.UpdateWritingStatusUseCase;
import com.evnevik.domain.messaging.usecase.CopyMessagesToClipboardUseCase;
import com.evnevik.domain.messaging.usecase.DeleteMediaFilesUseCase;
import com.evnevik.domain.messaging.usecase.EditMessageUseCase;
import com.evnevik.domain.messaging.usecase.FilterMessagesBySenderUseCase;
import com.evnevik.domain.messaging.usecase.ForwardMessageUseCase;
import com.evnevik.domain.messaging.usecase.LoadConversationsUseCase;
import com.evnevik.domain.messaging.usecase.LoadMessagesUseCase;
import com.evnevik.domain.messaging.usecase.MarkConversationReadUseCase;
import com.evnevik.domain.messaging.usecase.ReceiveConversationReadChatEventsUseCase;
import com.evnevik.domain.messaging.usecase.ReceiveWritingStatusUpdateChatEventsUseCase;
import com.evnevik.domain.messaging.usecase.ReplyToMessageUseCase;
import com.evnevik.domain.messaging.usecase.ResendUnsentMessagesUseCase;
import com.evnevik.domain.messaging.usecase.SendMessageUseCase;
import com.evnevik.domain.burnonread.ChatMessageExpiryUseCase;
import com.evnevik.domain.repository.ToggleSetting;
import com.evnevik.domain.profile.usecase.CurrentProfileUseCase;
import com.evnevik.domain.stickers.interactors.CheckAnyStickerPackAvailable;
import com.evnevik.domain.stickers.interactors.GetStickerPackUpdatesUseCase;
import com.evnevik.domain.validation.MessageTimeValidator;
import com.evnevik.mvp.chat.burnonread.BurnOnReadPresenter;
import com.evnevik.mvp.chat.burnonread.BurnOnReadViewModel;
import com.evnevik.mvp.chat.originalmessage.OriginalMessageView;
import com.evnevik.mvp.chat.forward.presenter.ForwardPresenter;
import com.evnevik.mvp.chat.param.ChatParam;
import com.evnevik.mvp.chat.sticker.StickerPickerPresenter;
import com.evnevik.mvp.chat.sticker.StickerPickerView;
import com.evnevik.mvp.chat.view.ChatMessagesPresenter;
import com.evnevik.mvp.chat.view.ChatView;
import com.evnevik.mvp.chat.view.bubble.MessageViewModelMapper;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.util.LastSeenFormatter;
import com.evnevik.util.android.CameraUriFactory;
import com.evnevik.util.android.ResourceProvider;
import com.evnevik.util.android.keyboard.KeyboardHeightPopup;
import com.evnevik.util.contacts.ContactSyncer;

/**
 * Builds a ChatPresenter from 61 providers. It keeps no presenter between calls, so each get()
 * makes a new one and asks every provider again. Whether the dependencies are shared between
 * presenters is up to the providers, not this class.
 */
public final class ChatPresenterFactory implements dagger.internal.Factory<ChatPresenter> {
    /**
     * Each field is bound to its parameter by position in the constructor, in create and in
     * newInstance. The generic type, not the field name, says what a provider supplies: for
     * example, accountSession supplies a LoadConversationsUseCase and messageRepository an
     * ErrorMessageMapper.
     */
    private final javax.inject.Provider<ChatView> chatView;

    private final javax.inject.Provider<ChatParam> chatRouter;

    /**
     * Read through a provider, so the conversation id String is taken when each presenter is
     * built, not when the factory is made. Two presenters from one factory can get different ids
     * if the provider's value changes in between.
     */
    private final javax.inject.Provider<String> conversationId;

    private final javax.inject.Provider<LoadConversationsUseCase> accountSession;

    private final javax.inject.Provider<ErrorMessageMapper> messageRepository;

    private final javax.inject.Provider<ResourceProvider> deviceInfo;

    private final javax.inject.Provider<SendMessageUseCase> contactStore;

    private final javax.inject.Provider<LoadMessagesUseCase> contactRepository;

    private final javax.inject.Provider<MarkConversationReadUseCase> participantStore;

    private final javax.inject.Provider<ChatMessagesPresenter> messageListView;

    private final javax.inject.Provider<GetConversation> sendMessageInteractor;

    private final javax.inject.Provider<UpdateClock> settingsStore;

    private final javax.inject.Provider<ReceiveConversationReadChatEventsUseCase> messageCache;

    private final javax.inject.Provider<MessageViewModelMapper> attachmentView;

    private final javax.inject.Provider<TransferStatusUseCase> mediaLoader;

    private final javax.inject.Provider<UploadPhotoUseCase> fileStore;

    private final javax.inject.Provider<UploadDocumentUseCase> contentStore;

    private final javax.inject.Provider<ThrottledTransferStatusUseCase> mediaUploader;

    private final javax.inject.Provider<SendVideoUseCase> thumbnailLoader;

    private final javax.inject.Provider<FilterMessagesBySenderUseCase> localMessageStore;

    private final javax.inject.Provider<CameraUriFactory> logger;

    private final javax.inject.Provider<AutoDownloadPolicy> analytics;

    private final javax.inject.Provider<LastSeenFormatter> dateFormatter;

    private final javax.inject.Provider<DownloadAttachmentUseCase> mediaFormatter;

    private final javax.inject.Provider<MediaPathResolver> mediaSession;

    private final javax.inject.Provider<CurrentProfileUseCase> draftStore;

    private final javax.inject.Provider<ProfileEventsUseCase> notificationSender;

    private final javax.inject.Provider<DeleteMediaFilesUseCase> userStore;

    private final javax.inject.Provider<ResendUnsentMessagesUseCase> presenceStore;

    private final javax.inject.Provider<ContactUseCase> groupRepository;

    private final javax.inject.Provider<ConversationUpdatesByIdInteractor> groupInteractor;

    private final javax.inject.Provider<CopyMessagesToClipboardUseCase> ownerStore;

    private final javax.inject.Provider<LinkRepository> menuPresenter;

    private final javax.inject.Provider<ContactUnlinkedUseCase> typingNotifier;

    private final javax.inject.Provider<ObserveContactAcceptedProfile> readReceiptSender;

    private final javax.inject.Provider<MarkConversationReadInteractor> receiptInteractor;

    private final javax.inject.Provider<GetConversationInteractor> deliveryInteractor;

    private final javax.inject.Provider<ContactSyncer> clipboardHelper;

    private final javax.inject.Provider<IncomingConversationDeleteInteractor> historyInteractor;

    private final javax.inject.Provider<ObserveConversationUseCase> conversationInteractor;

    private final javax.inject.Provider<NotificationHandler> burnTimerRepository;

    private final javax.inject.Provider<ReceiveWritingStatusUpdateChatEventsUseCase> burnPresenter;

    private final javax.inject.Provider<UpdateWritingStatusUseCase> stickerStore;

    private final javax.inject.Provider<ForwardPresenter> forwardPresenter;

    private final javax.inject.Provider<OriginalMessageView> emojiView;

    private final javax.inject.Provider<ForwardMessageUseCase> messageStore;

    private final javax.inject.Provider<ProfileChangesUseCase> voiceStore;

    private final javax.inject.Provider<ReplyToMessageUseCase> attachmentStore;

    private final javax.inject.Provider<EditMessageUseCase> transferStore;

    private final javax.inject.Provider<EditedMessageUseCase> pendingStore;

    private final javax.inject.Provider<MessageTimeValidator> contactInteractor;

    private final javax.inject.Provider<ToggleSetting> permissionChecker;

    private final javax.inject.Provider<KeyboardHeightPopup> networkMonitor;

    private final javax.inject.Provider<ZipLogsUseCase> appState;

    private final javax.inject.Provider<StickerPickerPresenter> chatStateView;

    private final javax.inject.Provider<StickerPickerView> chatStateRouter;

    private final javax.inject.Provider<BurnOnReadPresenter> burnOnReadPresenter;

    private final javax.inject.Provider<BurnOnReadViewModel> burnOnReadView;

    private final javax.inject.Provider<ChatMessageExpiryUseCase> encryptionKeyStore;

    private final javax.inject.Provider<CheckAnyStickerPackAvailable> sessionStore;

    private final javax.inject.Provider<GetStickerPackUpdatesUseCase> sessionInteractor;

    /**
     * Every call returns a new ChatPresenter. A caller that needs one presenter per screen must
     * keep the result rather than call get() again.
     */
    @Override
    public ChatPresenter get() {
        return createPresenter();
    }

    /**
     * Only stores the references and calls no provider. A factory can therefore exist before its
     * bindings are able to supply anything. A null argument is not caught here and only surfaces
     * when the first presenter is built.
     */
    public ChatPresenterFactory(
            javax.inject.Provider<ChatView> chatView,
            javax.inject.Provider<ChatParam> chatRouter,
            javax.inject.Provider<String> conversationId,
            javax.inject.Provider<LoadConversationsUseCase> accountSession,
            javax.inject.Provider<ErrorMessageMapper> messageRepository,
            javax.inject.Provider<ResourceProvider> deviceInfo,
            javax.inject.Provider<SendMessageUseCase> contactStore,
            javax.inject.Provider<LoadMessagesUseCase> contactRepository,
            javax.inject.Provider<MarkConversationReadUseCase> participantStore,
            javax.inject.Provider<ChatMessagesPresenter> messageListView,
            javax.inject.Provider<GetConversation> sendMessageInteractor,
            javax.inject.Provider<UpdateClock> settingsStore,
            javax.inject.Provider<ReceiveConversationReadChatEventsUseCase> messageCache,
            javax.inject.Provider<MessageViewModelMapper> attachmentView,
            javax.inject.Provider<TransferStatusUseCase> mediaLoader,
            javax.inject.Provider<UploadPhotoUseCase> fileStore,
            javax.inject.Provider<UploadDocumentUseCase> contentStore,
            javax.inject.Provider<ThrottledTransferStatusUseCase> mediaUploader,
            javax.inject.Provider<SendVideoUseCase> thumbnailLoader,
            javax.inject.Provider<FilterMessagesBySenderUseCase> localMessageStore,
            javax.inject.Provider<CameraUriFactory> logger,
            javax.inject.Provider<AutoDownloadPolicy> analytics,
            javax.inject.Provider<LastSeenFormatter> dateFormatter,
            javax.inject.Provider<DownloadAttachmentUseCase> mediaFormatter,
            javax.inject.Provider<MediaPathResolver> mediaSession,
            javax.inject.Provider<CurrentProfileUseCase> draftStore,
            javax.inject.Provider<ProfileEventsUseCase> notificationSender,
            javax.inject.Provider<DeleteMediaFilesUseCase> userStore,
            javax.inject.Provider<ResendUnsentMessagesUseCase> presenceStore,
            javax.inject.Provider<ContactUseCase> groupRepository,
            javax.inject.Provider<ConversationUpdatesByIdInteractor> groupInteractor,
            javax.inject.Provider<CopyMessagesToClipboardUseCase> ownerStore,
            javax.inject.Provider<LinkRepository> menuPresenter,
            javax.inject.Provider<ContactUnlinkedUseCase> typingNotifier,
            javax.inject.Provider<ObserveContactAcceptedProfile> readReceiptSender,
            javax.inject.Provider<MarkConversationReadInteractor> receiptInteractor,
            javax.inject.Provider<GetConversationInteractor> deliveryInteractor,
            javax.inject.Provider<ContactSyncer> clipboardHelper,
            javax.inject.Provider<IncomingConversationDeleteInteractor> historyInteractor,
            javax.inject.Provider<ObserveConversationUseCase> conversationInteractor,
            javax.inject.Provider<NotificationHandler> burnTimerRepository,
            javax.inject.Provider<ReceiveWritingStatusUpdateChatEventsUseCase> burnPresenter,
            javax.inject.Provider<UpdateWritingStatusUseCase> stickerStore,
            javax.inject.Provider<ForwardPresenter> forwardPresenter,
            javax.inject.Provider<OriginalMessageView> emojiView,
            javax.inject.Provider<ForwardMessageUseCase> messageStore,
            javax.inject.Provider<ProfileChangesUseCase> voiceStore,
            javax.inject.Provider<ReplyToMessageUseCase> attachmentStore,
            javax.inject.Provider<EditMessageUseCase> transferStore,
            javax.inject.Provider<EditedMessageUseCase> pendingStore,
            javax.inject.Provider<MessageTimeValidator> contactInteractor,
            javax.inject.Provider<ToggleSetting> permissionChecker,
            javax.inject.Provider<KeyboardHeightPopup> networkMonitor,
            javax.inject.Provider<ZipLogsUseCase> appState,
            javax.inject.Provider<StickerPickerPresenter> chatStateView,
            javax.inject.Provider<StickerPickerView> chatStateRouter,
            javax.inject.Provider<BurnOnReadPresenter> burnOnReadPresenter,
            javax.inject.Provider<BurnOnReadViewModel> burnOnReadView,
            javax.inject.Provider<ChatMessageExpiryUseCase> encryptionKeyStore,
            javax.inject.Provider<CheckAnyStickerPackAvailable> sessionStore,
            javax.inject.Provider<GetStickerPackUpdatesUseCase> sessionInteractor) {
        // Assignment order has no effect on behaviour, because nothing is resolved until
        // createPresenter runs. The declaration order of the parameters is what sets the
        // resolution order.
        this.chatView = chatView;
        this.chatRouter = chatRouter;
        this.conversationId = conversationId;
        this.accountSession = accountSession;
        this.messageRepository = messageRepository;
        this.deviceInfo = deviceInfo;
        this.contactStore = contactStore;
        this.contactRepository = contactRepository;
        this.participantStore = participantStore;
        this.messageListView = messageListView;
        this.sendMessageInteractor = sendMessageInteractor;
        this.settingsStore = settingsStore;
        this.messageCache = messageCache;
        this.attachmentView = attachmentView;
        this.mediaLoader = mediaLoader;
        this.fileStore = fileStore;
        this.contentStore = contentStore;
        this.mediaUploader = mediaUploader;
        this.thumbnailLoader = thumbnailLoader;
        this.localMessageStore = localMessageStore;
        this.logger = logger;
        this.analytics = analytics;
        this.dateFormatter = dateFormatter;
        this.mediaFormatter = mediaFormatter;
        this.mediaSession = mediaSession;
        this.draftStore = draftStore;
        this.notificationSender = notificationSender;
        this.userStore = userStore;
        this.presenceStore = presenceStore;
        this.groupRepository = groupRepository;
        this.groupInteractor = groupInteractor;
        this.ownerStore = ownerStore;
        this.menuPresenter = menuPresenter;
        this.typingNotifier = typingNotifier;
        this.readReceiptSender = readReceiptSender;
        this.receiptInteractor = receiptInteractor;
        this.deliveryInteractor = deliveryInteractor;
        this.clipboardHelper = clipboardHelper;
        this.historyInteractor = historyInteractor;
        this.conversationInteractor = conversationInteractor;
        this.burnTimerRepository = burnTimerRepository;
        this.burnPresenter = burnPresenter;
        this.stickerStore = stickerStore;
        this.forwardPresenter = forwardPresenter;
        this.emojiView = emojiView;
        this.messageStore = messageStore;
        this.voiceStore = voiceStore;
        this.attachmentStore = attachmentStore;
        this.transferStore = transferStore;
        this.pendingStore = pendingStore;
        this.contactInteractor = contactInteractor;
        this.permissionChecker = permissionChecker;
        this.networkMonitor = networkMonitor;
        this.appState = appState;
        this.chatStateView = chatStateView;
        this.chatStateRouter = chatStateRouter;
        this.burnOnReadPresenter = burnOnReadPresenter;
        this.burnOnReadView = burnOnReadView;
        this.encryptionKeyStore = encryptionKeyStore;
        this.sessionStore = sessionStore;
        this.sessionInteractor = sessionInteractor;
    }

    /**
     * Hands the providers themselves to newInstance, which resolves them. Keep this argument list
     * in the same order as newInstance's parameters when adding or removing a dependency.
     */
    public ChatPresenter createPresenter() {
        return newInstance(chatView, chatRouter, conversationId, accountSession, messageRepository, deviceInfo, contactStore, contactRepository, participantStore, messageListView, sendMessageInteractor, settingsStore, messageCache, attachmentView, mediaLoader, fileStore, contentStore, mediaUploader, thumbnailLoader, localMessageStore, logger, analytics, dateFormatter, mediaFormatter, mediaSession, draftStore, notificationSender, userStore, presenceStore, groupRepository, groupInteractor, ownerStore, menuPresenter, typingNotifier, readReceiptSender, receiptInteractor, deliveryInteractor, clipboardHelper, historyInteractor, conversationInteractor, burnTimerRepository, burnPresenter, stickerStore, forwardPresenter, emojiView, messageStore, voiceStore, attachmentStore, transferStore, pendingStore, contactInteractor, permissionChecker, networkMonitor, appState, chatStateView, chatStateRouter, burnOnReadPresenter, burnOnReadView, encryptionKeyStore, sessionStore, sessionInteractor);
    }

    /**
     * Static so that a presenter can be built from a set of providers without holding a factory
     * instance. Every provider argument must be non-null. A null one fails with
     * NullPointerException only when its get() is reached, after the earlier providers have
     * already been asked.
     */
    public static ChatPresenter newInstance(
            javax.inject.Provider<ChatView> chatView,
            javax.inject.Provider<ChatParam> chatRouter,
            javax.inject.Provider<String> conversationId,
            javax.inject.Provider<LoadConversationsUseCase> accountSession,
            javax.inject.Provider<ErrorMessageMapper> messageRepository,
            javax.inject.Provider<ResourceProvider> deviceInfo,
            javax.inject.Provider<SendMessageUseCase> contactStore,
            javax.inject.Provider<LoadMessagesUseCase> contactRepository,
            javax.inject.Provider<MarkConversationReadUseCase> participantStore,
            javax.inject.Provider<ChatMessagesPresenter> messageListView,
            javax.inject.Provider<GetConversation> sendMessageInteractor,
            javax.inject.Provider<UpdateClock> settingsStore,
            javax.inject.Provider<ReceiveConversationReadChatEventsUseCase> messageCache,
            javax.inject.Provider<MessageViewModelMapper> attachmentView,
            javax.inject.Provider<TransferStatusUseCase> mediaLoader,
            javax.inject.Provider<UploadPhotoUseCase> fileStore,
            javax.inject.Provider<UploadDocumentUseCase> contentStore,
            javax.inject.Provider<ThrottledTransferStatusUseCase> mediaUploader,
            javax.inject.Provider<SendVideoUseCase> thumbnailLoader,
            javax.inject.Provider<FilterMessagesBySenderUseCase> localMessageStore,
            javax.inject.Provider<CameraUriFactory> logger,
            javax.inject.Provider<AutoDownloadPolicy> analytics,
            javax.inject.Provider<LastSeenFormatter> dateFormatter,
            javax.inject.Provider<DownloadAttachmentUseCase> mediaFormatter,
            javax.inject.Provider<MediaPathResolver> mediaSession,
            javax.inject.Provider<CurrentProfileUseCase> draftStore,
            javax.inject.Provider<ProfileEventsUseCase> notificationSender,
            javax.inject.Provider<DeleteMediaFilesUseCase> userStore,
            javax.inject.Provider<ResendUnsentMessagesUseCase> presenceStore,
            javax.inject.Provider<ContactUseCase> groupRepository,
            javax.inject.Provider<ConversationUpdatesByIdInteractor> groupInteractor,
            javax.inject.Provider<CopyMessagesToClipboardUseCase> ownerStore,
            javax.inject.Provider<LinkRepository> menuPresenter,
            javax.inject.Provider<ContactUnlinkedUseCase> typingNotifier,
            javax.inject.Provider<ObserveContactAcceptedProfile> readReceiptSender,
            javax.inject.Provider<MarkConversationReadInteractor> receiptInteractor,
            javax.inject.Provider<GetConversationInteractor> deliveryInteractor,
            javax.inject.Provider<ContactSyncer> clipboardHelper,
            javax.inject.Provider<IncomingConversationDeleteInteractor> historyInteractor,
            javax.inject.Provider<ObserveConversationUseCase> conversationInteractor,
            javax.inject.Provider<NotificationHandler> burnTimerRepository,
            javax.inject.Provider<ReceiveWritingStatusUpdateChatEventsUseCase> burnPresenter,
            javax.inject.Provider<UpdateWritingStatusUseCase> stickerStore,
            javax.inject.Provider<ForwardPresenter> forwardPresenter,
            javax.inject.Provider<OriginalMessageView> emojiView,
            javax.inject.Provider<ForwardMessageUseCase> messageStore,
            javax.inject.Provider<ProfileChangesUseCase> voiceStore,
            javax.inject.Provider<ReplyToMessageUseCase> attachmentStore,
            javax.inject.Provider<EditMessageUseCase> transferStore,
            javax.inject.Provider<EditedMessageUseCase> pendingStore,
            javax.inject.Provider<MessageTimeValidator> contactInteractor,
            javax.inject.Provider<ToggleSetting> permissionChecker,
            javax.inject.Provider<KeyboardHeightPopup> networkMonitor,
            javax.inject.Provider<ZipLogsUseCase> appState,
            javax.inject.Provider<StickerPickerPresenter> chatStateView,
            javax.inject.Provider<StickerPickerView> chatStateRouter,
            javax.inject.Provider<BurnOnReadPresenter> burnOnReadPresenter,
            javax.inject.Provider<BurnOnReadViewModel> burnOnReadView,
            javax.inject.Provider<ChatMessageExpiryUseCase> encryptionKeyStore,
            javax.inject.Provider<CheckAnyStickerPackAvailable> sessionStore,
            javax.inject.Provider<GetStickerPackUpdatesUseCase> sessionInteractor) {
        // Java evaluates arguments left to right, so the providers are asked in declaration order,
        // from chatView first to sessionInteractor last. If any get() throws, the providers after
        // it are never asked and no ChatPresenter is built. Instances already obtained are then
        // dropped. A provider that returns null has its null passed on unchanged, since nothing
        // here checks the values.
        return new ChatPresenter(chatView.get(), chatRouter.get(), conversationId.get(), accountSession.get(), messageRepository.get(), deviceInfo.get(), contactStore.get(), contactRepository.get(), participantStore.get(), messageListView.get(), sendMessageInteractor.get(), settingsStore.get(), messageCache.get(), attachmentView.get(), mediaLoader.get(), fileStore.get(), contentStore.get(), mediaUploader.get(), thumbnailLoader.get(), localMessageStore.get(), logger.get(), analytics.get(), dateFormatter.get(), mediaFormatter.get(), mediaSession.get(), draftStore.get(), notificationSender.get(), userStore.get(), presenceStore.get(), groupRepository.get(), groupInteractor.get(), ownerStore.get(), menuPresenter.get(), typingNotifier.get(), readReceiptSender.get(), receiptInteractor.get(), deliveryInteractor.get(), clipboardHelper.get(), historyInteractor.get(), conversationInteractor.get(), burnTimerRepository.get(), burnPresenter.get(), stickerStore.get(), forwardPresenter.get(), emojiView.get(), messageStore.get(), voiceStore.get(), attachmentStore.get(), transferStore.get(), pendingStore.get(), contactInteractor.get(), permissionChecker.get(), networkMonitor.get(), appState.get(), chatStateView.get(), chatStateRouter.get(), burnOnReadPresenter.get(), burnOnReadView.get(), encryptionKeyStore.get(), sessionStore.get(), sessionInteractor.get());
    }

    /**
     * Mirrors the constructor one to one. All 61 provider types here are distinct, so swapping two
     * arguments in this file gives a type error at compile time instead of silently crossing two
     * dependencies.
     */
    public static ChatPresenterFactory create(
            javax.inject.Provider<ChatView> chatView,
            javax.inject.Provider<ChatParam> chatRouter,
            javax.inject.Provider<String> conversationId,
            javax.inject.Provider<LoadConversationsUseCase> accountSession,
            javax.inject.Provider<ErrorMessageMapper> messageRepository,
            javax.inject.Provider<ResourceProvider> deviceInfo,
            javax.inject.Provider<SendMessageUseCase> contactStore,
            javax.inject.Provider<LoadMessagesUseCase> contactRepository,
            javax.inject.Provider<MarkConversationReadUseCase> participantStore,
            javax.inject.Provider<ChatMessagesPresenter> messageListView,
            javax.inject.Provider<GetConversation> sendMessageInteractor,
            javax.inject.Provider<UpdateClock> settingsStore,
            javax.inject.Provider<ReceiveConversationReadChatEventsUseCase> messageCache,
            javax.inject.Provider<MessageViewModelMapper> attachmentView,
            javax.inject.Provider<TransferStatusUseCase> mediaLoader,
            javax.inject.Provider<UploadPhotoUseCase> fileStore,
            javax.inject.Provider<UploadDocumentUseCase> contentStore,
            javax.inject.Provider<ThrottledTransferStatusUseCase> mediaUploader,
            javax.inject.Provider<SendVideoUseCase> thumbnailLoader,
            javax.inject.Provider<FilterMessagesBySenderUseCase> localMessageStore,
            javax.inject.Provider<CameraUriFactory> logger,
            javax.inject.Provider<AutoDownloadPolicy> analytics,
            javax.inject.Provider<LastSeenFormatter> dateFormatter,
            javax.inject.Provider<DownloadAttachmentUseCase> mediaFormatter,
            javax.inject.Provider<MediaPathResolver> mediaSession,
            javax.inject.Provider<CurrentProfileUseCase> draftStore,
            javax.inject.Provider<ProfileEventsUseCase> notificationSender,
            javax.inject.Provider<DeleteMediaFilesUseCase> userStore,
            javax.inject.Provider<ResendUnsentMessagesUseCase> presenceStore,
            javax.inject.Provider<ContactUseCase> groupRepository,
            javax.inject.Provider<ConversationUpdatesByIdInteractor> groupInteractor,
            javax.inject.Provider<CopyMessagesToClipboardUseCase> ownerStore,
            javax.inject.Provider<LinkRepository> menuPresenter,
            javax.inject.Provider<ContactUnlinkedUseCase> typingNotifier,
            javax.inject.Provider<ObserveContactAcceptedProfile> readReceiptSender,
            javax.inject.Provider<MarkConversationReadInteractor> receiptInteractor,
            javax.inject.Provider<GetConversationInteractor> deliveryInteractor,
            javax.inject.Provider<ContactSyncer> clipboardHelper,
            javax.inject.Provider<IncomingConversationDeleteInteractor> historyInteractor,
            javax.inject.Provider<ObserveConversationUseCase> conversationInteractor,
            javax.inject.Provider<NotificationHandler> burnTimerRepository,
            javax.inject.Provider<ReceiveWritingStatusUpdateChatEventsUseCase> burnPresenter,
            javax.inject.Provider<UpdateWritingStatusUseCase> stickerStore,
            javax.inject.Provider<ForwardPresenter> forwardPresenter,
            javax.inject.Provider<OriginalMessageView> emojiView,
            javax.inject.Provider<ForwardMessageUseCase> messageStore,
            javax.inject.Provider<ProfileChangesUseCase> voiceStore,
            javax.inject.Provider<ReplyToMessageUseCase> attachmentStore,
            javax.inject.Provider<EditMessageUseCase> transferStore,
            javax.inject.Provider<EditedMessageUseCase> pendingStore,
            javax.inject.Provider<MessageTimeValidator> contactInteractor,
            javax.inject.Provider<ToggleSetting> permissionChecker,
            javax.inject.Provider<KeyboardHeightPopup> networkMonitor,
            javax.inject.Provider<ZipLogsUseCase> appState,
            javax.inject.Provider<StickerPickerPresenter> chatStateView,
            javax.inject.Provider<StickerPickerView> chatStateRouter,
            javax.inject.Provider<BurnOnReadPresenter> burnOnReadPresenter,
            javax.inject.Provider<BurnOnReadViewModel> burnOnReadView,
            javax.inject.Provider<ChatMessageExpiryUseCase> encryptionKeyStore,
            javax.inject.Provider<CheckAnyStickerPackAvailable> sessionStore,
            javax.inject.Provider<GetStickerPackUpdatesUseCase> sessionInteractor) {
        return new ChatPresenterFactory(chatView, chatRouter, conversationId, accountSession, messageRepository, deviceInfo, contactStore, contactRepository, participantStore, messageListView, sendMessageInteractor, settingsStore, messageCache, attachmentView, mediaLoader, fileStore, contentStore, mediaUploader, thumbnailLoader, localMessageStore, logger, analytics, dateFormatter, mediaFormatter, mediaSession, draftStore, notificationSender, userStore, presenceStore, groupRepository, groupInteractor, ownerStore, menuPresenter, typingNotifier, readReceiptSender, receiptInteractor, deliveryInteractor, clipboardHelper, historyInteractor, conversationInteractor, burnTimerRepository, burnPresenter, stickerStore, forwardPresenter, emojiView, messageStore, voiceStore, attachmentStore, transferStore, pendingStore, contactInteractor, permissionChecker, networkMonitor, appState, chatStateView, chatStateRouter, burnOnReadPresenter, burnOnReadView, encryptionKeyStore, sessionStore, sessionInteractor);
    }
}
