/*
 * Keeps profiles, conversations, messages, profile-to-conversation relation rows, devices, events
 * and the authenticated device record in a local greenDAO database, and offers each operation as
 * an RxJava 2 Single, Completable or Observable. Most methods open a fresh DAO session from the
 * one DaoMaster built in the constructor, query or write one table, and convert greenDAO's RxJava
 * 1 streams with RxJavaInterop. Two PublishSubjects carry change signals: one after a message with
 * recipients is saved, the other after conversation or relation rows are written or profiles are
 * joined with their relation rows. Reading conversations first deletes messages whose expiration
 * time lies before the injected clock's time, and markRead starts that countdown for burn-on-read
 * messages. saveConversation chains its writes in a fixed order: missing profiles, then relations,
 * then removal of stale relations, then the conversation row.
 */
package com.evnevik.data.user;

import android.database.Cursor;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.Unit;
import com.j.core.report.CrashReporter;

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
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import org.threeten.bp.LocalDateTime;
import rx.functions.Action1;
import rx.functions.Func1;
import timber.log.Timber;

/**
 * Besides the two subjects, the only state is the event mapper, the clock and the DAO master, so
 * each read goes back to the database rather than to anything cached here.
 */
public class UserRepository implements ProfileService {

    /**
     * Both subjects carry PushTokenResponse.INSTANCE as a bare signal with no data.
     * messageUpdateSubject is exposed by observeMessageUpdates and fed by saveMessageWithRecipients.
     * conversationUpdateSubject is exposed by observeConversationUpdates and fed by conversation and
     * relation changes.
     */
    private final PublishSubject<Unit> messageUpdateSubject = PublishSubject.create();
    /**
     * A PublishSubject keeps no last value, so a subscriber sees only the signals sent after it
     * subscribed. onNext runs on whatever thread finished the write that caused it.
     */
    private final PublishSubject<Unit> conversationUpdateSubject = PublishSubject.create();
    /**
     * Converts between DomainEvent and the stored EventMetadata for getLatestEvent,
     * getLatestEventForObject and saveEvent.
     */
    private final EventMapper eventMapper;
    /**
     * Every "now" used here comes from this clock: both expiry filters compare ExpirationTime with
     * it, and updateExpiration adds BurnOnReadTime to it.
     */
    private final UpdateClock clock;
    /**
     * Built once over the writable database. newSession is called anew in nearly every method, so
     * each call gets its own greenDAO session and identity scope, and entities loaded in one call
     * are not the instances cached by another.
     */
    private final TungstenDaoMaster daoSessionWrapper;

    public UserRepository(DatabaseSource databaseSourceWrapper,
                          EventMapper eventMapper,
                          UpdateClock clock) {
        this.eventMapper = eventMapper;
        this.clock = clock;
        // The writable database is opened once here and reused for every session and for the raw
        // count query in queryUnreadCount.
        Database database = databaseSourceWrapper.getWritableDatabase();
        daoSessionWrapper = new TungstenDaoMaster(database);
    }

    /**
     * Only rows with IsCurrentProfile true qualify. firstOrError keeps the first row the query
     * returns and fails with NoSuchElementException when there is no current profile, which
     * markRead and getCurrentProfileInConversation then pass on.
     */
    @Override
    public Single<Profile> getCurrentProfile() {
        RxQuery<ProfileRecord> query = daoSessionWrapper.newSession().getProfileDataDao()
                .queryBuilder()
                .where(ProfileDataDao.Properties.IsCurrentProfile.eq(true))
                .rx();
        return RxJavaInterop.toV2Observable(query.oneByOne()).map(ProfileMapper::toDomainProfile).firstOrError();
    }

    /**
     * Excludes the current profile and keeps only rows flagged as contacts. An empty table gives
     * an empty list, not an error.
     */
    @Override
    public Single<List<Profile>> listContacts() {
        RxQuery<ProfileRecord> query = daoSessionWrapper.newSession().getProfileDataDao()
                .queryBuilder()
                .where(ProfileDataDao.Properties.IsCurrentProfile.eq(false),
                        new WhereCondition[]{ProfileDataDao.Properties.IsContact.eq(true)})
                .rx();
        return RxJavaInterop.toV2Observable(query.oneByOne()).map(ProfileMapper::toDomainProfile).toList();
    }

    /**
     * Unlike listContacts, this keeps non-contact profiles too; only the current profile is left
     * out.
     */
    @Override
    public Single<List<Profile>> getAllProfiles() {
        RxQuery<ProfileRecord> query = daoSessionWrapper.newSession().getProfileDataDao()
                .queryBuilder()
                .where(ProfileDataDao.Properties.IsCurrentProfile.eq(false))
                .rx();
        return RxJavaInterop.toV2Observable(query.oneByOne()).map(ProfileMapper::toDomainProfile).toList();
    }

    @Override
    public Single<Boolean> hasContact(String handle) {
        Timber.d("Searching existing contact - %s", handle);
        // Also requires IsContact true. hasProfile below checks the id alone.
        RxQuery<ProfileRecord> query = daoSessionWrapper.newSession().getProfileDataDao()
                .queryBuilder()
                .where(ProfileDataDao.Properties.Id.eq(handle),
                        new WhereCondition[]{ProfileDataDao.Properties.IsContact.eq(true)})
                .rx();
        // any emits true as soon as one row arrives and false when the query completes with no
        // rows, so the result never errors on an empty table.
        return RxJavaInterop.toV2Observable(query.oneByOne()).any(profile -> true);
    }

    /**
     * The guard turns a non-contact into a successful result with nothing written, after a report
     * to CrashReporter. The caller therefore cannot tell from the emitted profile whether it was
     * stored.
     */
    @Override
    public Single<Profile> saveContact(Profile profile) {
        Timber.d("Storing contact %s", profile);
        if (!profile.isContact()) {
            CrashReporter.report("Cannot save non-contact in here!");
            return Single.just(profile);
        }
        ProfileRecord record = ProfileMapper.toProfileEntity(profile);
        // insertOrReplace overwrites any row with the same key. The entity it emits is dropped,
        // and the caller gets back the profile it passed in.
        return RxJavaInterop.toV2Observable(daoSessionWrapper.newSession().getProfileDataDao().rx().insertOrReplace(record))
                .map(entity -> profile).firstOrError();
    }

    /**
     * Matches the Id column. firstOrError fails with NoSuchElementException when no row has that
     * id; saveRelationCandidate relies on this to fail for a profile that is still not stored.
     */
    @Override
    public Single<Profile> loadProfile(String profileId) {
        RxQuery<ProfileRecord> query = daoSessionWrapper.newSession().getProfileDataDao()
                .queryBuilder()
                .where(ProfileDataDao.Properties.Id.eq(profileId))
                .rx();
        return RxJavaInterop.toV2Observable(query.oneByOne()).map(ProfileMapper::toDomainProfile).firstOrError();
    }

    /**
     * Although the parameter is named profileId, it is compared with the Handle column, not with
     * Id.
     */
    @Override
    public Single<Profile> getProfileByHandle(String profileId) {
        RxQuery<ProfileRecord> query = daoSessionWrapper.newSession().getProfileDataDao()
                .queryBuilder()
                .where(ProfileDataDao.Properties.Handle.eq(profileId))
                .rx();
        return RxJavaInterop.toV2Observable(query.oneByOne()).map(ProfileMapper::toDomainProfile).firstOrError();
    }

    /**
     * Checks the Id column only, so a contact and a non-contact with that id both count.
     * saveConversation uses this to decide which profiles still need storing.
     */
    public Single<Boolean> hasProfile(String handle) {
        Timber.d("Searching existing profile - %s", handle);
        RxQuery<ProfileRecord> query = daoSessionWrapper.newSession().getProfileDataDao()
                .queryBuilder()
                .where(ProfileDataDao.Properties.Id.eq(handle))
                .rx();
        return RxJavaInterop.toV2Observable(query.oneByOne()).any(profile -> true);
    }

    @Override
    public Single<Profile> saveNonContact(Profile profile) {
        Timber.i("Storing profile %s", profile.getId());
        // Mirror of saveContact's guard: a contact is reported and returned unchanged without
        // being written.
        if (profile.isContact()) {
            CrashReporter.report("Cannot save contact in here!");
            return Single.just(profile);
        }
        ProfileRecord record = ProfileMapper.toProfileEntity(profile);
        Observable<ProfileRecord> recordObservable = RxJavaInterop.toV2Observable(daoSessionWrapper.newSession().getProfileDataDao().rx().insertOrReplace(record));
        return recordObservable.map(entity -> profile).firstOrError();
    }

    /**
     * No isContact check and no guard, so any profile passed here is written through the
     * current-profile mapping and replaces the row with the same key.
     */
    @Override
    public Single<Profile> saveProfile(Profile profile) {
        // Written through toCurrentProfileEntity, with no contact check.
        ProfileRecord record = ProfileMapper.toCurrentProfileEntity(profile);
        Observable<ProfileRecord> recordObservable = RxJavaInterop.toV2Observable(daoSessionWrapper.newSession().getProfileDataDao().rx().insertOrReplace(record));
        return recordObservable.map(entity -> profile).firstOrError();
    }

    /**
     * The query has no where clause, so the first row of the table is taken whatever it holds, and
     * an empty table fails with NoSuchElementException.
     */
    @Override
    public Single<AuthenticatedDevice> getAuthenticatedDevice() {
        RxQuery<PushRecord> query = daoSessionWrapper.newSession().getAuthenticatedDeviceDataDao().queryBuilder().rx();
        return RxJavaInterop.toV2Observable(query.oneByOne()).map(PushRegistrationMapper::fromPushRecord).firstOrError();
    }

    /**
     * insertOrReplace replaces the row with the same key; the given account object is returned,
     * not the stored record.
     */
    @Override
    public Single<AuthenticatedDevice> saveAccountInfo(AuthenticatedDevice account) {
        PushRecord pushRecord = PushRegistrationMapper.toPushRecord(account);
        Observable<PushRecord> entity = RxJavaInterop.toV2Observable(daoSessionWrapper.newSession().getAuthenticatedDeviceDataDao().rx().insertOrReplace(pushRecord));
        return entity.map(record -> account).firstOrError();
    }

    /**
     * Returns the subject itself. A signal arrives after each saveMessageWithRecipients call ends,
     * whether it succeeded or failed.
     */
    @Override
    public Observable<Unit> observeMessageUpdates() {
        return messageUpdateSubject;
    }

    /**
     * Signals come from createOrUpdateConversationBlocking, from both last-read setters (even when
     * their update failed and was swallowed) and from every profile joined with its relation in
     * combineWithRelation.
     */
    @Override
    public Observable<Unit> observeConversationUpdates() {
        return conversationUpdateSubject;
    }

    /**
     * doAfterTerminate runs on error as well as on success, so message subscribers are signalled
     * even when the message or a recipient row failed to save. The recipient inserts go through
     * flatMap and are not ordered against each other; the first failing insert fails the whole
     * Single, and rows already written stay.
     */
    @Override
    public Single<PlainChatMessage> saveMessageWithRecipients(PlainChatMessage message) {
        // The message row is saved first. Then one ProfileConversationRecord per recipient id
        // links the message to that profile. toList waits for all of them before the original
        // message is returned and notifyMessagesChanged runs. With an empty recipient list the
        // message is still saved and returned.
        return Single.just(message)
                .map(MessageEntityMapper::toMessageData2)
                .flatMapObservable(this::saveMessage)
                .doOnNext(UserRepository::logSavedMessage)
                .flatMap(messageData -> UserRepository.recipientIdsOf(message, messageData))
                .flatMap(ownerProfileId -> addRecipientToMessage(message, ownerProfileId))
                .toList() // at this point we dont need anything else, when complete the addRecipientToMessage functions were successful
                .map(objects -> message)
                .doAfterTerminate(this::notifyMessagesChanged);
    }

    /**
     * insertOrReplace keys on the message row, so saving the same message twice overwrites the
     * first copy rather than adding a second.
     */
    private ObservableSource<MessageData2> saveMessage(MessageData2 messageData) throws Exception {
        return RxJavaInterop.toV2Observable(
                daoSessionWrapper.newSession()
                        .getMessageDataDao()
                        .rx()
                        .insertOrReplace(messageData)
        );
    }

    private static void logSavedMessage(MessageData2 messageData) throws Exception {
        Timber.d("Saved Message %s", messageData);
    }

    /**
     * messageData is ignored; the ids come from the original message header. A duplicated id in
     * that list produces a second insertOrReplace for the same pair.
     */
    private static ObservableSource<String> recipientIdsOf(PlainChatMessage message,
                                                MessageData2 messageData) throws Exception {
        return Observable.fromIterable(message.getHeader()
                .getRecipientProfileIds());
    }

    /**
     * The Completable turned into an Observable emits no items, only completion, so the caller's
     * toList ends up with an empty list; it serves only to wait until every insert has finished.
     */
    private ObservableSource<Object> addRecipientToMessage(PlainChatMessage message,
                                               String profileId) throws Exception {
        return insertRecipientRelation(message.getHeader().getId(), profileId).toObservable();
    }

    private void notifyMessagesChanged() throws Exception {
        messageUpdateSubject.onNext(Unit.INSTANCE);
    }

    /**
     * The status is turned into its stored value by MessageStatusConverter before comparing, and
     * rows come back oldest SendTime first.
     */
    @Override
    public Single<List<PlainChatMessage>> getMessagesByStatus(MessageStatus type) {
        MessageStatusConverter converter = new MessageStatusConverter();
        RxQuery<MessageData2> query = daoSessionWrapper.newSession().getMessageDataDao()
                .queryBuilder()
                .orderAsc(MessageDataDao.Properties.SendTime)
                .where(MessageDataDao.Properties.StatusValue.eq(converter.convertToDatabaseValue(type)))
                .rx();
        return RxJavaInterop.toV2Observable(query.oneByOne()).map(MessageEntityMapper::toPlainChatMessage).toList();
    }

    @Override
    public Single<List<PlainChatMessage>> getMessagesByStatusInConversation(MessageStatus type, String query) {
        MessageStatusConverter converter = new MessageStatusConverter();
        RxQuery<MessageData2> dataQuery = daoSessionWrapper.newSession().getMessageDataDao()
                .queryBuilder()
                .orderAsc(MessageDataDao.Properties.SendTime)
                .where(MessageDataDao.Properties.StatusValue.eq(converter.convertToDatabaseValue(type)),
                        new WhereCondition[]{MessageDataDao.Properties.ConversationId.eq(query)})
                .rx();
        return RxJavaInterop.toV2Observable(dataQuery.oneByOne()).map(MessageEntityMapper::toPlainChatMessage).toList();
    }

    /**
     * Oldest unsent message by SendTime. When none exist, firstOrError fails with
     * NoSuchElementException instead of emitting null.
     */
    @Override
    public Single<PlainChatMessage> getFirstUnsentMessage() {
        MessageStatusConverter converter = new MessageStatusConverter();
        QueryBuilder<MessageData2> query = daoSessionWrapper.newSession().getMessageDataDao()
                .queryBuilder()
                .orderAsc(MessageDataDao.Properties.SendTime)
                .where(MessageDataDao.Properties.StatusValue.eq(converter.convertToDatabaseValue(MessageStatus.NOT_SENT)));
        return RxJavaInterop.toV2Observable(query.rx().oneByOne()).firstOrError().map(MessageEntityMapper::toPlainChatMessage);
    }

    /**
     * The four Singles below are only built here; nothing touches the database until the returned
     * chain is subscribed. cache on the profile step matters because both the final chain and
     * joinProfilesByHandleList subscribe to it; without cache, the profile lookups and writes
     * would run twice.
     */
    @Override
    public Single<Conversation> saveConversation(final Conversation conversation) {
        Timber.d("Creating new local conversation - %s", conversation);

        // Only profiles whose id is not stored yet go on to storeProfile. hasProfile checks the
        // id alone, so a stored non-contact counts as existing. storeProfile goes through
        // saveNonContact, so a missing profile that is a contact is reported to CrashReporter and
        // passed on without being written.
        Single<List<Profile>> profilesListSingle = Observable.fromIterable(conversation.getProfiles())
                .flatMap(this::filterMissingProfile) // keep only the profiles that are not stored yet
                .doOnNext(UserRepository::logSavingNonContact)
                .flatMap(this::storeProfile) // store all the non-existing profiles to database
                .toList().cache();

        // This walks every profile of the conversation again, not only the newly stored ones.
        // saveRelationCandidate loads each one from the database, so a profile that is still not
        // stored (a missing contact skipped by saveNonContact) fails this step and, through it,
        // the whole saveConversation.
        Single<List<JoinProfilesWithConversations>> joinProfilesByHandleList = profilesListSingle.flatMapObservable(stored -> Observable.fromIterable(conversation.getProfiles()))
                .flatMapSingle(this::saveRelationCandidate)
                .flatMap(profile -> addProfileRelation(conversation, profile))
                .toList()
                .doOnError(throwable -> logRelationError(conversation, throwable));

        Single<Boolean> joinProfilesDeleteSingle = deleteRelationsForRemovedProfiles(conversation);
        Single<Conversation> insertConversationSingle = createOrUpdateConversation(conversation);

        // Each step waits for the one before (the profile store answers on its own thread): the
        // relations need the stored profiles, and the conversation read back after the insert
        // needs the relations. Only the conversation is kept.
        return profilesListSingle
                .flatMap(stored -> joinProfilesByHandleList)
                .flatMap(joined -> joinProfilesDeleteSingle)
                .flatMap(deleted -> insertConversationSingle);
    }

    /**
     * Used as a filter on hasProfile's answer, so only a false answer ("not stored") lets the
     * profile through.
     */
    private static boolean negate(Boolean value) throws Exception {
        return !value;
    }

    /**
     * Emits the profile once when its id is absent and nothing when it is present; the Boolean
     * reaching keepProfileIfMissing is always false because of the filter before it.
     */
    private Observable<Profile> filterMissingProfile(Profile profile) throws Exception {
        return hasProfile(profile.getId())
                .toObservable()
                .filter(UserRepository::negate)
                .map(data -> keepProfileIfMissing(profile, data));
    }

    /**
     * The three sharing flags come from the profile in the incoming conversation, while every
     * other field keeps the stored row's value. The merged object is what
     * addOrUpdateProfileInConversation writes into the relation row.
     */
    private static Profile keepProfileRelation(Profile profile, Profile data) throws Exception {
        data.setCopyAndShareMessagesEnabled(profile.isCopyAndShareMessagesEnabled());
        data.setShareImagesAndVideosEnabled(profile.isShareImagesAndVideosEnabled());
        data.setShareFilesEnabled(profile.isShareFilesEnabled());
        return data;
    }

    private static void logSavingNonContact(Profile profile) throws Exception {
        Timber.d("Saving non-contact profile %s", profile);
    }

    /**
     * Goes through saveNonContact, so the contact guard applies here too.
     */
    private Observable<Profile> storeProfile(Profile profile) throws Exception {
        return saveNonContact(profile).toObservable();
    }

    /**
     * zip waits for both sources; loadProfile's NoSuchElementException for an unknown id fails the
     * zip.
     */
    private Single<Profile> saveRelationCandidate(Profile profile) {
        return Single.zip(Single.just(profile), loadProfile(profile.getId()), UserRepository::keepProfileRelation);
    }

    /**
     * Inserts a relation when none exists for the conversation and profile, and updates its flags
     * when one does.
     */
    private Observable<JoinProfilesWithConversations> addProfileRelation(Conversation conversation,
                                                                    Profile profile) throws Exception {
        return addOrUpdateProfileInConversation(conversation.getId(), profile).toObservable();
    }

    private static void logRelationError(Conversation conversation,
                                         Throwable throwable) throws Exception {
        Timber.e(throwable, "Error while adding relations to conversation %s", conversation);
    }

    /**
     * onErrorReturnItem turns any failure into success with the same conversation, so callers
     * never see an error from here; the only trace is the warning logged by logRemoveFailure.
     * Messages of the conversation are not removed; deleteConversationMessages does that
     * separately.
     */
    @Override
    public Single<Conversation> deleteConversation(Conversation conversation) {
        return Single.fromCallable(() -> deleteConversationRecord(conversation))
                .doOnError(throwable -> logRemoveFailure(conversation, throwable))
                .onErrorReturnItem(conversation)
                .doOnSuccess(aVoid -> logConversationDeleted(conversation, aVoid));
    }

    /**
     * unique returns null when no row has the id and throws DaoException when more than one does.
     * The conversation row is deleted before its relation rows, as separate writes with no shared
     * transaction, so a failure in the second step leaves relation rows behind while the row
     * itself is already gone.
     */
    private Conversation deleteConversationRecord(Conversation conversation) throws Exception {
        TungstenDaoSession daoSession = daoSessionWrapper.newSession();
        ConversationData record = daoSession.getConversationDataDao()
                .queryBuilder()
                .where(ConversationDataDao.Properties.Id.eq(conversation.getId()))
                .unique();
        daoSession.getConversationDataDao().delete(record);
        deleteProfileRelationsForConversation(conversation.getId());
        return conversation;
    }

    /**
     * The throwable is not passed to Timber, so the log names only the id whatever the real cause
     * was.
     */
    private static void logRemoveFailure(Conversation conversation,
                                         Throwable throwable) throws Exception {
        Timber.w("Wanted to remove conversation %s, but it does not exist any more", conversation.getId());
    }

    private static void logConversationDeleted(Conversation conversation,
                                               Conversation aVoid) throws Exception {
        Timber.d("Conversation with id '%s' successfully deleted from the database", conversation.getId());
    }

    /**
     * Only sets the DeletedOnBackend flag; the conversation row and its messages stay. Nothing
     * runs until the Completable is subscribed.
     */
    @Override
    public Completable markConversationDeletedOnBackend(String conversationId) {
        Timber.d("markConversationAsDeletedOnBackend %s", conversationId);
        return Completable.fromAction(() -> setConversationDeleted(conversationId));
    }

    /**
     * uniqueOrThrow throws when no row matches, which fromAction delivers as the Completable's
     * error.
     */
    private void setConversationDeleted(String conversationId) throws Exception {
        TungstenDaoSession daoSession = daoSessionWrapper.newSession();
        ConversationData record = daoSession
                .getConversationDataDao()
                .queryBuilder()
                .where(ConversationDataDao.Properties.Id.eq(conversationId))
                .uniqueOrThrow();
        record.setDeletedOnBackend(true);
        daoSession.getConversationDataDao().update(record);
    }

    /**
     * The session is opened when this method is called, not at subscription, and the static helper
     * reuses it. The conversation row must exist: singleOrError fails with NoSuchElementException
     * when it is missing (no messages are deleted then) and with IllegalArgumentException when
     * more than one row matches.
     */
    @Override
    public Single<List<PlainChatMessage>> deleteConversationMessages(Conversation conversation) {
        TungstenDaoSession daoSession = daoSessionWrapper.newSession();
        return RxJavaInterop.toV2Observable(daoSession
                .getConversationDataDao().queryBuilder()
                .where(ConversationDataDao.Properties.Id.eq(conversation.getId()))
                .rx()
                .oneByOne()
        )
                .map(conversationData -> deleteMessagesForConversation(daoSession, conversation, conversationData))
                .singleOrError()
                .doOnSuccess(messageData -> logMessagesDeleted(conversation, messageData));
    }

    /**
     * conversationData only proves the conversation exists; the message query uses the
     * Conversation's id. deleteInTx removes all matched rows in one transaction, and the returned
     * domain messages are built afterwards from the list already in memory.
     */
    private static List<PlainChatMessage> deleteMessagesForConversation(TungstenDaoSession daoSession,
                                                                        Conversation conversation,
                                                                        ConversationData conversationData) throws Exception {
        List<MessageData2> messageList = daoSession.getMessageDataDao().queryBuilder()
                .where(MessageDataDao.Properties.ConversationId.eq(conversation.getId()))
                .list();
        daoSession.getMessageDataDao().deleteInTx(messageList);
        Stream.of(messageList).forEach(message -> logMessageDeleted(conversation, message));
        return Stream.of(messageList)
                .map((Function<MessageData2, PlainChatMessage>) MessageEntityMapper::toPlainChatMessage)
                .toList();
    }

    private static void logMessageDeleted(Conversation conversation,
                                          MessageData2 message) {
        Timber.v("Message with id %s conversation '%s' successfully deleted from the database", message.getId(), conversation.getId());
    }

    /**
     * Takes a raw List because only its size goes into the log line.
     */
    private static void logMessagesDeleted(Conversation conversation,
                                           List messageData) throws Exception {
        Timber.d("%d messages for conversation '%s' successfully deleted from the database", messageData.size(), conversation.getId());
    }

    /**
     * The message id is stored through withConversationId, so in this record the conversation-id
     * field holds the message id and the profile-id field holds the recipient. firstOrError then
     * ignoreElement keeps only success or failure of the single insertOrReplace.
     */
    public Completable insertRecipientRelation(String messageId, String ownerProfileId) {
        Timber.d("addRecipientProfileToMessage %s %s", messageId, ownerProfileId);
        TungstenDaoSession daoSession = daoSessionWrapper.newSession();
        ProfileConversationRecord profileConversationRecord = new ProfileConversationRecord
                .ProfileConversationBuilder()
                .withConversationId(messageId)
                .withProfileId(ownerProfileId)
                .build();
        return RxJavaInterop.toV2Observable(daoSession.getJoinRecipientProfilesWithReceivedMessagesDao().rx().insertOrReplace(profileConversationRecord))
                .firstOrError()
                .ignoreElement();
    }

    /**
     * processExpiredMessages is subscribed first and deletes expired messages across all
     * conversations; andThen starts loading conversations only after that completes, so the mapped
     * conversations never see those messages.
     */
    @Override
    public Single<List<Conversation>> listConversations() {
        Timber.d("getAllConversationsForCurrentProfile");
        return processExpiredMessages()
                .andThen(Observable.fromCallable(this::loadConversations)
                        .flatMap(Observable::fromIterable)
                        .doOnNext(UserRepository::logLocalConversation)
                        .map(ConversationEntityMapper::fromEntity)
                        .toList());
    }

    /**
     * loadAll adds no where or order clause, so every conversation row is returned in the order
     * the DAO reads them.
     */
    private List<ConversationData> loadConversations() throws Exception {
        return daoSessionWrapper.newSession()
                .getConversationDataDao()
                .loadAll();
    }

    private static void logLocalConversation(ConversationData conversationData) throws Exception {
        Timber.v("Local conversation: %s", conversationData);
    }

    /**
     * The query object is built now but runs only after the expiry pass for this conversation
     * finishes, because andThen subscribes to it later. The result fails when the conversation row
     * is missing, and also when any of its profiles has no relation row, since
     * attachLastReadToProfiles needs one per profile.
     */
    @Override
    public Single<Conversation> getConversation(String conversationId) {
        Timber.d("getConversationWithId %s", conversationId);
        RxQuery<ConversationData> conversationQuery = daoSessionWrapper.newSession()
                .getConversationDataDao()
                .queryBuilder()
                .where(ConversationDataDao.Properties.Id.eq(conversationId))
                .rx();
        return processExpiredMessagesInConversation(conversationId)
                .andThen(RxJavaInterop.toV2Observable(conversationQuery.oneByOne())
                        .map(ConversationEntityMapper::fromEntity)
                        .flatMap(this::attachLastReadToProfiles)
                        .firstOrError());
    }

    /**
     * uniqueOrThrow fails the Single when no row matches. The updated entity, not a reloaded copy,
     * is mapped back to a Conversation.
     */
    @Override
    public Single<Conversation> markConversationSentToBackend(String conversationId) {
        Timber.d("markConversationAsSentToBackend %s", conversationId);
        return Single.fromCallable(() -> setConversationSent(conversationId))
                .map(ConversationEntityMapper::fromEntity);
    }

    private ConversationData setConversationSent(String conversationId) throws Exception {
        TungstenDaoSession daoSession = daoSessionWrapper.newSession();
        ConversationData data = daoSession
                .getConversationDataDao()
                .queryBuilder()
                .where(ConversationDataDao.Properties.Id.eq(conversationId))
                .uniqueOrThrow();
        data.setSentToBackend(true);
        daoSession.getConversationDataDao().update(data);
        return data;
    }

    /**
     * Walks every relation row of the profile, loads each conversation in turn, skips any that
     * fail to load, and takes the first one-to-one conversation. Each load also runs that
     * conversation's expiry pass and emits conversation update signals. With no match,
     * firstOrError fails with NoSuchElementException.
     */
    @Override
    public Single<Conversation> findOneToOneConversation(String profileId) {
        return RxJavaInterop.toV2Observable(
                daoSessionWrapper.newSession()
                        .getJoinProfilesWithConversationsDao()
                        .queryBuilder()
                        .where(JoinProfilesWithConversationsDao.Properties.ProfileId.eq(profileId))
                        .rx()
                        .oneByOne()
        )
                .flatMap(this::loadConversationOrEmpty)
                .filter(Conversation::isOneToOne)
                .firstOrError();
    }

    /**
     * Turns any failure of getConversation, including a missing relation row for one of its
     * profiles, into an empty stream, so a single broken conversation does not end the search.
     */
    private Observable<Conversation> loadConversationOrEmpty(JoinProfilesWithConversations relation) throws Exception {
        return getConversation(relation.getConversationId())
                .toObservable()
                .onErrorResumeNext(Observable.<Conversation>empty());
    }

    /**
     * Compares StatusValue with NOT_SENT's code directly rather than through
     * MessageStatusConverter. Each message is emitted after its update is written; the first
     * failing update ends the stream, and messages updated before it stay as SENDING_ERROR.
     */
    @Override
    public Observable<PlainChatMessage> markUnsentMessagesAsFailed(String conversationId) {
        Timber.d("markUnsentMessagesInConversationAsFailed %s", conversationId);
        MessageDataDao messageDao = daoSessionWrapper.newSession().getMessageDataDao();
        RxQuery<MessageData2> messageQuery = messageDao
                .queryBuilder()
                .where(MessageDataDao.Properties.ConversationId.eq(conversationId),
                        new WhereCondition[]{MessageDataDao.Properties.StatusValue.eq(MessageStatus.NOT_SENT.code)})
                .rx();
        return RxJavaInterop.toV2Observable(messageQuery.oneByOne()
                .flatMap((Func1<MessageData2, rx.Observable<MessageData2>>) messageData -> markSendingError(messageDao, messageData)))
                .map(MessageEntityMapper::toPlainChatMessage);
    }

    /**
     * The status is changed on the loaded entity, then the RxJava 1 update writes it and emits the
     * same entity.
     */
    private static rx.Observable<MessageData2> markSendingError(MessageDataDao messageDao,
                                                        MessageData2 messageData) {
        messageData.setStatus(MessageStatus.SENDING_ERROR);
        return messageDao.rx().update(messageData);
    }

    @Override
    public Completable setProfileLastReadAt(String conversationId, String profileId, Double lastReadAt) {
        // lastReadAt must not be null, because toString is called on it for the log line.
        Timber.d("Updating lastReadAt (%s) for conversation %s and profile %s", lastReadAt.toString(), conversationId, profileId);
        // onErrorComplete comes before doOnComplete, so a failed lookup or update still ends as
        // completion and still signals conversationUpdateSubject. A missing relation row surfaces
        // only as the warning in logLastReadError.
        return findRelationSingle(conversationId, profileId)
                .map(data -> withLastReadAt(lastReadAt, data))
                .flatMap((io.reactivex.functions.Function<JoinProfilesWithConversations, SingleSource<JoinProfilesWithConversations>>) this::persistRelation)
                .ignoreElement()
                .doOnError((Consumer<Throwable>) this::logLastReadError)
                .onErrorComplete()
                .doOnComplete(this::notifyConversationsUpdatedRelation);
    }

    private static JoinProfilesWithConversations withLastReadAt(Double lastReadAt,
                                                                JoinProfilesWithConversations data) throws Exception {
        data.setLastReadAt(lastReadAt);
        return data;
    }

    /**
     * update emits the entity it wrote; firstOrError turns that into a Single and fails if nothing
     * is emitted.
     */
    private SingleSource<JoinProfilesWithConversations> persistRelation(JoinProfilesWithConversations data) throws Exception {
        return RxJavaInterop.toV2Observable(daoSessionWrapper.newSession()
                .getJoinProfilesWithConversationsDao()
                .rx()
                .update(data)).firstOrError();
    }

    private void notifyConversationsUpdatedRelation() throws Exception {
        conversationUpdateSubject.onNext(Unit.INSTANCE);
    }

    /**
     * firstOrError fails with NoSuchElementException when no message has this id.
     */
    @Override
    public Single<PlainChatMessage> getMessage(String messageId) {
        Timber.d("getMessage %s", messageId);
        RxQuery<MessageData2> messageQuery = daoSessionWrapper.newSession().getMessageDataDao()
                .queryBuilder()
                .where(MessageDataDao.Properties.Id.eq(messageId))
                .rx();
        return RxJavaInterop.toV2Observable(messageQuery.oneByOne()).map(MessageEntityMapper::toPlainChatMessage).firstOrError();
    }

    @Override
    public Completable deleteMessage(String messageId) {
        Timber.d("deleteMessage %s", messageId);
        MessageDataDao messageDao = daoSessionWrapper.newSession().getMessageDataDao();
        return RxJavaInterop.toV2Completable(
                messageDao.queryBuilder()
                        .where(MessageDataDao.Properties.Id.eq(messageId))
                        .rx()
                        .oneByOne()
                        .flatMap((Func1<MessageData2, rx.Observable<Void>>) messageData -> deleteMessageEntry(messageDao, messageData))
                        .toCompletable()
        );
    }

    private static rx.Observable<Void> deleteMessageEntry(MessageDataDao messageDao,
                                                  MessageData2 messageData) {
        return messageDao.rx().delete(messageData);
    }

    /**
     * In paging order, every unsent message comes before every sent one: the unsent rows fill the
     * first pages, and the sent rows continue from where they end. Paging runs newest first, so
     * page 1 holds the newest messages.
     */
    @Override
    public Single<List<PlainChatMessage>> getMessagesPage(String conversationId, int page, int pageSize) {
        Timber.d("getMessagesForConversation %s %d %d", conversationId, page, pageSize);
        // pageSize acts as the number of rows per page and page as the 1-based page number. The
        // unsent rows for the page are read first at offset (page - 1) * pageSize, so page 3
        // with 20 per page starts at row 40.
        return fetchPage(conversationId,
                MessageDataDao.Properties.StatusValue.eq(MessageStatus.NOT_SENT.code),
                (page - 1) * pageSize,
                pageSize)
                .flatMap((io.reactivex.functions.Function<List<PlainChatMessage>, SingleSource<? extends List<PlainChatMessage>>>) toCombineMessages ->
                        fillMessagePage(conversationId, pageSize, page, toCombineMessages));
    }

    /**
     * Example with 20 per page and 5 unsent messages, page 2: the first query asks for unsent rows
     * from offset 20, gets none, and messageDifference is 0; offset = (2 - 0 - 1) * 20 - 5 = 15,
     * so sent rows 15 to 34 are read. Page 1 had the 5 unsent rows plus sent rows 0 to 14.
     * pageSize must be non-zero, since it divides failedMessages.
     */
    private SingleSource<List<PlainChatMessage>> fillMessagePage(String conversationId,
                                                      int pageSize,
                                                      int page,
                                                      List<PlainChatMessage> toCombineMessages) throws Exception {
        long failedMessages = countByStatus(conversationId, MessageStatus.NOT_SENT);
        // messageDifference counts the unsent rows already on this page. The second query asks
        // only for pageSize - messageDifference rows, so the page holds at most pageSize messages.
        int messageDifference = toCombineMessages.size();
        // the unsent messages come first, so the sent ones are shifted by their count
        int offset = (page - ((int) failedMessages / pageSize) - 1) * pageSize - ((int) failedMessages % pageSize);
        return fetchPage(conversationId,
                MessageDataDao.Properties.StatusValue.notEq(MessageStatus.NOT_SENT.code),
                offset,
                pageSize - messageDifference)
                .flatMap((io.reactivex.functions.Function<List<PlainChatMessage>, SingleSource<List<PlainChatMessage>>>) messages ->
                        concatMessages(toCombineMessages, messages));
    }

    /**
     * Sent messages come first in the returned page, then the unsent ones; fetchMessages has
     * already put each part oldest first.
     */
    private static SingleSource<List<PlainChatMessage>> concatMessages(List<PlainChatMessage> toCombineMessages,
                                                            List<PlainChatMessage> messages) throws Exception {
        List<PlainChatMessage> pageMessages = new ArrayList<>();
        pageMessages.addAll(messages);
        pageMessages.addAll(toCombineMessages);
        return Single.just(pageMessages);
    }

    @Override
    public Single<List<PlainChatMessage>> getMediaMessagesSince(String conversationId, LocalDateTime since) {
        // The timestamp is converted once and compared with SendTime. Only DOCUMENT, PHOTO and
        // VIDEO content types are selected.
        double timestamp = DateTimesKt.toSeconds(since);
        Timber.d("getMessagesWithAttachmentsForConversationSinceTime %s %s", conversationId, since);
        QueryBuilder<MessageData2> query = daoSessionWrapper.newSession()
                .getMessageDataDao()
                .queryBuilder();
        RxQuery<MessageData2> mediaMessageQuery = query
                .orderDesc(MessageDataDao.Properties.SendTime)
                .where(MessageDataDao.Properties.ConversationId.eq(conversationId),
                        new WhereCondition[]{MessageDataDao.Properties.SendTime.gt(timestamp),
                                query.or(MessageDataDao.Properties.MessageType.eq(ContentTypeMapper.INSTANCE.toCode(MessageType.DOCUMENT)),
                                        MessageDataDao.Properties.MessageType.eq(ContentTypeMapper.INSTANCE.toCode(MessageType.PHOTO)),
                                        new WhereCondition[]{MessageDataDao.Properties.MessageType.eq(ContentTypeMapper.INSTANCE.toCode(MessageType.VIDEO))})})
                .rx();
        return RxJavaInterop.toV2Observable(mediaMessageQuery.oneByOne()).map(MessageEntityMapper::toPlainChatMessage).toList();
    }

    /**
     * The type is compared in the query, while the profile match runs in memory over every
     * conversation of that type; the first one matching is returned, or NoSuchElementException
     * when none match.
     */
    @Override
    public Single<Conversation> findConversationWithProfiles(List<Profile> profiles, Conversation.ConversationType conversationType) {
        Timber.d("getLocalConversationForProfiles %s", profiles);
        ConversationType type = ConversationTypeMapper.toEntityType(conversationType);
        ConversationTypeConverter converterRecord = new ConversationTypeConverter();
        RxQuery<ConversationData> query = daoSessionWrapper.newSession().getConversationDataDao()
                .queryBuilder()
                .where(ConversationDataDao.Properties.ConversationType.eq(converterRecord.convertToDatabaseValue(type)))
                .rx();
        return RxJavaInterop.toV2Observable(query.oneByOne()).filter(conversationData -> matchesProfiles(profiles, conversationData)).map(ConversationEntityMapper::fromEntity).firstOrError();
    }

    /**
     * Compares the profile ids stored for the conversation row with the requested profiles' ids;
     * see sameProfiles for how duplicates behave.
     */
    private boolean matchesProfiles(List<Profile> profiles, ConversationData conversationData) throws Exception {
        return sameProfiles(conversationData.getProfileList(), profiles);
    }

    /**
     * All the work happens in setConversationRecipients when the Completable is subscribed; the
     * Unit it returns is discarded by fromCallable.
     */
    @Override
    public Completable updateConversationNameAndProfiles(String conversationId, String name, List<String> profileIds) {
        return Completable.fromCallable((Callable<Object>) () -> applyConversationRecipients(conversationId, name, profileIds));
    }

    private Object applyConversationRecipients(String conversationId, String name, List<String> profileIds) throws Exception {
        setConversationRecipients(conversationId, name, profileIds);
        return Unit.INSTANCE;
    }

    /**
     * Writes only the Name column and sends no conversation update signal.
     */
    @Override
    public Completable setConversationName(String conversationId, String name) {
        return Completable.fromCallable((Callable<Object>) () -> setConversationTitle(conversationId, name));
    }

    /**
     * uniqueOrThrow fails the Completable when the id matches no row.
     */
    private Object setConversationTitle(String conversationId, String name) throws Exception {
        TungstenDaoSession daoSession = daoSessionWrapper.newSession();
        ConversationData record = daoSession
                .getConversationDataDao()
                .queryBuilder()
                .where(ConversationDataDao.Properties.Id.eq(conversationId))
                .uniqueOrThrow();
        record.setName(name);
        daoSession.getConversationDataDao().update(record);
        return Unit.INSTANCE;
    }

    @Override
    public Completable setConversationBurnOnReadTime(String conversationId, Integer burnOnReadTime) {
        Timber.d("updateConversationBurnOnReadInterval %s %d", conversationId, burnOnReadTime);
        return Completable.fromCallable((Callable<Object>) () -> setBurnOnReadInterval(conversationId, burnOnReadTime));
    }

    /**
     * The time is stored on the conversation row only. Messages already saved keep their own
     * BurnOnReadTime, which is the value updateExpiration reads.
     */
    private Object setBurnOnReadInterval(String conversationId, Integer burnOnReadTime) throws Exception {
        TungstenDaoSession daoSession = daoSessionWrapper.newSession();
        ConversationData record = daoSession.getConversationDataDao().queryBuilder()
                .where(ConversationDataDao.Properties.Id.eq(conversationId))
                .uniqueOrThrow();
        record.setBurnOnReadTime(burnOnReadTime);
        daoSession.getConversationDataDao().update(record);
        return Unit.INSTANCE;
    }

    @Override
    public Completable setConversationLastReadAt(String conversationId, Double lastReadAt) {
        Timber.d("updateLastReadForConversation %s %f", conversationId, lastReadAt);
        // The same swallow-then-signal order as setProfileLastReadAt: a missing conversation ends
        // as completion, is logged by logLastReadError as NoSuchElementException, and still emits
        // on conversationUpdateSubject.
        return findConversationEntity(conversationId)
                .map(data -> withLastReadTime(lastReadAt, data))
                .flatMap((io.reactivex.functions.Function<ConversationData, SingleSource<ConversationData>>) this::persistConversation)
                .ignoreElement()
                .doOnError((Consumer<Throwable>) this::logLastReadError)
                .onErrorComplete()
                .doOnComplete(this::notifyConversationsUpdated);
    }

    private static ConversationData withLastReadTime(Double lastReadAt, ConversationData conversationData) throws Exception {
        conversationData.setLastReadAt(lastReadAt);
        return conversationData;
    }

    /**
     * update emits the written entity, which firstOrError passes on; it has the same body as
     * saveConversation below.
     */
    private SingleSource<ConversationData> persistConversation(ConversationData record) throws Exception {
        return RxJavaInterop.toV2Observable(daoSessionWrapper.newSession()
                .getConversationDataDao()
                .rx()
                .update(record)).firstOrError();
    }

    private void notifyConversationsUpdated() throws Exception {
        conversationUpdateSubject.onNext(Unit.INSTANCE);
    }

    @Override
    public Completable setConversationMutedUntil(String conversationId, Long mutedUntil) {
        Timber.d("updateMutedUntilForConversation %s %d", conversationId, mutedUntil);
        // Sets MutedUntil from the argument. Unlike setConversationLastReadAt, this sends no signal on
        // conversationUpdateSubject.
        return findConversationEntity(conversationId)
                .map(data -> withMutedUntil(mutedUntil, data))
                .flatMap((io.reactivex.functions.Function<ConversationData, SingleSource<ConversationData>>) this::saveConversation)
                .ignoreElement();
    }

    private static ConversationData withMutedUntil(Long mutedUntil, ConversationData conversationData) throws Exception {
        conversationData.setMutedUntil(mutedUntil);
        return conversationData;
    }

    /**
     * Used only by setConversationMutedUntil; any failure here reaches its caller because that
     * chain has no onErrorComplete.
     */
    private SingleSource<ConversationData> saveConversation(ConversationData data) throws Exception {
        return RxJavaInterop.toV2Observable(daoSessionWrapper.newSession()
                .getConversationDataDao()
                .rx()
                .update(data)
        ).firstOrError();
    }

    @Override
    public Completable setMessageStatus(String messageId, MessageStatus status, Double sendTime) {
        Timber.d("updateStatus %s %s", messageId, status);
        MessageDataDao messageDataDao = daoSessionWrapper.newSession().getMessageDataDao();
        return RxJavaInterop.toV2Completable(messageDataDao
                .queryBuilder()
                .where(MessageDataDao.Properties.Id.eq(messageId))
                .rx()
                .oneByOne()
                .flatMap((Func1<MessageData2, rx.Observable<MessageData2>>) messageData -> applyStatus(status, sendTime, messageDataDao, messageData))
                .toCompletable()
        );
    }

    private static rx.Observable<MessageData2> applyStatus(MessageStatus status,
                                                   Double sendTime,
                                                   MessageDataDao messageDataDao,
                                                   MessageData2 messageData) {
        Timber.d("got message %s", messageData);
        messageData.setStatus(status);
        // sendTime is the time of the status change (seconds): it becomes the message's
        // SEND_TIME. The expiry is left to burn on read.
        messageData.setSendTime(sendTime);
        return messageDataDao.rx().update(messageData);
    }

    /**
     * The method below, whose name reads as a query, writes ExpirationTime from timestamp in
     * seconds and returns the updated row, which is then mapped to a domain message.
     */
    @Override
    public Single<PlainChatMessage> setMessageExpirationTime(String messageId, LocalDateTime timestamp) {
        return Single.fromCallable(() -> getMessageSince(messageId, timestamp)).map(MessageEntityMapper::toPlainChatMessage);
    }

    /**
     * uniqueOrThrow fails the Single when the id is unknown. From then on the message is subject
     * to both expiry passes.
     */
    private MessageData2 getMessageSince(String messageId, LocalDateTime timestamp) throws Exception {
        MessageDataDao messageDao = daoSessionWrapper.newSession().getMessageDataDao();
        MessageData2 messageData2 = messageDao.queryBuilder()
                .where(MessageDataDao.Properties.Id.eq(messageId))
                .uniqueOrThrow();
        messageData2.setExpirationTime(Double.valueOf(DateTimesKt.toSeconds(timestamp)));
        messageDao.update(messageData2);
        return messageData2;
    }

    /**
     * Same join as combineProfileWithRelation; it too emits a conversation update signal on
     * success.
     */
    private SingleSource<Profile> combineCurrentProfileWithRelation(String conversationId, Profile profile) throws Exception {
        return combineWithRelation(conversationId, profile);
    }

    /**
     * Fails when there is no current profile or when the current profile has no relation row in
     * this conversation.
     */
    @Override
    public Single<Profile> getCurrentProfileInConversation(String conversationId) {
        return getCurrentProfile()
                .flatMap((io.reactivex.functions.Function<Profile, SingleSource<? extends Profile>>) profile -> combineCurrentProfileWithRelation(conversationId, profile));
    }

    @Override
    public Single<Long> countUnreadMessages() {
        return Single.fromCallable(this::queryUnreadCount);
    }

    /**
     * Because the WHERE clause compares LAST_READ_AT, messages whose conversation row is missing
     * or whose LAST_READ_AT is null compare as NULL and are not counted, despite the LEFT JOIN.
     * Only rows with the status value written in the SQL are counted. COUNT(*) always yields one
     * row, so moveToFirst lands on it; the finally block closes the cursor whether getLong
     * succeeds or throws.
     */
    private Long queryUnreadCount() throws Exception {
        Cursor cursor = daoSessionWrapper.getDatabase()
                .rawQuery("SELECT COUNT(*) FROM MESSAGE_DATA " +
                        "LEFT JOIN CONVERSATION_DATA ON MESSAGE_DATA.CONVERSATION_ID = CONVERSATION_DATA.ID " +
                        "where MESSAGE_DATA.SEND_TIME > CONVERSATION_DATA.LAST_READ_AT " +
                        "and MESSAGE_DATA.STATUS_VALUE = 1", new String[0]);
        try {
            cursor.moveToFirst();
            return cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * The handle argument is compared with EventType. Ordering by GeneratedAt descending makes
     * firstOrError pick the newest such event, and it fails with NoSuchElementException when there
     * is none.
     */
    @Override
    public Single<DomainEvent> getLatestEvent(String handle) {
        RxQuery<EventMetadata> eventQuery = daoSessionWrapper.newSession().getTungstenEventDataDao()
                .queryBuilder()
                .where(TungstenEventDataDao.Properties.EventType.eq(handle))
                .orderDesc(TungstenEventDataDao.Properties.GeneratedAt)
                .rx();
        return RxJavaInterop.toV2Observable(eventQuery.oneByOne()).map(eventMapper::fromEventRecord).firstOrError();
    }

    /**
     * key is compared with EventType and value with AssociatedObjectId; the newest match by
     * GeneratedAt wins.
     */
    @Override
    public Single<DomainEvent> getLatestEventForObject(String key, String value) {
        RxQuery<EventMetadata> eventQueryBuilder = daoSessionWrapper.newSession().getTungstenEventDataDao()
                .queryBuilder()
                .where(TungstenEventDataDao.Properties.EventType.eq(key),
                        new WhereCondition[]{TungstenEventDataDao.Properties.AssociatedObjectId.eq(value)})
                .orderDesc(TungstenEventDataDao.Properties.GeneratedAt)
                .rx();
        return RxJavaInterop.toV2Observable(eventQueryBuilder.oneByOne()).map(eventMapper::fromEventRecord).firstOrError();
    }

    /**
     * A failed insert is logged at info level by the doOnError and then still fails the Single. On
     * success the caller gets back the event it passed in.
     */
    @Override
    public Single<DomainEvent> saveEvent(DomainEvent event) {
        Timber.d("Saving event %s", event);
        EventMetadata entity = eventMapper.toEventRecord(event);
        return RxJavaInterop.toV2Observable(daoSessionWrapper.newSession().getTungstenEventDataDao()
                .rx()
                .insertOrReplace(entity)
                .doOnError((Action1<Throwable>) Timber::i))
                .map(s -> keepEvent(event, s))
                .firstOrError();
    }

    @Override
    public Completable editMessage(String messageId, String newContent) {
        Timber.d("editMessageContent %s", messageId);
        MessageDataDao messageDataDao = daoSessionWrapper.newSession().getMessageDataDao();
        return RxJavaInterop.toV2Completable(messageDataDao
                .queryBuilder()
                .where(MessageDataDao.Properties.Id.eq(messageId))
                .rx()
                .oneByOne()
                .flatMap((Func1<MessageData2, rx.Observable<MessageData2>>) messageData -> editMessageText(newContent, messageDataDao, messageData))
                .toCompletable()
        );
    }

    private static rx.Observable<MessageData2> editMessageText(String newContent,
                                                       MessageDataDao messageDataDao,
                                                       MessageData2 messageData) {
        // Edited is set and the new text replaces the stored text.
        messageData.setEdited(true);
        messageData.setText(newContent);
        return messageDataDao.rx().update(messageData);
    }

    /**
     * The owner id is needed because markTextMessagesDeleted treats messages sent by this profile
     * as eligible even when they are not text.
     */
    @Override
    public Completable markRead(String conversationId) {
        // Needs a current profile. Without one getCurrentProfile errors and nothing changes.
        return getCurrentProfile()
                .map(Profile::getId)
                .flatMapCompletable(ownerProfileId -> markMessageRead(conversationId, ownerProfileId));
    }

    private CompletableSource markMessageRead(String conversationId,
                                    String ownerProfileId) throws Exception {
        return Completable.fromCallable((Callable<Object>) () -> markTextMessagesDeleted(conversationId, ownerProfileId));
    }

    /**
     * Selects messages in the conversation that have a burn time, have no expiration time yet, and
     * are either text or sent by the owner. Requiring ExpirationTime to be null means a second
     * markRead never pushes an existing expiry later. Despite the method's name, nothing is
     * deleted here; the expiry passes in getConversation and listConversations delete the messages
     * once the time has passed.
     */
    private Object markTextMessagesDeleted(String conversationId,
                                           String ownerProfileId) throws Exception {
        MessageDataDao messageDao = daoSessionWrapper.newSession().getMessageDataDao();
        QueryBuilder<MessageData2> messageQueryBuilder = messageDao.queryBuilder();
        List<MessageData2> messageList = messageQueryBuilder.where(MessageDataDao.Properties.ConversationId.eq(conversationId),
                new WhereCondition[]{MessageDataDao.Properties.BurnOnReadTime.isNotNull(),
                        MessageDataDao.Properties.ExpirationTime.isNull(),
                        messageQueryBuilder.or(MessageDataDao.Properties.MessageType.eq(ContentTypeMapper.INSTANCE.toCode(MessageType.TEXT)),
                                MessageDataDao.Properties.SenderId.eq(ownerProfileId),
                                new WhereCondition[0])})
                .list();
        Stream.of(messageList)
                .forEach(messageData -> updateExpiration(messageDao, messageData));
        return Unit.INSTANCE;
    }

    /**
     * Each row is updated on its own, with no shared transaction; if one update fails, the rows
     * before it keep their new expiration time.
     */
    private void updateExpiration(MessageDataDao messageDao,
                                  MessageData2 messageData) {
        // ExpirationTime becomes clock.currentDateTime() moved by BurnOnReadTime. That time must
        // be non-null, since intValue is called on it.
        messageData.setExpirationTime(Double.valueOf(DateTimesKt.toSeconds(clock.currentDateTime()
                .plusSeconds(messageData.getBurnOnReadTime()
                        .intValue()))));
        messageDao.update(messageData);
    }

    /**
     * findRelation fails the Completable when the conversation and profile have no relation row.
     * No conversation update signal is sent.
     */
    @Override
    public Completable setCopyAndShareMessagesEnabled(String conversationId, String profileId, boolean newValue) {
        Timber.d("setBurnOnReadCopyAndShareMessagesEnabledForConversation %s %s %b", conversationId, profileId, newValue);
        return Completable.fromCallable((Callable<Object>) () -> applyCopyShareFlag(conversationId, profileId, newValue));
    }

    private Object applyCopyShareFlag(String conversationId,
                                      String profileId,
                                      boolean newValue) throws Exception {
        JoinProfilesWithConversationsDao relationDao = daoSessionWrapper.newSession().getJoinProfilesWithConversationsDao();
        JoinProfilesWithConversations relation = findRelation(relationDao, conversationId, profileId);
        relation.setCopyAndShareMessagesEnabled(newValue);
        relationDao.update(relation);
        return Unit.INSTANCE;
    }

    /**
     * Same path as setCopyAndShareMessagesEnabled, but sets the images and videos flag.
     */
    @Override
    public Completable setShareImagesAndVideosEnabled(String conversationId, String profileId, boolean burnOnReadShareImagesEnabled) {
        Timber.d("setBurnOnReadShareImagesAndVideosEnabledForConversation %s %s %b", conversationId, profileId, burnOnReadShareImagesEnabled);
        return Completable.fromCallable((Callable<Object>) () -> applyImagesFlag(conversationId, profileId, burnOnReadShareImagesEnabled));
    }

    private Object applyImagesFlag(String conversationId,
                                   String profileId,
                                   boolean burnOnReadShareImagesEnabled) throws Exception {
        JoinProfilesWithConversationsDao relationDao = daoSessionWrapper.newSession().getJoinProfilesWithConversationsDao();
        JoinProfilesWithConversations relation = findRelation(relationDao, conversationId, profileId);
        relation.setShareImagesAndVideosEnabled(burnOnReadShareImagesEnabled);
        relationDao.update(relation);
        return Unit.INSTANCE;
    }

    /**
     * Same path again, for the files flag.
     */
    @Override
    public Completable setShareFilesEnabled(String conversationId, String profileId, boolean newValue) {
        Timber.d("setBurnOnReadShareFilesEnabledForConversation %s %s %b", conversationId, profileId, newValue);
        return Completable.fromCallable((Callable<Object>) () -> applyFilesFlag(conversationId, profileId, newValue));
    }

    private Object applyFilesFlag(String conversationId, String profileId, boolean newValue) throws Exception {
        JoinProfilesWithConversationsDao relationDao = daoSessionWrapper.newSession().getJoinProfilesWithConversationsDao();
        JoinProfilesWithConversations joinProfilesWithConversations = findRelation(relationDao, conversationId, profileId);
        joinProfilesWithConversations.setShareFilesEnabled(newValue);
        relationDao.update(joinProfilesWithConversations);
        return Unit.INSTANCE;
    }

    /**
     * Fails with NoSuchElementException when the profile is not stored, or when it has no relation
     * row in this conversation.
     */
    @Override
    public Single<Profile> getProfileInConversation(String conversationId, String profileId) {
        return loadProfile(profileId)
                .flatMap((io.reactivex.functions.Function<Profile, SingleSource<? extends Profile>>) profile -> combineProfileWithRelation(conversationId, profile));
    }

    private SingleSource<Profile> combineProfileWithRelation(String conversationId, Profile profile) throws Exception {
        return combineWithRelation(conversationId, profile);
    }

    /**
     * The stored model is converted from the device, and the device passed in is what gets
     * emitted; RxJava 1 toSingle fails if insertOrReplace emits nothing.
     */
    @Override
    public Single<Device> saveDevice(final Device device) {
        return RxJavaInterop.toV2Single(daoSessionWrapper.newSession().getDeviceDataDao()
                .rx()
                .insertOrReplace(DeviceMapper.toModel(device))
                .map(deviceModel -> keepDevice(device, deviceModel))
                .toSingle());
    }

    @Override
    public Single<List<Device>> getDevices() {
        RxQuery<DeviceModel> query = daoSessionWrapper.newSession().getDeviceDataDao()
                .queryBuilder()
                .rx();
        // Every device row, mapped one at a time and collected; an empty table gives an empty
        // list.
        return RxJavaInterop.toV2Single(query.oneByOne().map((Func1<DeviceModel, Device>) DeviceMapper::toDomain)
                .toList().toSingle());
    }

    @Override
    public Completable deleteDevice(String id) {
        // deleteByKey removes the row with this primary key; the Completable ends when that RxJava
        // 1 call completes.
        return RxJavaInterop.toV2Completable(daoSessionWrapper.newSession().getDeviceDataDao()
                .rx()
                .deleteByKey(id)
                .toCompletable());
    }

    @Override
    public Single<Device> getDevice(final String id) {
        // RxJava 1 toSingle fails with NoSuchElementException when no device has this id, and with
        // IllegalArgumentException when more than one row matches.
        return RxJavaInterop.toV2Single(daoSessionWrapper.newSession().getDeviceDataDao()
                .queryBuilder()
                .where(DeviceDataDao.Properties.Id.eq(id))
                .rx()
                .oneByOne()
                .map((Func1<DeviceModel, Device>) DeviceMapper::toDomain)
                .toSingle());
    }

    /**
     * The flag setters that call this expect a relation row to exist for the conversation and
     * profile.
     */
    private JoinProfilesWithConversations findRelation(JoinProfilesWithConversationsDao relationDao,
                                                       String conversationId,
                                                       String profileId) {
        // uniqueOrThrow throws when no row matches, and unique queries in greenDAO also throw when
        // more than one row matches.
        JoinProfilesWithConversations data = relationDao
                .queryBuilder()
                .where(JoinProfilesWithConversationsDao.Properties.ConversationId.eq(conversationId),
                        new WhereCondition[]{JoinProfilesWithConversationsDao.Properties.ProfileId.eq(profileId)})
                .uniqueOrThrow();
        return data;
    }

    private Completable processExpiredMessagesInConversation(String conversationId) {
        // Deferred until subscription, so getConversation's expiry pass runs exactly when andThen
        // reaches it.
        return Completable.fromCallable((Callable<Object>) () -> processExpiredMessagesInConversationBlocking(conversationId));
    }

    private Object processExpiredMessagesInConversationBlocking(String conversationId) throws Exception {
        // Only messages with a status of SENT or RECEIVED and a
        // BurnTime condition are fetched, and then filtered by isOlderThanCutoff.
        QueryBuilder<MessageData2> messageQueryBuilder = daoSessionWrapper.newSession().getMessageDataDao().queryBuilder();
        List<MessageData2> messages = messageQueryBuilder
                .where(MessageDataDao.Properties.ConversationId.eq(conversationId),
                        new WhereCondition[]{MessageDataDao.Properties.ExpirationTime.isNotNull(),
                                messageQueryBuilder.or(MessageDataDao.Properties.StatusValue.eq(MessageStatus.SENT.code),
                                        MessageDataDao.Properties.StatusValue.eq(MessageStatus.RECEIVED.code),
                                        new WhereCondition[0])})
                .list();
        // MessageData2::delete deletes through the entity itself, one row at a time. Expired
        // messages with any other status, such as NOT_SENT, survive this pass; the global pass in
        // processExpiredMessagesBlocking does not check status.
        Stream.of(messages)
                .filter((Predicate<MessageData2>) this::isOlderThanCutoff)
                .forEach(MessageData2::delete);
        return Unit.INSTANCE;
    }

    /**
     * The current time comes from clock.currentDateTime(), not from the system clock directly.
     */
    private boolean isOlderThanCutoff(MessageData2 messageData) {
        return DateTimesKt.fromSeconds(messageData.getExpirationTime()
                .doubleValue())
                .isBefore(clock.currentDateTime());
    }

    private Completable processExpiredMessages() {
        return Completable.fromCallable((Callable<Object>) this::processExpiredMessagesBlocking);
    }

    /**
     * Unlike the per-conversation pass, this one covers every conversation and every status, so an
     * expired NOT_SENT message is deleted here too.
     */
    private Object processExpiredMessagesBlocking() throws Exception {
        List<MessageData2> messages = daoSessionWrapper.newSession()
                .getMessageDataDao()
                .queryBuilder()
                .where(MessageDataDao.Properties.ExpirationTime.isNotNull())
                .list();
        Stream.of(messages)
                .filter((Predicate<MessageData2>) this::isExpiredMessage)
                .forEach(MessageData2::delete);
        return Unit.INSTANCE;
    }

    /**
     * The same strict before-now test as isOlderThanCutoff, applied to the global pass.
     */
    private boolean isExpiredMessage(MessageData2 messageData) {
        return DateTimesKt.fromSeconds(messageData.getExpirationTime()
                .doubleValue())
                .isBefore(clock.currentDateTime());
    }

    /**
     * Shared by both last-read setters. A NoSuchElementException from a missing relation row in
     * setProfileLastReadAt is also logged as a missing conversation.
     */
    private void logLastReadError(Throwable throwable) {
        if (throwable instanceof NoSuchElementException) {
            Timber.w("Did not find conversation in database");
        } else {
            Timber.w(throwable, "Couldn't update conversation last read time");
        }
    }

    /**
     * Counts in the database with buildCount, without loading rows; fillMessagePage uses it to
     * shift the sent-message offset.
     */
    private long countByStatus(String conversationId, MessageStatus status) {
        return daoSessionWrapper.newSession().getMessageDataDao()
                .queryBuilder()
                .where(MessageDataDao.Properties.ConversationId.eq(conversationId),
                        new WhereCondition[]{MessageDataDao.Properties.StatusValue.eq(status.code)})
                .buildCount().count();
    }

    /**
     * offset and limit apply after the conversation filter and the extra whereCondition. Both come
     * straight from the paging arithmetic in getMessagesPage and fillMessagePage.
     */
    private Single<List<PlainChatMessage>> fetchPage(String conversationId, WhereCondition whereCondition, int offset, int limit) {
        // Newest first, so offset 0 is the latest message of the conversation matching the extra
        // condition.
        RxQuery<MessageData2> query = daoSessionWrapper.newSession()
                .getMessageDataDao()
                .queryBuilder()
                .orderDesc(MessageDataDao.Properties.SendTime)
                .where(MessageDataDao.Properties.ConversationId.eq(conversationId),
                        new WhereCondition[]{whereCondition})
                .offset(offset)
                .limit(limit)
                .rx();
        return fetchMessages(query);
    }

    private Single<List<PlainChatMessage>> fetchMessages(RxQuery<MessageData2> query) {
        // The query is newest first; reverseList turns each page into oldest first before it is
        // returned.
        return RxJavaInterop.toV2Observable(query.oneByOne()).map(MessageEntityMapper::toPlainChatMessage).toList().map(UserRepository::reverseList);
    }

    /**
     * Reverses the list made by toList in place and returns that same list.
     */
    private static List<PlainChatMessage> reverseList(List<PlainChatMessage> messages) throws Exception {
        Collections.reverse(messages);
        return messages;
    }

    /**
     * conversationId selects the conversation row and its relation rows.
     */
    private void setConversationRecipients(String conversationId, String name, List<String> profileIds) {

        // The name update, the relation deletions and the inserts are separate writes with no
        // shared transaction, so a failure part way leaves the earlier ones applied.
        TungstenDaoSession daoSession = daoSessionWrapper.newSession();

        ConversationData record = daoSession
                .getConversationDataDao()
                .queryBuilder()
                .where(ConversationDataDao.Properties.Id.eq(conversationId))
                .uniqueOrThrow();
        // The name is set and saved before the recipient list is looked at, so it is written even
        // when profileIds is null.
        record.setName(name);
        daoSession.getConversationDataDao().update(record);
        // only when a list of profile ids is given
        if (profileIds != null) {
            // Example: stored profiles [a, b] and given [b, c] give profileIdsToAdd [c] and
            // profileIdsToRemove [a]; b keeps its existing relation row and flags. An empty given
            // list removes every relation and adds none.
            List<String> currentProfileIds = Stream.of(record.getProfileList())
                    .map((Function<ProfileRecord, String>) ProfileRecord::getId)
                    .toList();
            // ids that are not in the current "list of chat-ids"
            List<String> profileIdsToAdd = new ArrayList<>(profileIds);
            // removeAll drops every occurrence of a stored id. Duplicates within the given list
            // survive, and each one produces its own relation below.
            profileIdsToAdd.removeAll(currentProfileIds);
            // ids that are in the current "list of chat-ids" but aren't in the given list
            List<String> profileIdsToRemove = new ArrayList<>(currentProfileIds);
            profileIdsToRemove.removeAll(profileIds);
            // executeDeleteWithoutDetachingEntities deletes in SQL without removing entities from
            // the session's identity scope; the session is used only for this method.
            for (String spaceSeparatedId : profileIdsToRemove) {
                // get all the records which match the conversationId-spaceSeparatedId combination and delete them
                daoSession.getJoinProfilesWithConversationsDao().queryBuilder().where(JoinProfilesWithConversationsDao.Properties.ConversationId.eq(conversationId),
                        new WhereCondition[]{JoinProfilesWithConversationsDao.Properties.ProfileId.eq(spaceSeparatedId)}).buildDelete().executeDeleteWithoutDetachingEntities();
            }
            for (String recipientId : profileIdsToAdd) {
                // New relation rows carry only the two ids, so their sharing flags and last-read
                // time start at whatever the builder leaves them.
                JoinProfilesWithConversations relation = new JoinProfilesWithConversations.JoinProfilesBuilder()
                        .withConversationId(conversationId)
                        .withProfileId(recipientId)
                        .build();
                daoSession.getJoinProfilesWithConversationsDao().insert(relation);
            }
        }
    }

    /**
     * Any failure of the lookup, not only a missing row, leads to a fresh insertOrReplace. The
     * result then always passes through updateExistingRelation, so a newly inserted relation is
     * written twice: once by the insert and once by the update with the same flags.
     */
    private Single<JoinProfilesWithConversations> addOrUpdateProfileInConversation(String conversationId,
                                                                               Profile profile) {
        Timber.v("addOrUpdateProfileInConversation %s %s", conversationId, profile.getId());
        return findRelationSingle(conversationId, profile.getId())
                .onErrorResumeNext(throwable -> attachRelation(conversationId, profile, throwable))
                .flatMap((io.reactivex.functions.Function<JoinProfilesWithConversations, SingleSource<? extends JoinProfilesWithConversations>>) relation ->
                        updateExistingRelation(profile, relation));
    }

    /**
     * The throwable is ignored; whatever went wrong, a new relation is inserted.
     */
    private SingleSource<JoinProfilesWithConversations> attachRelation(String conversationId, Profile profile, Throwable throwable) throws Exception {
        return addProfileToConversation(conversationId, profile);
    }

    private SingleSource<JoinProfilesWithConversations> updateExistingRelation(Profile profile, JoinProfilesWithConversations relation) throws Exception {
        return updateRelation(relation, profile);
    }

    /**
     * The relation is built when the method is called; the insertOrReplace runs at subscription.
     * The emitted value is mapped to true and then dropped, so the caller receives the built
     * relation object.
     */
    private Single<JoinProfilesWithConversations> addProfileToConversation(final String conversationId, final Profile profile) {
        Timber.v("Adding profile to conversation: %s, %s", conversationId, profile.getId());
        TungstenDaoSession daoSession = daoSessionWrapper.newSession();

        JoinProfilesWithConversations relation = new JoinProfilesWithConversations.JoinProfilesBuilder()
                .withConversationId(conversationId)
                .withProfileId(profile.getId())
                .withCopyAndShareMessagesEnabled(profile.isCopyAndShareMessagesEnabled())
                .withShareImagesAndVideosEnabled(profile.isShareImagesAndVideosEnabled())
                .withShareFilesEnabled(profile.isShareFilesEnabled())
                .build();

        return RxJavaInterop.toV2Observable(daoSession.getJoinProfilesWithConversationsDao()
                .rx()
                .insertOrReplace(relation)).map(aLong -> true).firstOrError().map(aBoolean -> keepRelation(relation, aBoolean));
    }

    /**
     * Reads the conversation as currently stored, looks up the relation of each stored profile,
     * and deletes those whose profile is not in the incoming conversation. Success maps to true. A
     * missing conversation row, which is the case for a conversation being created, or a stored
     * profile with no relation row, becomes false through handleMissingRelation. In the second
     * case deletions that already ran stay done.
     */
    private Single<Boolean> deleteRelationsForRemovedProfiles(Conversation conversation) {
        Timber.v("deleteRelationsForProfilesRemovedFromConversation %s", conversation.getId());
        return findConversationEntity(conversation.getId())
                .toObservable()
                .flatMapIterable(ConversationData::getProfileList)
                .flatMap(profile -> loadRelationForRecord(conversation, profile)) // send relation data to the next step
                .filter(relation -> isRemovedProfile(conversation, relation))
                .flatMap(this::deleteRelation)
                .toList()
                .map(visible -> true)
                .onErrorResumeNext(UserRepository::handleMissingRelation);
    }

    /**
     * findRelationSingle fails with NoSuchElementException when no relation exists, which ends the
     * whole deletion chain.
     */
    private Observable<JoinProfilesWithConversations> loadRelationForRecord(Conversation conversation, ProfileRecord profile) throws Exception {
        return findRelationSingle(conversation.getId(), profile.getId()).toObservable();
    }

    /**
     * Compares against the incoming conversation's profile ids; a profile still listed keeps its
     * relation row.
     */
    private static boolean isRemovedProfile(Conversation conversation, JoinProfilesWithConversations relation) throws Exception {
        return !conversation.getProfileIds().contains(relation.getProfileId());
    }

    private static SingleSource<Boolean> handleMissingRelation(Throwable throwable) throws Exception {
        // NoSuchElementException becomes false. It arises when the conversation row does not exist
        // yet, or when a stored profile has no relation row. Any other throwable goes to Single.error
        // unchanged.
        if (throwable instanceof NoSuchElementException) {
            return Single.just(false);
        }
        return Single.error(throwable);
    }

    /**
     * The RxJava 1 delete emits a Void value, mapped to Unit so toList in the caller has an item
     * per deletion.
     */
    private Observable<Unit> deleteRelation(JoinProfilesWithConversations relationToRemove) {
        Timber.d("deleteProfileToConversationRelation %s", relationToRemove);
        return RxJavaInterop.toV2Observable(daoSessionWrapper.newSession()
                .getJoinProfilesWithConversationsDao()
                .rx()
                .delete(relationToRemove)
                .map(aVoid -> Unit.INSTANCE));
    }

    /**
     * Only the three sharing flags are copied from the profile; LastReadAt and both ids stay as
     * stored.
     */
    private Single<JoinProfilesWithConversations> updateRelation(JoinProfilesWithConversations relation, Profile profile) {
        Timber.d("Updating profile in conversation: %s", relation);
        TungstenDaoSession daoSession = daoSessionWrapper.newSession();

        relation.setCopyAndShareMessagesEnabled(profile.isCopyAndShareMessagesEnabled());
        relation.setShareImagesAndVideosEnabled(profile.isShareImagesAndVideosEnabled());
        relation.setShareFilesEnabled(profile.isShareFilesEnabled());

        return RxJavaInterop.toV2Observable(daoSession.getJoinProfilesWithConversationsDao()
                .rx()
                .update(relation)).firstOrError();
    }

    /**
     * Fails as soon as one profile has no relation row. The profiles are changed by the setters in
     * keepProfileWithRelation, and the collected list is dropped in favour of dto itself.
     */
    private Observable<Conversation> attachLastReadToProfiles(Conversation dto) {
        Timber.d("attachLastReadAtToProfilesInConversation %s", dto.getId());
        return Observable.just(dto)
                .flatMapIterable(Conversation::getProfiles)
                .flatMapSingle(profile -> combineConversationProfileWithRelation(dto, profile))
                .toList()
                .map(profiles -> keepConversationWithProfiles(dto, profiles))
                .toObservable();
    }

    private SingleSource<Profile> combineConversationProfileWithRelation(Conversation dto, Profile profile) throws Exception {
        return combineWithRelation(dto.getId(), profile);
    }

    private Single<Profile> combineWithRelation(String conversationId, Profile profile) {
        // notifyProfileRelationAttached signals conversationUpdateSubject for every profile
        // combined here. Reads through getConversation, getCurrentProfileInConversation and
        // getProfileInConversation therefore also reach observeConversationUpdates subscribers.
        return Single.zip(
                Single.just(profile),
                findRelationSingle(conversationId, profile.getId()),
                UserRepository::keepProfileWithRelation)
                .doOnSuccess(this::notifyProfileRelationAttached);
    }

    /**
     * LastReadAt is only set when the relation holds one, so a null in the relation leaves the
     * profile's value as it was. The three flags are always overwritten by the relation's values.
     */
    private static Profile keepProfileWithRelation(Profile profile, JoinProfilesWithConversations relation) throws Exception {
        if (relation.getLastReadAt() != null) {
            profile.setLastReadAt(DateTimesKt.fromSeconds(relation.getLastReadAt()
                    .doubleValue()));
        }
        profile.setCopyAndShareMessagesEnabled(relation.isCopyAndShareMessagesEnabled());
        profile.setShareFilesEnabled(relation.isShareFilesEnabled());
        profile.setShareImagesAndVideosEnabled(relation.isShareImagesAndVideosEnabled());
        return profile;
    }

    /**
     * Called once for each profile joined, so one getConversation can emit several signals.
     */
    private void notifyProfileRelationAttached(Profile relation) throws Exception {
        conversationUpdateSubject.onNext(Unit.INSTANCE);
    }

    /**
     * The first argument is matched against ConversationId and the second against ProfileId. The result
     * errors with NoSuchElementException when no relation row exists.
     */
    private Single<JoinProfilesWithConversations> findRelationSingle(String conversationId,
                                                                 String profileId) {
        Timber.d("getProfileToConversationRelation %s %s", conversationId, profileId);
        RxQuery<JoinProfilesWithConversations> query = daoSessionWrapper.newSession().getJoinProfilesWithConversationsDao()
                .queryBuilder()
                .where(JoinProfilesWithConversationsDao.Properties.ConversationId.eq(conversationId),
                        new WhereCondition[]{JoinProfilesWithConversationsDao.Properties.ProfileId.eq(profileId)})
                .rx();
        return RxJavaInterop.toV2Observable(query.oneByOne()).firstOrError();
    }

    /**
     * Sizes must match first, then every candidate id must be among the stored ids; order does not
     * matter. Example: stored [a, b] and candidate [b, a] match. Duplicates are not counted:
     * stored [a, b] and candidate [a, a] also give true, since both sizes are 2 and a is present.
     */
    private boolean sameProfiles(List<ProfileRecord> profilesInConda, List<Profile> profilesCandidate) {
        if (profilesInConda.size() != profilesCandidate.size()) {
            return false;
        }
        return Stream.of(profilesInConda)
                .map((Function<ProfileRecord, String>) ProfileRecord::getId)
                .toList()
                .containsAll(Stream.of(profilesCandidate)
                        .map((Function<Profile, String>) Profile::getId)
                        .toList());
    }

    private Single<ConversationData> findConversationEntity(String conversationId) {
        RxQuery<ConversationData> query = daoSessionWrapper.newSession()
                .getConversationDataDao()
                .queryBuilder()
                .where(ConversationDataDao.Properties.Id.eq(conversationId))
                .rx();
        // Errors with NoSuchElementException when the row is missing. setConversationLastReadAt and
        // deleteRelationsForRemovedProfiles rely on that exception type.
        return RxJavaInterop.toV2Observable(query.oneByOne()).firstOrError();
    }

    /**
     * Deferred until subscription by fromCallable, so in saveConversation it runs only after the
     * relation steps before it.
     */
    private Single<Conversation> createOrUpdateConversation(Conversation conversation) {
        return Single.fromCallable(() -> createOrUpdateConversationBlockingEntity(conversation))
                .map(ConversationEntityMapper::fromEntity);
    }

    private ConversationData createOrUpdateConversationBlockingEntity(Conversation conversation) throws Exception {
        return createOrUpdateConversationBlocking(conversation);
    }

    /**
     * The previous LastReadAt survives a rewrite because the incoming entity does not carry it
     * over on its own; a new conversation keeps whatever toEntity produced. insertOrReplace then
     * writes the row and the subject is signalled before the entity is returned.
     */
    private ConversationData createOrUpdateConversationBlocking(Conversation conversation) {
        Timber.d("createOrUpdateConversationBlocking %s", conversation);
        final TungstenDaoSession daoSession = daoSessionWrapper.newSession();
        ConversationData entity = ConversationEntityMapper.toEntity(conversation);
        ConversationData existing = daoSession.getConversationDataDao()
                .queryBuilder()
                .where(ConversationDataDao.Properties.Id.eq(conversation.getId()))
                .unique();
        if (existing != null) {
            entity.setLastReadAt(existing.getLastReadAt());
        }
        daoSession.getConversationDataDao().insertOrReplace(entity);
        conversationUpdateSubject.onNext(Unit.INSTANCE);
        return entity;
    }

    /**
     * All relation rows of the conversation are loaded and then removed together in one deleteInTx
     * transaction; an empty list deletes nothing.
     */
    private void deleteProfileRelationsForConversation(String conversationId) {
        Timber.d("deleteJoinProfilesWithConversationsForConversation %s", conversationId);
        TungstenDaoSession daoSession = daoSessionWrapper.newSession();
        // remove all the relations of the conversation
        List<JoinProfilesWithConversations> relations = daoSession.getJoinProfilesWithConversationsDao().queryBuilder()
                .where(JoinProfilesWithConversationsDao.Properties.ConversationId.eq(conversationId))
                .list();

        daoSession.getJoinProfilesWithConversationsDao().deleteInTx(relations);
    }

    /**
     * Keeps the built relation and drops the insert's Boolean, so callers get the object that was
     * written.
     */
    private static JoinProfilesWithConversations keepRelation(JoinProfilesWithConversations relation, Boolean aBoolean) throws Exception {
        return relation;
    }

    /**
     * Returns the domain device given to saveDevice, ignoring the stored model.
     */
    private static Device keepDevice(Device device, DeviceModel s) {
        return device;
    }

    /**
     * Returns the domain event given to saveEvent, ignoring the stored record.
     */
    private static DomainEvent keepEvent(DomainEvent event, EventMetadata eventMetadata) throws Exception {
        return event;
    }

    /**
     * Returns the same conversation; the joined profile list is dropped.
     */
    private static Conversation keepConversationWithProfiles(Conversation dto, List profiles) throws Exception {
        return dto;
    }

    private static Conversation keepConversationCreated(List id, List profileConversationRecord, Boolean flag, Conversation conversation) throws Exception {
        return conversation;
    }

    /**
     * The Boolean is always false here because filterMissingProfile only lets false through; the
     * profile itself is passed on.
     */
    private static Profile keepProfileIfMissing(Profile profile, Boolean missingProfile) throws Exception {
        return profile;
    }
}
