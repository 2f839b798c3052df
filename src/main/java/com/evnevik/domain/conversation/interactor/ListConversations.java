/*
 * Builds the conversation list shown with recent messages, from the local store and optionally
 * after a backend sync. buildObservable prepares a local Single and a sync-then-reload Single, and
 * the list mode picks one of them or concatenates both. Both go through
 * loadConversationsWithMessages. It filters conversations by a feature toggle, attaches each one's
 * messages from the last seven days with download info, and drops conversations with invalid
 * membership.
 */
package com.evnevik.domain.conversation.interactor;

import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import com.annimon.stream.function.Function;
import com.annimon.stream.Stream;
import com.evnevik.FeatureToggle;
import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.ChatMessageWithDownloadInfo;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.ConversationWithMessages;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.messaging.MessageRepository;
import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.MediaTypeChecker;
import com.evnevik.domain.scheduling.SchedulerProvider;
import timber.log.Timber;
import java.util.List;
import org.threeten.bp.LocalDateTime;

/**
 * Use Case to load the conversation list locally and optionally
 * refresh it from the backend.
 */
public class ListConversations
        extends UseCase<ListConversations.ListConversationsParams, List<ConversationWithMessages>> {

    private final ConversationRepository conversationRepository;
    /**
     * Loads each conversation's messages since a given time, queried by conversation id.
     */
    private final MessageRepository participantRepository;
    /**
     * Answers isOfType for photo, document and video attachments, keyed by the message header id;
     * the answer is stored as that message's download info.
     */
    private final MediaTypeChecker mediaRepository;

    public ListConversations(final SchedulerProvider schedulerProvider,
                      final ConversationRepository conversationRepository,
                      final MessageRepository participantRepository,
                      final MediaTypeChecker mediaRepository) {
        super(schedulerProvider);
        this.conversationRepository = conversationRepository;
        this.participantRepository = participantRepository;
        this.mediaRepository = mediaRepository;
    }

    @Override
    protected Observable<List<ConversationWithMessages>> buildObservable(
            ListConversationsParams params) {
        Timber.d("Loading conversation list for mode: %s", params.getMode());

        final Single<List<ConversationWithMessages>> localList =
                loadConversationsWithMessages().doOnSuccess(ListConversations::logLoadedLocal);

        // onErrorComplete swallows a failed sync, so the reload still runs and emits the stored
        // list; the backend log fires only when the sync completes.
        final Single remoteList = conversationRepository.syncConversations()
                .doOnComplete(ListConversations::logLoadedBackend)
                .onErrorComplete()
                .andThen(loadConversationsWithMessages());

        switch (params.getMode()) {
            case LOCAL_ONLY:
                return localList.toObservable();
            case FIRST_LOCAL_THAN_REMOTE:
                // concat subscribes to the remote Single only after the local one succeeds, so the
                // local list comes first; if the local load fails, the remote step never starts.
                return Observable.concat(localList.toObservable(), remoteList.toObservable());
            case REMOTE_ONLY:
                return remoteList.toObservable();

        }
        // Every ListMode constant returns above; a null mode fails earlier, at the switch, with a
        // NullPointerException.
        throw new IllegalArgumentException("Unexpected mode: " + params.getMode());
    }

    private static void logLoadedLocal(final List list) throws Exception {
        Timber.d("Loaded %d local conversations", list.size());
    }

    private static void logLoadedBackend() throws Exception {
        Timber.d("Loaded backend conversations");
    }

    private Single<List<ConversationWithMessages>> loadConversationsWithMessages() {
        final Predicate<Conversation> conversationFilter;
        final Observable<Conversation> conversations = conversationRepository.loadAllConversations()
                .flatMapObservable(Observable::fromIterable);
        // With the toggle on, only burn-on-read conversations are kept, otherwise only those with
        // a last message; the two filters are never combined.
        if (FeatureToggle.getInstance().isEnabled()) {
            conversationFilter = Conversation::isBurnOnReadEnabled;
        } else {
            conversationFilter = Conversation::hasLastMessage;
        }
        return conversations
                .filter(conversationFilter)
                .flatMapSingle(this::loadRecentMessages)
                .filter(this::hasValidParticipantCount)
                .toList();
    }

    /**
     * Loads the messages of a single conversation and pairs them with it.
     */
    private SingleSource<ConversationWithMessages> loadRecentMessages(final Conversation conversation) throws Exception {
        return participantRepository.loadMessagesSince(conversation.getId(),
                LocalDateTime.now().minusDays(7L))
                .flatMapObservable(Observable::fromIterable)
                .filter(message -> !hasNoMessage(message))
                .toList()
                .map(list -> buildConversationDetails(conversation, list));
    }

    private static boolean hasNoMessage(final PlainChatMessage message) throws Exception {
        return message.getContent() == null;
    }

    private ConversationWithMessages buildConversationDetails(final Conversation conversation,
                                                              final List messages)
            throws Exception {
        return new ConversationWithMessages(conversation,
                Stream.of(messages)
                        .map((Function<PlainChatMessage, ChatMessageWithDownloadInfo>) this::buildAttachmentItem)
                        .toList());
    }

    /**
     * Filters out conversations with an improper number of interlocutors.
     */
    private boolean hasValidParticipantCount(final ConversationWithMessages conversationDetails) {
        final Conversation conversation = conversationDetails.getConversation();
        final boolean isValid = conversation.hasValidMembers();
        if (!isValid) {
            Timber.d("Filtering out conversation with improper number of interlocutors: %s",
                    conversation);
        }
        return isValid;
    }

    private ChatMessageWithDownloadInfo buildAttachmentItem(final PlainChatMessage apiChatMessage) {
        // Only photo, document and video messages consult the media checker; any other content
        // type is marked with true.
        switch(apiChatMessage.getContent().getType()) {
            case PHOTO:
                return new ChatMessageWithDownloadInfo(apiChatMessage, mediaRepository.isOfType(AttachmentType.PHOTO, apiChatMessage.getHeader().getId()));
            case DOCUMENT:
                return new ChatMessageWithDownloadInfo(apiChatMessage, mediaRepository.isOfType(AttachmentType.DOCUMENT, apiChatMessage.getHeader().getId()));
            case VIDEO:
                return new ChatMessageWithDownloadInfo(apiChatMessage, mediaRepository.isOfType(AttachmentType.VIDEO, apiChatMessage.getHeader().getId()));
        }
        return new ChatMessageWithDownloadInfo(apiChatMessage, true);
    }

    public static class ListConversationsParams {

        /**
         * Decides which of the local and remote Singles buildObservable returns.
         */
        private final ListMode mode;

        public ListConversationsParams(final ListMode mode) {
            this.mode = mode;
        }

        public ListMode getMode() {
            return mode;
        }

    }

    public enum ListMode {
        /**
         * Load conversation list only locally.
         */
        LOCAL_ONLY,
        /**
         * First load local conversations, then refresh them from the backend. Subscribing
         * to the returned observable will emit <code>onNext()</code> up to two times:
         * one for the local list and one for the backend list.
         */
        FIRST_LOCAL_THAN_REMOTE,
        /**
         * Refreshes conversations from the backend, then reloads them.
         */
        REMOTE_ONLY
    }

}
