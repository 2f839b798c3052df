/*
 * Drives one chat screen through a fixed start order. restoreState wires the view, the shared
 * chatViewModel, the burn-on-read panel and any forwarded messages, then loads the owner profile.
 * The owner profile's callback loads the conversation, and that load fetches page 1 of the
 * history. onResume opens the live streams (incoming messages, conversation and profile changes,
 * own-message status, transfer progress, and receipts once the owner is known), and onPause
 * disposes them. Callbacks share ChatState, chatViewModel, ownerProfileId, originalMessage and
 * loadedPages. Most work runs through use cases that answer asynchronously through
 * CallbackSubscriber instances.
 */
package com.evnevik.mvp.chat.presenter;

import android.net.Uri;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.evnevik.domain.attachment.AttachmentType;
import com.evnevik.domain.attachment.transfer.DownloadAttachmentUseCase;
import com.evnevik.domain.attachment.transfer.SendVideoUseCase;
import com.evnevik.domain.attachment.transfer.ThrottledTransferStatusUseCase;
import com.evnevik.domain.attachment.transfer.TransferStatusUseCase;
import com.evnevik.domain.attachment.transfer.UploadAttachmentParam;
import com.evnevik.domain.attachment.transfer.UploadDocumentUseCase;
import com.evnevik.domain.attachment.transfer.UploadPhotoUseCase;
import com.evnevik.domain.burnonread.ChatMessageExpiryUseCase;
import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.common.ErrorMessageMapper;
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
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.ConversationReadChatEvent;
import com.evnevik.domain.conversations.models.IncomingMessage;
import com.evnevik.domain.conversations.models.MessageContent;
import com.evnevik.domain.conversations.models.MessageType;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.conversations.models.WritingStatusUpdateChatEvent;
import com.evnevik.domain.device.usecase.ZipLogsUseCase;
import com.evnevik.domain.events.ProfileEventsUseCase;
import com.evnevik.domain.messages.NotificationHandler;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.messaging.attachment.transfer.AutoDownloadPolicy;
import com.evnevik.domain.messaging.usecase.CopyMessagesToClipboardUseCase;
import com.evnevik.domain.messaging.usecase.DeleteMediaFilesUseCase;
import com.evnevik.domain.messaging.usecase.EditMessageUseCase;
import com.evnevik.domain.messaging.usecase.EditMessageUseCaseParam;
import com.evnevik.domain.messaging.usecase.FilterMessagesBySenderUseCase;
import com.evnevik.domain.messaging.usecase.ForwardMessageUseCase;
import com.evnevik.domain.messaging.usecase.ForwardMessageUseCaseParam;
import com.evnevik.domain.messaging.usecase.LoadConversationsUseCase;
import com.evnevik.domain.messaging.usecase.LoadMessagesUseCase;
import com.evnevik.domain.messaging.usecase.MarkConversationReadUseCase;
import com.evnevik.domain.messaging.usecase.ReceiveConversationReadChatEventsUseCase;
import com.evnevik.domain.messaging.usecase.ReceiveConversationReadChatEventsUseCaseParam;
import com.evnevik.domain.messaging.usecase.ReceiveWritingStatusUpdateChatEventsUseCase;
import com.evnevik.domain.messaging.usecase.ReceiveWritingStatusUpdateChatEventsUseCaseParam;
import com.evnevik.domain.messaging.usecase.ReplyToMessageParam;
import com.evnevik.domain.messaging.usecase.ReplyToMessageUseCase;
import com.evnevik.domain.messaging.usecase.ResendUnsentMessagesUseCase;
import com.evnevik.domain.messaging.usecase.SendMessageParam;
import com.evnevik.domain.messaging.usecase.SendMessageUseCase;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.profile.usecase.CurrentProfileUseCase;
import com.evnevik.domain.repository.ToggleSetting;
import com.evnevik.domain.stickers.interactors.CheckAnyStickerPackAvailable;
import com.evnevik.domain.stickers.interactors.GetStickerPackUpdatesUseCase;
import com.evnevik.domain.typing.UpdateWritingStatusUseCase;
import com.evnevik.domain.typing.UpdateWritingStatusUseCaseParam;
import com.evnevik.domain.validation.MessageTimeValidator;
import com.evnevik.mvp.chat.burnonread.BurnOnReadPresenter;
import com.evnevik.mvp.chat.burnonread.BurnOnReadViewModel;
import com.evnevik.mvp.chat.forward.presenter.ForwardPresenter;
import com.evnevik.mvp.chat.originalmessage.OriginalMessageView;
import com.evnevik.mvp.chat.param.ChatParam;
import com.evnevik.mvp.chat.sticker.StickerPickerPresenter;
import com.evnevik.mvp.chat.sticker.StickerPickerView;
import com.evnevik.mvp.chat.view.ChatMessagesPresenter;
import com.evnevik.mvp.chat.view.ChatView;
import com.evnevik.mvp.chat.view.bubble.ChatViewModel;
import com.evnevik.mvp.chat.view.bubble.MessageViewModelMapper;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;
import com.evnevik.mvp.common.OriginalMessageParam;
import com.evnevik.mvp.core.LifecyclePresenter;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.util.LastSeenFormatter;
import com.evnevik.util.android.CameraUriFactory;
import com.evnevik.util.android.ResourceProvider;
import com.evnevik.util.android.keyboard.KeyboardHeightPopup;
import com.evnevik.util.contacts.ContactSyncer;
import com.evnevik.util.schedulers.CallbackSubscriber;
import com.theartofdev.edmodo.cropper.CropImage;

import timber.log.Timber;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Presents one conversation: paged history, incoming messages, sending text and attachments,
 * typing and read receipts, reply/edit/delete/copy/forward and burn-on-read expiry. The
 * constructor takes what ChatPresenterFactory hands over, in its order.
 */
public class ChatPresenter extends LifecyclePresenter<ChatView> implements ChatView.ChatViewListener {

    /** The list's pagination asks for pages of this size (its trigger position), numbered from 1. */
    static final int PAGE_SIZE = 20;

    private final StickerPickerPresenter stickerPicker;
    private final StickerPickerView stickerPickerView;
    /**
     * Handles taps on attachment bubbles. It is built in the constructor with this presenter's
     * findProfile and burnOnceOpened, so opening a burn-on-read item starts its expiry through
     * this presenter.
     */
    private final com.evnevik.mvp.chat.view.ChatMessageListener attachmentClicks;

    /**
     * Per-screen state that several callbacks read: the conversation, owner profile,
     * interlocutors, loading flag, selection, and the forwarding, replying and editing flags that
     * onSendClick and handleBackPressed branch on.
     */
    private final ChatState state = new ChatState();
    /**
     * One instance is shared by the list presenter, the footer and the header. It is handed to
     * messages in restoreState, so list, header and input row all bind the same state.
     */
    private final ChatViewModel chatViewModel = new ChatViewModel();

    private final ChatParam chatParam;
    /**
     * Copied from chatParam once. Every use case call, the incoming-message filter and the camera
     * URI are keyed on this id.
     */
    private final String conversationId;
    private final LoadConversationsUseCase incomingMessages;
    private final ErrorMessageMapper errorMessageMapper;
    private final SendMessageUseCase sendMessage;
    private final LoadMessagesUseCase loadMessages;
    private final MarkConversationReadUseCase markConversationRead;
    private final ChatMessagesPresenter messages;
    private final GetConversation getConversation;
    private final ReceiveConversationReadChatEventsUseCase readEvents;
    private final MessageViewModelMapper viewModelMapper;
    private final UploadPhotoUseCase uploadPhoto;
    private final UploadDocumentUseCase uploadDocument;
    private final SendVideoUseCase sendVideo;
    private final CameraUriFactory cameraUriFactory;
    private final CurrentProfileUseCase currentProfile;
    private final DeleteMediaFilesUseCase deleteMessages;
    private final ResendUnsentMessagesUseCase resendUnsentMessages;
    private final ConversationUpdatesByIdInteractor conversationUpdates;
    private final CopyMessagesToClipboardUseCase copyMessages;
    private final LinkRepository linkRepository;
    private final ReceiveWritingStatusUpdateChatEventsUseCase typingEvents;
    private final UpdateWritingStatusUseCase updateWritingStatus;
    private final ForwardPresenter forwardPresenter;
    private final OriginalMessageView originalMessageView;
    private final ForwardMessageUseCase forwardMessages;
    private final ReplyToMessageUseCase replyToMessage;
    private final EditMessageUseCase editMessage;
    private final MessageTimeValidator messageTimeValidator;
    private final BurnOnReadPresenter burnOnReadPresenter;
    private final BurnOnReadViewModel burnOnReadViewModel;
    private final ChatMessageExpiryUseCase messageExpiry;
    private final ProfileChangesUseCase profileChanges;
    private final FilterMessagesBySenderUseCase sentUpdates;
    private final AutoDownloadPolicy autoDownloadPolicy;
    /**
     * The injected ToggleSetting. It is read again on every onResume, so a change made while the
     * chat was paused applies when the chat returns.
     */
    private final ToggleSetting incognitoKeyboard;
    private final DownloadAttachmentUseCase downloadAttachment;
    private final MediaPathResolver mediaPathResolver;
    private final TransferStatusUseCase transferStatus;
    private final ThrottledTransferStatusUseCase throttledTransferStatus;
    private final CheckAnyStickerPackAvailable checkAnyStickerPack;

    /** Texts tapped out and not yet through the send use case, the one that runs first. */
    private final java.util.Queue<SendMessageParam> unsentTexts = new java.util.ArrayDeque<>();

    /**
     * Stays null until currentProfile answers. markRead, the incoming-message handler and the
     * receipt subscription in onResume all wait on it.
     */
    private String ownerProfileId;
    /**
     * The message being replied to or edited, or null when neither. onMessageEdit and
     * onMessageReply set it, and cancelOriginalMessage clears it.
     */
    private OriginalMessageParam originalMessage;
    /**
     * The highest page number loaded so far. Zero means nothing is loaded yet, which is what lets
     * onConversationLoaded fetch page 1; refreshView sets it back to zero.
     */
    private int loadedPages;
    /**
     * The last writing status sent, kept so that setTyping calls the use case only when the status
     * changes.
     */
    private boolean typing;

    public ChatPresenter(ChatView view,
                         ChatParam chatParam,
                         String visibleProfileId,
                         LoadConversationsUseCase incomingMessages,
                         ErrorMessageMapper errorMessageMapper,
                         ResourceProvider resourceProvider,
                         SendMessageUseCase sendMessage,
                         LoadMessagesUseCase loadMessages,
                         MarkConversationReadUseCase markConversationRead,
                         ChatMessagesPresenter messages,
                         GetConversation getConversation,
                         UpdateClock updateClock,
                         ReceiveConversationReadChatEventsUseCase readEvents,
                         MessageViewModelMapper viewModelMapper,
                         TransferStatusUseCase transferStatus,
                         UploadPhotoUseCase uploadPhoto,
                         UploadDocumentUseCase uploadDocument,
                         ThrottledTransferStatusUseCase throttledTransferStatus,
                         SendVideoUseCase sendVideo,
                         FilterMessagesBySenderUseCase filterMessagesBySender,
                         CameraUriFactory cameraUriFactory,
                         AutoDownloadPolicy autoDownloadPolicy,
                         LastSeenFormatter lastSeenFormatter,
                         DownloadAttachmentUseCase downloadAttachment,
                         MediaPathResolver mediaPathResolver,
                         CurrentProfileUseCase currentProfile,
                         ProfileEventsUseCase profileEvents,
                         DeleteMediaFilesUseCase deleteMessages,
                         ResendUnsentMessagesUseCase resendUnsentMessages,
                         ContactUseCase contactUseCase,
                         ConversationUpdatesByIdInteractor conversationUpdates,
                         CopyMessagesToClipboardUseCase copyMessages,
                         LinkRepository linkRepository,
                         ContactUnlinkedUseCase contactUnlinked,
                         ObserveContactAcceptedProfile contactAccepted,
                         MarkConversationReadInteractor markConversationReadInteractor,
                         GetConversationInteractor getConversationInteractor,
                         ContactSyncer contactSyncer,
                         IncomingConversationDeleteInteractor conversationDeletes,
                         ObserveConversationUseCase observeConversation,
                         NotificationHandler notificationHandler,
                         ReceiveWritingStatusUpdateChatEventsUseCase typingEvents,
                         UpdateWritingStatusUseCase updateWritingStatus,
                         ForwardPresenter forwardPresenter,
                         OriginalMessageView originalMessageView,
                         ForwardMessageUseCase forwardMessages,
                         ProfileChangesUseCase profileChanges,
                         ReplyToMessageUseCase replyToMessage,
                         EditMessageUseCase editMessage,
                         EditedMessageUseCase editedMessages,
                         MessageTimeValidator messageTimeValidator,
                         ToggleSetting toggleSetting,
                         KeyboardHeightPopup keyboardHeightPopup,
                         ZipLogsUseCase zipLogs,
                         StickerPickerPresenter stickerPickerPresenter,
                         StickerPickerView stickerPickerView,
                         BurnOnReadPresenter burnOnReadPresenter,
                         BurnOnReadViewModel burnOnReadViewModel,
                         ChatMessageExpiryUseCase messageExpiry,
                         CheckAnyStickerPackAvailable checkAnyStickerPack,
                         GetStickerPackUpdatesUseCase stickerPackUpdates) {
        super(view);
        this.chatParam = chatParam;
        // The String the graph hands in is the shown profile's id; the chat's own id is its param's.
        this.conversationId = chatParam.getConversationId();
        this.incomingMessages = incomingMessages;
        this.errorMessageMapper = errorMessageMapper;
        this.sendMessage = sendMessage;
        this.loadMessages = loadMessages;
        this.markConversationRead = markConversationRead;
        this.messages = messages;
        // The chat list's first row: who the chat is with (a contact, or a group's members).
        messages.setHeaderChatItemViewModelProvider(new com.evnevik.mvp.chat.view.summary.ConversationSummaryProvider(state, lastSeenFormatter, resourceProvider, conversationId));
        this.getConversation = getConversation;
        this.readEvents = readEvents;
        this.viewModelMapper = viewModelMapper;
        this.uploadPhoto = uploadPhoto;
        this.uploadDocument = uploadDocument;
        this.sendVideo = sendVideo;
        this.cameraUriFactory = cameraUriFactory;
        this.autoDownloadPolicy = autoDownloadPolicy;
        this.currentProfile = currentProfile;
        this.deleteMessages = deleteMessages;
        this.resendUnsentMessages = resendUnsentMessages;
        this.conversationUpdates = conversationUpdates;
        this.copyMessages = copyMessages;
        this.linkRepository = linkRepository;
        this.typingEvents = typingEvents;
        this.updateWritingStatus = updateWritingStatus;
        this.forwardPresenter = forwardPresenter;
        this.originalMessageView = originalMessageView;
        this.forwardMessages = forwardMessages;
        this.replyToMessage = replyToMessage;
        this.editMessage = editMessage;
        this.messageTimeValidator = messageTimeValidator;
        this.burnOnReadPresenter = burnOnReadPresenter;
        this.burnOnReadViewModel = burnOnReadViewModel;
        this.messageExpiry = messageExpiry;
        this.profileChanges = profileChanges;
        this.sentUpdates = filterMessagesBySender;
        this.incognitoKeyboard = toggleSetting;
        this.downloadAttachment = downloadAttachment;
        this.mediaPathResolver = mediaPathResolver;
        this.transferStatus = transferStatus;
        this.throttledTransferStatus = throttledTransferStatus;
        this.stickerPicker = stickerPickerPresenter;
        this.stickerPickerView = stickerPickerView;
        this.checkAnyStickerPack = checkAnyStickerPack;
        // Besides the view and a logging listener, the listener gets two method references.
        // Through them it looks up senders and starts burn timers using this presenter's state.
        this.attachmentClicks = new com.evnevik.mvp.chat.attachment.AttachmentClickListener(view, com.evnevik.mvp.chat.view.LoggingChatMessageListener.INSTANCE,
                downloadAttachment, transferStatus, mediaPathResolver, this::findProfile, this::burnOnceOpened);
    }

    /**
     * Wiring happens here, not in the constructor. Listeners, the shared model and the footer are
     * attached; the sticker check and the burn-on-read subscription start; shared text or
     * forwarded messages prefill the input. Last, the owner profile load starts the chain that
     * loads the conversation and its first page.
     */
    @Override
    public void restoreState(Map<String, Serializable> savedState) {
        super.restoreState(savedState);
        getView().setListener(this);
        chatViewModel.setHeaderListener(this);
        // messages and the footer share this one chatViewModel, so the list, header and input row
        // stay in step.
        messages.setChatViewModel(chatViewModel);
        chatViewModel.setMessageListener(attachmentClicks);
        getView().showFooter(chatViewModel);
        // The input row's sticker button shows once there is a sticker pack to pick from.
        checkAnyStickerPack.execute(new CallbackSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean available) {
                chatViewModel.setSendingStickersEnabled(available);
            }

            @Override
            public void handleError(Throwable throwable) {
                showError(throwable);
            }
        });
        // The burn-on-read model learns its conversation before the view shows it and before its
        // presenter subscribes.
        burnOnReadViewModel.setCurrentConversationId(conversationId);
        getView().showBurnOnReadInfo(burnOnReadViewModel);
        getView().setItemChosenListener(burnOnReadPresenter);
        burnOnReadPresenter.subscribe();
        // A shareable text in the param only prefills the input. Nothing is sent until
        // onSendClick.
        if (chatParam.getShareableText() != null) {
            chatViewModel.setNewMessageContent(chatParam.getShareableText());
        }
        List<OriginalMessageParam> forwarded = chatParam.getOriginalMessageParams();
        // Forwarded messages switch the state to forwarding. onSendClick then sends them even when
        // the input is empty. The panel's close callback is cancelOriginalMessage.
        if (forwarded != null && !forwarded.isEmpty()) {
            state.setForwarding(true);
            state.addMessageParams(forwarded);
            forwardPresenter.init(forwarded, conversationId, this::cancelOriginalMessage);
            // The forward panel restores from the same saved map this presenter received.
            forwardPresenter.restoreState(savedState);
            getView().showOriginalMessage(originalMessageView, true);
        }
        // Runs last, because its callback needs the view, model and listeners set above before
        // loading the conversation and starting receipts.
        loadOwnerProfile();
    }

    @Override
    public Map<String, Serializable> saveState() {
        // Nothing is saved. A recreated screen rebuilds from chatParam and reloads from the use
        // cases.
        return Collections.emptyMap();
    }

    /**
     * Resumed: the event streams are opened here and closed in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The incognito keyboard setting: the input asks the keyboard not to learn what is typed.
        getView().setIncognitoKeyboard(incognitoKeyboard.isEnabled());
        subscribeIncomingMessages();
        subscribeConversationUpdates();
        subscribeSentUpdates();
        subscribeProfileChanges();
        // Downloads and uploads move the list's attachments along (progress, then done), and
        // their menus with them.
        transferStatus.execute(new com.evnevik.mvp.chat.transfer.TransferEventSubscriber(chatViewModel, new com.evnevik.mvp.chat.attachment2.AttachmentHandlerFactory()));
        // A second TransferEventSubscriber, built with the upload listener factory, takes the
        // throttled transfer stream. Both subscribers write into the same chatViewModel.
        throttledTransferStatus.execute(new com.evnevik.mvp.chat.transfer.TransferEventSubscriber(chatViewModel, new com.evnevik.mvp.chat.upload.UploadListenerFactory()));
        // If the owner is not known yet, loadOwnerProfile's callback subscribes instead. This
        // branch subscribes again on later resumes, after onPause has disposed the streams.
        if (ownerProfileId != null) {
            subscribeReceipts();
        }
    }

    /**
     * Paused: stops typing and every stream opened on resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Sends a not-writing status if writing was last reported, so the other side does not keep
        // seeing typing while the screen is away.
        setTyping(false);
        // Each dispose matches a subscription made in onResume or subscribeReceipts. messageExpiry
        // is disposed too, which stops a burn start still in flight.
        incomingMessages.dispose();
        conversationUpdates.dispose();
        readEvents.dispose();
        typingEvents.dispose();
        messageExpiry.dispose();
        sentUpdates.dispose();
        profileChanges.dispose();
        transferStatus.dispose();
        throttledTransferStatus.dispose();
    }

    /**
     * The owner profile comes first because interlocutors are every member except its id, and each
     * message view model is built with that id.
     */
    private void loadOwnerProfile() {
        currentProfile.execute(new CallbackSubscriber<Profile>() {
            @Override
            public void onNext(Profile profile) {
                // The id is set before loadConversation so that onConversationLoaded can leave the
                // owner out of the interlocutors.
                ownerProfileId = profile.getId();
                state.setOwnerProfile(profile);
                loadConversation();
                // Receipts and typing events take the owner id in their param, so they can start
                // only at this point.
                subscribeReceipts();
            }

            @Override
            public void handleError(Throwable throwable) {
                showError(throwable);
            }
        });
    }

    private void loadConversation() {
        getConversation.execute(new GetConversation.GetConversationParams(conversationId, true), new CallbackSubscriber<Conversation>() {
            @Override
            public void onNext(Conversation conversation) {
                onConversationLoaded(conversation);
            }

            @Override
            public void handleError(Throwable throwable) {
                showError(throwable);
            }
        });
    }

    /**
     * Runs for the first load, for every conversation update, for profile changes of members, and
     * for onConversationSelected. Each run rebuilds the interlocutors and the header, but page 1
     * is fetched only while loadedPages is still zero.
     */
    private void onConversationLoaded(Conversation conversation) {
        state.setConversation(conversation);
        List<Profile> interlocutors = new ArrayList<>();
        for (Profile profile : conversation.getProfiles()) {
            // Filtered by id. For example, members A (the owner), B and C give the interlocutors
            // [B, C]. A one-to-one chat gives a single entry, which openConversationDetails opens.
            if (!profile.getId().equals(ownerProfileId)) {
                interlocutors.add(profile);
            }
        }
        state.setInterlocutors(interlocutors);
        messages.setInterlocutors(interlocutors);
        // The toolbar names who the chat is with and shows their avatars.
        chatViewModel.getHeaderModel().setTitle(conversation.getDisplayName(ownerProfileId));
        chatViewModel.getHeaderModel().setMemberNames(Stream.of(interlocutors).map(Profile::getName).toList());
        chatViewModel.getHeaderModel().setAvatarUrl(conversation.getAvatarUrl());
        chatViewModel.setUsers(Stream.of(interlocutors).map(com.evnevik.data.user.mapper.ProfileMapper::toDomainAccount).toList());
        // The input row (its messagingEnabled flag) opens once the conversation is known.
        chatViewModel.setMessagingEnabled(true);
        // Later updates leave paging alone, so an update does not reload the history; refreshView
        // clears loadedPages to force page 1 again.
        if (loadedPages == 0) {
            loadPage(1);
        }
    }

    /**
     * The loading flag makes onMessageCountChanged ignore further page requests until this load
     * completes or fails.
     */
    private void loadPage(final int page) {
        state.setLoading(true);
        getView().setRefreshing(true);
        loadMessages.execute(new LoadMessagesUseCase.LoadMessagesParams(conversationId, page, PAGE_SIZE), new CallbackSubscriber<List<PlainChatMessage>>() {
            @Override
            public void onNext(List<PlainChatMessage> loaded) {
                List<ChatMessageViewModel> items = new ArrayList<>();
                for (PlainChatMessage message : loaded) {
                    items.add(toViewModel(message));
                }
                // Page 1 replaces the list and marks the conversation read. Any other page is
                // added to what the list already holds.
                if (page == 1) {
                    messages.setInitialMessages(items);
                    markRead();
                } else {
                    messages.addMessages(items);
                }
                // Recorded only when a page arrives. A failed page therefore stays above
                // loadedPages, and the next count change can request it again.
                loadedPages = page;
                // The list's pagination learns the page's size: a short page was the last one.
                getView().onPageLoaded(items.size());
            }

            @Override
            public void handleError(Throwable throwable) {
                // Both the error and the completion path clear the loading flag and the spinner.
                // Without that, paging would stay blocked for good.
                state.setLoading(false);
                getView().setRefreshing(false);
                showError(throwable);
            }

            @Override
            public void handleComplete() {
                state.setLoading(false);
                getView().setRefreshing(false);
            }
        });
    }

    /** The list takes the message back, mapped anew (with its expiration, if it now has one). */
    private void remap(PlainChatMessage message) {
        // The old entry is removed by header id first, so after the add the list holds exactly one
        // entry for the message, built from its current state.
        messages.deleteMessage(message.getHeader().getId());
        messages.addMessage(toViewModel(message));
    }

    private ChatMessageViewModel toViewModel(PlainChatMessage message) {
        // The sender lookup gives an empty Optional until the conversation is known, and the
        // mapper receives it as is.
        return viewModelMapper.createViewModel(message, ownerProfileId, findProfile(message.getHeader().getSenderProfileId()));
    }

    private Optional<Profile> findProfile(String profileId) {
        // Until state reports it is complete, the result is empty. Callers such as onMessageReply
        // and onShareClicked then fall back to an empty handle.
        return state.isComplete() ? state.getConversation().findProfileOptional(profileId) : Optional.<Profile>empty();
    }

    /**
     * A received burn-on-read photo or video was opened: its burn time runs from now, and the list
     * takes it back with its expiration, so it burns there too.
     */
    private void burnOnceOpened(String messageId) {
        // The use case answers with the message and its burn time set. An error is only logged,
        // and the bubble stays as it was.
        messageExpiry.execute(messageId, new CallbackSubscriber<PlainChatMessage>() {
            @Override
            public void onNext(PlainChatMessage message) {
                remap(message);
            }

            @Override
            public void handleError(Throwable throwable) {
                Timber.e(throwable, "Error while starting the burn of an opened message");
            }
        });
    }

    private void subscribeIncomingMessages() {
        incomingMessages.execute(new CallbackSubscriber<IncomingMessage>() {
            @Override
            public void onNext(IncomingMessage message) {
                // Drops messages from other conversations, and every message that arrives before
                // the owner id is known. Dropped messages are not kept for later.
                if (ownerProfileId == null || !conversationId.equals(message.getMessage().getHeader().getConversationId())) {
                    return;
                }
                String senderId = message.getMessage().getHeader().getSenderProfileId();
                messages.addMessage(viewModelMapper.createViewModelFromEnvelope(message, ownerProfileId, findProfile(senderId)));
                // Each arrival scrolls to the bottom and marks the conversation read at once while
                // the screen is resumed.
                getView().scrollToBottom();
                markRead();
                // The policy receives a PlainChatMessage rebuilt from the envelope's header and
                // content with status RECEIVED.
                autoDownloadPolicy.onMessageReceived(new PlainChatMessage(message.getMessage().getHeader(), message.getContent(), com.evnevik.domain.conversations.models.MessageStatus.RECEIVED));
            }

            @Override
            public void handleError(Throwable throwable) {
                Timber.e(throwable, "Error while receiving messages");
            }
        });
    }

    private void subscribeConversationUpdates() {
        conversationUpdates.execute(conversationId, new CallbackSubscriber<Conversation>() {
            @Override
            public void onNext(Conversation conversation) {
                // An update reruns the full header and interlocutor setup, then redraws the list's
                // header row, in the same way as onConversationSelected.
                onConversationLoaded(conversation);
                messages.refreshHeader();
            }

            @Override
            public void handleError(Throwable throwable) {
                Timber.e(throwable, "Error while observing the conversation");
            }
        });
    }

    private void subscribeReceipts() {
        // Read receipts, and markRead's marking call, both use a param of conversation id plus
        // owner id.
        readEvents.execute(new ReceiveConversationReadChatEventsUseCaseParam(conversationId, ownerProfileId), new CallbackSubscriber<ConversationReadChatEvent>() {
            @Override
            public void onNext(ConversationReadChatEvent event) {
                // Each receipt moves the read indicators for that profile up to its lastReadAt.
                messages.updateReadIndicators(event.getProfileId(), event.getLastReadAt());
            }

            @Override
            public void handleError(Throwable throwable) {
                Timber.e(throwable, "Error while receiving read receipts");
            }
        });
        typingEvents.execute(new ReceiveWritingStatusUpdateChatEventsUseCaseParam(conversationId, ownerProfileId), new CallbackSubscriber<WritingStatusUpdateChatEvent>() {
            @Override
            public void onNext(WritingStatusUpdateChatEvent event) {
                // The single typing flag follows the latest event only. The add and remove below
                // keep the set of writers, one profile at a time.
                messages.setInterlocutorTyping(event.isWriting());
                // The list's typing row shows who is writing now.
                Optional<Profile> writer = findProfile(event.getProfileId());
                // An event from a profile outside the conversation still sets the flag but adds no
                // one to the typing row.
                if (writer.isPresent()) {
                    com.evnevik.domain.profile.model3.SimpleProfile profile = com.evnevik.data.user.mapper.ProfileMapper.toDomainAccount(writer.get());
                    if (event.isWriting()) {
                        messages.addInterlocutorProfile(profile);
                    } else {
                        messages.removeInterlocutorProfile(profile);
                    }
                }
            }

            @Override
            public void handleError(Throwable throwable) {
                Timber.e(throwable, "Error while receiving typing updates");
            }
        });
    }

    /**
     * A member's profile changed (its name, or its burn-on-read sharing switches): the chat reloads
     * the conversation, so its message actions follow the member's switches.
     */
    private void subscribeProfileChanges() {
        profileChanges.execute(new CallbackSubscriber<Profile>() {
            @Override
            public void onNext(Profile profile) {
                // Changes to people outside this chat are ignored. A match reloads the whole
                // conversation, which runs onConversationLoaded again.
                if (findProfile(profile.getId()).isPresent()) {
                    loadConversation();
                }
            }

            @Override
            public void handleError(Throwable throwable) {
                Timber.e(throwable, "Error while observing profile changes");
            }
        });
    }

    /**
     * The own messages of this chat change status as the queue sends them (sent, or failed).
     */
    private void subscribeSentUpdates() {
        sentUpdates.execute(new FilterMessagesBySenderUseCase.FilterMessagesBySenderParams(conversationId), new CallbackSubscriber<PlainChatMessage>() {
            @Override
            public void onNext(PlainChatMessage message) {
                // Every status change updates the bubble's status, found by message id.
                messages.updateMessageStatus(message.getHeader().getId(), message.getStatus());
                if (message.getStatus() == com.evnevik.domain.conversations.models.MessageStatus.SENT
                        && message.getHeader().getBurnOnReadTime() != null) {
                    // Mapped again once sent, the message starts its burn countdown in the list.
                    remap(message);
                }
            }

            @Override
            public void handleError(Throwable throwable) {
                Timber.e(throwable, "Error while observing sent messages");
            }
        });
    }

    private void markRead() {
        // Without the owner id there is no param to build, so marking is skipped. A later page-1
        // load or incoming message marks the chat read instead.
        if (ownerProfileId == null) {
            return;
        }
        markConversationRead.execute(new ReceiveConversationReadChatEventsUseCaseParam(conversationId, ownerProfileId), new CallbackSubscriber<Boolean>() {
            @Override
            public void handleError(Throwable throwable) {
                Timber.e(throwable, "Cannot mark the conversation read");
            }
        });
    }

    private void setTyping(boolean typing) {
        // For example, typing three letters sends true once and clearing the field sends false
        // once. The keystrokes in between send nothing.
        if (this.typing != typing) {
            this.typing = typing;
            updateWritingStatus.execute(new UpdateWritingStatusUseCaseParam(conversationId, typing));
        }
    }

    private void showError(Throwable throwable) {
        Timber.e(throwable, "Chat error");
        // The mapper turns the throwable into text for the user, and the full throwable also goes
        // to the log.
        getView().showMessage(errorMessageMapper.getErrorDescription(throwable));
    }

    /**
     * The shared callback for text, replies, forwards, uploads and stickers: the new message is
     * added to the list and the list scrolls to the bottom.
     */
    private CallbackSubscriber<PlainChatMessage> sentSubscriber() {
        return new CallbackSubscriber<PlainChatMessage>() {
            @Override
            public void onNext(PlainChatMessage message) {
                messages.addMessage(toViewModel(message));
                getView().scrollToBottom();
            }

            @Override
            public void handleError(Throwable throwable) {
                showError(throwable);
            }
        };
    }

    /**
     * Texts wait in a queue. Only a text that finds the queue empty starts a send; the others wait
     * for sendNextText to reach them.
     */
    private void sendText(String text) {
        MessageContent content = new MessageContent.MessageContentBuilder()
                .setType(MessageType.TEXT)
                .setText(text)
                .build();
        unsentTexts.add(new SendMessageParam(conversationId, content));
        // A size of 1 means the queue was empty before this text, so no send is running and this
        // one must start it.
        if (unsentTexts.size() == 1) {
            sendNextText();
        }
    }

    /**
     * The texts go through the chat's one send use case in turn: executing it again while a send
     * runs would dispose that send, and the text would be lost or never shown.
     */
    private void sendNextText() {
        // peek, not poll: the text stays at the head until its send finishes. That keeps "size 1
        // after add" meaning the queue was idle.
        CallbackSubscriber<PlainChatMessage> shown = sentSubscriber();
        sendMessage.execute(unsentTexts.peek(), new CallbackSubscriber<PlainChatMessage>() {
            @Override
            public void onNext(PlainChatMessage message) {
                shown.onNext(message);
            }

            @Override
            public void handleError(Throwable throwable) {
                // The error goes to the shared subscriber, then handleComplete is run directly.
                // The failed text leaves the queue and the next one starts, so one failure does
                // not stall the texts behind it.
                shown.onError(throwable);
                handleComplete();
            }

            @Override
            public void handleComplete() {
                unsentTexts.poll();
                if (!unsentTexts.isEmpty()) {
                    sendNextText();
                }
            }
        });
    }

    // ChatView.ChatViewListener

    @Override
    public void onSendClick() {
        // Order of work: a pending forward goes first, then the typed text as an edit, a reply or
        // a new message.
        String text = chatViewModel.getNewMessageContent();
        boolean empty = text == null || text.trim().isEmpty();
        // The forward sends a copy of the collected params because state.reset clears them right
        // after. An empty input stops after the forward.
        if (state.isForwarding()) {
            forwardMessages.execute(new ForwardMessageUseCaseParam(new ArrayList<>(state.getMessageParams()), conversationId), sentSubscriber());
            state.setForwarding(false);
            state.reset();
            getView().resetLayout();
            if (empty) {
                return;
            }
        } else if (empty) {
            return;
        }
        // The input is cleared and typing is stopped before the asynchronous send starts, so the
        // field is free at once.
        chatViewModel.clearNewMessageContent();
        setTyping(false);
        // Edit wins over reply if both flags are set. Either mode also needs originalMessage;
        // without it, the text goes out as a new message.
        if (state.isEditing() && originalMessage != null) {
            // The id is captured here because cancelOriginalMessage below clears originalMessage
            // before the edit answers.
            final String messageId = originalMessage.getMessageId();
            editMessage.execute(new EditMessageUseCaseParam(messageId, text), new CallbackSubscriber<PlainChatMessage>() {
                @Override
                public void onNext(PlainChatMessage message) {
                    // Only the bubble's text is replaced, in place. The entry is not removed and
                    // added again as in remap.
                    messages.updateMessageContent(messageId, message.getContent().getText());
                }

                @Override
                public void handleError(Throwable throwable) {
                    showError(throwable);
                }
            });
        } else if (state.isReplying() && originalMessage != null) {
            replyToMessage.execute(new ReplyToMessageParam(originalMessage, conversationId, text), sentSubscriber());
        } else {
            sendText(text);
        }
        // Runs on every path that gets this far. It ends reply or edit mode and closes the panel
        // right after the request starts.
        cancelOriginalMessage();
    }

    /**
     * Also serves as the forward panel's close callback. It clears originalMessage, resets the
     * state and resets the input layout.
     */
    private void cancelOriginalMessage() {
        originalMessage = null;
        state.reset();
        getView().resetLayout();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke is copied into the model, which onSendClick reads. Typing counts as true
        // for any character, spaces included, unlike the trimmed check in onSendClick.
        chatViewModel.setNewMessageContent(s.toString());
        setTyping(s.length() > 0);
    }

    /** The menu's Share: a text goes out as text, an attachment as its decrypted file. */
    @Override
    public void onMessageRead(ChatMessageViewModel item) {
        if (item instanceof com.evnevik.mvp.chat.view.message.ChatMessage) {
            decrypt((com.evnevik.mvp.chat.view.message.ChatMessage) item, false, getView()::shareAttachment);
        } else {
            getView().shareText(item.getDisplayMessage());
        }
    }

    /**
     * Decrypts the attachment to its plain file (a copy in the downloads too, if asked) and hands
     * the file on, as the file tap does.
     */
    private void decrypt(com.evnevik.mvp.chat.view.message.ChatMessage item, boolean toDownloads,
                         com.annimon.stream.function.Consumer<com.evnevik.mvp.chat.attachment.SavedAttachment> then) {
        final com.evnevik.domain.messaging.attachment.EncryptedMediaContent content = item.getUser().toChatMessage();
        final com.evnevik.domain.messaging.attachment.AttachmentType type =
                com.evnevik.domain.messaging.attachment.AttachmentType.valueOf(content.getMediaType().name());
        downloadAttachment.execute(new com.evnevik.domain.attachment.transfer.DownloadAttachmentParam(content, type, null, toDownloads, 4, null),
                new CallbackSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean decrypted) {
                        // A false result hands nothing on. A true result builds the plain file's
                        // path from the type, content and message id, and pairs the file with the
                        // item's content.
                        if (decrypted) {
                            then.accept(new com.evnevik.mvp.chat.attachment.SavedAttachment(new java.io.File(
                                    mediaPathResolver.resolvePathWithSuffix(type, content.getContent(), content.getMessageId())),
                                    item.getUser().getContent()));
                        }
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        showError(throwable);
                    }
                });
    }

    @Override
    public void onMessageEdit(ChatMessageViewModel item) {
        // Only own messages inside the validator's recent window can be edited. Anything else
        // shows a notice and leaves the current mode unchanged.
        if (!item.isOutgoing() || !messageTimeValidator.isRecent(item.getTimestamp())) {
            getView().showEditNotAllowed();
            return;
        }
        originalMessage = OriginalMessageParam.forEdit(item, ownerProfileId);
        state.setEditing(true);
        showOriginalMessage();
        // The input is prefilled with the message's current text. onSendClick then sends whatever
        // the field holds as the edit.
        chatViewModel.setNewMessageContent(item.getDisplayMessage());
        getView().showKeyboard();
    }

    @Override
    public void onMessageReply(ChatMessageViewModel item) {
        // The sender's handle goes into the reply param, or an empty string when the sender is not
        // found among the profiles.
        String handle = findProfile(item.getSenderProfileId()).map(Profile::getHandle).orElse("");
        originalMessage = OriginalMessageParam.forReply(item, ownerProfileId, handle);
        state.setReplying(true);
        showOriginalMessage();
        getView().showKeyboard();
    }

    /** The panel above the input shows the message replied to or edited, as it shows a forwarded one. */
    private void showOriginalMessage() {
        // Reply and edit reuse the forward panel with a one-item list. Its close callback ends the
        // mode through cancelOriginalMessage.
        forwardPresenter.init(Collections.singletonList(originalMessage), conversationId, this::cancelOriginalMessage);
        // An empty map, because a fresh reply or edit has no saved panel state to restore.
        forwardPresenter.restoreState(Collections.emptyMap());
        getView().showOriginalMessage(originalMessageView, true);
    }

    @Override
    public void onMessageDelete(ChatMessageViewModel item) {
        deleteMessagesById(Collections.singletonList(item));
    }

    private void deleteMessagesById(List<ChatMessageViewModel> items) {
        // A set, so an id that appears twice is deleted once.
        final HashSet<String> ids = new HashSet<>();
        for (ChatMessageViewModel item : items) {
            ids.add(item.getId());
        }
        deleteMessages.execute(new DeleteMediaFilesUseCase.DeleteMediaFilesParam(ids), new CallbackSubscriber<Boolean>() {
            @Override
            public void handleComplete() {
                for (String id : ids) {
                    messages.deleteMessage(id);
                }
            }

            @Override
            public void handleError(Throwable throwable) {
                showError(throwable);
            }
        });
    }

    @Override
    public void onMessageForward(ChatMessageViewModel item) {
        // An ArrayList: Parceler wraps its own list types only.
        List<OriginalMessageParam> forwarded = new ArrayList<>();
        forwarded.add(OriginalMessageParam.forForward(item, ownerProfileId));
        getView().forwardMessages(forwarded);
    }

    @Override
    public void onMessageStar(ChatMessageViewModel item) {
        // The item's display text goes to the copy use case as a single-element list. Success
        // shows nothing here; only errors are reported.
        List<String> texts = Collections.singletonList(item.getDisplayMessage());
        copyMessages.execute(texts, new CallbackSubscriber<kotlin.Unit>() {
            @Override
            public void handleError(Throwable throwable) {
                showError(throwable);
            }
        });
    }

    @Override
    public void onMessagesSelected(List<ChatMessageViewModel> selected) {
        // The view hands over the whole selection each time, so the state is rebuilt from scratch
        // rather than patched.
        state.clearSelectedItems();
        for (ChatMessageViewModel item : selected) {
            state.addSelectedItem(item);
        }
        chatViewModel.setSelectingMessages(!selected.isEmpty());
        // The header mode is the selected count. For example, two selected messages set mode 2,
        // and an empty selection sets 0, as leaveSelection does.
        chatViewModel.getHeaderModel().setMode(selected.size());
    }

    @Override
    public void onMessageCountChanged(int page) {
        // For example, with loadedPages at 1, a request for page 2 loads it. A repeat request
        // while it loads, or a request for page 1 again, is ignored.
        if (!state.isLoading() && page > loadedPages) {
            loadPage(page);
        }
    }

    @Override
    public void onLoadMore() {
        // The input row's attach button (shown while nothing is typed) calls this one; pages come
        // through onMessageCountChanged. The attachment chooser takes the photo path (the camera
        // writes where getPhotoUri reads) and the conversation.
        getView().openAttachmentDialog(conversationId, conversationId);
    }

    /** The menu's Resend: a message whose send failed goes back to the queue and is sent again. */
    @Override
    public void onMessageLongClick(ChatMessageViewModel item) {
        // Only errors are shown. The bubble's new status comes later through subscribeSentUpdates.
        resendUnsentMessages.execute(new ResendUnsentMessagesUseCase.ResendUnsentMessagesParam(item.getId()), new CallbackSubscriber<Boolean>() {
            @Override
            public void handleError(Throwable throwable) {
                showError(throwable);
            }
        });
    }

    /** The menu's Save to downloads (a video is played from its bubble, through the chat's message listener). */
    @Override
    public void onVideoAttachmentClick(ChatMessageViewModel item) {
        // The file is written to downloads, and the follow-up callback does nothing because the
        // file write is the whole effect. The item is cast, so it must be a ChatMessage.
        decrypt((com.evnevik.mvp.chat.view.message.ChatMessage) item, true, saved -> { });
    }

    @Override
    public void onBackPressed() {
        // The input row's sticker button (ChatInputBinding) calls this one while the stickers are
        // hidden (the model is not ready); the system back goes through handleBackPressed.
        onStickerClick();
    }

    @Override
    public void onSearchQuery(String query) {
        // The input row's send button hands the typed text (already in the model) here.
        onSendClick();
    }

    @Override
    public void onAttachClick() {
        // The sticker button again, while the stickers are shown: back to the keyboard.
        chatViewModel.setShowingStickers(false);
        getView().showStickersPanel();
        getView().showKeyboard();
    }

    @Override
    public void onCameraClick() {
        // The image selector receives the camera URI for this conversation together with the link
        // repository.
        getView().showImageSelector(getPhotoUri(), linkRepository);
    }

    @Override
    public void onStickerClick() {
        // The picker goes into the bottom panel once; a picked sticker is sent by its presenter.
        if (!stickerPicker.isInitialized()) {
            // The picker's view model is bound before its view is attached, which runs its bindings.
            stickerPicker.openPicker(conversationId, sentSubscriber()::onNext, 0);
            getView().showStickerPicker(stickerPickerView);
        }
        chatViewModel.setShowingStickers(true);
        // The input panel moves up over the stickers' guideline, which shows the panel.
        getView().setStickersVisible(true);
    }

    @Override
    public void onEmojiClick() {
        getView().showKeyboard();
    }

    @Override
    public void onScrollToBottom() {
        getView().scrollToBottom();
    }

    /**
     * The group header's "add photo" text (ConversationHeaderBinding) calls this one: the group's
     * avatar is set on its details screen, which the graph gives the update use case.
     */
    @Override
    public void onKeyboardShown() {
        openConversationDetails();
    }

    /**
     * The group header's "change name" text calls this one: the group is renamed on its details
     * screen, whose result refreshes this header (onConversationSelected).
     */
    @Override
    public void onKeyboardHidden() {
        openConversationDetails();
    }

    @Override
    public void onMicClick() {
        Timber.v("mic clicked");
    }

    @Override
    public void onLocationClick() {
        Timber.v("location clicked");
    }

    @Override
    public void onContactClick() {
        Timber.v("contact clicked");
    }

    @Override
    public void onPollClick() {
        Timber.v("poll clicked");
    }

    // Header callbacks

    @Override
    public void onAvatarClicked() {
        // The avatar, cover image and more button all open the same target as the mute button,
        // which is chosen in openConversationDetails.
        openConversationDetails();
    }

    @Override
    public void onCoverImageClicked() {
        openConversationDetails();
    }

    @Override
    public void onMoreClicked() {
        openConversationDetails();
    }

    @Override
    public void onBackgroundClicked() {
        // The toolbar's up button: the chat closes as on the back key.
        getView().navigateBack();
    }

    /** The conversation is muted on its details screen (a group's details, or the contact's info), which holds its mute menu. */
    @Override
    public void onMuteClicked() {
        openConversationDetails();
    }

    /**
     * The selection's reply button, which the header shows while one message is selected (its
     * "showingReply" flag): replies to that message.
     */
    @Override
    public void onInviteClicked() {
        // Precondition: at least one message is selected, because next() on an empty iterator
        // throws NoSuchElementException. The selection is left before the reply so the header
        // returns to normal mode.
        ChatMessageViewModel item = state.getSelectedItems().iterator().next();
        leaveSelection();
        onMessageReply(item);
    }

    /** Friends are invited with the own handle, as the contacts screen's invite does. */
    @Override
    public void onShareClicked() {
        // The owner's own handle is looked up among the conversation's profiles. Before the
        // conversation loads, the invite is shared with an empty handle.
        getView().shareInvite(findProfile(ownerProfileId).map(Profile::getHandle).orElse(""));
    }

    /**
     * A group opens its details screen, a one-to-one chat the interlocutor's profile.
     */
    private void openConversationDetails() {
        // Nothing opens until a conversation is known. A one-to-one chat with no interlocutor also
        // opens nothing.
        Conversation conversation = state.getConversation();
        if (conversation == null) {
            return;
        }
        if (conversation.isGroup()) {
            getView().openGroupDetails(conversation.getId());
        } else if (state.getInterlocutors() != null && !state.getInterlocutors().isEmpty()) {
            // In a one-to-one chat the first interlocutor is the other party, because
            // onConversationLoaded leaves the owner out.
            getView().openProfileInfo(state.getInterlocutors().get(0).getId());
        }
    }

    // ChatFragment results

    public void onAttachmentPicked(Uri uri, AttachmentType type) {
        getView().sendAttachment(type, uri, null);
    }

    /** A file picked in the chooser's file picker goes to the preview as a file. */
    public void onContentPicked(Uri uri) {
        getView().sendAttachment(AttachmentType.FILE, uri, null);
    }

    public void onCropResult(CropImage.ActivityResult result) {
        // A missing result or URI, such as after a cancelled crop, sends nothing. Only the crop
        // result is checked this way.
        if (result != null && result.getUri() != null) {
            getView().sendAttachment(AttachmentType.PHOTO, result.getUri(), null);
        }
    }

    public void onPhotoPicked(Uri uri, String caption) {
        // The attachment and its caption go out as two messages: the file through its upload use
        // case, the caption through the text queue. Their order in the chat depends on which
        // finishes first.
        uploadPhoto.execute(new UploadAttachmentParam(conversationId, uri), sentSubscriber());
        sendCaption(caption);
    }

    public void onVideoPicked(Uri uri, String caption, Uri thumbnailUri) {
        sendVideo.execute(new UploadAttachmentParam(conversationId, uri, thumbnailUri), sentSubscriber());
        sendCaption(caption);
    }

    public void onFilePicked(Uri uri, String caption) {
        uploadDocument.execute(new UploadAttachmentParam(conversationId, uri), sentSubscriber());
        sendCaption(caption);
    }

    private void sendCaption(String caption) {
        // A null or blank caption sends nothing. For example, "  " is skipped, while " hi " is
        // sent untrimmed.
        if (caption != null && !caption.trim().isEmpty()) {
            sendText(caption);
        }
    }

    /**
     * The details screen's result: the updated conversation reruns the header and interlocutor
     * setup, then the list header is redrawn.
     */
    public void onConversationSelected(Conversation conversation) {
        onConversationLoaded(conversation);
        messages.refreshHeader();
    }

    public void refreshView() {
        // With loadedPages back at zero, the onConversationLoaded that follows loadConversation
        // loads page 1 again into the list the view has just cleared.
        loadedPages = 0;
        getView().refreshMessages();
        loadConversation();
    }

    public void onPhotoReady() {
        // The photo is read from the same factory URI that onCameraClick gave the image selector.
        getView().sendAttachment(AttachmentType.PHOTO, getPhotoUri(), null);
    }

    public Uri getPhotoUri() {
        return cameraUriFactory.getProviderUri(conversationId);
    }

    /**
     * Leaves selection, then an open reply/edit/forward panel; true when nothing was left to
     * close and the screen itself may go back.
     */
    public boolean handleBackPressed() {
        // Back closes one thing per press, in order. For example, with two messages selected and a
        // reply open, the first press clears the selection, the second closes the reply, and the
        // third returns true.
        if (state.getSelectedCount() > 0) {
            leaveSelection();
            return false;
        }
        if (originalMessage != null || state.isForwarding()) {
            // Forwarding is cleared here directly, then the shared cancel clears the reply or edit
            // message and resets the state and layout.
            state.setForwarding(false);
            cancelOriginalMessage();
            return false;
        }
        return true;
    }

    private void leaveSelection() {
        state.clearSelectedItems();
        chatViewModel.setSelectingMessages(false);
        chatViewModel.getHeaderModel().setMode(0);
    }
}
