/*
 * Drives the conversation list screen: it builds the list adapter, loads conversations either
 * local-then-remote or local only, and reloads the list whenever a message, conversation, read,
 * edit, burn-on-read or contact event arrives. The lifecycle order matters: restoreState creates
 * the adapter that every subscriber writes to, and onResume runs a Play Services check before
 * continueResuming opens the event streams. start disposes the streams that continueResuming
 * opens, and onPause disposes the rest. ViewCallbacks turns user actions into view calls,
 * attachment transfers and swipe-to-delete with a five-second undo window.
 */
package com.evnevik.mvp.chatlist;

import android.view.View;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import kotlin.Unit;
import com.evnevik.domain.burn.update.BurnOnReadUseCase;
import com.evnevik.domain.contactrequest.ContactRequest;
import com.evnevik.domain.contacts.EditedMessageUseCase;
import com.evnevik.domain.contacts.FilteredContactsUseCase;
import com.evnevik.domain.contacts.ObserveReceivedContactRequests;
import com.evnevik.domain.contacts.ProfileChangesUseCase;
import com.evnevik.domain.contacts.RefreshContactList;
import com.evnevik.domain.conversation.interactor.IncomingConversationDeleteInteractor;
import com.evnevik.domain.conversation.interactor.IncomingConversationUpdatesInteractor;
import com.evnevik.domain.conversation.interactor.LeaveConversation;
import com.evnevik.domain.conversation.interactor.ListConversations;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.ConversationReadChatEvent;
import com.evnevik.domain.conversations.models.ConversationWithMessages;
import com.evnevik.domain.conversations.models.IncomingMessage;
import com.evnevik.domain.conversations.models.MessageStatus;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.event.BurnOnReadTimeChangedEvent;
import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.attachment.transfer.DownloadAttachmentParam;
import com.evnevik.domain.attachment.transfer.DownloadAttachmentUseCase;
import com.evnevik.domain.attachment.transfer.TransferStatusUseCase;
import com.evnevik.domain.message.factory.MessageSender;
import com.evnevik.domain.messaging.usecase.AwaitConversationEventUseCase;
import com.evnevik.domain.messaging.usecase.ConversationIdParams;
import com.evnevik.domain.messaging.usecase.LoadConversationsUseCase;
import com.evnevik.domain.messages.NotificationHandler;
import com.evnevik.domain.notifications.presentation.NotificationToggle;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.mvp.chat.attachment.AttachmentSavedListener;
import com.evnevik.mvp.chat.attachment.AttachmentSaver;
import com.evnevik.mvp.chat.attachment.SavedAttachment;
import com.evnevik.mvp.chat.attachment2.AttachmentHandlerFactory;
import com.evnevik.mvp.chat.transfer.TransferEventSubscriber;
import com.evnevik.mvp.chat.view.message.file.SelectableFileItem;
import com.evnevik.mvp.update.UpdatePresenter;
import com.evnevik.mvp.chatlist.model.ChatListParam;
import com.evnevik.mvp.avatar.ContactRequestsHeaderListener;
import com.evnevik.mvp.avatar.ConversationView;
import com.evnevik.mvp.avatar.MessageClickListener;
import com.evnevik.mvp.avatar.ScrollStateListener;
import com.evnevik.mvp.avatar.model.ChatListItemMapper;
import com.evnevik.mvp.avatar.model.ChatListItemViewModel;
import com.evnevik.mvp.avatar.model.ChatListViewModel;
import com.evnevik.mvp.chat.attachmentpreview.FileAttachmentPreviewViewModel;
import com.evnevik.mvp.chat.attachmentpreview.ImageAttachmentPreviewViewModel;
import com.evnevik.mvp.chat.attachmentpreview.VideoAttachmentPreviewViewModel;
import com.evnevik.mvp.common.ListItemsChangedCallback;
import com.evnevik.mvp.core.LifecyclePresenter;
import com.evnevik.util.android.PlayServicesChecker;
import com.evnevik.util.schedulers.CallbackSubscriber;

import timber.log.Timber;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Presents the list of conversations.
 */
public class ChatListPresenter extends LifecyclePresenter<ConversationView> {

   
    /**
     * Holds every listener handed to the adapter and the view, so the item listener passed to
     * ChatListViewModel is the same one the mapper attaches to each item.
     */
    protected ViewCallbacks callbacks = new ViewCallbacks();
    /**
     * Null until restoreState runs. Every subscriber and the refresh and swipe callbacks
     * dereference it, so restoreState must run before any of them fires.
     */
    private ChatListViewModel adapter;
    private final ChatListParam chatArguments;
    private final LoadConversationsUseCase messageStream;
    private final IncomingConversationDeleteInteractor conversationRefresh;
    private final ListConversations loadConversations;
    private final AwaitConversationEventUseCase readUseCase;

    private final DownloadAttachmentUseCase attachmentDownload;
    private final TransferStatusUseCase transferStatus;
    /**
     * Used as the parameter for the conversation-read stream, handed to the item mapper for each
     * row, and shown in toString.
     */
    private final String visibleProfileId;
    private final IncomingConversationUpdatesInteractor conversationUpdates;

    /**
     * Created in the constructor from the message sender, which is not kept as a field. Only
     * onPause disposes it.
     */
    private final Disposable subscription;

    private final RefreshContactList contactRefresh;
    private final MediaPathResolver mediaPathResolver;
    private final PlayServicesChecker playServicesChecker;
    /**
     * Set to true once the user has been shown the Play Services warning. On later resumes
     * resumeIfNeeded then skips the warning and goes straight to continueResuming.
     */
    private final NotificationToggle resumePending;
    private final ChatListItemMapper itemFactory;
    private final FilteredContactsUseCase contactRequests;
    private final ObserveReceivedContactRequests contactRequestChanges;
    private final LeaveConversation deleteConversation;
    private final NotificationHandler notificationHandler;
    private final UpdatePresenter updatePresenter;
    private final ProfileChangesUseCase contactChanges;
    private final EditedMessageUseCase messageEdits;
    private final BurnOnReadUseCase burnOnRead;


    /**
     * Only stores its collaborators and opens the message-status subscription. Everything else is
     * subscribed in restoreState and on resume.
     */
    public ChatListPresenter(ConversationView view,
                             ChatListParam chatArguments,
                             ListConversations loadConversations,
                             RefreshContactList contactRefresh,
                             LoadConversationsUseCase observeConversations,
                             DownloadAttachmentUseCase attachmentDownload,
                             TransferStatusUseCase transferStatus,
                             ChatListItemMapper itemFactory,
                             MediaPathResolver mediaPathResolver,
                             String visibleProfileId,
                             MessageSender messageSender,
                             AwaitConversationEventUseCase onConversationRead,
                             IncomingConversationUpdatesInteractor conversationUpdates,
                             FilteredContactsUseCase contactRequests,
                             ObserveReceivedContactRequests contactRequestChanges,
                             LeaveConversation deleteConversation,
                             IncomingConversationDeleteInteractor conversationRefresh,
                             PlayServicesChecker playServicesChecker,
                             NotificationToggle resumePending,
                             NotificationHandler notificationHandler,
                             UpdatePresenter updatePresenter,
                             ProfileChangesUseCase contactChanges,
                             EditedMessageUseCase messageEdits,
                             BurnOnReadUseCase burnOnRead) {

        super(view);
        this.chatArguments = chatArguments;
        this.loadConversations = loadConversations;
        this.contactRefresh = contactRefresh;
        this.messageStream = observeConversations;
        this.attachmentDownload = attachmentDownload;
        this.transferStatus = transferStatus;
        this.itemFactory = itemFactory;
        this.mediaPathResolver = mediaPathResolver;
        this.visibleProfileId = visibleProfileId;
        // This subscription starts in the constructor rather than on resume. It lives until
        // onPause disposes it, so status updates keep arriving across start/resume cycles.
        subscription = messageSender.observeMessageUpdates().subscribe(this::onMessageStatusUpdated);
        this.readUseCase = onConversationRead;
        this.conversationUpdates = conversationUpdates;
        this.contactRequests = contactRequests;
        this.contactRequestChanges = contactRequestChanges;
        this.deleteConversation = deleteConversation;
        this.conversationRefresh = conversationRefresh;
        this.playServicesChecker = playServicesChecker;
        this.resumePending = resumePending;
        this.notificationHandler = notificationHandler;
        this.updatePresenter = updatePresenter;
        this.contactChanges = contactChanges;
        this.messageEdits = messageEdits;
        this.burnOnRead = burnOnRead;
    }

    @Override
    public void restoreState(Map<String, Serializable> state) {
        super.restoreState(state);
        // A new adapter is built on every restore and wired to the view's list. Because saveState
        // returns an empty map, no list content survives a restore and the list is filled again by
        // the next load.
        adapter = new ChatListViewModel(callbacks.itemListener, callbacks.refreshCallback, callbacks.emptyStateCallback, callbacks.loadingCallback);
        getView().setChatList(adapter);
        getView().setListCallback(callbacks.deletionHandler);
        // Transfer events are routed into the new adapter, so attachment progress updates the rows
        // of the current list.
        transferStatus.execute(new TransferEventSubscriber(adapter, new AttachmentHandlerFactory()));
        // Subscribed here rather than on resume. Each change reruns loadContactRequestCount, and
        // onPause disposes the stream.
        subscribeContactRequestChanges();
        // A sticker pack link the app was opened with (the splash's sticker_pack_uri) is opened.
        if (chatArguments.getTitle() != null) {
            getView().openViewUrl(chatArguments.getTitle());
        }
    }

    /**
     * The view refresh runs after resumeIfNeeded, which may already have started loading and
     * subscribing.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumeIfNeeded();
        getView().refresh();
    }

    /**
     * Disposes the event streams that continueResuming opens, so the next resume subscribes fresh.
     * The attachment, contact-request, deletion and update subscriptions stay alive until
     * onPause.
     */
    @Override
    public void start() {
        super.start();
        messageStream.dispose();
        conversationUpdates.dispose();
        readUseCase.dispose();
        messageEdits.dispose();
        contactChanges.dispose();
        loadConversations.dispose();
        burnOnRead.dispose();
    }

    /**
     * Disposes the streams opened in restoreState and the constructor, plus the one-shot loaders,
     * so nothing writes to the adapter while the screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        attachmentDownload.dispose();
        transferStatus.dispose();
        subscription.dispose();
        contactRefresh.dispose();
        contactRequests.dispose();
        contactRequestChanges.dispose();
        deleteConversation.dispose();
        conversationRefresh.dispose();
        updatePresenter.dispose();
    }

    /**
     * Nothing is persisted, so restoreState always starts from an empty adapter.
     */
    @Override
    public Map<String, Serializable> saveState() {
        return Collections.emptyMap();
    }

    @Override
    public String toString() {
        return "ChatListPresenter{" +
                "visibleProfileId='" + visibleProfileId + '\'' +
                '}';
    }

    /**
     * Chooses one of four paths. If an update is required, the error is shown and loading
     * continues anyway. If the warning was shown before, loading continues without it. If the
     * service is unavailable, the warning is shown and loading waits for its callback. Otherwise
     * loading continues directly. For example, on the first resume with the service unavailable,
     * the warning is shown and resumePending is set. On the next resume the second branch fires,
     * so the warning does not appear again.
     */
    private void resumeIfNeeded() {
        if (playServicesChecker.isServiceUpdateRequired()) {
            getView().showPlayServicesError();
            continueResuming();
        } else if (resumePending.isEnabled()) {
            continueResuming();
        } else if (!playServicesChecker.isServiceAvailable()) {
            // Nothing is loaded or subscribed until the user answers the warning, because
            // continueResuming is passed as the callback and not called here.
            getView().showPlayServicesWarning(this::continueResuming);
            resumePending.setEnabled(true);
        } else {
            continueResuming();
        }
    }

    /**
     * Opens all the per-resume loads and event streams. Most streams react by calling
     * loadLocalConversations, so any of them leads to a full local reload, sorted, of the list.
     */
    private void continueResuming() {
        Timber.d("continueResuming, loading conversation");

        // When the argument flag is set, the list is loaded local-then-remote and contacts are
        // refreshed from the server. Otherwise only the local store is read.
        if (chatArguments.isEnabled()) {
            loadConversations();
            refreshContacts();
        } else {
            loadLocalConversations();
        }
        // The contact request count is loaded on every resume and again on each contact-request
        // change event.
        loadContactRequestCount();
        subscribeMessages();
        subscribeConversationUpdates();
        subscribeConversationRefresh();
        subscribeContactChanges();

        notificationHandler.sendFinalNotifications();
        updatePresenter.checkForUpdate();
        subscribeConversationRead();
        subscribeMessageEdits();
        subscribeBurnOnRead();
    }


    /**
     * Disposing before executing keeps at most one burn-on-read subscription open when
     * continueResuming runs again.
     */
    private void subscribeBurnOnRead() {
        if (burnOnRead.isExecuting()) {
            burnOnRead.dispose();
        }
        burnOnRead.execute(new BurnOnReadSubscriber());
    }


    /**
     * Same guard as subscribeBurnOnRead: an open edit stream is disposed first, so repeated
     * resumes don't stack subscribers.
     */
    private void subscribeMessageEdits() {
        if (messageEdits.isExecuting()) {
            messageEdits.dispose();
        }
        // An empty Optional is passed as the parameter, so the stream is not limited to one
        // conversation.
        messageEdits.execute(com.annimon.stream.Optional.empty(), new EditedEventSubscriber());
    }


    /**
     * Any edit triggers a full local reload rather than patching one row.
     */
    private class EditedEventSubscriber extends CallbackSubscriber<EditedMessageUseCase.EditedMessage> {

        @Override
        public void onNext(EditedMessageUseCase.EditedMessage editedMessage) {
            Timber.d("message edited event received");
            loadLocalConversations();
        }

        @Override
        public void handleError(Throwable throwable) {
            Timber.e(throwable, "Error receiving message edited event");
        }
    }


    /**
     * Guarded like the other subscribe methods. The use case is given a null parameter, and its
     * events go to the same subscriber type as conversation updates.
     */
    private void subscribeConversationRefresh() {
        if (conversationRefresh.isExecuting()) {
            conversationRefresh.dispose();
        }
        conversationRefresh.execute(null, new ConversationChangedSubscriber());
    }


    /**
     * Shares ConversationChangedSubscriber with subscribeConversationRefresh, so both streams end
     * in a local reload.
     */
    private void subscribeConversationUpdates() {
        if (conversationUpdates.isExecuting()) {
            conversationUpdates.dispose();
        }
        conversationUpdates.execute(new ConversationChangedSubscriber());
    }


    /**
     * Has no isExecuting guard. Only start disposes this stream before continueResuming opens it
     * again.
     */
    private void subscribeContactChanges() {
        contactChanges.execute(createContactChangeSubscriber());
    }

    /**
     * Loads list of contact requests.
     */
    private void loadContactRequestCount() {
        // Only requests with status REQUESTED_BY_OTHER are counted, so the header shows incoming
        // requests.
        contactRequests.execute(ContactRequest.ContactRequestStatus.REQUESTED_BY_OTHER, new ContactRequestSubscriber());
    }

    /**
     * Refreshes contacts for its side effect only. The result is logged and not used by the list.
     */
    private void refreshContacts() {
        contactRefresh.execute(new CallbackSubscriber<Unit>() {

            @Override
            public void onNext(Unit response) {
                Timber.d("Successfully refreshed contacts");
            }

            @Override
            public void handleError(Throwable throwable) {
                Timber.e(throwable, "Error during contacts refresh");
            }
        });
    }

    /**
     * Used for the initial load, pull-to-refresh, undo and contact changes. Rows come from the
     * local store first and the remote source after it.
     */
    private void loadConversations() {
        final ListConversations.ListConversationsParams params =
                new ListConversations.ListConversationsParams(ListConversations.ListMode.FIRST_LOCAL_THAN_REMOTE);
        loadConversations.execute(params, new ConversationListSubscriber());
    }

    /**
     * Used for every event-driven reload, so incoming events never go to the remote source.
     */
    private void loadLocalConversations() {
        final ListConversations.ListConversationsParams params =
                new ListConversations.ListConversationsParams(ListConversations.ListMode.LOCAL_ONLY);
        loadConversations.execute(params, new ConversationListSubscriber());
    }

    /**
     * Messages with any status other than SENDING_ERROR are only logged. A failed send reloads the
     * local list, so the row can show the error state.
     */
    private void onMessageStatusUpdated(PlainChatMessage message) {
        Timber.d("Status updated for message %s, status %s", message.getHeader().getId(), message.getStatus());
        if (message.getStatus() == MessageStatus.SENDING_ERROR) {
            loadLocalConversations();
        }
    }


    /**
     * Each incoming message reloads the whole local list rather than inserting the message. Start
     * disposes this stream before the next resume.
     */
    private void subscribeMessages() {
        messageStream.execute(new CallbackSubscriber<IncomingMessage>() {

            @Override
            public void onNext(IncomingMessage message) {
                loadLocalConversations();
            }

            @Override
            public void handleError(Throwable throwable) {
                Timber.e(throwable, "Unexpected error while subscribing to messages");
            }
        });
    }


    /**
     * Reads are observed for visibleProfileId, and each read event reloads the local list so
     * unread markers update.
     */
    private void subscribeConversationRead() {
        final ConversationIdParams readParams = new ConversationIdParams(visibleProfileId);

        readUseCase.execute(readParams, new CallbackSubscriber<ConversationReadChatEvent>() {

            @Override
            public void onNext(ConversationReadChatEvent conversationReadChatEvent) {
                loadLocalConversations();
            }

            @Override
            public void handleError(Throwable throwable) {
                Timber.e(throwable, "Error during receiving conversation read event");
            }
        });
        readUseCase.clearObservable();
    }


    /**
     * An error here is logged and sent to the crash reporter. The stream is not resubscribed, so
     * the count stops updating until the screen is restored again.
     */
    private void subscribeContactRequestChanges() {
        contactRequestChanges.execute(new CallbackSubscriber<Unit>() {

            @Override
            public void onNext(Unit response) {
                loadContactRequestCount();
            }

            @Override
            public void handleError(Throwable throwable) {
                Timber.e(throwable, "Error during listening for contact request changes");
                com.j.core.report.CrashReporter.report("Error during listening for contact request changes");
            }
        });
    }

    /**
     * Feeds the header count. An empty list sets the count to zero.
     */
    private class ContactRequestSubscriber extends CallbackSubscriber<List<ContactRequest>> {

        @Override
        public void onNext(List<ContactRequest> contactRequests) {
            adapter.setContactRequestCount(contactRequests.size());
        }

        @Override
        public void handleError(Throwable throwable) {
            Timber.e(throwable, "Error during contact requests refresh");
            // Unlike the other subscribers, a failure here is shown to the user as well as logged.
            getView().showError(throwable);
        }
    }

    /**
     * The changed conversation is only logged. The list is rebuilt from the local store instead of
     * updating one row.
     */
    private class ConversationChangedSubscriber extends CallbackSubscriber<Conversation> {

        @Override
        public void onNext(Conversation conversation) {
            Timber.d("Updating one conversation: %s", conversation);
            loadLocalConversations();
        }

        @Override
        public void handleError(Throwable throwable) {
            Timber.e(throwable, "received error for ConversationChangedSubscriber");
        }
    }

    /**
     * A change to a burn-on-read time reloads the local list, so rows reflect the new timer.
     */
    private class BurnOnReadSubscriber extends CallbackSubscriber<BurnOnReadTimeChangedEvent> {

        @Override
        public void onNext(BurnOnReadTimeChangedEvent burnOnReadTimeChangedEvent) {
            super.onNext(burnOnReadTimeChangedEvent);
            Timber.d("receiving burn on read changed event received %s", burnOnReadTimeChangedEvent);
            loadLocalConversations();
        }

        @Override
        public void handleError(Throwable throwable) {
            Timber.e(throwable, "Error receiving burn on read changed event");
        }
    }


    /**
     * A profile change reloads with loadConversations, local-then-remote, unlike the other event
     * handlers, which reload from the local store only.
     */
    private CallbackSubscriber<Profile> createContactChangeSubscriber() {
        return new CallbackSubscriber<Profile>() {

            @Override
            public void onNext(Profile profile) {
                loadConversations();
            }

            @Override
            public void handleError(Throwable throwable) {
                Timber.e(throwable, "Error during listening for contact changes");
                com.j.core.report.CrashReporter.report("Error during listening for contact changes");
            }
        };
    }

    /**
     * Receives each emitted list from loadConversations. With FIRST_LOCAL_THAN_REMOTE there can be
     * more than one emission, and each one replaces the adapter's items.
     */
    private class ConversationListSubscriber extends CallbackSubscriber<List<ConversationWithMessages>> {

        @Override
        public void onNext(List<ConversationWithMessages> all) {
            // newest conversation first
            List<ChatListItemViewModel> items = com.annimon.stream.Stream.of(all)
                    .sorted((c, c2) -> c2.getConversation().getLastMessageDate()
                            .compareTo(c.getConversation().getLastMessageDate()))
                    .map(this::toItem)
                    .toList();
            // The comparator compares c2 to c: if A's last message date is later than B's,
            // compare(A, B) is negative, so A comes first. A null last message date would throw
            // inside compareTo.
            adapter.setItems(items);
        }

        /**
         * Every row gets the shared item listener and visibleProfileId, so clicks from any row go
         * through ViewCallbacks.
         */
        private ChatListItemViewModel toItem(ConversationWithMessages it) {
            return itemFactory.toChatListItem(it, callbacks.itemListener, visibleProfileId);
        }

        /**
         * Both completion and error clear the refreshing flag, so the pull-to-refresh spinner
         * stops either way.
         */
        @Override
        public void handleComplete() {
            adapter.setRefreshing(false);
        }

        @Override
        public void handleError(Throwable throwable) {
            Timber.e(throwable, "Unexpected error while loading conversation list");
            adapter.setRefreshing(false);
        }
    }


    /**
     * The fields are initialised in declaration order when the presenter is constructed, before
     * restoreState reads them to build the adapter.
     */
    protected class ViewCallbacks {

        /**
         * A list-changed event scrolls the view to the top, where the newest conversation is
         * sorted.
         */
        private final ListItemsChangedCallback.ListItemsChangedListener refreshCallback = this::hideLoading;

        /**
         * The contact requests header listener opens the contact requests screen.
         */
        private final ContactRequestsHeaderListener emptyStateCallback = this::showEmptyState;

        /**
         * Swiping is disabled while the scroll listener reports visible, and enabled when it
         * reports not visible.
         */
        private final ScrollStateListener loadingCallback = this::setLoadingVisible;

        /**
         * Called by AttachmentSaver once a download is saved.
         */
        protected AttachmentSavedListener attachmentCallback = this::showAttachment;

        /**
         * Set on the view as its list callback in restoreState.
         */
        DeletionHandler deletionHandler = new DeletionHandler();

        protected MessageClickListener itemListener = new MessageClickListener() {

            @Override
            public void onItemClick(ChatListItemViewModel item) {
                Timber.i("Item clicked %s", item.getId());
                getView().openConversation(item.getId());
            }

            // A selected item ignores further clicks. A focused item is downloaded and opened.
            // Otherwise the item is marked selected and its transfer is resumed.
            @Override
            public void onDocumentAttachmentClick(FileAttachmentPreviewViewModel fileItem) {
                Timber.i("Attachment clicked %s, %s", fileItem.getFileName(), fileItem.getId());
                if (fileItem.isSelected()) {
                    return;
                }
                if (fileItem.isFocused()) {
                    openFile(fileItem, AttachmentType.DOCUMENT);
                } else {
                    fileItem.setSelected(true);
                    transferStatus.resumeTransfer(fileItem.getMessage());
                }
            }

            @Override
            public void onImageAttachmentClick(View source, ImageAttachmentPreviewViewModel imageItem) {
                Timber.i("Image clicked %s", imageItem.getId());

                // The first click on an unfocused image focuses it and pauses its transfer. A
                // click on a focused image opens the preview from the source view.
                if (imageItem.isFocused()) {
                    getView().showAttachmentPreview(source, imageItem.getId());
                } else {
                    imageItem.setFocused(true);
                    transferStatus.pauseTransfer(imageItem.getMessage());
                }
            }

            @Override
            public void onVideoAttachmentClick(VideoAttachmentPreviewViewModel videoItem) {
                Timber.i("Attachment clicked %s", videoItem.getId());
                // A selected video plays. An unselected one is marked selected and its transfer is
                // cancelled.
                if (videoItem.isSelected()) {
                    getView().playVideo(videoItem.getMessage().toChatMessage());
                } else {
                    videoItem.setSelected(true);
                    transferStatus.cancelTransfer(videoItem.getMessage());
                }
            }

            // Marks the item selected before starting the download, so further clicks on it return
            // early in onDocumentAttachmentClick. The AttachmentSaver hands the saved file to
            // attachmentCallback, which opens it.
            private void openFile(SelectableFileItem fileItem, AttachmentType type) {
                fileItem.setSelected(true);
                attachmentDownload.execute(
                        new DownloadAttachmentParam(fileItem.getUser().toChatMessage(), type),
                        new AttachmentSaver(fileItem, mediaPathResolver, callbacks.attachmentCallback, type)
                );
            }
        };

        /**
         * Holds only the most recently scheduled timer. The per-conversation timers used by undo
         * are in deletionTimers.
         */
        private Disposable deletionTimer;

        /**
         * Keyed by conversation id, so each scheduled deletion can be cancelled on its own.
         * Entries are removed only by confirmDeletion.
         */
        private final Map<String, Disposable> deletionTimers = new HashMap<>();

        private void hideLoading() {
            getView().scrollToTop();
        }

        private void showEmptyState() {
            getView().openContactRequests();
        }

        private void setLoadingVisible(boolean visible) {
            getView().setSwipeEnabled(!visible);
        }

        /**
         * The save action is ignored, so the saved file is always opened.
         */
        private void showAttachment(SavedAttachment attachment, AttachmentSaver.SaveAction action) {
            getView().openFile(attachment.getFile());
        }

        /**
         * Handles the list's FAB, pull-to-refresh and swipe events.
         */
        class DeletionHandler implements ConversationView.ListCallback {

            @Override
            public void onFabClick() {
                getView().openCreateConversation();
            }

            /**
             * The refreshing flag is set here and cleared by ConversationListSubscriber when the
             * load completes or fails.
             */
            @Override
            public void onRefresh() {
                adapter.setRefreshing(true);
                loadConversations();
            }

            @Override
            public void onItemSwiped(int position) {
                // The item is read by position once. Everything after that works by conversation
                // id, which stays valid if the list is reloaded or re-sorted during the undo
                // window.
                ChatListItemViewModel item = adapter.getItem(position);
                Timber.d("onChatDeletionRequested %s", item.getHeader());
                scheduleDeletion(item.getId());
            }

            // hides the item and deletes it after a delay unless the user undoes it
            private void scheduleDeletion(String conversationId) {
                // Hiding the row first makes the removal look immediate, while the real leave call
                // waits for the timer.
                adapter.hideItem(conversationId);
                getView().showRemoveUndo(() -> undoDeletion(conversationId));
                // The item is hidden at once and removed only after 5000 ms, so the user gets five
                // seconds to undo. Each conversation's timer is kept by its id, so undo disposes
                // the timer of that conversation only.
                deletionTimer = Observable.timer(5000, TimeUnit.MILLISECONDS)
                        .doOnNext(tick -> performDeletion(conversationId, tick))
                        .subscribe();
                // If the same id is swiped again before its timer fires, the new timer replaces
                // the old one in the map. Undo then disposes only the new one.
                deletionTimers.put(conversationId, deletionTimer);
            }

            /**
             * Undo shows the row again, cancels its timer and reloads the list, all through
             * confirmDeletion.
             */
            private void undoDeletion(String conversationId) {
                confirmDeletion(conversationId);
            }

            /**
             * Runs on the timer's tick, which is passed in but not used. Leaving happens through
             * the LeaveConversation use case for the given id.
             */
            private void performDeletion(final String conversationId, Long t) throws Exception {
                LeaveConversation.LeaveConversationParams params = new LeaveConversation.LeaveConversationParams(conversationId);
                deleteConversation.execute(params, new CallbackSubscriber<Unit>() {

                    // After a successful leave, the hidden flag for this id is cleared in the
                    // adapter.
                    @Override
                    public void handleComplete() {
                        adapter.showItem(conversationId);
                    }

                    // On failure, the row is shown again, the error is displayed, and the local
                    // list is reloaded so the list matches the store.
                    @Override
                    public void handleError(Throwable throwable) {
                        Timber.e(throwable, "onErrorReceived");
                        adapter.showItem(conversationId);
                        getView().showError(throwable);
                        loadLocalConversations();
                    }
                });
            }

            /**
             * Calling this for an id with no pending timer is harmless: the map returns null and
             * only the row is shown and the list reloaded.
             */
            private void confirmDeletion(String conversationId) {
                adapter.showItem(conversationId);
                Disposable timer = deletionTimers.remove(conversationId);
                if (timer != null) {
                    timer.dispose();
                }
                // The reload runs local-then-remote, so the list is rebuilt after the row is
                // restored.
                loadConversations();
            }
        }
    }
}
