package com.evnevik.data.user;

import android.database.Cursor;

import c.a.w;
import c.a.y;

import com.shared.core.model.PushTokenResponse;
import com.shared.core.reporting.CrashReporter;

import com.evnevik.data.conversation.entity.ConversationData;
import com.evnevik.data.conversation.entity.ConversationType;
import com.evnevik.data.conversation.entity.ConversationTypeConverter;
import com.evnevik.data.conversation.mapper.ConversationEntityMapper;
import com.evnevik.data.conversation.mapper.ConversationTypeMapper;
import com.evnevik.data.dao.ConversationDataDao;
import com.evnevik.data.dao.DatabaseSource;
import com.evnevik.data.dao.DeviceDataDao;
import com.evnevik.data.dao.JoinProfilesWithConversationsDao;
import com.evnevik.data.dao.MessageDataDao;
import com.evnevik.data.dao.ProfileDataDao;
import com.evnevik.data.dao.TungstenDaoMaster;
import com.evnevik.data.dao.TungstenDaoSession;
import com.evnevik.data.dao.TungstenEventDataDao;
import com.evnevik.data.device.mapper.DeviceMapper;
import com.evnevik.data.device.model.DeviceModel;
import com.evnevik.data.eventing.metadata.EventMetadata;
import com.evnevik.data.eventing.mapper.EventMapper;
import com.evnevik.data.messaging.events.MessageData2;
import com.evnevik.data.messaging.mapping.ContentTypeMapper;
import com.evnevik.data.messaging.mapping.MessageEntityMapper;
import com.evnevik.data.push.mapper.PushRegistrationMapper;
import com.evnevik.data.push.model.PushRecord;
import com.evnevik.data.user.entity.JoinProfilesWithConversations;
import com.evnevik.data.user.entity.ProfileConversationRecord;
import com.evnevik.data.user.entity.ProfileRecord;
import com.evnevik.data.user.mapper.ProfileMapper;
import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.MessageStatus;
import com.evnevik.domain.conversations.models.MessageStatusConverter;
import com.evnevik.domain.conversations.models.MessageType;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.device2.Device;
import com.evnevik.domain.event.DomainEvent;
import com.evnevik.domain.profile.model3.AuthenticatedDevice;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.util.DateTimesKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.rx.RxQuery;

public class UserRepository implements ProfileService {

    /**
     * Both subjects carry PushTokenResponse.INSTANCE as a bare signal with no data.
     * profileUpdateSubject is exposed by observeProfile and fed by sendMessage.
     * conversationUpdateSubject is exposed by observeProfileUpdates and fed by conversation and
     * relation changes.
     */
    private final c.a.k.b_2<PushTokenResponse> profileUpdateSubject = c.a.k.b_2.a();
    private final c.a.k.b_2<PushTokenResponse> conversationUpdateSubject = c.a.k.b_2.a();
    private final EventMapper eventMapper;
    private final UpdateClock settingsProvider;
    private final TungstenDaoMaster daoSessionWrapper;

    public UserRepository(DatabaseSource databaseSourceWrapper,
                          EventMapper eventMapper,
                          UpdateClock settingsProvider) {
        this.eventMapper = eventMapper;
        this.settingsProvider = settingsProvider;
        Database database = databaseSourceWrapper.getDatabase();
        // No session is kept. Every operation calls newSession() on this master.
        daoSessionWrapper = new TungstenDaoMaster(database);
    }

    @Override
    public w<Profile> getCurrentProfile() {
        RxQuery<ProfileRecord> query = daoSessionWrapper.newSession().getProfileDataDao()
                .i()
                .a(ProfileDataDao.Properties.IsCurrentProfile.a(true))
                .e();
        // Errors with NoSuchElementException when no profile carries IsCurrentProfile true. If
        // several do, the first is used.
        return b.a.a.a.c_2.a(query.b()).map(ProfileMapper::toDomainProfile).firstOrError();
    }

    @Override
    public w<List<Profile>> listProfiles() {
        // Passes IsCurrentProfile false and IsContact true, so the current profile is left out.
        RxQuery<ProfileRecord> query = daoSessionWrapper.newSession().getProfileDataDao()
                .i()
                .a(ProfileDataDao.Properties.IsCurrentProfile.a(false),
                        new WhereCondition[]{ProfileDataDao.Properties.IsContact.a(true)})
                .e();
        return b.a.a.a.c_2.a(query.b()).map(ProfileMapper::toDomainProfile).toList();
    }

    @Override
    public w<List<Profile>> getAllProfiles() {
        // Same IsCurrentProfile condition as listProfiles, but without IsContact, so non-contacts
        // are included.
        RxQuery<ProfileRecord> query = daoSessionWrapper.newSession().getProfileDataDao()
                .i()
                .a(ProfileDataDao.Properties.IsCurrentProfile.a(false))
                .e();
        return b.a.a.a.c_2.a(query.b()).map(ProfileMapper::toDomainProfile).toList();
    }

    @Override
    public w<Boolean> hasProfile(String handle) {
        h.a.a_2.b("Searching existing contact - %s", handle);
        // Also requires IsContact true. hasProfile2 below checks the id alone.
        RxQuery<ProfileRecord> query = daoSessionWrapper.newSession().getProfileDataDao()
                .i()
                .a(ProfileDataDao.Properties.Id.a(handle),
                        new WhereCondition[]{ProfileDataDao.Properties.IsContact.a(true)})
                .e();
        return b.a.a.a.c_2.a(query.b()).any(profile -> true);
    }

    @Override
    public w<Profile> deleteProfile(Profile profile) {
        h.a.a_2.b("Storing contact %s", profile);
        // Only contacts are stored here. A non-contact is reported and returned unchanged without
        // any write. The given profile is returned, not the stored record.
        if (!profile.isContact()) {
            CrashReporter.report("Cannot save non-contact in here!");
            return w.a(profile);
        }
        ProfileRecord record = ProfileMapper.toProfileEntity(profile);
        return b.a.a.a.c_2.a(daoSessionWrapper.newSession().getProfileDataDao().l().a(record))
                .map(entity -> profile).firstOrError();
    }

    @Override
    public w<Profile> loadProfile(String profileId) {
        RxQuery<ProfileRecord> query = daoSessionWrapper.newSession().getProfileDataDao()
                .i()
                .a(ProfileDataDao.Properties.Id.a(profileId))
                .e();
        return b.a.a.a.c_2.a(query.b()).map(ProfileMapper::toDomainProfile).firstOrError();
    }

    @Override
    public w<Profile> getProfileById(String profileId) {
        // Matches the Handle column, not Id, even though the parameter is named profileId.
        RxQuery<ProfileRecord> query = daoSessionWrapper.newSession().getProfileDataDao()
                .i()
                .a(ProfileDataDao.Properties.Handle.a(profileId))
                .e();
        return b.a.a.a.c_2.a(query.b()).map(ProfileMapper::toDomainProfile).firstOrError();
    }

    public w<Boolean> hasProfile2(String handle) {
        h.a.a_2.b("Searching existing profile - %s", handle);
        RxQuery<ProfileRecord> query = daoSessionWrapper.newSession().getProfileDataDao()
                .i()
                .a(ProfileDataDao.Properties.Id.a(handle))
                .e();
        return b.a.a.a.c_2.a(query.b()).any(profile -> true);
    }

    @Override
    public w<Profile> updateProfile(Profile profile) {
        h.a.a_2.c("Storing profile %s", profile.getId());
        // The counterpart for non-contacts. A contact is reported and returned unchanged without
        // any write.
        if (profile.isContact()) {
            CrashReporter.report("Cannot save contact in here!");
            return w.a(profile);
        }
        ProfileRecord record = ProfileMapper.toProfileEntity(profile);
        c.a.n<ProfileRecord> recordObservable = b.a.a.a.c_2.a(daoSessionWrapper.newSession().getProfileDataDao().l().a(record));
        return recordObservable.map(entity -> profile).firstOrError();
    }

    @Override
    public w<Profile> saveProfile(Profile profile) {
        // Written through toMutedProfileEntity, with no contact check.
        ProfileRecord record = ProfileMapper.toMutedProfileEntity(profile);
        c.a.n<ProfileRecord> recordObservable = b.a.a.a.c_2.a(daoSessionWrapper.newSession().getProfileDataDao().l().a(record));
        return recordObservable.map(entity -> profile).firstOrError();
    }

    @Override
    public w<AuthenticatedDevice> getSettings() {
        // Reads the first PushRecord. The result errors when none has been saved.
        RxQuery<PushRecord> query = daoSessionWrapper.newSession().getPushRecordDao().i().e();
        return b.a.a.a.c_2.a(query.b()).map(PushRegistrationMapper::fromPushRecord).firstOrError();
    }

    @Override
    public w<AuthenticatedDevice> saveAccountInfo(AuthenticatedDevice account) {
        PushRecord pushRecord = PushRegistrationMapper.fromPushRegistration(account);
        c.a.n<PushRecord> entity = b.a.a.a.c_2.a(daoSessionWrapper.newSession().getPushRecordDao().l().a(pushRecord));
        return entity.map(record -> account).firstOrError();
    }

    @Override
    public c.a.n<PushTokenResponse> observeProfile() {
        return profileUpdateSubject;
    }

    @Override
    public c.a.n<PushTokenResponse> observeProfileUpdates() {
        return conversationUpdateSubject;
    }

    @Override
    public w<PlainChatMessage> sendMessage(PlainChatMessage message) {
        // The message row is saved first. Then one ProfileConversationRecord per recipient id
        // links the message to that profile. toList waits for all of them before the original
        // message is returned and notifyProfilesChanged runs. With an empty recipient list the
        // message is still saved and returned.
        return w.a(message)
                .e(MessageEntityMapper::toMessageData)
                .c(this::saveMessage)
                .doOnNext(UserRepository::logSavedMessage)
                .flatMap(messageData -> UserRepository.recipientIdsOf(message, messageData))
                .flatMap(ownerProfileId -> addRecipientToMessage(message, ownerProfileId))
                .toList() // at this point we dont need anything else, when complete the addRecipientToMessage functions were successful
                .e(objects -> message)
                .a(this::notifyProfilesChanged);
    }

    private c.a.s<MessageData2> saveMessage(MessageData2 messageData) throws Exception {
        return b.a.a.a.c_2.a(
                daoSessionWrapper.newSession()
                        .getMessageDataDao()
                        .l()
                        .a(messageData)
        );
    }

    private static void logSavedMessage(MessageData2 messageData) throws Exception {
        h.a.a_2.b("Saved Message %s", messageData);
    }

    private static c.a.s<String> recipientIdsOf(PlainChatMessage message,
                                                MessageData2 messageData) throws Exception {
        // messageData is not used. The ids come from the domain message, not from the saved row.
        return c.a.n.fromIterable(message.getInfo()
                .getRecipientIds());
    }

    private c.a.s<Object> addRecipientToMessage(PlainChatMessage message,
                                               String profileId) throws Exception {
        // Only completion of the insert matters. The stored record is dropped.
        return insertRecipientRelation(message.getInfo().getId(), profileId).f();
    }

    private void notifyProfilesChanged() throws Exception {
        profileUpdateSubject.onNext(PushTokenResponse.INSTANCE);
    }

    @Override
    public w<List<PlainChatMessage>> listContacts(MessageStatus type) {
        MessageStatusConverter converter = new MessageStatusConverter();
        // The status is given through MessageStatusConverter, matching how StatusValue holds it.
        // Results are ordered by SendTime.
        RxQuery<MessageData2> query = daoSessionWrapper.newSession().getMessageDataDao()
                .i()
                .a(MessageDataDao.Properties.SendTime)
                .a(MessageDataDao.Properties.StatusValue.a(converter.convertToDatabaseValue(type)))
                .e();
        return b.a.a.a.c_2.a(query.b()).map(MessageEntityMapper::toChatMessage).toList();
    }

    @Override
    public w<List<PlainChatMessage>> searchContacts(MessageStatus type, String query) {
        MessageStatusConverter converter = new MessageStatusConverter();
        // query is used as a ConversationId value alongside the status condition.
        RxQuery<MessageData2> dataQuery = daoSessionWrapper.newSession().getMessageDataDao()
                .i()
                .a(MessageDataDao.Properties.SendTime)
                .a(MessageDataDao.Properties.StatusValue.a(converter.convertToDatabaseValue(type)),
                        new WhereCondition[]{MessageDataDao.Properties.ConversationId.a(query)})
                .e();
        return b.a.a.a.c_2.a(dataQuery.b()).map(MessageEntityMapper::toChatMessage).toList();
    }

    @Override
    public w<PlainChatMessage> getCurrentContact() {
        MessageStatusConverter converter = new MessageStatusConverter();
        QueryBuilder<MessageData2> query = daoSessionWrapper.newSession().getMessageDataDao()
                .i()
                .a(MessageDataDao.Properties.SendTime)
                .a(MessageDataDao.Properties.StatusValue.a(converter.convertToDatabaseValue(MessageStatus.NOT_SENT)));
        // Only the first NOT_SENT message in SendTime order is returned. The result errors with
        // NoSuchElementException when there is none.
        return b.a.a.a.c_2.a(query.e().b()).firstOrError().e(MessageEntityMapper::toChatMessage);
    }

    @Override
    public w<Conversation> createLocalConversation(final Conversation conversation) {
        h.a.a_2.b("Creating new local conversation - %s", conversation);

        // Only profiles whose id is not stored yet go on to storeProfile. hasProfile2 checks the
        // id alone, so a stored non-contact counts as existing. storeProfile goes through
        // updateProfile, so a missing profile that is a contact is reported to CrashReporter and
        // passed on without being written.
        w<List<Profile>> profilesListSingle = c.a.n.fromIterable(conversation.getProfiles())
                .flatMap(this::filterMissingProfile) // keep only the profiles that are not stored yet
                .doOnNext(UserRepository::logSavingNonContact)
                .flatMap(this::storeProfile) // store all the non-existing profiles to database
                .toList();

        // For each profile, the stored record is loaded and given the role and sharing flags of
        // the incoming profile. The relation row is then added or updated with those values. A
        // profile with no stored record makes loadProfile fail with NoSuchElementException.
        w<List<JoinProfilesWithConversations>> joinProfilesByHandleList = c.a.n.fromIterable(conversation.getProfiles())
                .flatMapSingle(this::saveRelationCandidate)
                .flatMap(profile -> addProfileRelation(conversation, profile))
                .toList()
                .b(throwable -> logRelationError(conversation, throwable));

        w<Boolean> joinProfilesDeleteSingle = deleteRelationsForRemovedProfiles(conversation);
        w<Conversation> insertConversationSingle = createOrUpdateConversation(conversation);

        // keepConversationCreated keeps only the conversation from createOrUpdateConversation. The
        // other three results are discarded.
        return w.a(profilesListSingle,
                joinProfilesByHandleList,
                joinProfilesDeleteSingle,
                insertConversationSingle,
                UserRepository::keepConversationCreated);
    }

    private static boolean negate(Boolean value) throws Exception {
        return !value;
    }

    private c.a.n<Profile> filterMissingProfile(Profile profile) throws Exception {
        return hasProfile2(profile.getId())
                .e()
                .filter(UserRepository::negate)
                .map(data -> keepProfileIfMissing(profile, data));
    }

    /**
     * Copies the per-conversation fields, role and the three sharing flags, from the incoming
     * profile onto the stored one. All other fields stay as stored.
     */
    private static Profile keepProfileRelation(Profile profile, Profile data) throws Exception {
        data.setRole(profile.getRole());
        data.setCopyAndShareMessagesEnabled(profile.isCopyAndShareMessagesEnabled());
        data.setShareImagesAndVideosEnabled(profile.isShareImagesAndVideosEnabled());
        data.setShareFilesEnabled(profile.isShareFilesEnabled());
        return data;
    }

    private static void logSavingNonContact(Profile profile) throws Exception {
        h.a.a_2.b("Saving non-contact profile %s", profile);
    }

    private c.a.n<Profile> storeProfile(Profile profile) throws Exception {
        return updateProfile(profile).e();
    }

    private w<Profile> saveRelationCandidate(Profile profile) {
        return w.a(w.a(profile), loadProfile(profile.getId()), UserRepository::keepProfileRelation);
    }

    private c.a.n<JoinProfilesWithConversations> addProfileRelation(Conversation conversation,
                                                                    Profile profile) throws Exception {
        return addOrUpdateProfileInConversation(conversation.getId(), profile).e();
    }

    private static void logRelationError(Conversation conversation,
                                         Throwable throwable) throws Exception {
        h.a.a_2.e(throwable, "Error while adding relations to conversation %s", conversation);
    }

    @Override
    public w<Conversation> removeConversation(Conversation conversation) {
        return w.c(() -> deleteConversationRecord(conversation))
                .b(throwable -> logRemoveFailure(conversation, throwable))
                .b(conversation)
                .a(aVoid -> logConversationDeleted(conversation, aVoid));
    }

    private Conversation deleteConversationRecord(Conversation conversation) throws Exception {
        TungstenDaoSession daoSession = daoSessionWrapper.newSession();
        ConversationData record = daoSession.getConversationDataDao()
                .i()
                .a(ConversationDataDao.Properties.Id.a(conversation.getId()))
                .f();
        // The conversation row is deleted before its relation rows.
        daoSession.getConversationDataDao().d(record);
        deleteProfileRelationsForConversation(conversation.getId());
        return conversation;
    }

    private static void logRemoveFailure(Conversation conversation,
                                         Throwable throwable) throws Exception {
        // The throwable is ignored, and every failure is logged as the conversation being gone.
        h.a.a_2.d("Wanted to remove conversation %s, but it does not exist any more", conversation.getId());
    }

    private static void logConversationDeleted(Conversation conversation,
                                               Conversation aVoid) throws Exception {
        h.a.a_2.b("Conversation with id '%s' successfully deleted from the database", conversation.getId());
    }

    @Override
    public c.a.b_2 removeProfile(String conversationId) {
        h.a.a_2.b("markConversationAsDeletedOnBackend %s", conversationId);
        // Only DeletedOnBackend is set and saved. The row, its messages and its relation rows
        // stay.
        return c.a.b_2.a(() -> setConversationDeleted(conversationId));
    }

    private void setConversationDeleted(String conversationId) throws Exception {
        TungstenDaoSession daoSession = daoSessionWrapper.newSession();
        ConversationData record = daoSession
                .getConversationDataDao()
                .i()
                .a(ConversationDataDao.Properties.Id.a(conversationId))
                .g();
        record.setDeletedOnBackend(true);
        daoSession.getConversationDataDao().k(record);
    }

    @Override
    public w<List<PlainChatMessage>> deleteMessagesOfConversation(Conversation conversation) {
        TungstenDaoSession daoSession = daoSessionWrapper.newSession();
        // Deletion runs in map for each conversation row with this id, before singleOrError checks
        // that there was exactly one.
        return b.a.a.a.c_2.a(daoSession
                .getConversationDataDao().i()
                .a(ConversationDataDao.Properties.Id.a(conversation.getId()))
                .e()
                .b()
        )
                .map(conversationData -> deleteMessagesForConversation(daoSession, conversation, conversationData))
                .singleOrError()
                .a(messageData -> logMessagesDeleted(conversation, messageData));
    }

    private static List<PlainChatMessage> deleteMessagesForConversation(TungstenDaoSession daoSession,
                                                                        Conversation conversation,
                                                                        ConversationData conversationData) throws Exception {
        List<MessageData2> messageList = daoSession.getMessageDataDao().i()
                .a(MessageDataDao.Properties.ConversationId.a(conversation.getId()))
                .d();
        // Messages are deleted by ConversationId. The deleted entities are then mapped and
        // returned, so callers receive what was removed.
        daoSession.getMessageDataDao().d(messageList);
        com.b.a.g_2.a(messageList).a(message -> logMessageDeleted(conversation, message));
        return com.b.a.g_2.a(messageList)
                .a((com.b.a.a.e_2<MessageData2, PlainChatMessage>) MessageEntityMapper::toChatMessage)
                .f();
    }

    private static void logMessageDeleted(Conversation conversation,
                                          MessageData2 message) {
        h.a.a_2.a("Message with id %s conversation '%s' successfully deleted from the database", message.getId(), conversation.getId());
    }

    private static void logMessagesDeleted(Conversation conversation,
                                           List messageData) throws Exception {
        h.a.a_2.b("%d messages for conversation '%s' successfully deleted from the database", messageData.size(), conversation.getId());
    }

    public c.a.b_2 insertRecipientRelation(String messageId, String ownerProfileId) {
        h.a.a_2.b("addRecipientProfileToMessage %s %s", messageId, ownerProfileId);
        TungstenDaoSession daoSession = daoSessionWrapper.newSession();
        ProfileConversationRecord profileConversationRecord = new ProfileConversationRecord
                .ProfileConversationBuilder()
                .messageId(messageId)
                .profileId(ownerProfileId)
                .build();
        return b.a.a.a.c_2.a(daoSession.getProfileConversationRecordDao().l().a(profileConversationRecord))
                .firstOrError()
                .c();
    }

    @Override
    public w<List<Conversation>> listConversations() {
        h.a.a_2.b("getAllConversationsForCurrentProfile");
        // Expired messages across all conversations are processed before the list is loaded.
        return processExpiredMessages()
                .a(c.a.n.fromCallable(this::loadConversations)
                        .flatMap(c.a.n::fromIterable)
                        .doOnNext(UserRepository::logLocalConversation)
                        .map(ConversationEntityMapper::fromEntity)
                        .toList());
    }

    private List<ConversationData> loadConversations() throws Exception {
        return daoSessionWrapper.newSession()
                .getConversationDataDao()
                .g();
    }

    private static void logLocalConversation(ConversationData conversationData) throws Exception {
        h.a.a_2.a("Local conversation: %s", conversationData);
    }

    @Override
    public w<Conversation> getConversation(String conversationId) {
        h.a.a_2.b("getConversationWithId %s", conversationId);
        RxQuery<ConversationData> conversationQuery = daoSessionWrapper.newSession()
                .getConversationDataDao()
                .i()
                .a(ConversationDataDao.Properties.Id.a(conversationId))
                .e();
        // Expired messages of this conversation are processed before the conversation row is read.
        return processExpiredMessagesInConversation(conversationId)
                .a(b.a.a.a.c_2.a(conversationQuery.b())
                        .map(ConversationEntityMapper::fromEntity)
                        .flatMap(this::attachLastReadToProfiles)
                        .firstOrError());
    }

    @Override
    public w<Conversation> getConversationById(String conversationId) {
        h.a.a_2.b("markConversationAsSentToBackend %s", conversationId);
        // SentToBackend is set to true and saved before mapping. The conversation must already
        // exist.
        return w.c(() -> setConversationSent(conversationId))
                .e(ConversationEntityMapper::fromEntity);
    }

    private ConversationData setConversationSent(String conversationId) throws Exception {
        TungstenDaoSession daoSession = daoSessionWrapper.newSession();
        ConversationData data = daoSession
                .getConversationDataDao()
                .i()
                .a(ConversationDataDao.Properties.Id.a(conversationId))
                .g();
        data.setSentToBackend(true);
        daoSession.getConversationDataDao().k(data);
        return data;
    }

    @Override
    public w<Conversation> findConversation(String profileId) {
        // Walks every relation row of profileId, keeps only direct conversations and returns the
        // first. The result errors with NoSuchElementException when there is none.
        return b.a.a.a.c_2.a(
                daoSessionWrapper.newSession()
                        .getJoinProfilesWithConversationsDao()
                        .i()
                        .a(JoinProfilesWithConversationsDao.Properties.ProfileId.a(profileId))
                        .e()
                        .b()
        )
                .flatMap(this::loadConversationOrEmpty)
                .filter(Conversation::isDirectConversation)
                .firstOrError();
    }

    private c.a.n<Conversation> loadConversationOrEmpty(JoinProfilesWithConversations relation) throws Exception {
        // Conversations that fail to load, including those missing a relation row for a member,
        // are skipped instead of failing findConversation.
        return getConversation(relation.getConversationId())
                .e()
                .onErrorResumeNext(c.a.n.<Conversation>empty());
    }

    @Override
    public c.a.n<PlainChatMessage> getContact(String conversationId) {
        h.a.a_2.b("markUnsentMessagesInConversationAsFailed %s", conversationId);
        MessageDataDao messageDao = daoSessionWrapper.newSession().getMessageDataDao();
        // Every NOT_SENT message of the conversation is set to SENDING_ERROR and saved. The stream
        // emits the updated messages.
        RxQuery<MessageData2> messageQuery = messageDao
                .i()
                .a(MessageDataDao.Properties.ConversationId.a(conversationId),
                        new WhereCondition[]{MessageDataDao.Properties.StatusValue.a(MessageStatus.NOT_SENT.code)})
                .e();
        return b.a.a.a.c_2.a(messageQuery.b()
                .a((g.b.e_2<MessageData2, g.d_2<MessageData2>>) messageData -> markSendingError(messageDao, messageData)))
                .map(MessageEntityMapper::toChatMessage);
    }

    private static g.d_2<MessageData2> markSendingError(MessageDataDao messageDao,
                                                        MessageData2 messageData) {
        messageData.setStatus(MessageStatus.SENDING_ERROR);
        return messageDao.l().b(messageData);
    }

    @Override
    public c.a.b_2 updateStringDouble(String messageId, String ownerProfileId, Double lastReadAt) {
        // lastReadAt must not be null, because toString is called on it for the log line.
        // messageId is used as the conversation id.
        h.a.a_2.b("Updating lastReadAt (%s) for conversation %s and profile %s", lastReadAt.toString(), messageId, ownerProfileId);
        return findRelationSingle(messageId, ownerProfileId)
                .e(data -> withLastReadAt(lastReadAt, data))
                .a((c.a.d.g_2<JoinProfilesWithConversations, y<JoinProfilesWithConversations>>) this::persistRelation)
                .c()
                .a((c.a.d.f_2<Throwable>) this::logLastReadError)
                .c()
                .b(this::notifyConversationsUpdatedRelation);
    }

    private static JoinProfilesWithConversations withLastReadAt(Double lastReadAt,
                                                                JoinProfilesWithConversations data) throws Exception {
        data.setLastReadAt(lastReadAt);
        return data;
    }

    private y<JoinProfilesWithConversations> persistRelation(JoinProfilesWithConversations data) throws Exception {
        return b.a.a.a.c_2.a(daoSessionWrapper.newSession()
                .getJoinProfilesWithConversationsDao()
                .l()
                .b(data)).firstOrError();
    }

    private void notifyConversationsUpdatedRelation() throws Exception {
        conversationUpdateSubject.onNext(PushTokenResponse.INSTANCE);
    }

    @Override
    public w<PlainChatMessage> getMessage(String messageId) {
        h.a.a_2.b("getMessage %s", messageId);
        RxQuery<MessageData2> messageQuery = daoSessionWrapper.newSession().getMessageDataDao()
                .i()
                .a(MessageDataDao.Properties.Id.a(messageId))
                .e();
        return b.a.a.a.c_2.a(messageQuery.b()).map(MessageEntityMapper::toChatMessage).firstOrError();
    }

    @Override
    public c.a.b_2 deleteAccount(String messageId) {
        h.a.a_2.b("deleteMessage %s", messageId);
        MessageDataDao messageDao = daoSessionWrapper.newSession().getMessageDataDao();
        return b.a.a.a.c_2.a(
                messageDao.i()
                        .a(MessageDataDao.Properties.Id.a(messageId))
                        .e()
                        .b()
                        .a((g.b.e_2<MessageData2, g.d_2<Void>>) messageData -> deleteMessageEntry(messageDao, messageData))
                        .b()
        );
    }

    private static g.d_2<Void> deleteMessageEntry(MessageDataDao messageDao,
                                                  MessageData2 messageData) {
        return messageDao.l().c(messageData);
    }

    @Override
    public w<List<PlainChatMessage>> searchUsers(String messageId, int pageSize, int before) {
        h.a.a_2.b("getMessagesForConversation %s %d %d", messageId, pageSize, before);
        // before acts as the number of rows per page and pageSize as the 1-based page number. The
        // unsent rows for the page are read first at offset (pageSize - 1) * before, so page 3
        // with 20 per page starts at row 40.
        return fetchPage(messageId,
                MessageDataDao.Properties.StatusValue.a(MessageStatus.NOT_SENT.code),
                (pageSize - 1) * before,
                before)
                .a((c.a.d.g_2<List<PlainChatMessage>, y<? extends List<PlainChatMessage>>>) toCombineMessages ->
                        fillMessagePage(messageId, before, pageSize, toCombineMessages));
    }

    private y<List<PlainChatMessage>> fillMessagePage(String messageId,
                                                      int before,
                                                      int pageSize,
                                                      List<PlainChatMessage> toCombineMessages) throws Exception {
        long failedMessages = countByStatus(messageId, MessageStatus.NOT_SENT);
        // messageDifference counts the unsent rows already on this page. The second query asks
        // only for before - messageDifference rows, so the page holds at most before messages.
        int messageDifference = toCombineMessages.size();
        // the unsent messages come first, so the sent ones are shifted by their count
        int offset = (pageSize - ((int) failedMessages / before) - 1) * before - ((int) failedMessages % before);
        // Example with 20 rows per page, page 2 and 5 unsent rows in the conversation: the unsent
        // query at offset 20 returns nothing, so this query starts at (2 - 5 / 20 - 1) * 20 - 5 %
        // 20 = (2 - 0 - 1) * 20 - 5 = 15 and takes 20 - 0 = 20 rows. The division is integer
        // division.
        return fetchPage(messageId,
                MessageDataDao.Properties.StatusValue.b(MessageStatus.NOT_SENT.code),
                offset,
                before - messageDifference)
                .a((c.a.d.g_2<List<PlainChatMessage>, y<List<PlainChatMessage>>>) messages ->
                        concatMessages(toCombineMessages, messages));
    }

    /**
     * The page lists the second query's rows first and the unsent rows last. fetchMessages has
     * already reversed each part.
     */
    private static y<List<PlainChatMessage>> concatMessages(List<PlainChatMessage> toCombineMessages,
                                                            List<PlainChatMessage> messages) throws Exception {
        List<PlainChatMessage> pageMessages = new ArrayList<>();
        pageMessages.addAll(messages);
        pageMessages.addAll(toCombineMessages);
        return w.a(pageMessages);
    }

    @Override
    public w<List<PlainChatMessage>> listUsersSince(String profileId, org.c.a.g_2 minTimestamp) {
        // The timestamp is converted once and compared with SendTime. Only DOCUMENT, PHOTO and
        // VIDEO content types are selected. profileId is used as the conversation id.
        double timestamp = DateTimesKt.toTimestamp(minTimestamp);
        h.a.a_2.b("getMessagesWithAttachmentsForConversationSinceTime %s %s", profileId, minTimestamp);
        QueryBuilder<MessageData2> query = daoSessionWrapper.newSession()
                .getMessageDataDao()
                .i();
        RxQuery<MessageData2> mediaMessageQuery = query
                .b(MessageDataDao.Properties.SendTime)
                .a(MessageDataDao.Properties.ConversationId.a(profileId),
                        new WhereCondition[]{MessageDataDao.Properties.SendTime.c(timestamp),
                                query.a(MessageDataDao.Properties.ContentType.a(ContentTypeMapper.INSTANCE.fromCode(MessageType.DOCUMENT)),
                                        MessageDataDao.Properties.ContentType.a(ContentTypeMapper.INSTANCE.fromCode(MessageType.PHOTO)),
                                        new WhereCondition[]{MessageDataDao.Properties.ContentType.a(ContentTypeMapper.INSTANCE.fromCode(MessageType.VIDEO))})})
                .e();
        return b.a.a.a.c_2.a(mediaMessageQuery.b()).map(MessageEntityMapper::toChatMessage).toList();
    }

    @Override
    public w<Conversation> findLocalConversation(List<Profile> profiles, Conversation.Type conversationType) {
        h.a.a_2.b("getLocalConversationForProfiles %s", profiles);
        ConversationType type = ConversationTypeMapper.toEntityType(conversationType);
        ConversationTypeConverter converterRecord = new ConversationTypeConverter();
        RxQuery<ConversationData> query = daoSessionWrapper.newSession().getConversationDataDao()
                .i()
                .a(ConversationDataDao.Properties.Type.a(converterRecord.convertToDatabaseValue(type)))
                .e();
        // Among conversations of the given type, the first whose stored profile ids equal those of
        // profiles is returned. The result errors with NoSuchElementException when none matches.
        return b.a.a.a.c_2.a(query.b()).filter(conversationData -> matchesProfiles(profiles, conversationData)).map(ConversationEntityMapper::fromEntity).firstOrError();
    }

    private boolean matchesProfiles(List<Profile> profiles, ConversationData conversationData) throws Exception {
        return sameProfiles(conversationData.getProfiles(), profiles);
    }

    @Override
    public c.a.b_2 updateStringList(String messageId, String title, List<String> ownerProfileId) {
        return c.a.b_2.b((Callable<Object>) () -> applyConversationRecipients(messageId, title, ownerProfileId));
    }

    private Object applyConversationRecipients(String messageId, String title, List<String> ownerProfileId) throws Exception {
        setConversationRecipients(messageId, title, ownerProfileId);
        return PushTokenResponse.INSTANCE;
    }

    @Override
    public c.a.b_2 setString(String messageId, String name) {
        return c.a.b_2.b((Callable<Object>) () -> setConversationTitle(messageId, name));
    }

    private Object setConversationTitle(String messageId, String name) throws Exception {
        TungstenDaoSession daoSession = daoSessionWrapper.newSession();
        ConversationData record = daoSession
                .getConversationDataDao()
                .i()
                .a(ConversationDataDao.Properties.Id.a(messageId))
                .g();
        record.setName(name);
        daoSession.getConversationDataDao().k(record);
        return PushTokenResponse.INSTANCE;
    }

    @Override
    public c.a.b_2 setInteger(String messageId, Integer burnOnReadInterval) {
        h.a.a_2.b("updateConversationBurnOnReadInterval %s %d", messageId, burnOnReadInterval);
        return c.a.b_2.b((Callable<Object>) () -> setBurnOnReadInterval(messageId, burnOnReadInterval));
    }

    private Object setBurnOnReadInterval(String messageId, Integer burnOnReadInterval) throws Exception {
        TungstenDaoSession daoSession = daoSessionWrapper.newSession();
        ConversationData record = daoSession.getConversationDataDao().i()
                .a(ConversationDataDao.Properties.Id.a(messageId))
                .g();
        record.setBurnOnReadInterval(burnOnReadInterval);
        daoSession.getConversationDataDao().k(record);
        return PushTokenResponse.INSTANCE;
    }

    @Override
    public c.a.b_2 setDouble(String messageId, Double lastReadAt) {
        h.a.a_2.b("updateLastReadForConversation %s %f", messageId, lastReadAt);
        return findConversationEntity(messageId)
                .e(data -> withLastReadTime(lastReadAt, data))
                .a((c.a.d.g_2<ConversationData, y<ConversationData>>) this::persistConversation)
                .c()
                .a((c.a.d.f_2<Throwable>) this::logLastReadError)
                .c()
                .b(this::notifyConversationsUpdated);
    }

    private static ConversationData withLastReadTime(Double lastReadAt, ConversationData conversationData) throws Exception {
        conversationData.setLastReadAt(lastReadAt);
        return conversationData;
    }

    private y<ConversationData> persistConversation(ConversationData record) throws Exception {
        return b.a.a.a.c_2.a(daoSessionWrapper.newSession()
                .getConversationDataDao()
                .l()
                .b(record)).firstOrError();
    }

    private void notifyConversationsUpdated() throws Exception {
        conversationUpdateSubject.onNext(PushTokenResponse.INSTANCE);
    }

    @Override
    public c.a.b_2 setLong(String messageId, Long burnOnReadInterval) {
        h.a.a_2.b("updateMutedUntilForConversation %s %d", messageId, burnOnReadInterval);
        // Sets MutedUntil from the argument. Unlike setDouble, this sends no signal on
        // conversationUpdateSubject.
        return findConversationEntity(messageId)
                .e(data -> withMutedUntil(burnOnReadInterval, data))
                .a((c.a.d.g_2<ConversationData, y<ConversationData>>) this::saveConversation)
                .c();
    }

    private static ConversationData withMutedUntil(Long burnOnReadInterval, ConversationData conversationData) throws Exception {
        conversationData.setMutedUntil(burnOnReadInterval);
        return conversationData;
    }

    private y<ConversationData> saveConversation(ConversationData data) throws Exception {
        return b.a.a.a.c_2.a(daoSessionWrapper.newSession()
                .getConversationDataDao()
                .l()
                .b(data)
        ).firstOrError();
    }

    @Override
    public c.a.b_2 setProfileNumber(String messageId, MessageStatus status, Double burnOnReadTime) {
        h.a.a_2.b("updateStatus %s %s", messageId, status);
        MessageDataDao messageDataDao = daoSessionWrapper.newSession().getMessageDataDao();
        return b.a.a.a.c_2.a(messageDataDao
                .i()
                .a(MessageDataDao.Properties.Id.a(messageId))
                .e()
                .a()
                .a((g.b.e_2<MessageData2, g.d_2<MessageData2>>) messageData -> applyStatus(status, burnOnReadTime, messageDataDao, messageData))
                .b()
        );
    }

    private static g.d_2<MessageData2> applyStatus(MessageStatus status,
                                                   Double burnOnReadTime,
                                                   MessageDataDao messageDataDao,
                                                   MessageData2 messageData) {
        h.a.a_2.b("got message %s", messageData);
        messageData.setStatus(status);
        // burnOnReadTime ends up in StatusChangedAt.
        messageData.setStatusChangedAt(burnOnReadTime);
        return messageDataDao.l().b(messageData);
    }

    @Override
    public w<PlainChatMessage> listUsersSince_message(String messageId, org.c.a.g_2 timestamp) {
        return w.c(() -> getMessageSince(messageId, timestamp)).e(MessageEntityMapper::toChatMessage);
    }

    private MessageData2 getMessageSince(String messageId, org.c.a.g_2 timestamp) throws Exception {
        MessageDataDao messageDao = daoSessionWrapper.newSession().getMessageDataDao();
        MessageData2 messageData2 = messageDao.i()
                .a(MessageDataDao.Properties.Id.a(messageId))
                .g();
        // BurnTime is overwritten with the converted timestamp and saved. The message must exist.
        messageData2.setBurnTime(Double.valueOf(DateTimesKt.toTimestamp(timestamp)));
        messageDao.k(messageData2);
        return messageData2;
    }

    private y<Profile> combineCurrentProfileWithRelation(String conversationId, Profile profile) throws Exception {
        return combineWithRelation(conversationId, profile);
    }

    @Override
    public w<Profile> findContact(String profileId) {
        return getCurrentProfile()
                .a((c.a.d.g_2<Profile, y<? extends Profile>>) profile -> combineCurrentProfileWithRelation(profileId, profile));
    }

    @Override
    public w<Long> getLastSyncTime() {
        // The Long emitted is the message count from queryUnreadCount.
        return w.c(this::queryUnreadCount);
    }

    private Long queryUnreadCount() throws Exception {
        // Counts messages whose SEND_TIME is later than their conversation's LAST_READ_AT and
        // whose STATUS_VALUE is 1. A message whose conversation row is missing, or whose
        // LAST_READ_AT is NULL, is not counted, because a comparison with NULL is never true in
        // SQL.
        Cursor cursor = daoSessionWrapper.getDatabase()
                .a("SELECT COUNT(*) FROM MESSAGE_DATA " +
                        "LEFT JOIN CONVERSATION_DATA ON MESSAGE_DATA.CONVERSATION_ID = CONVERSATION_DATA.ID " +
                        "where MESSAGE_DATA.SEND_TIME > CONVERSATION_DATA.LAST_READ_AT " +
                        "and MESSAGE_DATA.STATUS_VALUE = 1", new String[0]);
        try {
            // COUNT(*) without GROUP BY always yields exactly one row, so column 0 of the first
            // row is the count.
            cursor.moveToFirst();
            return cursor.getLong(0);
        } finally {
            // The cursor is closed even when getLong throws.
            cursor.close();
        }
    }

    @Override
    public w<DomainEvent> getAccount(String handle) {
        RxQuery<EventMetadata> eventQuery = daoSessionWrapper.newSession().getTungstenEventDataDao()
                .i()
                .a(TungstenEventDataDao.Properties.Key.a(handle))
                .b(TungstenEventDataDao.Properties.Timestamp)
                .e();
        return b.a.a.a.c_2.a(eventQuery.b()).map(eventMapper::fromEventRecord).firstOrError();
    }

    @Override
    public w<DomainEvent> getAccountByKey(String key, String value) {
        RxQuery<EventMetadata> eventQueryBuilder = daoSessionWrapper.newSession().getTungstenEventDataDao()
                .i()
                .a(TungstenEventDataDao.Properties.Key.a(key),
                        new WhereCondition[]{TungstenEventDataDao.Properties.Value.a(value)})
                .b(TungstenEventDataDao.Properties.Timestamp)
                .e();
        return b.a.a.a.c_2.a(eventQueryBuilder.b()).map(eventMapper::fromEventRecord).firstOrError();
    }

    @Override
    public w<DomainEvent> saveAccount(DomainEvent event) {
        h.a.a_2.b("Saving event %s", event);
        EventMetadata entity = eventMapper.toEventRecord(event);
        return b.a.a.a.c_2.a(daoSessionWrapper.newSession().getTungstenEventDataDao()
                .l()
                .a(entity)
                .a((g.b.b_2<Throwable>) h.a.a_2::c))
                .map(s -> keepEvent(event, s))
                .firstOrError();
    }

    @Override
    public c.a.b_2 setStringFlag(String messageId, String newContent) {
        h.a.a_2.b("editMessageContent %s", messageId);
        MessageDataDao messageDataDao = daoSessionWrapper.newSession().getMessageDataDao();
        return b.a.a.a.c_2.a(messageDataDao
                .i()
                .a(MessageDataDao.Properties.Id.a(messageId))
                .e()
                .a()
                .a((g.b.e_2<MessageData2, g.d_2<MessageData2>>) messageData -> editMessageText(newContent, messageDataDao, messageData))
                .b()
        );
    }

    private static g.d_2<MessageData2> editMessageText(String newContent,
                                                       MessageDataDao messageDataDao,
                                                       MessageData2 messageData) {
        // Edited is set for both kinds of message. The new text goes to FormattedContent when the
        // message is formatted and to Content otherwise; the other field is left as it was.
        messageData.setEdited(true);
        if (messageData.isFormatted()) {
            messageData.setFormattedContent(newContent);
        } else {
            messageData.setContent(newContent);
        }
        return messageDataDao.l().b(messageData);
    }

    @Override
    public c.a.b_2 markRead(String messageId) {
        // Needs a current profile. Without one getCurrentProfile errors and nothing changes.
        // messageId is used as the conversation id in the query.
        return getCurrentProfile()
                .e(Profile::getId)
                .d(ownerProfileId -> markMessageRead(messageId, ownerProfileId));
    }

    private c.a.d_2 markMessageRead(String messageId,
                                    String ownerProfileId) throws Exception {
        return c.a.b_2.b((Callable<Object>) () -> markTextMessagesDeleted(messageId, ownerProfileId));
    }

    private Object markTextMessagesDeleted(String messageId,
                                           String ownerProfileId) throws Exception {
        MessageDataDao messageDao = daoSessionWrapper.newSession().getMessageDataDao();
        QueryBuilder<MessageData2> messageQueryBuilder = messageDao.i();
        List<MessageData2> messageList = messageQueryBuilder.a(MessageDataDao.Properties.ConversationId.a(messageId),
                new WhereCondition[]{MessageDataDao.Properties.BurnOnReadInterval.b(),
                        MessageDataDao.Properties.BurnTime.a(),
                        messageQueryBuilder.a(MessageDataDao.Properties.ContentType.a(ContentTypeMapper.INSTANCE.fromCode(MessageType.TEXT)),
                                MessageDataDao.Properties.SenderId.a(ownerProfileId),
                                new WhereCondition[0])})
                .d();
        com.b.a.g_2.a(messageList)
                .a(messageData -> updateExpiration(messageDao, messageData));
        return PushTokenResponse.INSTANCE;
    }

    private void updateExpiration(MessageDataDao messageDao,
                                  MessageData2 messageData) {
        // BurnTime becomes settingsProvider.now() moved by BurnOnReadInterval. That interval must
        // be non-null, since intValue is called on it.
        messageData.setBurnTime(Double.valueOf(DateTimesKt.toTimestamp(settingsProvider.now()
                .d(messageData.getBurnOnReadInterval()
                        .intValue()))));
        messageDao.k(messageData);
    }

    @Override
    public c.a.b_2 updateStringFlag(String messageId, String clientProfileId, boolean newValue) {
        h.a.a_2.b("setBurnOnReadCopyAndShareMessagesEnabledForConversation %s %s %b", messageId, clientProfileId, newValue);
        return c.a.b_2.b((Callable<Object>) () -> applyCopyShareFlag(messageId, clientProfileId, newValue));
    }

    private Object applyCopyShareFlag(String messageId,
                                      String clientProfileId,
                                      boolean newValue) throws Exception {
        JoinProfilesWithConversationsDao relationDao = daoSessionWrapper.newSession().getJoinProfilesWithConversationsDao();
        JoinProfilesWithConversations relation = findRelation(relationDao, messageId, clientProfileId);
        // Each flag setter loads one relation for the (conversation, profile) pair, changes one
        // flag and saves it. Role and the other flags stay.
        relation.setCopyAndShareMessagesEnabled(newValue);
        relationDao.k(relation);
        return PushTokenResponse.INSTANCE;
    }

    @Override
    public c.a.b_2 setStringFlag(String messageId, String clientProfileId, boolean burnOnReadShareImagesEnabled) {
        h.a.a_2.b("setBurnOnReadShareImagesAndVideosEnabledForConversation %s %s %b", messageId, clientProfileId, burnOnReadShareImagesEnabled);
        return c.a.b_2.b((Callable<Object>) () -> applyImagesFlag(messageId, clientProfileId, burnOnReadShareImagesEnabled));
    }

    private Object applyImagesFlag(String messageId,
                                   String clientProfileId,
                                   boolean burnOnReadShareImagesEnabled) throws Exception {
        JoinProfilesWithConversationsDao relationDao = daoSessionWrapper.newSession().getJoinProfilesWithConversationsDao();
        JoinProfilesWithConversations relation = findRelation(relationDao, messageId, clientProfileId);
        relation.setShareImagesAndVideosEnabled(burnOnReadShareImagesEnabled);
        relationDao.k(relation);
        return PushTokenResponse.INSTANCE;
    }

    @Override
    public c.a.b_2 updateFlag(String messageId, String clientProfileId, boolean newValue) {
        h.a.a_2.b("setBurnOnReadShareFilesEnabledForConversation %s %s %b", messageId, clientProfileId, newValue);
        return c.a.b_2.b((Callable<Object>) () -> applyFilesFlag(messageId, clientProfileId, newValue));
    }

    private Object applyFilesFlag(String messageId, String clientProfileId, boolean newValue) throws Exception {
        JoinProfilesWithConversationsDao relationDao = daoSessionWrapper.newSession().getJoinProfilesWithConversationsDao();
        JoinProfilesWithConversations joinProfilesWithConversations = findRelation(relationDao, messageId, clientProfileId);
        joinProfilesWithConversations.setShareFilesEnabled(newValue);
        relationDao.k(joinProfilesWithConversations);
        return PushTokenResponse.INSTANCE;
    }

    @Override
    public w<Profile> findProfile(String profileId, String clientProfileId) {
        return loadProfile(clientProfileId)
                .a((c.a.d.g_2<Profile, y<? extends Profile>>) profile -> combineProfileWithRelation(profileId, profile));
    }

    private y<Profile> combineProfileWithRelation(String conversationId, Profile profile) throws Exception {
        return combineWithRelation(conversationId, profile);
    }

    @Override
    public w<Device> saveDevice(final Device device) {
        return b.a.a.a.c_2.a(daoSessionWrapper.newSession().getDeviceDataDao()
                .l()
                .a(DeviceMapper.toModel(device))
                .b(deviceModel -> keepDevice(device, deviceModel))
                .a());
    }

    @Override
    public w<List<Device>> listDevices() {
        RxQuery<DeviceModel> query = daoSessionWrapper.newSession().getDeviceDataDao()
                .i()
                .e();
        return b.a.a.a.c_2.a(query.b().b((g.b.e_2<DeviceModel, Device>) DeviceMapper::toDomain)
                .e().a());
    }

    @Override
    public c.a.b_2 removeDevice(String id) {
        return b.a.a.a.c_2.a(daoSessionWrapper.newSession().getDeviceDataDao()
                .l()
                .d(id)
                .b());
    }

    @Override
    public w<Device> getDevice(final String id) {
        return b.a.a.a.c_2.a(daoSessionWrapper.newSession().getDeviceDataDao()
                .i()
                .a(DeviceDataDao.Properties.Id.a(id))
                .e()
                .a()
                .b((g.b.e_2<DeviceModel, Device>) DeviceMapper::toDomain)
                .a());
    }

    /**
     * messageId is matched against ConversationId and clientProfileId against ProfileId. The flag
     * setters that call this expect a relation row to exist for that pair.
     */
    private JoinProfilesWithConversations findRelation(JoinProfilesWithConversationsDao relationDao,
                                                       String messageId,
                                                       String clientProfileId) {
        JoinProfilesWithConversations data = relationDao
                .i()
                .a(JoinProfilesWithConversationsDao.Properties.ConversationId.a(messageId),
                        new WhereCondition[]{JoinProfilesWithConversationsDao.Properties.ProfileId.a(clientProfileId)})
                .g();
        return data;
    }

    private c.a.b_2 processExpiredMessagesInConversation(String messageId) {
        return c.a.b_2.b((Callable<Object>) () -> processExpiredMessagesInConversationBlocking(messageId));
    }

    private Object processExpiredMessagesInConversationBlocking(String messageId) throws Exception {
        // messageId is the conversation id. Only messages with a status of SENT or RECEIVED and a
        // BurnTime condition are fetched, and then filtered by isOlderThanCutoff.
        QueryBuilder<MessageData2> messageQueryBuilder = daoSessionWrapper.newSession().getMessageDataDao().i();
        List<MessageData2> messages = messageQueryBuilder
                .a(MessageDataDao.Properties.ConversationId.a(messageId),
                        new WhereCondition[]{MessageDataDao.Properties.BurnTime.b(),
                                messageQueryBuilder.a(MessageDataDao.Properties.StatusValue.a(MessageStatus.SENT.code),
                                        MessageDataDao.Properties.StatusValue.a(MessageStatus.RECEIVED.code),
                                        new WhereCondition[0])})
                .d();
        com.b.a.g_2.a(messages)
                .a((com.b.a.a.g_2<MessageData2>) this::isOlderThanCutoff)
                .a(MessageData2::update);
        return PushTokenResponse.INSTANCE;
    }

    /**
     * The current time comes from settingsProvider.now(), not from the system clock directly.
     */
    private boolean isOlderThanCutoff(MessageData2 messageData) {
        return DateTimesKt.toDateTime(messageData.getBurnTime()
                .doubleValue())
                .c(settingsProvider.now());
    }

    private c.a.b_2 processExpiredMessages() {
        return c.a.b_2.b((Callable<Object>) this::processExpiredMessagesBlocking);
    }

    private Object processExpiredMessagesBlocking() throws Exception {
        List<MessageData2> messages = daoSessionWrapper.newSession()
                .getMessageDataDao()
                .i()
                .a(MessageDataDao.Properties.BurnTime.b())
                .d();
        com.b.a.g_2.a(messages)
                .a((com.b.a.a.g_2<MessageData2>) this::isExpiredMessage)
                .a(MessageData2::update);
        return PushTokenResponse.INSTANCE;
    }

    private boolean isExpiredMessage(MessageData2 messageData) {
        return DateTimesKt.toDateTime(messageData.getBurnTime()
                .doubleValue())
                .c(settingsProvider.now());
    }

    private void logLastReadError(Throwable throwable) {
        // NoSuchElementException comes from firstOrError when no row matched. Any other throwable
        // is logged as a failed update.
        if (throwable instanceof NoSuchElementException) {
            h.a.a_2.d("Did not find conversation in database");
        } else {
            h.a.a_2.d(throwable, "Couldn't update conversation last read time");
        }
    }

    private long countByStatus(String conversationId, MessageStatus status) {
        // Counts the conversation's rows with the given status code. The paging in fillMessagePage
        // shifts its offset by this count.
        return daoSessionWrapper.newSession().getMessageDataDao()
                .i()
                .a(MessageDataDao.Properties.ConversationId.a(conversationId),
                        new WhereCondition[]{MessageDataDao.Properties.StatusValue.a(status.code)})
                .c().b();
    }

    /**
     * offset and limit apply after the conversation filter and the extra whereCondition. Both come
     * straight from the paging arithmetic in searchUsers and fillMessagePage.
     */
    private w<List<PlainChatMessage>> fetchPage(String conversationId, WhereCondition whereCondition, int offset, int limit) {
        RxQuery<MessageData2> query = daoSessionWrapper.newSession()
                .getMessageDataDao()
                .i()
                .b(MessageDataDao.Properties.SendTime)
                .a(MessageDataDao.Properties.ConversationId.a(conversationId),
                        new WhereCondition[]{whereCondition})
                .b(offset)
                .a(limit)
                .e();
        return fetchMessages(query);
    }

    private w<List<PlainChatMessage>> fetchMessages(RxQuery<MessageData2> query) {
        // Rows arrive in the SendTime order set in fetchPage and are then reversed, so callers get
        // them in the opposite order.
        return b.a.a.a.c_2.a(query.b()).map(MessageEntityMapper::toChatMessage).toList().e(UserRepository::reverseList);
    }

    private static List<PlainChatMessage> reverseList(List<PlainChatMessage> messages) throws Exception {
        // Reverses the list in place and returns the same instance.
        Collections.reverse(messages);
        return messages;
    }

    /**
     * messageId is used as the conversation id throughout, for the conversation row and for the
     * relation rows.
     */
    private void setConversationRecipients(String messageId, String title, List<String> ownerProfileId) {

        TungstenDaoSession daoSession = daoSessionWrapper.newSession();

        ConversationData record = daoSession
                .getConversationDataDao()
                .i()
                .a(ConversationDataDao.Properties.Id.a(messageId))
                .g();
        // The title is set and saved before the recipient list is looked at, so it is written even
        // when ownerProfileId is null.
        record.setTitle(title);
        daoSession.getConversationDataDao().k(record);
        // only when a list of profile ids is given
        if (ownerProfileId != null) {
            // The lists are compared as a set difference. Stored [A, B, C] and given [B, C, D]
            // give profileIdsToRemove [A] and profileIdsToAdd [D]. B and C keep their relation
            // rows, along with their role, flags and lastReadAt.
            List<String> currentProfileIds = com.b.a.g_2
                    .a(record.getProfiles())
                    .a((com.b.a.a.e_2<ProfileRecord, String>) ProfileRecord::getId)
                    .f();
            // ids that are not in the current "list of chat-ids"
            List<String> profileIdsToAdd = new ArrayList<>(ownerProfileId);
            // removeAll drops every occurrence of a stored id. Duplicates within the given list
            // survive, and each one produces its own record2 below.
            profileIdsToAdd.removeAll(currentProfileIds);
            // ids that are in the current "list of chat-ids" but aren't in the given list
            List<String> profileIdsToRemove = new ArrayList<>(currentProfileIds);
            profileIdsToRemove.removeAll(ownerProfileId);
            for (String spaceSeparatedId : profileIdsToRemove) {
                // get all the records which match the conversationId-spaceSeparatedId combination and delete them
                daoSession.getJoinProfilesWithConversationsDao().i().a(JoinProfilesWithConversationsDao.Properties.ConversationId.a(messageId),
                        new WhereCondition[]{JoinProfilesWithConversationsDao.Properties.ProfileId.a(spaceSeparatedId)}).b().b();
            }
            for (String recipientId : profileIdsToAdd) {
                // Only the conversation and profile ids are set on the new relation. Role, sharing
                // flags and lastReadAt are not set here.
                JoinProfilesWithConversations record2 = new JoinProfilesWithConversations.JoinProfilesBuilder()
                        .conversationId(messageId)
                        .profileId(recipientId)
                        .build();
                daoSession.getJoinProfilesWithConversationsDao().e(record2);
            }
        }
    }

    private w<JoinProfilesWithConversations> addOrUpdateProfileInConversation(String conversationId,
                                                                               Profile profile) {
        h.a.a_2.a("addOrUpdateProfileInConversation %s %s %s", conversationId, profile.getId(), profile.getRole());
        // attachRelation ignores the throwable it receives, so a failed lookup leads to adding the
        // profile. A found row goes to updateRelation.
        return findRelationSingle(conversationId, profile.getId())
                .g(throwable -> attachRelation(conversationId, profile, throwable))
                .a((c.a.d.g_2<JoinProfilesWithConversations, y<? extends JoinProfilesWithConversations>>) relation ->
                        updateExistingRelation(profile, relation));
    }

    private y<JoinProfilesWithConversations> attachRelation(String conversationId, Profile profile, Throwable throwable) throws Exception {
        return addProfileToConversation(conversationId, profile);
    }

    private y<JoinProfilesWithConversations> updateExistingRelation(Profile profile, JoinProfilesWithConversations relation) throws Exception {
        return updateRelation(relation, profile);
    }

    private w<JoinProfilesWithConversations> addProfileToConversation(final String conversationId, final Profile profile) {
        h.a.a_2.a("Adding profile to conversation: %s, %s", conversationId, profile.getId());
        TungstenDaoSession daoSession = daoSessionWrapper.newSession();

        // A new relation takes the profile's role and sharing flags. lastReadAt is not set here.
        JoinProfilesWithConversations relation = new JoinProfilesWithConversations.JoinProfilesBuilder()
                .conversationId(conversationId)
                .profileId(profile.getId())
                .role(profile.getRole())
                .copyAndShareMessagesEnabled(profile.isCopyAndShareMessagesEnabled())
                .shareImagesAndVideosEnabled(profile.isShareImagesAndVideosEnabled())
                .shareFilesEnabled(profile.isShareFilesEnabled())
                .build();

        // The relation built here is returned, not what the save produced.
        return b.a.a.a.c_2.a(daoSession.getJoinProfilesWithConversationsDao()
                .l()
                .a(relation)).map(aLong -> true).firstOrError().e(aBoolean -> keepRelation(relation, aBoolean));
    }

    private w<Boolean> deleteRelationsForRemovedProfiles(Conversation conversation) {
        h.a.a_2.a("deleteRelationsForProfilesRemovedFromConversation %s", conversation.getId());
        // For each profile stored on the conversation row, the relation row is deleted when that
        // profile's id is absent from conversation.getProfileIds(). On success the result is true.
        return findConversationEntity(conversation.getId())
                .e()
                .flatMapIterable(ConversationData::getProfiles)
                .flatMap(profile -> loadRelationForRecord(conversation, profile)) // send relation data to the next step
                .filter(relation -> isRemovedProfile(conversation, relation))
                .flatMap(this::deleteRelation)
                .toList()
                .e(visible -> true)
                .g(UserRepository::handleMissingRelation);
    }

    private c.a.n<JoinProfilesWithConversations> loadRelationForRecord(Conversation conversation, ProfileRecord profile) throws Exception {
        return findRelationSingle(conversation.getId(), profile.getId()).e();
    }

    private static boolean isRemovedProfile(Conversation conversation, JoinProfilesWithConversations relation) throws Exception {
        return !conversation.getProfileIds().contains(relation.getProfileId());
    }

    private static y<Boolean> handleMissingRelation(Throwable throwable) throws Exception {
        // NoSuchElementException becomes false. It arises when the conversation row does not exist
        // yet, or when a stored profile has no relation row. Any other throwable goes to w.a
        // unchanged.
        if (throwable instanceof NoSuchElementException) {
            return w.a(false);
        }
        return w.a(throwable);
    }

    private c.a.n<PushTokenResponse> deleteRelation(JoinProfilesWithConversations relationToRemove) {
        h.a.a_2.b("deleteProfileToConversationRelation %s", relationToRemove);
        return b.a.a.a.c_2.a(daoSessionWrapper.newSession()
                .getJoinProfilesWithConversationsDao()
                .l()
                .c(relationToRemove)
                .b(aVoid -> PushTokenResponse.INSTANCE));
    }

    private w<JoinProfilesWithConversations> updateRelation(JoinProfilesWithConversations relation, Profile profile) {
        h.a.a_2.b("Updating profile in conversation: %s", relation);
        TungstenDaoSession daoSession = daoSessionWrapper.newSession();

        // The given relation object is changed before it is saved, so the caller's instance
        // carries the new role and flags.
        relation.setRole(profile.getRole());
        relation.setCopyAndShareMessagesEnabled(profile.isCopyAndShareMessagesEnabled());
        relation.setShareImagesAndVideosEnabled(profile.isShareImagesAndVideosEnabled());
        relation.setShareFilesEnabled(profile.isShareFilesEnabled());

        return b.a.a.a.c_2.a(daoSession.getJoinProfilesWithConversationsDao()
                .l()
                .b(relation)).firstOrError();
    }

    private c.a.n<Conversation> attachLastReadToProfiles(Conversation dto) {
        h.a.a_2.b("attachLastReadAtToProfilesInConversation %s", dto.getId());
        // Every profile of the conversation needs a relation row. A single missing row makes
        // findRelationSingle fail with NoSuchElementException, and then no conversation is
        // emitted.
        return c.a.n.just(dto)
                .flatMapIterable(Conversation::getProfiles)
                .flatMapSingle(profile -> combineConversationProfileWithRelation(dto, profile))
                .toList()
                .e(profiles -> keepConversationWithProfiles(dto, profiles))
                .e();
    }

    private y<Profile> combineConversationProfileWithRelation(Conversation dto, Profile profile) throws Exception {
        return combineWithRelation(dto.getId(), profile);
    }

    private w<Profile> combineWithRelation(String conversationId, Profile profile) {
        // notifyProfileRelationAttached signals conversationUpdateSubject for every profile
        // combined here. Reads through getConversation, findContact and findProfile therefore also
        // reach observeProfileUpdates subscribers.
        return w.a(
                w.a(profile),
                findRelationSingle(conversationId, profile.getId()),
                UserRepository::keepProfileWithRelation)
                .a(this::notifyProfileRelationAttached);
    }

    private static Profile keepProfileWithRelation(Profile profile, JoinProfilesWithConversations relation) throws Exception {
        // lastReadAt is copied only when the relation has one, so a null stored value leaves the
        // profile's own value. Role and sharing flags are always taken from the relation.
        if (relation.getLastReadAt() != null) {
            profile.setLastReadAt(DateTimesKt.toDateTime(relation.getLastReadAt()
                    .doubleValue()));
        }
        profile.setRole(relation.getRole());
        profile.setCopyAndShareMessagesEnabled(relation.isCopyAndShareMessagesEnabled());
        profile.setShareFilesEnabled(relation.isShareFilesEnabled());
        profile.setShareImagesAndVideosEnabled(relation.isShareImagesAndVideosEnabled());
        return profile;
    }

    private void notifyProfileRelationAttached(Profile relation) throws Exception {
        conversationUpdateSubject.onNext(PushTokenResponse.INSTANCE);
    }

    /**
     * The first argument is matched against ConversationId and the second against ProfileId,
     * whatever the parameter names say. Callers pass (conversation id, profile id). The result
     * errors with NoSuchElementException when no relation row exists.
     */
    private w<JoinProfilesWithConversations> findRelationSingle(String profileId,
                                                                 String relationId) {
        h.a.a_2.b("getProfileToConversationRelation %s %s", profileId, relationId);
        RxQuery<JoinProfilesWithConversations> query = daoSessionWrapper.newSession().getJoinProfilesWithConversationsDao()
                .i()
                .a(JoinProfilesWithConversationsDao.Properties.ConversationId.a(profileId),
                        new WhereCondition[]{JoinProfilesWithConversationsDao.Properties.ProfileId.a(relationId)})
                .e();
        return b.a.a.a.c_2.a(query.b()).firstOrError();
    }

    private boolean sameProfiles(List<ProfileRecord> profilesInConda, List<Profile> profilesCandidate) {
        // Compares ids without regard to order. Sizes must match and every candidate id must
        // appear among the stored ids. Stored [A, B] matches candidates [B, A]. Because only
        // containment is checked, stored [A, B] also matches candidates [A, A].
        if (profilesInConda.size() != profilesCandidate.size()) {
            return false;
        }
        return com.b.a.g_2.a(profilesInConda)
                .a((com.b.a.a.e_2<ProfileRecord, String>) ProfileRecord::getId)
                .f()
                .containsAll(com.b.a.g_2
                        .a(profilesCandidate)
                        .a((com.b.a.a.e_2<Profile, String>) Profile::getId)
                        .f());
    }

    private w<ConversationData> findConversationEntity(String conversationId) {
        RxQuery<ConversationData> query = daoSessionWrapper.newSession()
                .getConversationDataDao()
                .i()
                .a(ConversationDataDao.Properties.Id.a(conversationId))
                .e();
        // Errors with NoSuchElementException when the row is missing. setDouble and
        // deleteRelationsForRemovedProfiles rely on that exception type.
        return b.a.a.a.c_2.a(query.b()).firstOrError();
    }

    private w<Conversation> createOrUpdateConversation(Conversation conversation) {
        return w.c(() -> createOrUpdateConversationBlockingEntity(conversation))
                .e(ConversationEntityMapper::fromEntity);
    }

    private ConversationData createOrUpdateConversationBlockingEntity(Conversation conversation) throws Exception {
        return createOrUpdateConversationBlocking(conversation);
    }

    private ConversationData createOrUpdateConversationBlocking(Conversation conversation) {
        h.a.a_2.b("createOrUpdateConversationBlocking %s", conversation);
        final TungstenDaoSession daoSession = daoSessionWrapper.newSession();
        ConversationData entity = ConversationEntityMapper.fromDto(conversation);
        ConversationData existing = daoSession.getConversationDataDao()
                .i()
                .a(ConversationDataDao.Properties.Id.a(conversation.getId()))
                .f();
        // When a row with this id exists, its LastReadAt is carried over, so a stored read
        // position always wins over whatever ConversationEntityMapper.fromDto put on the entity. A
        // new conversation keeps the mapped value.
        if (existing != null) {
            entity.setLastReadAt(existing.getLastReadAt());
        }
        daoSession.getConversationDataDao().f(entity);
        // Every create or update signals conversationUpdateSubject, including those made through
        // createLocalConversation.
        conversationUpdateSubject.onNext(PushTokenResponse.INSTANCE);
        return entity;
    }

    private void deleteProfileRelationsForConversation(String conversationId) {
        h.a.a_2.b("deleteJoinProfilesWithConversationsForConversation %s", conversationId);
        TungstenDaoSession daoSession = daoSessionWrapper.newSession();
        // remove all the relations of the conversation
        List<JoinProfilesWithConversations> relations = daoSession.getJoinProfilesWithConversationsDao().i()
                .a(JoinProfilesWithConversationsDao.Properties.ConversationId.a(conversationId))
                .d();

        // All relation rows of the conversation are removed in one call, after the conversation
        // row itself has been deleted.
        daoSession.getJoinProfilesWithConversationsDao().d(relations);
    }

    /**
     * These helpers drop their second argument and return the first, so results of a save are
     * never surfaced.
     */
    private static JoinProfilesWithConversations keepRelation(JoinProfilesWithConversations relation, Boolean aBoolean) throws Exception {
        return relation;
    }

    private static Device keepDevice(Device device, DeviceModel s) {
        return device;
    }

    private static DomainEvent keepEvent(DomainEvent event, EventMetadata eventMetadata) throws Exception {
        return event;
    }

    private static Conversation keepConversationWithProfiles(Conversation dto, List profiles) throws Exception {
        return dto;
    }

    private static Conversation keepConversationCreated(List id, List profileConversationRecord, Boolean flag, Conversation conversation) throws Exception {
        return conversation;
    }

    private static Profile keepProfileIfMissing(Profile profile, Boolean missingProfile) throws Exception {
        return profile;
    }
}
