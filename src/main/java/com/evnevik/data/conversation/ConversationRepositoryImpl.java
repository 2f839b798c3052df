package com.evnevik.data.conversation;

import c.a.b_2;
import c.a.d.g_2;
import c.a.d_2;
import c.a.n;
import c.a.s;
import c.a.w;
import c.a.y;

import com.b.a.a.e_2;
import com.b.a.f_2;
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

/**
 * Combines ConversationApi with the local ProfileService. Ids for new conversations come from
 * currentUserProvider.getLabel().
 */
public class ConversationRepositoryImpl implements ConversationRepository {

    private final ConversationApi api;
    private final ProfileService localDataSource;
    private final Labeled currentUserProvider;

    public ConversationRepositoryImpl(ConversationApi api, ProfileService localDataSource, Labeled currentUserProvider) {
        this.api = api;
        this.localDataSource = localDataSource;
        this.currentUserProvider = currentUserProvider;
    }

    // Downloads every page of conversations from the backend and stores them locally
    @Override
    public b_2 deleteAllConversations() {
        // saveConversations treats this list as complete. Any sent local conversation whose id is
        // missing from it is passed to deleteConversation, so a partial list drops valid local
        // data.
        return PagedFetcher.fetchAllPages(api::listConversations)
                .flatMap(ConversationRepositoryImpl::streamPageItems)
                .map(ConversationRepositoryImpl::toConversationDomain)
                .doOnNext(ConversationRepositoryImpl::logReceivedConversation).toList()
                .d(this::saveConversations);
    }

    private static s<ConversationResponseWrapper.ConversationResponseData> streamPageItems(PagedResponse page) throws Exception {
        return n.fromIterable(page.data);
    }

    private static Conversation toConversationDomain(ConversationResponseWrapper.ConversationResponseData data) throws Exception {
        return ConversationEntityMapper.fromEntity(data.params.conversation);
    }

    private static void logReceivedConversation(Conversation it) throws Exception {
        h.a.a_2.b("Received conversation from backend %s", it);
    }

    /**
     * The ids come from the conversations returned by saveConversation, not from the input. Every
     * save must finish before pruning so that the id list is complete.
     */
    public b_2 saveConversations(List<Conversation> conversation) {
        return n
                .fromIterable(conversation)
                .flatMapSingle(localDataSource::saveConversation)
                .map(Conversation::getId)
                .toList()
                .d(this::fetchMissingConversations);
    }

    // Removes synced local conversations that the backend did not return
    private d_2 fetchMissingConversations(List<String> downloaded) throws Exception {
        // Only conversations with isSentToBackend true can be removed, so local ones not yet sent
        // survive a sync. The contains check scans the list once per conversation.
        return localDataSource.listConversations()
                .c((g_2<List<Conversation>, s<Conversation>>) n::fromIterable)
                .filter(Conversation::isSentToBackend)
                .filter(profile -> isNotInList(downloaded, profile))
                .flatMapCompletable(this::fetchConversation);
    }

    private static boolean isNotInList(List<String> downloaded, Conversation item) throws Exception {
        return !downloaded.contains(item.getId());
    }

    private d_2 fetchConversation(Conversation conversation) throws Exception {
        return deleteConversation(conversation.getId());
    }

    /**
     * Touches local storage only, through removeProfile; no API call is made here.
     */
    @Override
    public b_2 deleteConversation(String profileId) {
        return localDataSource.removeProfile(profileId);
    }

    @Override
    public w<Conversation> createConversationForProfile(List<Profile> profiles, String name, ConversationType conversationType) {
        List<String> profileIds = com.b.a.g_2.a(profiles).a((e_2<Profile, String>) Profile::getId).f();
        // The new conversation's id comes from the current label, not from the profiles.
        String conversationId = currentUserProvider.getLabel();
        CreateConversationRequest data = new CreateConversationRequest(conversationId, name, profileIds, conversationType);
        return api
                .createConversation(data)
                .map(ConversationRepositoryImpl::toConversation)
                .singleOrError()
                .a(ConversationRepositoryImpl::logCreatedConversation)
                .a((g_2<Conversation, y<? extends Conversation>>) localDataSource::saveConversation);
    }

    private static Conversation toConversation(ConversationEventResponse event) throws Exception {
        return ConversationEntityMapper.fromEntity(event.params.conversation);
    }

    private static void logCreatedConversation(Conversation conversation) throws Exception {
        h.a.a_2.c("Created conversation %s", conversation.getId());
    }

    @Override
    public w<Conversation> createConversationWithOwner(List<Profile> profiles, Profile creator, String name, ConversationType type) {
        String conversationId;
        // For ONE_TO_ONE, a profile other than the creator (compared by id) is looked up. Its
        // oneToOneConversationId is reused when non-null; otherwise a fresh label is used. Every
        // profile id must be non-null, since isNotSameProfile calls equals on it.
        if (type == ConversationType.ONE_TO_ONE) {
            f_2<Profile> profile = com.b.a.g_2.a(profiles)
                    .a((com.b.a.a.g_2<Profile>) item -> isNotSameProfile(creator, item)).h();
            conversationId = profile.c() && profile.b().getOneToOneConversationId() != null ? profile.b().getOneToOneConversationId() : currentUserProvider.getLabel();
        } else {
            conversationId = currentUserProvider.getLabel();
        }

        // Created only locally. sentToBackend and deletedOnBackend are false, so
        // markConversationRead skips the API delete and sync pruning leaves this conversation
        // alone.
        Conversation conversation = new ConversationBuilder()
                .setId(conversationId)
                .setName(name)
                .setCreatedAt(org.c.a.g_2.a())
                .setAvatarUrl("")
                .setProfiles(profiles)
                .setCreator(creator)
                .setType(type)
                .setMutedState(MutedState.DISABLED)
                .setMutedUntil(org.c.a.g_2.b)
                .setLastReadAt(org.c.a.g_2.a())
                .setLastMessageDate(org.c.a.g_2.a())
                .setDeletedOnBackend(false)
                .setSentToBackend(false)
                .build();

        h.a.a_2.b("createLocalConversation %s", conversation);
        return localDataSource.saveConversation(conversation);
    }

    private static boolean isNotSameProfile(Profile creator, Profile item) {
        return !item.getId().equals(creator.getId());
    }

    @Override
    public w<Conversation> saveConversation(Conversation conversation) {
        return localDataSource.saveConversation(conversation);
    }

    @Override
    public w<List<Conversation>> loadAllConversations() {
        return localDataSource.listConversations();
    }

    /**
     * The argument is used as the conversation id in the request path, and the fetched
     * conversation is saved locally.
     */
    @Override
    public b_2 archiveConversation(String profileId) {
        return api.getSingleConversation(profileId)
                  .e(ConversationRepositoryImpl::toSyncConversation)
                  .a(ConversationRepositoryImpl::logFetchedConversation)
                  .a((g_2<Conversation, y<? extends Conversation>>) localDataSource::saveConversation)
                  .c();
    }

    private static Conversation toSyncConversation(ConversationSyncResponse data) throws Exception {
        return ConversationEntityMapper.fromEntity(data.params.conversation);
    }

    private static void logFetchedConversation(Conversation it) throws Exception {
        h.a.a_2.b("Received conversation from backend %s", it);
    }

    @Override
    public w<Conversation> findConversation(String conversationId) {
        return localDataSource.getConversation(conversationId);
    }

    @Override
    public w<Conversation> createConversationWithOwnerProfiles(List<Profile> profiles, ConversationType conversationType) {
        return localDataSource.mergeProfiles(profiles, conversationType);
    }

    @Override
    public b_2 createConversationRemote(String conversationId, String name, List<String> profileIds, String conversationType) {
        // Java evaluates arguments first, so localDataSource.updateStringList is called while the
        // chain is built, before any request is sent. Whether its work waits depends on what it
        // returns.
        UpdateConversationRequest updateConversationRequest = new UpdateConversationRequest(currentUserProvider.getLabel(), name, profileIds, conversationType, conversationId);
        return api.updateConversation(conversationId, updateConversationRequest)
            .b(() -> logUpdatedConversation(conversationId))
            .b(localDataSource.updateStringList(conversationId, name, profileIds));
    }

    private static void logUpdatedConversation(String conversationId) throws Exception {
        h.a.a_2.c("Updated conversation %s", conversationId);
    }

    @Override
    public b_2 updateConversation(Conversation conversation) {
        return localDataSource.setString(conversation.getId(), ConversationEntityMapper.findInitiatorId(conversation));
    }

    @Override
    public b_2 removeConversation(Conversation conversation) {
        // updateConversation is likewise called while the chain is built, right after
        // deleteConversation.
        return localDataSource.deleteConversation(conversation).c()
            .b(localDataSource.updateConversation(conversation).c()
        );
    }

    @Override
    public b_2 markConversationRead(Conversation conversation) {
        // Conversations never sent, or already deleted remotely, are only removed locally. Others
        // also get an API DELETE.
        if (!conversation.isSentToBackend() || conversation.isDeletedOnBackend()) {
            return removeConversation(conversation);
        }
        // removeConversation(conversation) runs here, before the DELETE request is made.
        return api.deleteConversation(conversation.getId())
                  .b(removeConversation(conversation));
    }

    @Override
    public b_2 markConversationUnread(String conversationId) {
        // conversationId is used as the lookup key for the profile. That profile's
        // lastReadMessageId selects a message, whose creation time drives markUnreadSince.
        return localDataSource.getProfileByHandle(conversationId)
                .e((Profile::getLastReadMessageId))
                .a((g_2<String, y<PlainChatMessage>>) localDataSource::getContact)
                .e(ConversationRepositoryImpl::messageTimeOf)
                .d(it -> markUnreadSince(conversationId, it))
                .a((g_2<Throwable, d_2>) ConversationRepositoryImpl::completeOnError);
    }

    private static org.c.a.g_2 messageTimeOf(PlainChatMessage it) throws Exception {
        return it.getHeader().getCreatedAt();
    }

    private d_2 markUnreadSince(String conversationId, org.c.a.g_2 lastReadMessageTime) throws Exception {
        return localDataSource.getConversation(conversationId)
                .e((Conversation it) -> isAfterLastRead(lastReadMessageTime, it))
                .d(isUnread -> markUnreadAt(conversationId, lastReadMessageTime, isUnread));
    }

    private static Boolean isAfterLastRead(org.c.a.g_2 lastReadMessageTime, Conversation it) throws Exception {
        return lastReadMessageTime.b(it.getLastReadAt());
    }

    private d_2 markUnreadAt(String conversationId, org.c.a.g_2 lastReadMessageTime, Boolean isUnread) throws Exception {
        // The message time is stored as seconds.
        return isUnread ? localDataSource.setDouble(conversationId, DateTimesKt.toSeconds(lastReadMessageTime)) : b_2.a();
    }

    private static d_2 completeOnError(Throwable ignored) throws Exception {
        return b_2.a();
    }

    @Override
    public w<Long> countConversations() {
        return localDataSource.getLastSyncTime();
    }

    @Override
    public b_2 renameConversation(String conversationId, String conversationName) {
        h.a.a_2.b("Updating conversation name %s: %s", conversationId, conversationName);
        // toBuilder keeps every other field and replaces only the name. Nothing is sent to the
        // API.
        return findConversation(conversationId)
                .e((conversation) -> withName(conversationName, conversation))
                .d(ConversationRepositoryImpl.this::saveRename);
    }

    private static Conversation withName(String conversationName, Conversation conversation) throws Exception {
        return conversation.toBuilder()
                           .setName(conversationName)
                           .build();
    }

    private d_2 saveRename(Conversation conversation) throws Exception {
        // Passes null for the profile id list, unlike createConversationRemote.
        return localDataSource.updateStringList(conversation.getId(), conversation.getName(), null);
    }

    @Override
    public b_2 unarchiveConversation(String conversationId, String conversationAvatar) {
        h.a.a_2.b("updateConversationAvatarLocally %s: %s", conversationId, conversationAvatar);
        return localDataSource.setString(conversationId, conversationAvatar);
    }

    @Override
    public b_2 updateUnreadCount(String conversationId, Integer unreadCount) {
        return localDataSource.setInteger(conversationId, unreadCount);
    }

    @Override
    public w<Conversation> loadConversationById(String id) {
        return localDataSource.findConversation(id);
    }

    @Override
    public w<Conversation> createConversation(String conversationId, String name, List<String> profileIds, ConversationType type) {
        CreateConversationRequest createConversationRequest = new CreateConversationRequest(conversationId, name, profileIds, type);

        // The mapped response is not saved. The result is whatever
        // localDataSource.getConversationById yields for the requested id, so that conversation
        // must already exist locally.
        return api
                .createConversation(createConversationRequest)
                .singleOrError()
                .e(ConversationRepositoryImpl::toCreatedConversation)
                .a((g_2<Conversation, y<? extends Conversation>>) conversation -> refetchConversation(conversationId, conversation))
                .a(ConversationRepositoryImpl::logCreatedRemoteConversation);
    }

    private static Conversation toCreatedConversation(ConversationEventResponse event) throws Exception {
        return ConversationEntityMapper.fromEntity(event.params.conversation);
    }

    /**
     * Ignores the conversation parsed from the response.
     */
    private y refetchConversation(String conversationId, Conversation it) throws Exception {
        return fetchRemoteConversation(conversationId);
    }

    private static void logCreatedRemoteConversation(Conversation it) throws Exception {
        h.a.a_2.b("Created remote conversation %s", it);
    }

    @Override
    public n<PlainChatMessage> observeConversation(String conversationId) {
        return localDataSource.observeContact(conversationId);
    }

    @Override
    public b_2 updateConversationState(String profileId, String handle, boolean isMuted) {
        return localDataSource.updateStringFlag(profileId, handle, isMuted);
    }

    @Override
    public b_2 setConversationArchived(String profileId, String handle, boolean isArchived) {
        return localDataSource.setStringFlag(profileId, handle, isArchived);
    }

    @Override
    public b_2 setConversationPinned(String profileId, String handle, boolean flag) {
        return localDataSource.updateFlag(profileId, handle, flag);
    }

    /**
     * Reads from localDataSource; no API call is made.
     */
    private w<Conversation> fetchRemoteConversation(String conversationId) {
        return localDataSource.getConversationById(conversationId);
    }

    @Override
    public w<Profile> findConversationByProfile(String conversationId, String profileId) {
        return localDataSource.findProfile(conversationId, profileId);
    }
}
