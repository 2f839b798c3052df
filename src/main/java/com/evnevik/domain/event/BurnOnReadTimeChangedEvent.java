/*
 * Immutable value object recording a change to a conversation's message burn-on-read time, which
 * may be null. It implements DomainEvent directly, returns the conversation id as its target
 * without a helper, and calls EventValidator.validate itself. hasSameBurnOnReadTime compares only
 * the time value, while equals and hashCode cover all six fields.
 */
package com.evnevik.domain.event;

import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDateTime;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BurnOnReadTimeChangedEvent implements DomainEvent {

    private final String eventId;
    private final LocalDateTime generatedAt;

    private final LocalDateTime persistedAt;

    private final String senderId;

    /**
     * Not passed to checkParameterIsNotNull, so it may hold null. A null is stored, hashed as 0 and compared as it is.
     */
    private final Integer messageBurnOnReadTime;

    private final String conversationId;

    public BurnOnReadTimeChangedEvent(String eventId, LocalDateTime generatedAt, LocalDateTime persistedAt,
                                      String senderId, Integer messageBurnOnReadTime, String conversationId) {
        // senderId and messageBurnOnReadTime are the only arguments not passed to checkParameterIsNotNull. The
        // five-argument constructor always stores a null senderId.
        Intrinsics.checkParameterIsNotNull(eventId, "id");
        // Each check throws on null, so the ids, both timestamps and the conversation id are
        // always non-null afterwards.
        Intrinsics.checkParameterIsNotNull(generatedAt, "generatedAt");
        Intrinsics.checkParameterIsNotNull(persistedAt, "persistedAt");
        Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
        this.eventId = eventId;
        this.generatedAt = generatedAt;
        this.persistedAt = persistedAt;
        this.senderId = senderId;
        this.messageBurnOnReadTime = messageBurnOnReadTime;
        this.conversationId = conversationId;
    }

    @Override // com.evnevik.domain.event.DomainEvent
    public void validate() {
        // Passes this event straight to EventValidator, with no helper in between as the
        // share-setting events have.
        EventValidator.validate(this);
    }

    // Default-argument constructor: bit 8 of the mask leaves senderId null.
    public BurnOnReadTimeChangedEvent(String eventId, LocalDateTime generatedAt, LocalDateTime persistedAt, String senderId, Integer messageBurnOnReadTime, String conversationId, int defaultsMask,
                                      DefaultConstructorMarker marker) {
        // Worked masks: 8 gives 8 & 8 = 8, so senderId becomes null; 0 or 7 give 0, so senderId is
        // kept. The marker is never read.
        this(eventId, generatedAt, persistedAt, (defaultsMask & 8) != 0 ? null : senderId, messageBurnOnReadTime, conversationId);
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

    /**
     * May return null; unboxing the result to an int on a null throws NullPointerException.
     */
    public final Integer getMessageBurnOnReadTime() {
        return this.messageBurnOnReadTime;
    }

    public final String getConversationId() {
        return this.conversationId;
    }

    /**
     * Compares only the burn time, ignoring ids, timestamps, sender and conversation. Examples: 30
     * and 30 give true, null and null give true, null and 30 give false. A null other throws
     * before the comparison.
     */
    public final boolean hasSameBurnOnReadTime(BurnOnReadTimeChangedEvent other) {
        Intrinsics.checkParameterIsNotNull(other, "other");
        // areEqual uses equals rather than ==, so two boxed Integers of the same value match even
        // when they are distinct objects.
        return Intrinsics.areEqual(this.messageBurnOnReadTime, other.messageBurnOnReadTime);
    }

    @Override // com.evnevik.domain.event.DomainEvent
    public String getTargetId() {
        // Returns the field directly; the constructor check means the target id is never null.
        return this.conversationId;
    }

    public BurnOnReadTimeChangedEvent(String eventId, LocalDateTime generatedAt, LocalDateTime persistedAt, Integer messageBurnOnReadTime,
                                      String conversationId) {
        // Mask 8 forces senderId to null in the delegated call, so events built this way never
        // carry a sender.
        this(eventId, generatedAt, persistedAt, null, messageBurnOnReadTime, conversationId, 8, null);
    }

    @Override // com.evnevik.domain.event.DomainEvent
    public String getType() {
        return "conversation_message_burn_on_read_time_updated";
    }


    @Override
    public String toString() {
        // Reads the last two fields directly rather than through their getters; a null time prints
        // as null.
        return "BurnOnReadTimeChangedEvent(id=" + getEventId() + ", generatedAt=" + getGeneratedAt() + ", persistedAt=" + getPersistedAt() + ", senderId=" + getSenderId() + ", messageBurnOnReadTime=" + this.messageBurnOnReadTime + ", conversationId=" + this.conversationId + ")";
    }

    @Override
    public int hashCode() {
        // Folds the six fields in constructor order as (acc + h) * 31, with null as 0 and the
        // conversation id added unmultiplied. Example: if all other fields hashed to 0, a time of
        // 5 would give (0 + 5) * 31 = 155.
        String eventIdString = getEventId();
        int eventIdHash = (eventIdString != null ? eventIdString.hashCode() : 0) * 31;
        LocalDateTime generated = getGeneratedAt();
        int generatedHash = (eventIdHash + (generated != null ? generated.hashCode() : 0)) * 31;
        LocalDateTime persisted = getPersistedAt();
        int persistedHash = (generatedHash + (persisted != null ? persisted.hashCode() : 0)) * 31;
        String sender = getSenderId();
        int senderHash = (persistedHash + (sender != null ? sender.hashCode() : 0)) * 31;
        Integer messageBurnOnReadTime = this.messageBurnOnReadTime;
        int burnHash = (senderHash + (messageBurnOnReadTime != null ? messageBurnOnReadTime.hashCode() : 0)) * 31;
        String conversationId = this.conversationId;
        return burnHash + (conversationId != null ? conversationId.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        // Identity short-circuits; instanceof rejects null and other event classes before any
        // field is compared.
        if (this != obj) {
            if (obj instanceof BurnOnReadTimeChangedEvent) {
                BurnOnReadTimeChangedEvent that = (BurnOnReadTimeChangedEvent) obj;
                // Every field goes through null-safe Intrinsics.areEqual, so a null time equals
                // only another null time.
                if (Intrinsics.areEqual((Object) getEventId(), (Object) that.getEventId()) && Intrinsics.areEqual(getGeneratedAt(), that.getGeneratedAt())
                        && Intrinsics.areEqual(getPersistedAt(), that.getPersistedAt()) && Intrinsics.areEqual((Object) getSenderId(), (Object) that.getSenderId())
                        && Intrinsics.areEqual(this.messageBurnOnReadTime, that.messageBurnOnReadTime)
                        && Intrinsics.areEqual((Object) this.conversationId, (Object) that.conversationId)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }
}
