/*
 * Holds one stored conversation row: its scalar columns, plus the creator profile and member
 * profiles that are loaded only when first asked for. An instance can be filled by either public
 * constructor or by the builder, and all three leave it detached. setDaoSession must be called
 * before getCreator or getProfileList, which otherwise throw DaoException. getLatestMessage
 * instead logs and returns null when detached. The creator cache is tied to the creatorId it was
 * loaded for, while the profile list, once loaded, stays as it is for the life of the instance.
 */
package com.evnevik.data.conversation.entity;

import com.evnevik.data.dao.ConversationDataDao;
import com.evnevik.data.dao.MessageDataDao;
import com.evnevik.data.dao.TungstenDaoSession;
import com.evnevik.data.messaging.mapping.ContentTypeMapper;
import com.evnevik.data.messaging.events.MessageData2;
import com.evnevik.data.user.entity.ProfileRecord;
import com.evnevik.domain.conversations.models.MessageType;
import timber.log.Timber;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Keeps the columns in plain fields; the relation fields below them act as per-instance caches
 * that the lazy getters fill.
 */
public class ConversationData {

  private String id;

  private String name;

  private String avatarUrl;

  private Long lastMessageDate;

  private Long createdAt;

  private Long mutedUntil;

  private String creatorId;

  private Double lastReadAt;

  private boolean deletedOnBackend;

  private boolean sentToBackend;

  private Integer burnOnReadTime;

  private ConversationType conversationType;

  /**
   * Cached creator profile, valid together with creator__resolvedKey; it stays null until
   * getCreator runs.
   */
  private ProfileRecord creator;

  private List<MessageData2> messageList;

  /**
   * A null value means the members have not been loaded yet, not that the conversation has none.
   */
  private List<ProfileRecord> profileList;

  /** Used to resolve relations */
  private transient TungstenDaoSession daoSession;

  /**
   * Kept in step with daoSession by setDaoSession, and null whenever the entity is detached.
   */
  private transient ConversationDataDao myDao;

  /**
   * The creatorId value that the cached creator was loaded for; null means no load has happened
   * yet.
   */
  private transient String creator__resolvedKey;

  /**
   * Leaves every field at its default (null references, false booleans) and no session, so the
   * relation getters throw until a session is set.
   */
  public ConversationData() {}

  /**
   * Copies only the builder's scalar fields, through the setters; relation caches and the session
   * stay null.
   */
  private ConversationData(ConversationDataBuilder builder) {
    this.setId(builder.id);
    this.setName(builder.name);
    this.setAvatarUrl(builder.avatarUrl);
    this.setLastMessageDate(builder.lastMessageDate);
    this.setCreatedAt(builder.createdAt);
    this.setMutedUntil(builder.mutedUntil);
    this.setCreatorId(builder.creatorId);
    this.setConversationType(builder.conversationType);
    this.setLastReadAt(builder.lastReadAt);
    this.setDeletedOnBackend(builder.deletedOnBackend);
    this.setSentToBackend(builder.sentToBackend);
    this.setBurnOnReadTime(builder.burnOnReadTime);
  }

  /**
   * Assigns the columns directly; the creator, message and profile caches stay null until loaded.
   */
  public ConversationData(
      String id,
      String name,
      String avatarUrl,
      Long lastMessageDate,
      Long createdAt,
      Long mutedUntil,
      String creatorId,
      Double lastReadAt,
      boolean deletedOnBackend,
      boolean sentToBackend,
      Integer burnOnReadTime,
      ConversationType conversationType) {
    this.id = id;
    this.name = name;
    this.avatarUrl = avatarUrl;
    this.lastMessageDate = lastMessageDate;
    this.createdAt = createdAt;
    this.mutedUntil = mutedUntil;
    this.creatorId = creatorId;
    this.lastReadAt = lastReadAt;
    this.deletedOnBackend = deletedOnBackend;
    this.sentToBackend = sentToBackend;
    this.burnOnReadTime = burnOnReadTime;
    this.conversationType = conversationType;
  }

  /**
   * Reads the relation fields directly rather than through the getters, so it never starts a load
   * and shows null for anything not yet loaded.
   */
  @Override
  public String toString() {
    return "ConversationData{" +
        "id='" + id + '\'' +
        ", name='" + name + '\'' +
        ", avatarUrlString='" + avatarUrl + '\'' +
        ", lastMessageDate=" + lastMessageDate +
        ", createdAt=" + createdAt +
        ", mutedUntil=" + mutedUntil +
        ", creatorId='" + creatorId + '\'' +
        ", lastReadAt=" + lastReadAt +
        ", deletedOnBackend=" + deletedOnBackend +
        ", sentToBackend=" + sentToBackend +
        ", burnOnReadTime=" + burnOnReadTime +
        ", conversationType=" + conversationType +
        ", creator=" + creator +
        ", messageList=" + messageList +
        ", profileList=" + profileList +
        '}';
  }

  public String getId() {
    return this.id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return this.name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getAvatarUrl() {
    return this.avatarUrl;
  }

  public void setAvatarUrl(String avatarUrl) {
    this.avatarUrl = avatarUrl;
  }

  public Long getLastMessageDate() {
    return this.lastMessageDate;
  }

  public void setLastMessageDate(Long lastMessageDate) {
    this.lastMessageDate = lastMessageDate;
  }

  public Long getCreatedAt() {
    return this.createdAt;
  }

  public void setCreatedAt(Long createdAt) {
    this.createdAt = createdAt;
  }

  public Long getMutedUntil() {
    return this.mutedUntil;
  }

  public void setMutedUntil(Long mutedUntil) {
    this.mutedUntil = mutedUntil;
  }

  public String getCreatorId() {
    return this.creatorId;
  }

  public void setCreatorId(String creatorId) {
    this.creatorId = creatorId;
  }

  public Double getLastReadAt() {
    return this.lastReadAt;
  }

  public void setLastReadAt(Double lastReadAt) {
    this.lastReadAt = lastReadAt;
  }

  /** To-one relationship, resolved on first access. */
  public ProfileRecord getCreator() {
    // The cached profile is reused only while the recorded key is the very same String object as
    // creatorId; in every other case, including the first call, the profile is loaded again.
    String __key = this.creatorId;
    if (creator__resolvedKey == null || creator__resolvedKey != __key) {
      final TungstenDaoSession daoSession = this.daoSession;
      if (daoSession == null) {
        throw new DaoException("Entity is detached from DAO context");
      }
      // The load runs outside the lock; only the write of the result is guarded.
      ProfileRecord creatorNew = daoSession.getProfileDataDao().load(__key);
      // Writes the profile and its key together, so a later call sees a key that matches the
      // profile it returns.
      synchronized (this) {
        creator = creatorNew;
        creator__resolvedKey = __key;
      }
    }
    return creator;
  }

  /** To-many relationship, resolved on first access. */
  public List<ProfileRecord> getProfileList() {
    // Runs the query outside the lock, then re-checks inside it. Two threads may both query, but
    // only the first list stored is kept and returned to all callers.
    if (profileList == null) {
      final TungstenDaoSession daoSession = this.daoSession;
      if (daoSession == null) {
        throw new DaoException("Entity is detached from DAO context");
      }
      List<ProfileRecord> profileListNew =
          daoSession.getProfileDataDao()._queryConversationData_ProfileList(id);
      synchronized (this) {
        if (profileList == null) {
          profileList = profileListNew;
        }
      }
    }
    return profileList;
  }

  public ConversationType getConversationType() {
    return conversationType;
  }

  public void setConversationType(ConversationType conversationType) {
    this.conversationType = conversationType;
  }

  /**
   * Queries on every call with no caching. It picks this conversation's messages, drops technical
   * ones and any with a burn-on-read time, sorts by SendTime descending and keeps the first row.
   * With no matching message, unique() yields null, the same value the detached case returns.
   */
  public MessageData2 getLatestMessage() {
    if (daoSession == null) {
      Timber.e("Entity is detached from DAO context");
      return null;
    }

    return daoSession
        .getMessageDataDao()
        .queryBuilder()
        .orderDesc(MessageDataDao.Properties.SendTime)
        .where(MessageDataDao.Properties.ConversationId.eq(id),
            MessageDataDao.Properties.MessageType.notEq(
                ContentTypeMapper.INSTANCE.toCode(MessageType.TECHNICAL)),
            MessageDataDao.Properties.BurnOnReadTime.isNull())
        .limit(1)
        .build()
        .unique();
  }

  /**
   * Passing null detaches the entity and clears myDao too; the lazy getters then throw again on
   * their next load.
   */
  public void setDaoSession(TungstenDaoSession daoSession) {
    this.daoSession = daoSession;
    myDao = daoSession != null ? daoSession.getConversationDataDao() : null;
  }

  public boolean isDeletedOnBackend() {
    return deletedOnBackend;
  }

  public void setDeletedOnBackend(boolean deletedOnBackend) {
    this.deletedOnBackend = deletedOnBackend;
  }

  public boolean isSentToBackend() {
    return sentToBackend;
  }

  public void setSentToBackend(boolean sentToBackend) {
    this.sentToBackend = sentToBackend;
  }

  public Integer getBurnOnReadTime() {
    return burnOnReadTime;
  }

  public void setBurnOnReadTime(Integer burnOnReadTime) {
    this.burnOnReadTime = burnOnReadTime;
  }

  /**
   * Mirrors the scalar fields of ConversationData. Any value not set stays null or false, and each
   * build() call makes a new instance from the current values.
   */
  public static final class ConversationDataBuilder {

    private String id;
    private String name;
    private String avatarUrl;
    private Long lastMessageDate;
    private Long createdAt;
    private Long mutedUntil;
    private String creatorId;
    private ConversationType conversationType;
    private Double lastReadAt;
    private boolean deletedOnBackend;
    private boolean sentToBackend;
    private Integer burnOnReadTime;


    public ConversationDataBuilder withId(String id) {
      this.id = id;
      return this;
    }

    public ConversationDataBuilder withName(String name) {
      this.name = name;
      return this;
    }

    public ConversationDataBuilder withAvatarUrl(String avatarUrl) {
      this.avatarUrl = avatarUrl;
      return this;
    }

    public ConversationDataBuilder withLastMessageDate(Long lastMessageDate) {
      this.lastMessageDate = lastMessageDate;
      return this;
    }

    public ConversationDataBuilder withCreatedAt(Long createdAt) {
      this.createdAt = createdAt;
      return this;
    }

    public ConversationDataBuilder withMutedUntil(Long mutedUntil) {
      this.mutedUntil = mutedUntil;
      return this;
    }

    public ConversationDataBuilder withCreatorId(String creatorId) {
      this.creatorId = creatorId;
      return this;
    }

    public ConversationDataBuilder withConversationType(ConversationType conversationType) {
      this.conversationType = conversationType;
      return this;
    }

    public ConversationDataBuilder withLastReadAt(Double lastReadAt) {
      this.lastReadAt = lastReadAt;
      return this;
    }

    public ConversationDataBuilder withDeletedOnBackend(boolean deletedOnBackend) {
      this.deletedOnBackend = deletedOnBackend;
      return this;
    }

    public ConversationDataBuilder withSentToBackend(boolean sentToBackend) {
      this.sentToBackend = sentToBackend;
      return this;
    }

    public ConversationDataBuilder withBurnOnReadTime(Integer burnOnReadTime) {
      this.burnOnReadTime = burnOnReadTime;
      return this;
    }

    public ConversationData build() {
      return new ConversationData(this);
    }
  }
}
