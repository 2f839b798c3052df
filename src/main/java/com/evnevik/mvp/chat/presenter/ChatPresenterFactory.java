/*
 * Builds ChatPresenter objects for dependency injection. The factory holds one
 * javax.inject.Provider for each value a new ChatPresenter receives, and on each request it asks
 * every provider for a value and passes the results to the ChatPresenter constructor. Control runs
 * from create, which only stores the providers through the constructor, to get, which calls
 * createPresenter, which hands the stored providers to the static newInstance, where each
 * provider's get() is finally called. No provider is called before a presenter is requested, and
 * nothing is cached between requests. The provider lists in the constructor, create,
 * createPresenter and newInstance must keep one shared order, because every hand-off between them
 * is positional.
 */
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
 * dagger.internal.Factory extends javax.inject.Provider, so an instance can be injected wherever a
 * Provider<ChatPresenter> is expected, and each get() on it yields a new presenter. The class is
 * final and all its fields are final and set once in the constructor, so its state never changes
 * after construction. Whether two presenters share a collaborator depends only on what the
 * supplied providers return, not on this class.
 */
public final class ChatPresenterFactory implements dagger.internal.Factory<ChatPresenter> {
    /**
     * Each field is bound to its parameter by position in the constructor, in create and in
     * newInstance, and is named after the ChatPresenter parameter it supplies.
     */
    private final javax.inject.Provider<ChatView> chatView;

    /**
     * Position 2 in every parameter list. Like every field here, it is read only when a presenter
     * is built, never during construction of the factory.
     */
    private final javax.inject.Provider<ChatParam> chatParam;

    /**
     * Position 3, and the only provider of a platform type rather than one of the imported project
     * types. The compiler can check that a Provider<String> goes here, but not which string it
     * yields, so the source of this provider is the one binding that type checks cannot confirm.
     */
    private final javax.inject.Provider<String> conversationId;

    /**
     * Position 4, supplying a LoadConversationsUseCase. It is a different type from loadMessages
     * at position 8, so the two slots cannot be swapped without a compile error.
     */
    private final javax.inject.Provider<LoadConversationsUseCase> incomingMessages;

    private final javax.inject.Provider<ErrorMessageMapper> errorMessageMapper;

    private final javax.inject.Provider<ResourceProvider> resourceProvider;

    private final javax.inject.Provider<SendMessageUseCase> sendMessage;

    /**
     * Position 8, supplying a LoadMessagesUseCase. It is resolved alongside incomingMessages, not
     * instead of it, so each presenter receives both.
     */
    private final javax.inject.Provider<LoadMessagesUseCase> loadMessages;

    /**
     * Position 9. A separate MarkConversationReadInteractor arrives through
     * markConversationReadInteractor at position 36, and every presenter receives both, each from
     * its own provider.
     */
    private final javax.inject.Provider<MarkConversationReadUseCase> markConversationRead;

    /**
     * Position 10, a nested presenter rather than a use case. A ChatMessagesPresenter is requested
     * from this provider for every ChatPresenter built. Whether one instance is reused across
     * ChatPresenters depends on what this provider returns on each call.
     */
    private final javax.inject.Provider<ChatMessagesPresenter> messages;

    /**
     * Position 11. getConversationInteractor at position 37 supplies a different type, and both
     * are passed on independently.
     */
    private final javax.inject.Provider<GetConversation> getConversation;

    private final javax.inject.Provider<UpdateClock> updateClock;

    private final javax.inject.Provider<ReceiveConversationReadChatEventsUseCase> readEvents;

    private final javax.inject.Provider<MessageViewModelMapper> viewModelMapper;

    /**
     * Position 15. throttledTransferStatus at position 18 supplies a distinct
     * ThrottledTransferStatusUseCase, so each presenter gets both objects, one from each provider.
     */
    private final javax.inject.Provider<TransferStatusUseCase> transferStatus;

    private final javax.inject.Provider<UploadPhotoUseCase> uploadPhoto;

    private final javax.inject.Provider<UploadDocumentUseCase> uploadDocument;

    private final javax.inject.Provider<ThrottledTransferStatusUseCase> throttledTransferStatus;

    private final javax.inject.Provider<SendVideoUseCase> sendVideo;

    private final javax.inject.Provider<FilterMessagesBySenderUseCase> filterMessagesBySender;

    /**
     * Position 21, an Android utility injected and resolved in the same way as the domain use
     * cases around it.
     */
    private final javax.inject.Provider<CameraUriFactory> cameraUriFactory;

    private final javax.inject.Provider<AutoDownloadPolicy> autoDownloadPolicy;

    private final javax.inject.Provider<LastSeenFormatter> lastSeenFormatter;

    private final javax.inject.Provider<DownloadAttachmentUseCase> downloadAttachment;

    private final javax.inject.Provider<MediaPathResolver> mediaPathResolver;

    /**
     * Position 26. Together with profileEvents at 27 and profileChanges at 47, this supplies one
     * of three separate profile-related collaborators, each from its own provider.
     */
    private final javax.inject.Provider<CurrentProfileUseCase> currentProfile;

    private final javax.inject.Provider<ProfileEventsUseCase> profileEvents;

    private final javax.inject.Provider<DeleteMediaFilesUseCase> deleteMessages;

    private final javax.inject.Provider<ResendUnsentMessagesUseCase> resendUnsentMessages;

    /**
     * Position 30, the first of the contact-related providers. The others are contactUnlinked at
     * 34, contactAccepted at 35 and contactSyncer at 38.
     */
    private final javax.inject.Provider<ContactUseCase> contactUseCase;

    /**
     * Position 31. conversationDeletes at 39 and observeConversation at 40 are separate providers
     * of further conversation-related types.
     */
    private final javax.inject.Provider<ConversationUpdatesByIdInteractor> conversationUpdates;

    private final javax.inject.Provider<CopyMessagesToClipboardUseCase> copyMessages;

    private final javax.inject.Provider<LinkRepository> linkRepository;

    private final javax.inject.Provider<ContactUnlinkedUseCase> contactUnlinked;

    private final javax.inject.Provider<ObserveContactAcceptedProfile> contactAccepted;

    /**
     * Position 36. It is distinct in type from markConversationRead at position 9, so moving
     * either one into the other's slot does not compile.
     */
    private final javax.inject.Provider<MarkConversationReadInteractor> markConversationReadInteractor;

    /**
     * Position 37. It is distinct in type from getConversation at position 11, which rules out a
     * silent swap between the two.
     */
    private final javax.inject.Provider<GetConversationInteractor> getConversationInteractor;

    private final javax.inject.Provider<ContactSyncer> contactSyncer;

    private final javax.inject.Provider<IncomingConversationDeleteInteractor> conversationDeletes;

    private final javax.inject.Provider<ObserveConversationUseCase> observeConversation;

    /**
     * Position 41. It is requested once per presenter like every other provider, so a presenter
     * receives whatever this provider returns at that moment.
     */
    private final javax.inject.Provider<NotificationHandler> notificationHandler;

    /**
     * Position 42. updateWritingStatus follows at 43, and the two are resolved one after the other
     * when a presenter is built.
     */
    private final javax.inject.Provider<ReceiveWritingStatusUpdateChatEventsUseCase> typingEvents;

    private final javax.inject.Provider<UpdateWritingStatusUseCase> updateWritingStatus;

    /**
     * Position 44, another nested presenter. Its companion use case forwardMessages is obtained
     * separately at position 46, and nothing here links the two objects.
     */
    private final javax.inject.Provider<ForwardPresenter> forwardPresenter;

    /**
     * Position 45, a view type obtained from a provider just as the use cases are.
     */
    private final javax.inject.Provider<OriginalMessageView> originalMessageView;

    private final javax.inject.Provider<ForwardMessageUseCase> forwardMessages;

    private final javax.inject.Provider<ProfileChangesUseCase> profileChanges;

    private final javax.inject.Provider<ReplyToMessageUseCase> replyToMessage;

    /**
     * Position 49. editedMessages at position 50 has a different type, EditedMessageUseCase, so
     * swapping these two neighbouring slots fails to compile despite their similar names.
     */
    private final javax.inject.Provider<EditMessageUseCase> editMessage;

    private final javax.inject.Provider<EditedMessageUseCase> editedMessages;

    private final javax.inject.Provider<MessageTimeValidator> messageTimeValidator;

    private final javax.inject.Provider<ToggleSetting> toggleSetting;

    /**
     * Position 53. This Android keyboard helper is resolved only when a presenter is built, never
     * when the factory is built.
     */
    private final javax.inject.Provider<KeyboardHeightPopup> keyboardHeightPopup;

    private final javax.inject.Provider<ZipLogsUseCase> zipLogs;

    /**
     * Position 55. stickerPickerView at position 56 comes from its own provider, and nothing in
     * this class connects the presenter to that view.
     */
    private final javax.inject.Provider<StickerPickerPresenter> stickerPickerPresenter;

    private final javax.inject.Provider<StickerPickerView> stickerPickerView;

    /**
     * Position 57. burnOnReadViewModel at position 58 and messageExpiry at position 59 come from
     * separate providers, and each is passed to its own slot.
     */
    private final javax.inject.Provider<BurnOnReadPresenter> burnOnReadPresenter;

    private final javax.inject.Provider<BurnOnReadViewModel> burnOnReadViewModel;

    private final javax.inject.Provider<ChatMessageExpiryUseCase> messageExpiry;

    /**
     * Position 60. It is followed only by stickerPackUpdates.
     */
    private final javax.inject.Provider<CheckAnyStickerPackAvailable> checkAnyStickerPack;

    /**
     * Position 61, the last slot in every list, so newInstance asks this provider last.
     */
    private final javax.inject.Provider<GetStickerPackUpdatesUseCase> stickerPackUpdates;

    /**
     * The injector calls get, which forwards to createPresenter. Every call therefore builds a new
     * ChatPresenter and asks each stored provider again instead of returning an earlier presenter.
     * Two calls yield two presenters, and they share a collaborator only if that collaborator's
     * provider returns the same object twice.
     */
    @Override
    public ChatPresenter get() {
        // Because get only delegates, adding a dependency means editing the fields, the
        // constructor, create, createPresenter and newInstance, but never this method.
        return createPresenter();
    }

    /**
     * Stores the providers without calling any of them, so building the factory never creates a
     * dependency and cannot fail because one is unavailable at that time. The arguments are not
     * checked. A null provider is stored as it is and only fails, with a NullPointerException,
     * when newInstance calls get() on it during the first presenter request.
     */
    public ChatPresenterFactory(
            javax.inject.Provider<ChatView> chatView,
            javax.inject.Provider<ChatParam> chatParam,
            javax.inject.Provider<String> conversationId,
            javax.inject.Provider<LoadConversationsUseCase> incomingMessages,
            javax.inject.Provider<ErrorMessageMapper> errorMessageMapper,
            javax.inject.Provider<ResourceProvider> resourceProvider,
            javax.inject.Provider<SendMessageUseCase> sendMessage,
            javax.inject.Provider<LoadMessagesUseCase> loadMessages,
            javax.inject.Provider<MarkConversationReadUseCase> markConversationRead,
            javax.inject.Provider<ChatMessagesPresenter> messages,
            javax.inject.Provider<GetConversation> getConversation,
            javax.inject.Provider<UpdateClock> updateClock,
            javax.inject.Provider<ReceiveConversationReadChatEventsUseCase> readEvents,
            javax.inject.Provider<MessageViewModelMapper> viewModelMapper,
            javax.inject.Provider<TransferStatusUseCase> transferStatus,
            javax.inject.Provider<UploadPhotoUseCase> uploadPhoto,
            javax.inject.Provider<UploadDocumentUseCase> uploadDocument,
            javax.inject.Provider<ThrottledTransferStatusUseCase> throttledTransferStatus,
            javax.inject.Provider<SendVideoUseCase> sendVideo,
            javax.inject.Provider<FilterMessagesBySenderUseCase> filterMessagesBySender,
            javax.inject.Provider<CameraUriFactory> cameraUriFactory,
            javax.inject.Provider<AutoDownloadPolicy> autoDownloadPolicy,
            javax.inject.Provider<LastSeenFormatter> lastSeenFormatter,
            javax.inject.Provider<DownloadAttachmentUseCase> downloadAttachment,
            javax.inject.Provider<MediaPathResolver> mediaPathResolver,
            javax.inject.Provider<CurrentProfileUseCase> currentProfile,
            javax.inject.Provider<ProfileEventsUseCase> profileEvents,
            javax.inject.Provider<DeleteMediaFilesUseCase> deleteMessages,
            javax.inject.Provider<ResendUnsentMessagesUseCase> resendUnsentMessages,
            javax.inject.Provider<ContactUseCase> contactUseCase,
            javax.inject.Provider<ConversationUpdatesByIdInteractor> conversationUpdates,
            javax.inject.Provider<CopyMessagesToClipboardUseCase> copyMessages,
            javax.inject.Provider<LinkRepository> linkRepository,
            javax.inject.Provider<ContactUnlinkedUseCase> contactUnlinked,
            javax.inject.Provider<ObserveContactAcceptedProfile> contactAccepted,
            javax.inject.Provider<MarkConversationReadInteractor> markConversationReadInteractor,
            javax.inject.Provider<GetConversationInteractor> getConversationInteractor,
            javax.inject.Provider<ContactSyncer> contactSyncer,
            javax.inject.Provider<IncomingConversationDeleteInteractor> conversationDeletes,
            javax.inject.Provider<ObserveConversationUseCase> observeConversation,
            javax.inject.Provider<NotificationHandler> notificationHandler,
            javax.inject.Provider<ReceiveWritingStatusUpdateChatEventsUseCase> typingEvents,
            javax.inject.Provider<UpdateWritingStatusUseCase> updateWritingStatus,
            javax.inject.Provider<ForwardPresenter> forwardPresenter,
            javax.inject.Provider<OriginalMessageView> originalMessageView,
            javax.inject.Provider<ForwardMessageUseCase> forwardMessages,
            javax.inject.Provider<ProfileChangesUseCase> profileChanges,
            javax.inject.Provider<ReplyToMessageUseCase> replyToMessage,
            javax.inject.Provider<EditMessageUseCase> editMessage,
            javax.inject.Provider<EditedMessageUseCase> editedMessages,
            javax.inject.Provider<MessageTimeValidator> messageTimeValidator,
            javax.inject.Provider<ToggleSetting> toggleSetting,
            javax.inject.Provider<KeyboardHeightPopup> keyboardHeightPopup,
            javax.inject.Provider<ZipLogsUseCase> zipLogs,
            javax.inject.Provider<StickerPickerPresenter> stickerPickerPresenter,
            javax.inject.Provider<StickerPickerView> stickerPickerView,
            javax.inject.Provider<BurnOnReadPresenter> burnOnReadPresenter,
            javax.inject.Provider<BurnOnReadViewModel> burnOnReadViewModel,
            javax.inject.Provider<ChatMessageExpiryUseCase> messageExpiry,
            javax.inject.Provider<CheckAnyStickerPackAvailable> checkAnyStickerPack,
            javax.inject.Provider<GetStickerPackUpdatesUseCase> stickerPackUpdates) {
        // The assignment order does not matter, because no field is read until createPresenter
        // runs. What matters is that each parameter lands in the field of the same name. Because
        // the fields are final, Java's definite-assignment rule stops the constructor from
        // compiling if a field is added without an assignment here.
        this.chatView = chatView;
        this.chatParam = chatParam;
        this.conversationId = conversationId;
        this.incomingMessages = incomingMessages;
        this.errorMessageMapper = errorMessageMapper;
        this.resourceProvider = resourceProvider;
        this.sendMessage = sendMessage;
        this.loadMessages = loadMessages;
        this.markConversationRead = markConversationRead;
        this.messages = messages;
        this.getConversation = getConversation;
        this.updateClock = updateClock;
        this.readEvents = readEvents;
        this.viewModelMapper = viewModelMapper;
        this.transferStatus = transferStatus;
        this.uploadPhoto = uploadPhoto;
        this.uploadDocument = uploadDocument;
        this.throttledTransferStatus = throttledTransferStatus;
        this.sendVideo = sendVideo;
        this.filterMessagesBySender = filterMessagesBySender;
        this.cameraUriFactory = cameraUriFactory;
        this.autoDownloadPolicy = autoDownloadPolicy;
        this.lastSeenFormatter = lastSeenFormatter;
        this.downloadAttachment = downloadAttachment;
        this.mediaPathResolver = mediaPathResolver;
        this.currentProfile = currentProfile;
        this.profileEvents = profileEvents;
        this.deleteMessages = deleteMessages;
        this.resendUnsentMessages = resendUnsentMessages;
        this.contactUseCase = contactUseCase;
        this.conversationUpdates = conversationUpdates;
        this.copyMessages = copyMessages;
        this.linkRepository = linkRepository;
        this.contactUnlinked = contactUnlinked;
        this.contactAccepted = contactAccepted;
        this.markConversationReadInteractor = markConversationReadInteractor;
        this.getConversationInteractor = getConversationInteractor;
        this.contactSyncer = contactSyncer;
        this.conversationDeletes = conversationDeletes;
        this.observeConversation = observeConversation;
        this.notificationHandler = notificationHandler;
        this.typingEvents = typingEvents;
        this.updateWritingStatus = updateWritingStatus;
        this.forwardPresenter = forwardPresenter;
        this.originalMessageView = originalMessageView;
        this.forwardMessages = forwardMessages;
        this.profileChanges = profileChanges;
        this.replyToMessage = replyToMessage;
        this.editMessage = editMessage;
        this.editedMessages = editedMessages;
        this.messageTimeValidator = messageTimeValidator;
        this.toggleSetting = toggleSetting;
        this.keyboardHeightPopup = keyboardHeightPopup;
        this.zipLogs = zipLogs;
        this.stickerPickerPresenter = stickerPickerPresenter;
        this.stickerPickerView = stickerPickerView;
        this.burnOnReadPresenter = burnOnReadPresenter;
        this.burnOnReadViewModel = burnOnReadViewModel;
        this.messageExpiry = messageExpiry;
        this.checkAnyStickerPack = checkAnyStickerPack;
        // After the last assignment the factory's state is complete and is only read from then on,
        // so one factory can serve any number of get calls.
        this.stickerPackUpdates = stickerPackUpdates;
    }

    /**
     * Passes the provider fields themselves, not their values, so the real get() calls happen
     * inside newInstance in argument order. Calling createPresenter directly behaves exactly like
     * get.
     */
    public ChatPresenter createPresenter() {
        // Each field must sit in the slot of the newInstance parameter with the same name. Every
        // parameter is a Provider of a different type argument, and generic types are invariant,
        // so putting two fields in each other's slots is rejected at compile time rather than
        // producing a miswired presenter.
        return newInstance(chatView, chatParam, conversationId, incomingMessages, errorMessageMapper, resourceProvider, sendMessage, loadMessages, markConversationRead, messages, getConversation, updateClock, readEvents, viewModelMapper, transferStatus, uploadPhoto, uploadDocument, throttledTransferStatus, sendVideo, filterMessagesBySender, cameraUriFactory, autoDownloadPolicy, lastSeenFormatter, downloadAttachment, mediaPathResolver, currentProfile, profileEvents, deleteMessages, resendUnsentMessages, contactUseCase, conversationUpdates, copyMessages, linkRepository, contactUnlinked, contactAccepted, markConversationReadInteractor, getConversationInteractor, contactSyncer, conversationDeletes, observeConversation, notificationHandler, typingEvents, updateWritingStatus, forwardPresenter, originalMessageView, forwardMessages, profileChanges, replyToMessage, editMessage, editedMessages, messageTimeValidator, toggleSetting, keyboardHeightPopup, zipLogs, stickerPickerPresenter, stickerPickerView, burnOnReadPresenter, burnOnReadViewModel, messageExpiry, checkAnyStickerPack, stickerPackUpdates);
    }

    /**
     * Static, so a ChatPresenter can be built from any set of providers without first creating a
     * factory. In this class it is the only place where providers are asked for values. Each call
     * resolves every provider once, so two calls with the same providers ask each provider twice
     * and build two presenters.
     */
    public static ChatPresenter newInstance(
            javax.inject.Provider<ChatView> chatView,
            javax.inject.Provider<ChatParam> chatParam,
            javax.inject.Provider<String> conversationId,
            javax.inject.Provider<LoadConversationsUseCase> incomingMessages,
            javax.inject.Provider<ErrorMessageMapper> errorMessageMapper,
            javax.inject.Provider<ResourceProvider> resourceProvider,
            javax.inject.Provider<SendMessageUseCase> sendMessage,
            javax.inject.Provider<LoadMessagesUseCase> loadMessages,
            javax.inject.Provider<MarkConversationReadUseCase> markConversationRead,
            javax.inject.Provider<ChatMessagesPresenter> messages,
            javax.inject.Provider<GetConversation> getConversation,
            javax.inject.Provider<UpdateClock> updateClock,
            javax.inject.Provider<ReceiveConversationReadChatEventsUseCase> readEvents,
            javax.inject.Provider<MessageViewModelMapper> viewModelMapper,
            javax.inject.Provider<TransferStatusUseCase> transferStatus,
            javax.inject.Provider<UploadPhotoUseCase> uploadPhoto,
            javax.inject.Provider<UploadDocumentUseCase> uploadDocument,
            javax.inject.Provider<ThrottledTransferStatusUseCase> throttledTransferStatus,
            javax.inject.Provider<SendVideoUseCase> sendVideo,
            javax.inject.Provider<FilterMessagesBySenderUseCase> filterMessagesBySender,
            javax.inject.Provider<CameraUriFactory> cameraUriFactory,
            javax.inject.Provider<AutoDownloadPolicy> autoDownloadPolicy,
            javax.inject.Provider<LastSeenFormatter> lastSeenFormatter,
            javax.inject.Provider<DownloadAttachmentUseCase> downloadAttachment,
            javax.inject.Provider<MediaPathResolver> mediaPathResolver,
            javax.inject.Provider<CurrentProfileUseCase> currentProfile,
            javax.inject.Provider<ProfileEventsUseCase> profileEvents,
            javax.inject.Provider<DeleteMediaFilesUseCase> deleteMessages,
            javax.inject.Provider<ResendUnsentMessagesUseCase> resendUnsentMessages,
            javax.inject.Provider<ContactUseCase> contactUseCase,
            javax.inject.Provider<ConversationUpdatesByIdInteractor> conversationUpdates,
            javax.inject.Provider<CopyMessagesToClipboardUseCase> copyMessages,
            javax.inject.Provider<LinkRepository> linkRepository,
            javax.inject.Provider<ContactUnlinkedUseCase> contactUnlinked,
            javax.inject.Provider<ObserveContactAcceptedProfile> contactAccepted,
            javax.inject.Provider<MarkConversationReadInteractor> markConversationReadInteractor,
            javax.inject.Provider<GetConversationInteractor> getConversationInteractor,
            javax.inject.Provider<ContactSyncer> contactSyncer,
            javax.inject.Provider<IncomingConversationDeleteInteractor> conversationDeletes,
            javax.inject.Provider<ObserveConversationUseCase> observeConversation,
            javax.inject.Provider<NotificationHandler> notificationHandler,
            javax.inject.Provider<ReceiveWritingStatusUpdateChatEventsUseCase> typingEvents,
            javax.inject.Provider<UpdateWritingStatusUseCase> updateWritingStatus,
            javax.inject.Provider<ForwardPresenter> forwardPresenter,
            javax.inject.Provider<OriginalMessageView> originalMessageView,
            javax.inject.Provider<ForwardMessageUseCase> forwardMessages,
            javax.inject.Provider<ProfileChangesUseCase> profileChanges,
            javax.inject.Provider<ReplyToMessageUseCase> replyToMessage,
            javax.inject.Provider<EditMessageUseCase> editMessage,
            javax.inject.Provider<EditedMessageUseCase> editedMessages,
            javax.inject.Provider<MessageTimeValidator> messageTimeValidator,
            javax.inject.Provider<ToggleSetting> toggleSetting,
            javax.inject.Provider<KeyboardHeightPopup> keyboardHeightPopup,
            javax.inject.Provider<ZipLogsUseCase> zipLogs,
            javax.inject.Provider<StickerPickerPresenter> stickerPickerPresenter,
            javax.inject.Provider<StickerPickerView> stickerPickerView,
            javax.inject.Provider<BurnOnReadPresenter> burnOnReadPresenter,
            javax.inject.Provider<BurnOnReadViewModel> burnOnReadViewModel,
            javax.inject.Provider<ChatMessageExpiryUseCase> messageExpiry,
            javax.inject.Provider<CheckAnyStickerPackAvailable> checkAnyStickerPack,
            javax.inject.Provider<GetStickerPackUpdatesUseCase> stickerPackUpdates) {
        // Java evaluates arguments left to right, so the providers are asked in declaration order,
        // from chatView first to stickerPackUpdates last. If any get() throws, the providers after
        // it are never asked and no ChatPresenter is built. Instances already obtained are then
        // dropped. A provider that returns null has its null passed on unchanged, since nothing
        // here checks the values.
        return new ChatPresenter(chatView.get(), chatParam.get(), conversationId.get(), incomingMessages.get(), errorMessageMapper.get(), resourceProvider.get(), sendMessage.get(), loadMessages.get(), markConversationRead.get(), messages.get(), getConversation.get(), updateClock.get(), readEvents.get(), viewModelMapper.get(), transferStatus.get(), uploadPhoto.get(), uploadDocument.get(), throttledTransferStatus.get(), sendVideo.get(), filterMessagesBySender.get(), cameraUriFactory.get(), autoDownloadPolicy.get(), lastSeenFormatter.get(), downloadAttachment.get(), mediaPathResolver.get(), currentProfile.get(), profileEvents.get(), deleteMessages.get(), resendUnsentMessages.get(), contactUseCase.get(), conversationUpdates.get(), copyMessages.get(), linkRepository.get(), contactUnlinked.get(), contactAccepted.get(), markConversationReadInteractor.get(), getConversationInteractor.get(), contactSyncer.get(), conversationDeletes.get(), observeConversation.get(), notificationHandler.get(), typingEvents.get(), updateWritingStatus.get(), forwardPresenter.get(), originalMessageView.get(), forwardMessages.get(), profileChanges.get(), replyToMessage.get(), editMessage.get(), editedMessages.get(), messageTimeValidator.get(), toggleSetting.get(), keyboardHeightPopup.get(), zipLogs.get(), stickerPickerPresenter.get(), stickerPickerView.get(), burnOnReadPresenter.get(), burnOnReadViewModel.get(), messageExpiry.get(), checkAnyStickerPack.get(), stickerPackUpdates.get());
    }

    /**
     * Only forwards its providers to the constructor. Like the constructor, it calls no provider,
     * so it can be invoked before any dependency can be produced. Each call returns a separate
     * factory, even for identical arguments.
     */
    public static ChatPresenterFactory create(
            javax.inject.Provider<ChatView> chatView,
            javax.inject.Provider<ChatParam> chatParam,
            javax.inject.Provider<String> conversationId,
            javax.inject.Provider<LoadConversationsUseCase> incomingMessages,
            javax.inject.Provider<ErrorMessageMapper> errorMessageMapper,
            javax.inject.Provider<ResourceProvider> resourceProvider,
            javax.inject.Provider<SendMessageUseCase> sendMessage,
            javax.inject.Provider<LoadMessagesUseCase> loadMessages,
            javax.inject.Provider<MarkConversationReadUseCase> markConversationRead,
            javax.inject.Provider<ChatMessagesPresenter> messages,
            javax.inject.Provider<GetConversation> getConversation,
            javax.inject.Provider<UpdateClock> updateClock,
            javax.inject.Provider<ReceiveConversationReadChatEventsUseCase> readEvents,
            javax.inject.Provider<MessageViewModelMapper> viewModelMapper,
            javax.inject.Provider<TransferStatusUseCase> transferStatus,
            javax.inject.Provider<UploadPhotoUseCase> uploadPhoto,
            javax.inject.Provider<UploadDocumentUseCase> uploadDocument,
            javax.inject.Provider<ThrottledTransferStatusUseCase> throttledTransferStatus,
            javax.inject.Provider<SendVideoUseCase> sendVideo,
            javax.inject.Provider<FilterMessagesBySenderUseCase> filterMessagesBySender,
            javax.inject.Provider<CameraUriFactory> cameraUriFactory,
            javax.inject.Provider<AutoDownloadPolicy> autoDownloadPolicy,
            javax.inject.Provider<LastSeenFormatter> lastSeenFormatter,
            javax.inject.Provider<DownloadAttachmentUseCase> downloadAttachment,
            javax.inject.Provider<MediaPathResolver> mediaPathResolver,
            javax.inject.Provider<CurrentProfileUseCase> currentProfile,
            javax.inject.Provider<ProfileEventsUseCase> profileEvents,
            javax.inject.Provider<DeleteMediaFilesUseCase> deleteMessages,
            javax.inject.Provider<ResendUnsentMessagesUseCase> resendUnsentMessages,
            javax.inject.Provider<ContactUseCase> contactUseCase,
            javax.inject.Provider<ConversationUpdatesByIdInteractor> conversationUpdates,
            javax.inject.Provider<CopyMessagesToClipboardUseCase> copyMessages,
            javax.inject.Provider<LinkRepository> linkRepository,
            javax.inject.Provider<ContactUnlinkedUseCase> contactUnlinked,
            javax.inject.Provider<ObserveContactAcceptedProfile> contactAccepted,
            javax.inject.Provider<MarkConversationReadInteractor> markConversationReadInteractor,
            javax.inject.Provider<GetConversationInteractor> getConversationInteractor,
            javax.inject.Provider<ContactSyncer> contactSyncer,
            javax.inject.Provider<IncomingConversationDeleteInteractor> conversationDeletes,
            javax.inject.Provider<ObserveConversationUseCase> observeConversation,
            javax.inject.Provider<NotificationHandler> notificationHandler,
            javax.inject.Provider<ReceiveWritingStatusUpdateChatEventsUseCase> typingEvents,
            javax.inject.Provider<UpdateWritingStatusUseCase> updateWritingStatus,
            javax.inject.Provider<ForwardPresenter> forwardPresenter,
            javax.inject.Provider<OriginalMessageView> originalMessageView,
            javax.inject.Provider<ForwardMessageUseCase> forwardMessages,
            javax.inject.Provider<ProfileChangesUseCase> profileChanges,
            javax.inject.Provider<ReplyToMessageUseCase> replyToMessage,
            javax.inject.Provider<EditMessageUseCase> editMessage,
            javax.inject.Provider<EditedMessageUseCase> editedMessages,
            javax.inject.Provider<MessageTimeValidator> messageTimeValidator,
            javax.inject.Provider<ToggleSetting> toggleSetting,
            javax.inject.Provider<KeyboardHeightPopup> keyboardHeightPopup,
            javax.inject.Provider<ZipLogsUseCase> zipLogs,
            javax.inject.Provider<StickerPickerPresenter> stickerPickerPresenter,
            javax.inject.Provider<StickerPickerView> stickerPickerView,
            javax.inject.Provider<BurnOnReadPresenter> burnOnReadPresenter,
            javax.inject.Provider<BurnOnReadViewModel> burnOnReadViewModel,
            javax.inject.Provider<ChatMessageExpiryUseCase> messageExpiry,
            javax.inject.Provider<CheckAnyStickerPackAvailable> checkAnyStickerPack,
            javax.inject.Provider<GetStickerPackUpdatesUseCase> stickerPackUpdates) {
        // Passes the arguments to the constructor in the same order as create's own parameters.
        // Swapping two of them fails to compile because each Provider type argument is distinct.
        // The compiler cannot tell which string source was passed in the Provider<String> slot, so
        // that argument must be checked by reading the code.
        return new ChatPresenterFactory(chatView, chatParam, conversationId, incomingMessages, errorMessageMapper, resourceProvider, sendMessage, loadMessages, markConversationRead, messages, getConversation, updateClock, readEvents, viewModelMapper, transferStatus, uploadPhoto, uploadDocument, throttledTransferStatus, sendVideo, filterMessagesBySender, cameraUriFactory, autoDownloadPolicy, lastSeenFormatter, downloadAttachment, mediaPathResolver, currentProfile, profileEvents, deleteMessages, resendUnsentMessages, contactUseCase, conversationUpdates, copyMessages, linkRepository, contactUnlinked, contactAccepted, markConversationReadInteractor, getConversationInteractor, contactSyncer, conversationDeletes, observeConversation, notificationHandler, typingEvents, updateWritingStatus, forwardPresenter, originalMessageView, forwardMessages, profileChanges, replyToMessage, editMessage, editedMessages, messageTimeValidator, toggleSetting, keyboardHeightPopup, zipLogs, stickerPickerPresenter, stickerPickerView, burnOnReadPresenter, burnOnReadViewModel, messageExpiry, checkAnyStickerPack, stickerPackUpdates);
    }
}
