/*
 * Immutable value object recording that a conversation's share-files setting changed, along with
 * its new on/off value. The constructors reject null for every argument except senderId and store
 * the arguments as given. The target id and validation come from the static helpers of
 * BurnOnReadShareSettingEvent, shared with the other two share-setting events. equals and hashCode
 * use all six fields, so events match only when every field matches, a null senderId included.
 */
package com.evnevik.domain.event;

import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDateTime;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BurnOnReadShareFilesChangedEvent implements BurnOnReadShareSettingEvent {

    private final String eventId;

    private final LocalDateTime generatedAt;

    private final LocalDateTime persistedAt;

    private final String senderId;
    /**
     * A primitive, so it is never null; it enters hashCode as 1 or 0 and equals compares it with
     * ==.
     */
    private final boolean shareEnabled;

    private final String conversationId;

    public BurnOnReadShareFilesChangedEvent(String eventId, LocalDateTime generatedAt, LocalDateTime persistedAt,
                                            String senderId, boolean shareEnabled, String conversationId) {
        // senderId is the only argument not passed to checkParameterIsNotNull. The five-argument constructor always
        // stores null there, so users of getSenderId must allow null.
        Intrinsics.checkParameterIsNotNull(eventId, "id");
        // Each check throws on a null argument, so only getSenderId can return null afterwards.
        Intrinsics.checkParameterIsNotNull(generatedAt, "generatedAt");
        Intrinsics.checkParameterIsNotNull(persistedAt, "persistedAt");
        Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
        this.eventId = eventId;
        this.generatedAt = generatedAt;
        this.persistedAt = persistedAt;
        this.senderId = senderId;
        this.shareEnabled = shareEnabled;
        this.conversationId = conversationId;
    }

    @Override // com.evnevik.domain.event.DomainEvent
    public String getTargetId() {
        // The helper reads back getConversationId(), so the target is the conversation id that the
        // constructor required to be non-null.
        return BurnOnReadShareSettingEvent.Helpers.conversationIdOf(this);
    }

    @Override // com.evnevik.domain.event.DomainEvent
    public void validate() {
        // Helpers.notifyUpdated calls EventValidator.validate on this event; nothing specific to
        // the files setting is checked here.
        BurnOnReadShareSettingEvent.Helpers.notifyUpdated(this);
    }

    // Default-argument constructor: bit 8 of the mask leaves senderId null.
    public BurnOnReadShareFilesChangedEvent(String eventId, LocalDateTime generatedAt, LocalDateTime persistedAt, String senderId, boolean shareEnabled, String conversationId, int defaultsMask,
                                            DefaultConstructorMarker marker) {
        // Worked masks: 8 gives 8 & 8 = 8, so senderId is replaced by null; 0 or 7 give 0, so it
        // is kept. The marker is never read.
        this(eventId, generatedAt, persistedAt, (defaultsMask & 8) != 0 ? null : senderId, shareEnabled, conversationId);
    }

    @Override // com.evnevik.domain.event.DomainEvent
    public String getEventId() {
        return this.eventId;
    }

    @Override // com.evnevik.domain.event.DomainEvent
    public LocalDateTime getGeneratedAt() {
        return this.generatedAt;
    }

    @Override // com.evnevik.domain.event.DomainEvent
    public LocalDateTime getPersistedAt() {
        return this.persistedAt;
    }

    @Override // com.evnevik.domain.event.DomainEvent
    public String getSenderId() {
        return this.senderId;
    }

    @Override // com.evnevik.domain.event.BurnOnReadShareSettingEvent
    public boolean isShareEnabled() {
        return this.shareEnabled;
    }

    @Override // com.evnevik.domain.event.BurnOnReadShareSettingEvent
    public String getConversationId() {
        return this.conversationId;
    }

    public BurnOnReadShareFilesChangedEvent(String eventId, LocalDateTime generatedAt, LocalDateTime persistedAt, boolean shareEnabled, String conversationId) {
        // Mask 8 forces a null senderId through the delegated constructor, so this form builds an
        // event with no sender.
        this(eventId, generatedAt, persistedAt, null, shareEnabled, conversationId, 8, null);
    }

    @Override // com.evnevik.domain.event.DomainEvent
    public String getType() {
        // Fixed type string, unlike those of the other share-setting events, so the changed
        // setting can be told from getType alone.
        return "conversation_share_files_setting_updated";
    }


    @Override
    public String toString() {
        return "BurnOnReadShareFilesChangedEvent(id=" + getEventId() + ", generatedAt=" + getGeneratedAt() + ", persistedAt=" + getPersistedAt() + ", senderId=" + getSenderId() + ", shareEnabled=" + isShareEnabled() + ", conversationId=" + getConversationId() + ")";
    }

    @Override
    public int hashCode() {
        // Hash folds the fields in constructor order as (acc + h) * 31, with null as 0 and the
        // final field added unmultiplied; int arithmetic wraps on overflow. Example: with all
        // other fields hashing to 0, a true shareEnabled yields (0 + 1) * 31 = 31.
        String eventIdString = getEventId();
        int eventIdHash = (eventIdString != null ? eventIdString.hashCode() : 0) * 31;
        LocalDateTime generated = getGeneratedAt();
        int generatedHash = (eventIdHash + (generated != null ? generated.hashCode() : 0)) * 31;
        LocalDateTime persisted = getPersistedAt();
        int persistedHash = (generatedHash + (persisted != null ? persisted.hashCode() : 0)) * 31;
        String sender = getSenderId();
        int senderHash = (persistedHash + (sender != null ? sender.hashCode() : 0)) * 31;
        boolean shareFlag = isShareEnabled();
        int shareHash = (senderHash + (shareFlag ? 1 : 0)) * 31;
        String conversation = getConversationId();
        return shareHash + (conversation != null ? conversation.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        // The identity test short-circuits; instanceof rejects null and any other class, so an
        // image or message share event with the same values is never equal.
        if (this != obj) {
            if (obj instanceof BurnOnReadShareFilesChangedEvent) {
                BurnOnReadShareFilesChangedEvent that = (BurnOnReadShareFilesChangedEvent) obj;
                // Intrinsics.areEqual is null-safe: two nulls are equal, otherwise equals decides,
                // so a null senderId equals only a null one.
                if (Intrinsics.areEqual((Object) getEventId(), (Object) that.getEventId()) && Intrinsics.areEqual(getGeneratedAt(), that.getGeneratedAt())
                        && Intrinsics.areEqual(getPersistedAt(), that.getPersistedAt()) && Intrinsics.areEqual((Object) getSenderId(), (Object) that.getSenderId())
                        && isShareEnabled() == that.isShareEnabled() && Intrinsics.areEqual((Object) getConversationId(), (Object) that.getConversationId())) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }
}
