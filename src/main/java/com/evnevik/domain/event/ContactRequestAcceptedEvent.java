/*
 * Immutable value object recording that a contact request between two profile handles was
 * accepted. The constructors reject null ids, timestamps and handles, leaving only senderId
 * nullable. validate runs EventValidator and then the handle emptiness checks through
 * ContactRequestEvent.Helpers, and getTargetId goes through the same helpers and yields null.
 * equals and hashCode cover all six fields in order, so swapping two different handles gives an
 * unequal event.
 */
package com.evnevik.domain.event;

import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDateTime;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ContactRequestAcceptedEvent implements ContactRequestEvent {

    private final String eventId;

    private final LocalDateTime generatedAt;

    private final LocalDateTime persistedAt;

    private final String senderId;

    private final String fromProfileHandle;

    private final String toProfileHandle;

    public ContactRequestAcceptedEvent(String eventId, LocalDateTime generatedAt, LocalDateTime persistedAt,
                                       String senderId, String fromProfileHandle, String toProfileHandle) {
        // Both handles pass through checkParameterIsNotNull here, but emptiness is checked only in validate, so an
        // empty handle still constructs.
        Intrinsics.checkParameterIsNotNull(eventId, "id");
        // Each check throws on a null argument; a null eventId is reported under the name id.
        Intrinsics.checkParameterIsNotNull(generatedAt, "generatedAt");
        Intrinsics.checkParameterIsNotNull(persistedAt, "persistedAt");
        Intrinsics.checkParameterIsNotNull(fromProfileHandle, "fromProfileHandle");
        Intrinsics.checkParameterIsNotNull(toProfileHandle, "toProfileHandle");
        this.eventId = eventId;
        this.generatedAt = generatedAt;
        this.persistedAt = persistedAt;
        this.senderId = senderId;
        this.fromProfileHandle = fromProfileHandle;
        this.toProfileHandle = toProfileHandle;
    }

    @Override // com.evnevik.domain.event.DomainEvent
    public String getTargetId() {
        // The helper returns null without reading the event, so callers of getTargetId must allow
        // null here.
        return ContactRequestEvent.Helpers.noHandleHint(this);
    }

    @Override // com.evnevik.domain.event.DomainEvent
    public void validate() {
        // EventValidator runs first, then the from handle and then the to handle are checked, so
        // if the shared validation throws, no handle check runs.
        ContactRequestEvent.Helpers.validateHandles(this);
    }

    // Default-argument constructor: bit 8 of the mask leaves senderId null.
    public ContactRequestAcceptedEvent(String eventId, LocalDateTime generatedAt, LocalDateTime persistedAt, String senderId, String fromProfileHandle, String toProfileHandle, int defaultsMask,
                                       DefaultConstructorMarker marker) {
        // Worked masks: 8 gives 8 & 8 = 8, so a null senderId is stored; 0 or 7 give 0, so the
        // given senderId is kept. The marker is never read.
        this(eventId, generatedAt, persistedAt, (defaultsMask & 8) != 0 ? null : senderId, fromProfileHandle, toProfileHandle);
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

    @Override // com.evnevik.domain.event.ContactRequestEvent
    public String getFromProfileHandle() {
        return this.fromProfileHandle;
    }

    @Override // com.evnevik.domain.event.ContactRequestEvent
    public String getToProfileHandle() {
        return this.toProfileHandle;
    }

    @Override // com.evnevik.domain.event.DomainEvent
    public String getType() {
        // Fixed type string, different from the created event's, so getType separates the two
        // contact request stages.
        return "contact_request_accepted";
    }


    @Override
    public String toString() {
        return "ContactRequestAcceptedEvent(id=" + getEventId() + ", generatedAt=" + getGeneratedAt() + ", persistedAt=" + getPersistedAt() + ", senderId=" + getSenderId() + ", fromProfileHandle=" + getFromProfileHandle() + ", toProfileHandle=" + getToProfileHandle() + ")";
    }

    @Override
    public int hashCode() {
        // Folds the fields as (acc + h) * 31, with null as 0 and the to handle added last without
        // the multiply. Example: with other fields hashing to 0, handles a (97) and b (98) give 97
        // * 31 + 98 = 3105, while swapped they give 98 * 31 + 97 = 3135.
        String eventIdString = getEventId();
        int eventIdHash = (eventIdString != null ? eventIdString.hashCode() : 0) * 31;
        LocalDateTime generated = getGeneratedAt();
        int generatedHash = (eventIdHash + (generated != null ? generated.hashCode() : 0)) * 31;
        LocalDateTime persisted = getPersistedAt();
        int persistedHash = (generatedHash + (persisted != null ? persisted.hashCode() : 0)) * 31;
        String sender = getSenderId();
        int senderHash = (persistedHash + (sender != null ? sender.hashCode() : 0)) * 31;
        String from = getFromProfileHandle();
        int fromHash = (senderHash + (from != null ? from.hashCode() : 0)) * 31;
        String to = getToProfileHandle();
        return fromHash + (to != null ? to.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        // Identity short-circuits; instanceof rejects null and a created event even when every
        // field is identical.
        if (this != obj) {
            if (obj instanceof ContactRequestAcceptedEvent) {
                ContactRequestAcceptedEvent that = (ContactRequestAcceptedEvent) obj;
                // Null-safe Intrinsics.areEqual on each field, so a null senderId equals only a
                // null senderId, and the handles are compared by position, not as a pair.
                if (Intrinsics.areEqual((Object) getEventId(), (Object) that.getEventId()) && Intrinsics.areEqual(getGeneratedAt(), that.getGeneratedAt())
                        && Intrinsics.areEqual(getPersistedAt(), that.getPersistedAt()) && Intrinsics.areEqual((Object) getSenderId(), (Object) that.getSenderId())
                        && Intrinsics.areEqual((Object) getFromProfileHandle(), (Object) that.getFromProfileHandle())
                        && Intrinsics.areEqual((Object) getToProfileHandle(), (Object) that.getToProfileHandle())) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }
}
