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

/**
 * Holds one config and one DAO for each class registered in TungstenDaoMaster, all built against
 * the same Database.
 */
public class TungstenDaoSession extends AbstractDaoSession {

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
     * Every DAO class that is looked up below must be registered in TungstenDaoMaster. An absent
     * class gives null from get, and the following a() call throws NullPointerException.
     */
    public TungstenDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                      daoConfigMap) {
        super(db);

        // The session keeps the result of a() rather than the map's config itself; the same
        // pattern repeats for every DAO below.
        joinRecipientProfilesWithReceivedMessagesConfig = daoConfigMap.get(JoinRecipientProfilesWithReceivedMessagesDao.class).a();
        // type is applied to each config before any DAO is built from it.
        joinRecipientProfilesWithReceivedMessagesConfig.a(type);

        profileDataConfig = daoConfigMap.get(ProfileDataDao.class).a();
        profileDataConfig.a(type);

        joinProfilesWhoReadWithReadMessagesConfig = daoConfigMap.get(JoinProfilesWhoReadWithReadMessagesDao.class).a();
        joinProfilesWhoReadWithReadMessagesConfig.a(type);

        joinProfilesWithConversationsConfig = daoConfigMap.get(JoinProfilesWithConversationsDao.class).a();
        joinProfilesWithConversationsConfig.a(type);

        conversationDataConfig = daoConfigMap.get(ConversationDataDao.class).a();
        conversationDataConfig.a(type);

        contactRequestDataConfig = daoConfigMap.get(ContactRequestDataDao.class).a();
        contactRequestDataConfig.a(type);

        messageDataConfig = daoConfigMap.get(MessageDataDao.class).a();
        messageDataConfig.a(type);

        tungstenEventDataConfig = daoConfigMap.get(TungstenEventDataDao.class).a();
        tungstenEventDataConfig.a(type);

        deviceDataConfig = daoConfigMap.get(DeviceDataDao.class).a();
        deviceDataConfig.a(type);

        authenticatedDeviceDataConfig = daoConfigMap.get(AuthenticatedDeviceDataDao.class).a();
        authenticatedDeviceDataConfig.a(type);

        signedInitKeyDataConfig = daoConfigMap.get(SignedInitKeyDataDao.class).a();
        signedInitKeyDataConfig.a(type);

        localIdentityDataConfig = daoConfigMap.get(LocalIdentityDataDao.class).a();
        localIdentityDataConfig.a(type);

        remoteIdentityDataConfig = daoConfigMap.get(RemoteIdentityDataDao.class).a();
        remoteIdentityDataConfig.a(type);

        sessionDataConfig = daoConfigMap.get(SessionDataDao.class).a();
        sessionDataConfig.a(type);

        initKeyDataConfig = daoConfigMap.get(InitKeyDataDao.class).a();
        initKeyDataConfig.a(type);

        mockEntityConfig = daoConfigMap.get(MockEntityDao.class).a();
        mockEntityConfig.a(type);

        localSignedInitKeyDataConfig = daoConfigMap.get(LocalSignedInitKeyDataDao.class).a();
        localSignedInitKeyDataConfig.a(type);

        stickerDataConfig = daoConfigMap.get(StickerDataDao.class).a();
        stickerDataConfig.a(type);

        stickerPackDataConfig = daoConfigMap.get(StickerPackDataDao.class).a();
        stickerPackDataConfig.a(type);

        // DAOs are built only after all configs are ready; passing this as the session lets
        // entities from these DAOs be attached to it.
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

        // Maps each entity class to the DAO that persists it; entity-based session calls use this
        // to pick a DAO. Each entity class appears once, and every DAO built above has a line
        // here.
        a(ProfileConversationRecord.class, joinRecipientProfilesWithReceivedMessagesDao);
        a(ProfileRecord.class, profileDataDao);
        a(ProfileConversationRef.class, joinProfilesWhoReadWithReadMessagesDao);
        a(JoinProfilesWithConversations.class, joinProfilesWithConversationsDao);
        a(ConversationData.class, conversationDataDao);
        a(ContactRequest.class, contactRequestDataDao);
        a(MessageData2.class, messageDataDao);
        // EventMetadata rows go to TUNGSTEN_EVENT_DATA through tungstenEventDataDao.
        a(EventMetadata.class, tungstenEventDataDao);
        a(DeviceModel.class, deviceDataDao);
        a(PushRecord.class, authenticatedDeviceDataDao);
        a(LabelledBlob.class, signedInitKeyDataDao);
        a(KeyedBlob.class, localIdentityDataDao);
        a(TaggedBlob.class, remoteIdentityDataDao);
        a(DetailedBlob.class, sessionDataDao);
        a(IdBlob.class, initKeyDataDao);
        a(IntValue.class, mockEntityDao);
        a(TimedBlob.class, localSignedInitKeyDataDao);
        a(StickerEntity.class, stickerDataDao);
        // StickerPackEntity is the entity type of StickerPackDataDao; its attachEntity receives
        // this session.
        a(StickerPackEntity.class, stickerPackDataDao);
    }

    /**
     * Covers the same 19 configs the constructor keeps, in the same order. A new DAO's config
     * needs a line here as well.
     */
    public void clearIdentityScopes() {
        joinRecipientProfilesWithReceivedMessagesConfig.c();
        profileDataConfig.c();
        joinProfilesWhoReadWithReadMessagesConfig.c();
        joinProfilesWithConversationsConfig.c();
        conversationDataConfig.c();
        contactRequestDataConfig.c();
        messageDataConfig.c();
        tungstenEventDataConfig.c();
        deviceDataConfig.c();
        authenticatedDeviceDataConfig.c();
        signedInitKeyDataConfig.c();
        localIdentityDataConfig.c();
        remoteIdentityDataConfig.c();
        sessionDataConfig.c();
        initKeyDataConfig.c();
        mockEntityConfig.c();
        localSignedInitKeyDataConfig.c();
        stickerDataConfig.c();
        stickerPackDataConfig.c();
    }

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

    public StickerPackDataDao getStickerPackDataDao() {
        return stickerPackDataDao;
    }
}
