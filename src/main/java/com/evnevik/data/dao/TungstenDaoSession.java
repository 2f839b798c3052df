/*
 * Builds and holds one session's set of DAOs over a single database. The constructor copies each
 * DAO's config from the master's map and gives the copy an identity scope of the requested type.
 * It then creates each DAO on its copy with this session and registers each DAO under the entity
 * class it stores. Because the configs are copied, this session's entity caches stay apart from
 * those of other sessions built from the same map. clearIdentityScopes empties the caches of all
 * nineteen DAOs, and the getters return DAOs built in the constructor.
 */
package com.evnevik.data.dao;

import java.util.Map;

import com.evnevik.data.contacts.request.entity.ContactRequest;
import com.evnevik.data.conversation.entity.ConversationData;
import com.evnevik.data.entity.DetailedBlob;
import com.evnevik.data.entity.IdBlob;
import com.evnevik.data.entity.IntValue;
import com.evnevik.data.entity.KeyedBlob;
import com.evnevik.data.entity.LabelledBlob;
import com.evnevik.data.entity.TaggedBlob;
import com.evnevik.data.entity.TimedBlob;
import com.evnevik.data.device.model.DeviceModel;
import com.evnevik.data.eventing.metadata.EventMetadata;
import com.evnevik.data.messaging.events.MessageData2;
import com.evnevik.data.push.model.PushRecord;
import com.evnevik.data.stickerpack.repository.entity.StickerEntity;
import com.evnevik.data.stickerpack.repository.entity.StickerPackEntity;
import com.evnevik.data.user.entity.JoinProfilesWithConversations;
import com.evnevik.data.user.entity.ProfileConversationRecord;
import com.evnevik.data.user.entity.ProfileConversationRef;
import com.evnevik.data.user.entity.ProfileRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class TungstenDaoSession extends AbstractDaoSession {

    /**
     * Session-owned copies of the master's configs, each carrying this session's identity scope.
     * Clearing or scoping one of them affects only this session.
     */
    private final DaoConfig joinRecipientProfilesWithReceivedMessagesConfig;
    private final DaoConfig profileDataConfig;
    private final DaoConfig joinProfilesWhoReadWithReadMessagesConfig;
    private final DaoConfig joinProfilesWithConversationsConfig;
    private final DaoConfig conversationDataConfig;
    private final DaoConfig contactRequestDataConfig;
    private final DaoConfig messageDataConfig;
    private final DaoConfig tungstenEventDataConfig;
    private final DaoConfig deviceDataConfig;
    private final DaoConfig authenticatedDeviceDataConfig;
    private final DaoConfig signedInitKeyDataConfig;
    private final DaoConfig localIdentityDataConfig;
    private final DaoConfig remoteIdentityDataConfig;
    private final DaoConfig sessionDataConfig;
    private final DaoConfig initKeyDataConfig;
    private final DaoConfig mockEntityConfig;
    private final DaoConfig localSignedInitKeyDataConfig;
    private final DaoConfig stickerDataConfig;
    private final DaoConfig stickerPackDataConfig;

    /**
     * Created once in the constructor and final, so every caller of this session shares the same
     * DAO instance for a table.
     */
    private final JoinRecipientProfilesWithReceivedMessagesDao joinRecipientProfilesWithReceivedMessagesDao;
    private final ProfileDataDao profileDataDao;
    private final JoinProfilesWhoReadWithReadMessagesDao joinProfilesWhoReadWithReadMessagesDao;
    private final JoinProfilesWithConversationsDao joinProfilesWithConversationsDao;
    private final ConversationDataDao conversationDataDao;
    private final ContactRequestDataDao contactRequestDataDao;
    private final MessageDataDao messageDataDao;
    private final TungstenEventDataDao tungstenEventDataDao;
    private final DeviceDataDao deviceDataDao;
    private final AuthenticatedDeviceDataDao authenticatedDeviceDataDao;
    private final SignedInitKeyDataDao signedInitKeyDataDao;
    private final LocalIdentityDataDao localIdentityDataDao;
    private final RemoteIdentityDataDao remoteIdentityDataDao;
    private final SessionDataDao sessionDataDao;
    private final InitKeyDataDao initKeyDataDao;
    private final MockEntityDao mockEntityDao;
    private final LocalSignedInitKeyDataDao localSignedInitKeyDataDao;
    private final StickerDataDao stickerDataDao;
    private final StickerPackDataDao stickerPackDataDao;

    /**
     * type applies alike to every DAO's scope. daoConfigMap is the master's map and must hold an
     * entry for each DAO class read below.
     */
    public TungstenDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                      daoConfigMap) {
        // The base session keeps the database that all DAOs of this session use.
        super(db);

        // get returns null for a DAO class the master never registered, and calling clone on that
        // null throws NullPointerException. The master registers all nineteen classes read here.
        joinRecipientProfilesWithReceivedMessagesConfig = daoConfigMap.get(JoinRecipientProfilesWithReceivedMessagesDao.class).clone();
        // Sets up this copy's entity cache for the given type. With Session, repeated loads of one
        // key return the same object; with None nothing is cached.
        joinRecipientProfilesWithReceivedMessagesConfig.initIdentityScope(type);

        profileDataConfig = daoConfigMap.get(ProfileDataDao.class).clone();
        profileDataConfig.initIdentityScope(type);

        joinProfilesWhoReadWithReadMessagesConfig = daoConfigMap.get(JoinProfilesWhoReadWithReadMessagesDao.class).clone();
        joinProfilesWhoReadWithReadMessagesConfig.initIdentityScope(type);

        joinProfilesWithConversationsConfig = daoConfigMap.get(JoinProfilesWithConversationsDao.class).clone();
        joinProfilesWithConversationsConfig.initIdentityScope(type);

        // Each table follows the same clone-then-scope pair, and the scope is always set before
        // the DAO that uses the config exists.
        conversationDataConfig = daoConfigMap.get(ConversationDataDao.class).clone();
        conversationDataConfig.initIdentityScope(type);

        contactRequestDataConfig = daoConfigMap.get(ContactRequestDataDao.class).clone();
        contactRequestDataConfig.initIdentityScope(type);

        messageDataConfig = daoConfigMap.get(MessageDataDao.class).clone();
        messageDataConfig.initIdentityScope(type);

        tungstenEventDataConfig = daoConfigMap.get(TungstenEventDataDao.class).clone();
        tungstenEventDataConfig.initIdentityScope(type);

        deviceDataConfig = daoConfigMap.get(DeviceDataDao.class).clone();
        deviceDataConfig.initIdentityScope(type);

        authenticatedDeviceDataConfig = daoConfigMap.get(AuthenticatedDeviceDataDao.class).clone();
        authenticatedDeviceDataConfig.initIdentityScope(type);

        signedInitKeyDataConfig = daoConfigMap.get(SignedInitKeyDataDao.class).clone();
        signedInitKeyDataConfig.initIdentityScope(type);

        localIdentityDataConfig = daoConfigMap.get(LocalIdentityDataDao.class).clone();
        localIdentityDataConfig.initIdentityScope(type);

        remoteIdentityDataConfig = daoConfigMap.get(RemoteIdentityDataDao.class).clone();
        remoteIdentityDataConfig.initIdentityScope(type);

        sessionDataConfig = daoConfigMap.get(SessionDataDao.class).clone();
        sessionDataConfig.initIdentityScope(type);

        initKeyDataConfig = daoConfigMap.get(InitKeyDataDao.class).clone();
        initKeyDataConfig.initIdentityScope(type);

        mockEntityConfig = daoConfigMap.get(MockEntityDao.class).clone();
        mockEntityConfig.initIdentityScope(type);

        localSignedInitKeyDataConfig = daoConfigMap.get(LocalSignedInitKeyDataDao.class).clone();
        localSignedInitKeyDataConfig.initIdentityScope(type);

        stickerDataConfig = daoConfigMap.get(StickerDataDao.class).clone();
        stickerDataConfig.initIdentityScope(type);

        // A new table needs its own pair like this one, plus a config field, a DAO field,
        // construction and registration below.
        stickerPackDataConfig = daoConfigMap.get(StickerPackDataDao.class).clone();
        stickerPackDataConfig.initIdentityScope(type);

        // The DAOs are built only after every config has been scoped. Passing this lets each DAO
        // reach the session; for example, StickerPackDataDao stores it to give to the entities it
        // attaches.
        joinRecipientProfilesWithReceivedMessagesDao = new JoinRecipientProfilesWithReceivedMessagesDao(
                joinRecipientProfilesWithReceivedMessagesConfig, this);
        profileDataDao = new ProfileDataDao(profileDataConfig, this);
        joinProfilesWhoReadWithReadMessagesDao = new JoinProfilesWhoReadWithReadMessagesDao(
                joinProfilesWhoReadWithReadMessagesConfig, this);
        joinProfilesWithConversationsDao = new JoinProfilesWithConversationsDao(
                joinProfilesWithConversationsConfig, this);
        conversationDataDao = new ConversationDataDao(conversationDataConfig, this);
        contactRequestDataDao = new ContactRequestDataDao(contactRequestDataConfig, this);
        messageDataDao = new MessageDataDao(messageDataConfig, this);
        // TungstenEventDataDao receives the session but only forwards it to its base class; it
        // keeps no field of its own.
        tungstenEventDataDao = new TungstenEventDataDao(tungstenEventDataConfig, this);
        deviceDataDao = new DeviceDataDao(deviceDataConfig, this);
        authenticatedDeviceDataDao = new AuthenticatedDeviceDataDao(authenticatedDeviceDataConfig, this);
        signedInitKeyDataDao = new SignedInitKeyDataDao(signedInitKeyDataConfig, this);
        localIdentityDataDao = new LocalIdentityDataDao(localIdentityDataConfig, this);
        remoteIdentityDataDao = new RemoteIdentityDataDao(remoteIdentityDataConfig, this);
        sessionDataDao = new SessionDataDao(sessionDataConfig, this);
        initKeyDataDao = new InitKeyDataDao(initKeyDataConfig, this);
        mockEntityDao = new MockEntityDao(mockEntityConfig, this);
        localSignedInitKeyDataDao = new LocalSignedInitKeyDataDao(localSignedInitKeyDataConfig, this);
        stickerDataDao = new StickerDataDao(stickerDataConfig, this);
        stickerPackDataDao = new StickerPackDataDao(stickerPackDataConfig, this);

        // Links an entity class to its DAO so the base session's generic calls, such as insert or
        // delete with an entity, can find the DAO from the entity's class. For example, a
        // StickerPackEntity reaches stickerPackDataDao through the last registration.
        registerDao(ProfileConversationRecord.class, joinRecipientProfilesWithReceivedMessagesDao);
        registerDao(ProfileRecord.class, profileDataDao);
        registerDao(ProfileConversationRef.class, joinProfilesWhoReadWithReadMessagesDao);
        registerDao(JoinProfilesWithConversations.class, joinProfilesWithConversationsDao);
        registerDao(ConversationData.class, conversationDataDao);
        registerDao(ContactRequest.class, contactRequestDataDao);
        registerDao(MessageData2.class, messageDataDao);
        registerDao(EventMetadata.class, tungstenEventDataDao);
        registerDao(DeviceModel.class, deviceDataDao);
        // The entity class names do not follow the DAO names, so this list is where each entity
        // type is paired with its table's DAO.
        registerDao(PushRecord.class, authenticatedDeviceDataDao);
        registerDao(LabelledBlob.class, signedInitKeyDataDao);
        registerDao(KeyedBlob.class, localIdentityDataDao);
        registerDao(TaggedBlob.class, remoteIdentityDataDao);
        registerDao(DetailedBlob.class, sessionDataDao);
        registerDao(IdBlob.class, initKeyDataDao);
        registerDao(IntValue.class, mockEntityDao);
        registerDao(TimedBlob.class, localSignedInitKeyDataDao);
        registerDao(StickerEntity.class, stickerDataDao);
        registerDao(StickerPackEntity.class, stickerPackDataDao);
    }

    /**
     * Empties the identity cache behind every DAO of this session. Later loads therefore build
     * objects from database rows instead of returning cached ones. Other sessions' caches are
     * untouched because their configs are separate copies.
     */
    public void clearIdentityScopes() {
        joinRecipientProfilesWithReceivedMessagesConfig.clearIdentityScope();
        profileDataConfig.clearIdentityScope();
        joinProfilesWhoReadWithReadMessagesConfig.clearIdentityScope();
        joinProfilesWithConversationsConfig.clearIdentityScope();
        conversationDataConfig.clearIdentityScope();
        contactRequestDataConfig.clearIdentityScope();
        messageDataConfig.clearIdentityScope();
        tungstenEventDataConfig.clearIdentityScope();
        deviceDataConfig.clearIdentityScope();
        authenticatedDeviceDataConfig.clearIdentityScope();
        signedInitKeyDataConfig.clearIdentityScope();
        localIdentityDataConfig.clearIdentityScope();
        remoteIdentityDataConfig.clearIdentityScope();
        sessionDataConfig.clearIdentityScope();
        initKeyDataConfig.clearIdentityScope();
        mockEntityConfig.clearIdentityScope();
        localSignedInitKeyDataConfig.clearIdentityScope();
        stickerDataConfig.clearIdentityScope();
        stickerPackDataConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single instance built in the constructor, never a new DAO.
     */
    public JoinRecipientProfilesWithReceivedMessagesDao getJoinRecipientProfilesWithReceivedMessagesDao() {
        return joinRecipientProfilesWithReceivedMessagesDao;
    }

    public ProfileDataDao getProfileDataDao() {
        return profileDataDao;
    }

    public JoinProfilesWithConversationsDao getJoinProfilesWithConversationsDao() {
        return joinProfilesWithConversationsDao;
    }

    public ConversationDataDao getConversationDataDao() {
        return conversationDataDao;
    }

    public ContactRequestDataDao getContactRequestDataDao() {
        return contactRequestDataDao;
    }

    public MessageDataDao getMessageDataDao() {
        return messageDataDao;
    }

    public TungstenEventDataDao getTungstenEventDataDao() {
        return tungstenEventDataDao;
    }

    public DeviceDataDao getDeviceDataDao() {
        return deviceDataDao;
    }

    public AuthenticatedDeviceDataDao getAuthenticatedDeviceDataDao() {
        return authenticatedDeviceDataDao;
    }

    public SignedInitKeyDataDao getSignedInitKeyDataDao() {
        return signedInitKeyDataDao;
    }

    public LocalIdentityDataDao getLocalIdentityDataDao() {
        return localIdentityDataDao;
    }

    public RemoteIdentityDataDao getRemoteIdentityDataDao() {
        return remoteIdentityDataDao;
    }

    public SessionDataDao getSessionDataDao() {
        return sessionDataDao;
    }

    public InitKeyDataDao getInitKeyDataDao() {
        return initKeyDataDao;
    }

    public StickerDataDao getStickerDataDao() {
        return stickerDataDao;
    }

    /**
     * Returns the DAO whose attachEntity hands this same session to each sticker pack entity it
     * attaches.
     */
    public StickerPackDataDao getStickerPackDataDao() {
        return stickerPackDataDao;
    }
}
