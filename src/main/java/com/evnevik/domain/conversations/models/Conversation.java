/*
 * Immutable conversation model built through its nested ConversationBuilder: the builder gathers
 * fields with chained setters, and build() hands itself to the private constructor, which checks
 * the required fields and fills muting defaults. Several getters derive values rather than return
 * fields: the last activity date prefers the last message's sent time, the sort date falls back to
 * creation time, and member lookups filter the profile list by id to find the other side of the
 * conversation. Identity is the id alone, and toBuilder copies every field back into a new builder
 * so a changed copy can be built.
 */
package com.evnevik.domain.conversations.models;

import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.util.exceptions.Preconditions;

import org.threeten.bp.LocalDateTime;

import java.io.Serializable;
import java.util.List;
import com.annimon.stream.function.Predicate;
import com.annimon.stream.function.Function;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

/**
 * Serializable, so every non-transient field type it holds, such as Profile, PlainChatMessage and
 * LocalDateTime, must also be serializable for an instance to be written.
 */
public class Conversation implements Serializable {
  private final String id;
  private final String name;
  private final ConversationType type;
  private final String avatarUrl;
  /**
   * Stored date, used only when lastMessage is null; see getLastMessageDate.
   */
  private final LocalDateTime lastMessageDate;
  private final PlainChatMessage lastMessage;
  private final LocalDateTime createdAt;
  private final MutedState mutedState;
  private final LocalDateTime mutedUntil;
  private final Profile creator;
  private final List<Profile> profileList;
  private final LocalDateTime lastReadAt;
  private final boolean deletedOnBackend;
  private final boolean sentToBackend;
  /**
   * Nullable; only a value above zero counts as enabled in isBurnOnReadEnabled.
   */
  private final Integer burnOnReadTime;

  /**
   * Requires id, name, createdAt, creator, a non-empty profileList and type to pass the
   * Preconditions checks; avatarUrl, lastMessage, lastMessageDate, lastReadAt and burnOnReadTime
   * are optional and may stay null.
   */
  private Conversation(ConversationBuilder conversationBuilder) {
    Preconditions.checkNotNull(conversationBuilder.id);
    Preconditions.checkNotNull(conversationBuilder.name);
    Preconditions.checkNotNull(conversationBuilder.createdAt);
    Preconditions.checkNotNull(conversationBuilder.creator);
    Preconditions.checkNotNull(conversationBuilder.profileList);
    Preconditions.checkNotEmpty(conversationBuilder.profileList);
    Preconditions.checkNotNull(conversationBuilder.type);

    id = conversationBuilder.id;
    name = conversationBuilder.name;
    type = conversationBuilder.type;
    avatarUrl = conversationBuilder.avatarUrl;
    lastMessageDate = conversationBuilder.lastMessageDate;
    lastMessage = conversationBuilder.lastMessage;
    createdAt = conversationBuilder.createdAt;
    // An unset muted state becomes DISABLED, so getMutedState never returns null.
    if (conversationBuilder.mutedState == null) {
      mutedState = MutedState.DISABLED;
    } else {
      mutedState = conversationBuilder.mutedState;
    }
    // mutedUntil falls back to LocalDateTime.MAX, so getMutedUntil never returns null.
    if (conversationBuilder.mutedUntil != null) {
      mutedUntil = conversationBuilder.mutedUntil;
    } else {
      mutedUntil = LocalDateTime.MAX;
    }
    creator = conversationBuilder.creator;
    profileList = conversationBuilder.profileList;
    lastReadAt = conversationBuilder.lastReadAt;
    deletedOnBackend = conversationBuilder.deletedOnBackend;
    sentToBackend = conversationBuilder.sentToBackend;
    burnOnReadTime = conversationBuilder.burnOnReadTime;
  }

  /**
   * Equality and hashCode use only id, so two snapshots of the same conversation with different
   * names or messages are equal and collapse into one entry in sets and map keys.
   */
  @Override
  public boolean equals(Object that) {
    if (this == that) return true;

    if (!(that instanceof Conversation)) return false;

    Conversation other = (Conversation) that;
    return this.id.equals(other.id);
  }

  @Override
  public int hashCode() {
    return id.hashCode();
  }

  @Override
  public String toString() {
    return "Conversation{" +
        "id='" + id + '\'' +
        ", name='" + name + '\'' +
        ", type=" + type +
        ", avatarUrlString='" + avatarUrl + '\'' +
        ", lastMessageDate=" + lastMessageDate +
        ", lastMessage=" + lastMessage +
        ", createdAt=" + createdAt +
        ", mutedUntil=" + mutedUntil +
        ", mutedState=" + mutedState +
        ", creator=" + creator +
        ", profileList=" + profileList +
        ", lastReadAt=" + lastReadAt +
        ", deletedOnBackend=" + deletedOnBackend +
        ", sentToBackend=" + sentToBackend +
        ", burnOnReadTime=" + burnOnReadTime +
        '}';
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getAvatarUrl() {
    return avatarUrl;
  }

  /**
   * The last message's sent time wins over lastMessageDate. With neither, LocalDateTime.MIN is returned
   * instead of null.
   */
  public LocalDateTime getLastMessageDate() {
    if (lastMessage != null)
      return lastMessage.getHeader().getSentAt();
    if (lastMessageDate == null)
      return LocalDateTime.MIN;
    return lastMessageDate;
  }

  public boolean hasLastMessage() {
    return lastMessage != null;
  }

  public boolean isBurnOnReadEnabled() {
    // True whenever a last message exists, otherwise only for a positive timer: with no last
    // message, null or 0 gives false and 30 gives true.
    return lastMessage != null || (burnOnReadTime != null && burnOnReadTime > 0);
  }

  public PlainChatMessage getLastMessage() {
    return lastMessage;
  }

  public LocalDateTime getCreatedAt() {
    return createdAt;
  }

  public LocalDateTime getMutedUntil() {
    return mutedUntil;
  }

  public MutedState getMutedState() {
    return mutedState;
  }

  public Profile getCreator() {
    return creator;
  }

  public ConversationType getType() {
    return type;
  }

  public List<Profile> getProfiles() {
    return profileList;
  }

  public boolean hasValidMembers() {
    // Member-count rules by type: ONE_TO_ONE needs exactly two profiles, so three gives false;
    // GROUP needs at least one; VAULT takes the default branch and always passes.
    switch (type) {
      case ONE_TO_ONE:
        return profileList.size() == 2;
      case GROUP:
        return profileList.size() >= 1;
      default:
        return true;
    }
  }

  public List<String> getProfileIds() {
    // Maps each profile to its id in list order; duplicate profiles yield duplicate ids.
    return Stream.of(profileList)
        .map((Function<Profile, String>) Profile::getId)
        .toList();
  }

  public LocalDateTime getLastReadAt() {
    return lastReadAt;
  }

  public boolean isOneToOne() {
    return type == ConversationType.ONE_TO_ONE;
  }

  public boolean isGroup() {
    return type == ConversationType.GROUP;
  }

  public boolean isDeletedOnBackend() {
    return deletedOnBackend;
  }

  public boolean isSentToBackend() {
    return sentToBackend;
  }

  /**
   * The first member other than the given profile (in a one-to-one conversation, the other side).
   * An empty member list returns null before any search, and callers must handle null.
   */
  public Profile findProfile(String profileId) {
    if (profileList.isEmpty()) {
      return null;
    }
    Optional<Profile> optionalProfile = Stream.of(profileList)
        .filterNot((Predicate<Profile>) profile -> profile.getId().equals(profileId))
        .findFirst();

    return optionalProfile.isPresent() ? optionalProfile.get() : null;
  }

  /** The members other than the given profile. */
  public List<Profile> findProfiles(String profileId) {
    return Stream.of(profileList)
        .filterNot((Predicate<Profile>) profile -> profile.getId().equals(profileId))
        .toList();
  }

  /**
   * Unlike findProfile and findProfiles, this keeps the profile whose id matches, returning an
   * empty Optional when none does.
   */
  public Optional<Profile> findProfileOptional(String profileId) {
    return Stream.of(profileList)
        .filter((Predicate<Profile>) profile -> profile.getId().equals(profileId))
        .findFirst();
  }

  public String getDisplayName(String currentProfileId) {
    // For one-to-one conversations the title is the other member's name; groups, vaults, and a
    // one-to-one list holding no other member fall back to the stored name.
    if (isOneToOne()) {
      Profile contactProfile = findProfile(currentProfileId);

      if (contactProfile != null) {
        return contactProfile.getName();
      }
    }

    return name;
  }

  /**
   * Conversations without activity sort by creation time. Activity means getLastMessageDate
   * differs from LocalDateTime.MIN.
   */
  public LocalDateTime getSortDate() {
    // Example: with no lastMessage and a null lastMessageDate, getLastMessageDate returns MIN,
    // hasLastActivityDate is false, and the result is createdAt.
    return hasLastActivityDate() ? getLastMessageDate() : getCreatedAt();
  }

  /**
   * Copies the already-defaulted mutedState and mutedUntil, so a rebuilt copy keeps DISABLED and
   * LocalDateTime.MAX rather than null; the profile list is passed on as the same reference.
   */
  public ConversationBuilder toBuilder() {
    return new ConversationBuilder().setId(id)
        .setName(name)
        .setType(type)
        .setAvatarUrl(avatarUrl)
        .setLastMessage(lastMessage)
        .setLastMessageDate(lastMessageDate)
        .setLastReadAt(lastReadAt)
        .setCreatedAt(createdAt)
        .setCreator(creator)
        .setMutedState(mutedState)
        .setMutedUntil(mutedUntil)
        .setProfiles(profileList)
        .setDeletedOnBackend(deletedOnBackend)
        .setSentToBackend(sentToBackend)
        .setBurnOnReadTime(burnOnReadTime);
  }

  public Integer getBurnOnReadTime() {
    return burnOnReadTime;
  }

  public boolean isProfileVerified(String currentProfileId) {
    if (isOneToOne()) {
      Profile contactProfile = findProfile(currentProfileId);

      if (contactProfile != null) {
        return contactProfile.isDeleted();
      }
    }
    return false;
  }

  /**
   * Deletion on the backend overrides every other rule and makes the conversation unavailable.
   * A one-to-one conversation is available while its other member is a contact.
   */
  public boolean isAvailableFor(String currentProfileId) {
    if (isDeletedOnBackend()) return false;

    // The isEmpty check guards get(0): a list holding only the current profile skips to true
    // instead of throwing. findProfiles runs twice, building a new filtered list each time.
    if (isOneToOne() && !findProfiles(currentProfileId).isEmpty()) {
      Profile contact = findProfiles(currentProfileId).get(0);
      if (contact != null) {
        return contact.isContact();
      }
    }

    return true;
  }

  /**
   * Compares against LocalDateTime.MIN, the value getLastMessageDate uses when no date is known.
   */
  private boolean hasLastActivityDate() {
    return !getLastMessageDate().equals(LocalDateTime.MIN);
  }

  /**
   * VAULT has no member-count rule in hasValidMembers and counts as neither isOneToOne nor
   * isGroup.
   */
  public enum ConversationType {
    ONE_TO_ONE,
    GROUP,
    VAULT
  }

  /**
   * DISABLED is also the value the constructor uses when no state was set on the builder.
   */
  public enum MutedState {
    DISABLED,
    UNTIL_TIME,
    FOREVER
  }

  /**
   * Holds fields with no validation until build(), which runs the checks in the Conversation
   * constructor; the two booleans start false and all other fields start null.
   */
  public static final class ConversationBuilder {
    private String id;
    private String name;
    private ConversationType type;
    private String avatarUrl;
    private LocalDateTime lastMessageDate;
    private PlainChatMessage lastMessage;
    private LocalDateTime createdAt;
    private LocalDateTime mutedUntil;
    private MutedState mutedState;
    private Profile creator;
    private List<Profile> profileList;
    private LocalDateTime lastReadAt;
    private boolean deletedOnBackend;
    private boolean sentToBackend;
    private Integer burnOnReadTime;

    public ConversationBuilder setId(String id) {
      this.id = id;
      return this;
    }

    public ConversationBuilder setName(String name) {
      this.name = name;
      return this;
    }

    public ConversationBuilder setType(ConversationType type) {
      this.type = type;
      return this;
    }

    public ConversationBuilder setAvatarUrl(String avatarUrl) {
      this.avatarUrl = avatarUrl;
      return this;
    }

    public ConversationBuilder setLastMessageDate(LocalDateTime lastMessageDate) {
      this.lastMessageDate = lastMessageDate;
      return this;
    }

    public ConversationBuilder setLastMessage(PlainChatMessage lastMessage) {
      this.lastMessage = lastMessage;
      return this;
    }

    public ConversationBuilder setCreatedAt(LocalDateTime createdAt) {
      this.createdAt = createdAt;
      return this;
    }

    public ConversationBuilder setMutedUntil(LocalDateTime mutedUntil) {
      this.mutedUntil = mutedUntil;
      return this;
    }

    public ConversationBuilder setMutedState(MutedState mutedState) {
      this.mutedState = mutedState;
      return this;
    }

    public ConversationBuilder setCreator(Profile creator) {
      this.creator = creator;
      return this;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show in any
     * Conversation built from it.
     */
    public ConversationBuilder setProfiles(List<Profile> profileList) {
      this.profileList = profileList;
      return this;
    }

    public ConversationBuilder setLastReadAt(LocalDateTime lastReadAt) {
      this.lastReadAt = lastReadAt;
      return this;
    }

    public ConversationBuilder setDeletedOnBackend(boolean deletedOnBackend) {
      this.deletedOnBackend = deletedOnBackend;
      return this;
    }

    public ConversationBuilder setSentToBackend(boolean sentToBackend) {
      this.sentToBackend = sentToBackend;
      return this;
    }

    public ConversationBuilder setBurnOnReadTime(Integer burnOnReadTime) {
      this.burnOnReadTime = burnOnReadTime;
      return this;
    }

    public Conversation build() {
      return new Conversation(this);
    }
  }
}
