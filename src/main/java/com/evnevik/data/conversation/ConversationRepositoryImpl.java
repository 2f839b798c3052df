/*
 * Keeps conversations in step between the backend, reached through ConversationApi, and local
 * storage behind ProfileService, converting response DTOs into domain Conversations with
 * ConversationEntityMapper. A full sync pulls every page, saves each conversation, and then flags
 * local conversations that were sent to the backend but did not come back. Most other methods
 * either hand off straight to the local store, or call the API first and then update local storage
 * after the request completes. Ids for new conversations come from currentUserProvider.getLabel(),
 * except one-to-one conversations that can reuse an existing one-to-one id from a profile.
 */
package com.evnevik.data.conversation;

import io.reactivex.Completable;
import io.reactivex.functions.Function;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import com.annimon.stream.Optional;
import com.evnevik.data.conversation.entity.ConversationEventResponse;
import com.evnevik.data.conversation.entity.ConversationResponseWrapper;
import com.evnevik.data.conversation.entity.ConversationSyncResponse;
import com.evnevik.data.conversation.entity.CreateConversationRequest;
import com.evnevik.data.conversation.entity.UpdateConversationRequest;
import com.evnevik.data.conversation.mapper.ConversationEntityMapper;
import com.evnevik.data.network.paging.PagedFetcher;
import com.evnevik.data.network.paging.PagedResponse;
import com.evnevik.data.user.ProfileService;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.Conversation.ConversationBuilder;
import com.evnevik.domain.conversations.models.Conversation.ConversationType;
import com.evnevik.domain.conversations.models.Conversation.MutedState;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.util.DateTimesKt;

import java.util.List;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import org.threeten.bp.LocalDateTime;
import timber.log.Timber;

public class ConversationRepositoryImpl implements ConversationRepository {

    /**
     * Remote endpoints. Every call here is made over the network.
     */
    private final ConversationApi api;
    /**
     * Local store for conversations, messages and profiles. Despite its type name, every local
     * read and write in this class goes through it.
     */
    private final ProfileService localDataSource;
    /**
     * Source of the ids given to newly created conversations, read with getLabel().
     */
    private final Labeled currentUserProvider;

    public ConversationRepositoryImpl(ConversationApi api, ProfileService localDataSource, Labeled currentUserProvider) {
        this.api = api;
        this.localDataSource = localDataSource;
        this.currentUserProvider = currentUserProvider;
    }

    // Downloads every page of conversations from the backend and stores them locally
    @Override
    public Completable syncConversations() {
        // toList waits for every page before anything is saved. If any page request or mapping
        // fails, the Completable errors and nothing is written or marked deleted.
        return PagedFetcher.fetchAllPages(api::listConversations)
                .flatMap(ConversationRepositoryImpl::streamPageItems)
                .map(ConversationRepositoryImpl::toConversationDomain)
                .doOnNext(ConversationRepositoryImpl::logReceivedConversation).toList()
                .flatMapCompletable(this::saveConversations);
    }

    /**
     * Turns one page into its items. A page with an empty data list adds no conversations.
     */
    private static ObservableSource<ConversationResponseWrapper.ConversationResponseData> streamPageItems(PagedResponse page) throws Exception {
        return Observable.fromIterable(page.data);
    }

    private static Conversation toConversationDomain(ConversationResponseWrapper.ConversationResponseData data) throws Exception {
        return ConversationEntityMapper.fromDto(data.params.conversation);
    }

    private static void logReceivedConversation(Conversation it) throws Exception {
        Timber.d("Received conversation from backend %s", it);
    }

    /**
     * The ids come from the conversations that saveConversation returns, and they are used only
     * for membership checks, so their order does not matter. An empty input still emits an empty
     * id list, which makes every sent-to-backend local conversation count as missing.
     */
    public Completable saveConversations(List<Conversation> conversation) {
        return Observable
                .fromIterable(conversation)
                .flatMapSingle(localDataSource::saveConversation)
                .map(Conversation::getId)
                .toList()
                .flatMapCompletable(this::markMissingConversationsDeleted);
    }

    // Marks synced local conversations that the backend did not return as deleted on the backend
    private CompletableSource markMissingConversationsDeleted(List<String> downloaded) throws Exception {
        // The isSentToBackend filter keeps local-only conversations from ever being flagged. For
        // example, if the backend returned ids [a, b] and the local store holds a (sent), c (sent)
        // and d (not sent), only c is marked. List.contains makes this quadratic in the number of
        // conversations.
        return localDataSource.listConversations()
                .flatMapObservable((Function<List<Conversation>, ObservableSource<Conversation>>) Observable::fromIterable)
                .filter(Conversation::isSentToBackend)
                .filter(profile -> isNotInList(downloaded, profile))
                .flatMapCompletable(this::markDeletedOnBackend);
    }

    private static boolean isNotInList(List<String> downloaded, Conversation item) throws Exception {
        return !downloaded.contains(item.getId());
    }

    private CompletableSource markDeletedOnBackend(Conversation conversation) throws Exception {
        return deleteConversation(conversation.getId());
    }

    /**
     * Touches local storage only, through markConversationDeletedOnBackend; no API call is made here.
     */
    @Override
    public Completable deleteConversation(String conversationId) {
        return localDataSource.markConversationDeletedOnBackend(conversationId);
    }

    @Override
    public Single<Conversation> createConversationForProfile(List<Profile> profiles, String name, ConversationType conversationType) {
        // Only the profile ids go into the request. The new conversation's id is the label from
        // currentUserProvider.
        List<String> profileIds = Stream.of(profiles).map((com.annimon.stream.function.Function<Profile, String>) Profile::getId).toList();
        String conversationId = currentUserProvider.getLabel();
        CreateConversationRequest data = new CreateConversationRequest(conversationId, name, profileIds, conversationType);
        // singleOrError fails if the create call emits no event or more than one. The caller gets
        // the Conversation returned by the local save, not the one mapped straight from the
        // response.
        return api
                .createConversation(data)
                .map(ConversationRepositoryImpl::toConversation)
                .singleOrError()
                .doOnSuccess(ConversationRepositoryImpl::logCreatedConversation)
                .flatMap((Function<Conversation, SingleSource<? extends Conversation>>) localDataSource::saveConversation);
    }

    private static Conversation toConversation(ConversationEventResponse event) throws Exception {
        return ConversationEntityMapper.fromDto(event.params.conversation);
    }

    private static void logCreatedConversation(Conversation conversation) throws Exception {
        Timber.i("Created conversation %s", conversation.getId());
    }

    @Override
    public Single<Conversation> createConversationWithOwner(List<Profile> profiles, Profile creator, String name, ConversationType type) {
        String conversationId;
        // For a one-to-one conversation, the first profile whose id differs from the creator's is
        // taken as the other party. If that profile already has a oneToOneConversationId, the new
        // local conversation reuses it. For example, profiles [creator, p2 with "c9"] give the id
        // "c9". Otherwise, and for every other type, the label is used.
        if (type == ConversationType.ONE_TO_ONE) {
            Optional<Profile> profile = Stream.of(profiles)
                    .filter((Predicate<Profile>) item -> isNotSameProfile(creator, item)).findFirst();
            conversationId = profile.isPresent() && profile.get().getOneToOneConversationId() != null ? profile.get().getOneToOneConversationId() : currentUserProvider.getLabel();
        } else {
            conversationId = currentUserProvider.getLabel();
        }

        // Built and saved only locally, with sentToBackend false and deletedOnBackend false, so a
        // later sync never flags it as missing. Each LocalDateTime.now() call is separate, so the
        // timestamps can differ slightly.
        Conversation conversation = new ConversationBuilder()
                .setId(conversationId)
                .setName(name)
                .setCreatedAt(LocalDateTime.now())
                .setAvatarUrl("")
                .setProfiles(profiles)
                .setCreator(creator)
                .setType(type)
                .setMutedState(MutedState.DISABLED)
                .setMutedUntil(LocalDateTime.MAX)
                .setLastReadAt(LocalDateTime.now())
                .setLastMessageDate(LocalDateTime.now())
                .setDeletedOnBackend(false)
                .setSentToBackend(false)
                .build();

        Timber.d("createLocalConversation %s", conversation);
        return localDataSource.saveConversation(conversation);
    }

    private static boolean isNotSameProfile(Profile creator, Profile item) {
        // Calls getId() on the item, so a profile with a null id throws NullPointerException.
        return !item.getId().equals(creator.getId());
    }

    @Override
    public Single<Conversation> saveConversation(Conversation conversation) {
        return localDataSource.saveConversation(conversation);
    }

    @Override
    public Single<List<Conversation>> loadAllConversations() {
        return localDataSource.listConversations();
    }

    @Override
    public Completable fetchConversation(String conversationId) {
        // The fetched conversation is saved locally. ignoreElement discards the saved value, so
        // callers learn only whether the fetch and the save succeeded.
        return api.getSingleConversation(conversationId)
                  .map(ConversationRepositoryImpl::toSyncConversation)
                  .doOnSuccess(ConversationRepositoryImpl::logFetchedConversation)
                  .flatMap((Function<Conversation, SingleSource<? extends Conversation>>) localDataSource::saveConversation)
                  .ignoreElement();
    }

    private static Conversation toSyncConversation(ConversationSyncResponse data) throws Exception {
        return ConversationEntityMapper.fromDto(data.params.conversation);
    }

    private static void logFetchedConversation(Conversation it) throws Exception {
        Timber.d("Received conversation from backend %s", it);
    }

    @Override
    public Single<Conversation> findConversation(String conversationId) {
        return localDataSource.getConversation(conversationId);
    }

    @Override
    public Single<Conversation> createConversationWithProfiles(List<Profile> profiles, ConversationType conversationType) {
        return localDataSource.findConversationWithProfiles(profiles, conversationType);
    }

    @Override
    public Completable createConversationRemote(String conversationId, String name, List<String> profileIds, String conversationType) {
        // Java evaluates arguments first, so localDataSource.updateConversationNameAndProfiles is called while the
        // chain is built, before any request is sent. Whether its work waits depends on what it
        // returns.
        UpdateConversationRequest updateConversationRequest = new UpdateConversationRequest(currentUserProvider.getLabel(), name, profileIds, conversationType, conversationId);
        // If the PATCH fails, the error ends the chain, and both the log line and the local update
        // are skipped from subscription.
        return api.updateConversation(conversationId, updateConversationRequest)
            .doOnComplete(() -> logUpdatedConversation(conversationId))
            .andThen(localDataSource.updateConversationNameAndProfiles(conversationId, name, profileIds));
    }

    private static void logUpdatedConversation(String conversationId) throws Exception {
        Timber.i("Updated conversation %s", conversationId);
    }

    @Override
    public Completable updateConversation(Conversation conversation) {
        return localDataSource.saveConversation(conversation).ignoreElement();
    }

    @Override
    public Completable removeConversation(Conversation conversation) {
        // deleteConversation is likewise called while the chain is built, right after
        // deleteConversationMessages.
        return localDataSource.deleteConversationMessages(conversation).ignoreElement()
            .andThen(localDataSource.deleteConversation(conversation).ignoreElement()
        );
    }

    @Override
    public Completable markConversationRead(Conversation conversation) {
        // Conversations that were never sent, or that are already gone on the backend, skip the
        // DELETE request. In every other case the local removal is subscribed only after the
        // request completes.
        if (!conversation.isSentToBackend() || conversation.isDeletedOnBackend()) {
            return removeConversation(conversation);
        }
        return api.deleteConversation(conversation.getId())
                  .andThen(removeConversation(conversation));
    }

    @Override
    public Completable markConversationUnread(String conversationId) {
        // Follows the current profile's last-read message id to that message, takes its sent time,
        // and compares that time with the conversation's lastReadAt. In RxJava 2, a null last-read
        // id makes map throw NullPointerException. onErrorResumeNext turns that error, and any
        // other, into plain completion.
        return localDataSource.getCurrentProfileInConversation(conversationId)
                .map((Profile::getLastReadMessageId))
                .flatMap((Function<String, SingleSource<PlainChatMessage>>) localDataSource::getMessage)
                .map(ConversationRepositoryImpl::messageTimeOf)
                .flatMapCompletable(it -> markUnreadSince(conversationId, it))
                .onErrorResumeNext((Function<Throwable, CompletableSource>) ConversationRepositoryImpl::completeOnError);
    }

    private static LocalDateTime messageTimeOf(PlainChatMessage it) throws Exception {
        return it.getHeader().getSentAt();
    }

    private CompletableSource markUnreadSince(String conversationId, LocalDateTime lastReadMessageTime) throws Exception {
        return localDataSource.getConversation(conversationId)
                .map((Conversation it) -> isAfterLastRead(lastReadMessageTime, it))
                .flatMapCompletable(isUnread -> markUnreadAt(conversationId, lastReadMessageTime, isUnread));
    }

    /**
     * Strictly after, so equal times leave the conversation unchanged. For example, a message sent
     * at 10:05 against a lastReadAt of 10:00 gives true, and lastReadAt is then written as the
     * 10:05 time in seconds.
     */
    private static Boolean isAfterLastRead(LocalDateTime lastReadMessageTime, Conversation it) throws Exception {
        return lastReadMessageTime.isAfter(it.getLastReadAt());
    }

    private CompletableSource markUnreadAt(String conversationId, LocalDateTime lastReadMessageTime, Boolean isUnread) throws Exception {
        return isUnread ? localDataSource.setConversationLastReadAt(conversationId, DateTimesKt.toSeconds(lastReadMessageTime)) : Completable.complete();
    }

    /**
     * Swallows every error, including failed local writes, so callers cannot tell a skipped update
     * from a successful one.
     */
    private static CompletableSource completeOnError(Throwable ignored) throws Exception {
        return Completable.complete();
    }

    @Override
    public Single<Long> countUnreadMessages() {
        return localDataSource.countUnreadMessages();
    }

    @Override
    public Completable renameConversation(String conversationId, String conversationName) {
        Timber.d("Updating conversation name %s: %s", conversationId, conversationName);
        // Changes only local storage. If the conversation is not found, the error from
        // findConversation reaches the caller.
        return findConversation(conversationId)
                .map((conversation) -> withName(conversationName, conversation))
                .flatMapCompletable(ConversationRepositoryImpl.this::saveRename);
    }

    private static Conversation withName(String conversationName, Conversation conversation) throws Exception {
        return conversation.toBuilder()
                           .setName(conversationName)
                           .build();
    }

    private CompletableSource saveRename(Conversation conversation) throws Exception {
        // Passes null for the profile ids, so only the name is supplied to the local update.
        return localDataSource.updateConversationNameAndProfiles(conversation.getId(), conversation.getName(), null);
    }

    @Override
    public Completable updateConversationAvatar(String conversationId, String conversationAvatar) {
        Timber.d("updateConversationAvatarLocally %s: %s", conversationId, conversationAvatar);
        return localDataSource.setConversationName(conversationId, conversationAvatar);
    }

    @Override
    public Completable updateBurnOnReadTime(String conversationId, Integer burnOnReadTime) {
        return localDataSource.setConversationBurnOnReadTime(conversationId, burnOnReadTime);
    }

    @Override
    public Single<Conversation> loadConversationById(String id) {
        return localDataSource.findOneToOneConversation(id);
    }

    @Override
    public Single<Conversation> createConversation(String conversationId, String name, List<String> profileIds, ConversationType type) {
        // The log line on success shows the conversation returned by
        // markConversationSentToBackend, not the one mapped from the API response.
        CreateConversationRequest createConversationRequest = new CreateConversationRequest(conversationId, name, profileIds, type);

        // The mapped response is not saved. The result is whatever
        // localDataSource.markConversationSentToBackend yields for the requested id, so that conversation
        // must already exist locally.
        return api
                .createConversation(createConversationRequest)
                .singleOrError()
                .map(ConversationRepositoryImpl::toCreatedConversation)
                .flatMap((Function<Conversation, SingleSource<? extends Conversation>>) conversation -> markCreatedConversationSent(conversationId, conversation))
                .doOnSuccess(ConversationRepositoryImpl::logCreatedRemoteConversation);
    }

    private static Conversation toCreatedConversation(ConversationEventResponse event) throws Exception {
        return ConversationEntityMapper.fromDto(event.params.conversation);
    }

    private SingleSource markCreatedConversationSent(String conversationId, Conversation it) throws Exception {
        return markSentToBackend(conversationId);
    }

    private static void logCreatedRemoteConversation(Conversation it) throws Exception {
        Timber.d("Created remote conversation %s", it);
    }

    @Override
    public Observable<PlainChatMessage> observeConversation(String conversationId) {
        return localDataSource.markUnsentMessagesAsFailed(conversationId);
    }

    @Override
    public Completable updateConversationState(String conversationId, String profileId, boolean enabled) {
        return localDataSource.setCopyAndShareMessagesEnabled(conversationId, profileId, enabled);
    }

    @Override
    public Completable setConversationArchived(String conversationId, String profileId, boolean enabled) {
        return localDataSource.setShareImagesAndVideosEnabled(conversationId, profileId, enabled);
    }

    @Override
    public Completable setConversationPinned(String conversationId, String profileId, boolean enabled) {
        return localDataSource.setShareFilesEnabled(conversationId, profileId, enabled);
    }

    private Single<Conversation> markSentToBackend(String conversationId) {
        return localDataSource.markConversationSentToBackend(conversationId);
    }

    @Override
    public Single<Profile> findConversationByProfile(String conversationId, String profileId) {
        return localDataSource.getProfileInConversation(conversationId, profileId);
    }
}
