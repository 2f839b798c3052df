/*
 * Holds an immutable record that a contact request between two profile handles was removed,
 * carrying the same six fields as the rejected variant. The six-argument constructor is the single
 * place fields are set, with senderId the only value allowed to be null. equals, hashCode and
 * toString are value based over all fields in order. getTargetId and validate delegate to
 * ContactRequestEvent.Helpers, so changing those rules there changes them for this event too.
 */
package com.evnevik.domain.event;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDateTime;

public final class ContactRequestRemovedEvent implements ContactRequestEvent
{
	private final String id;
	private final LocalDateTime generatedAt;
	private final LocalDateTime persistedAt;
	/**
	 * May be null; every other field is null-checked at construction.
	 */
	private final String senderId;
	private final String fromProfileHandle;
	private final String toProfileHandle;
	
	public ContactRequestRemovedEvent(
			String id,
			LocalDateTime generatedAt,
			LocalDateTime persistedAt,
			String senderId,
			String fromProfileHandle,
			String toProfileHandle){
		super();
		// Checks run before assignment, so a null id, timestamp or handle throws and no object is
		// built.
		Intrinsics.checkParameterIsNotNull(id, "id");
		Intrinsics.checkParameterIsNotNull(generatedAt, "generatedAt");
		Intrinsics.checkParameterIsNotNull(persistedAt, "persistedAt");
		Intrinsics.checkParameterIsNotNull(fromProfileHandle, "fromProfileHandle");
		Intrinsics.checkParameterIsNotNull(toProfileHandle, "toProfileHandle");
		this.id = id;
		this.generatedAt = generatedAt;
		this.persistedAt = persistedAt;
		this.senderId = senderId;
		this.fromProfileHandle = fromProfileHandle;
		this.toProfileHandle = toProfileHandle;
	}
	
	// Bit 8 of the mask marks senderId as left out, which then defaults to null
	public ContactRequestRemovedEvent(
			String id,
			LocalDateTime generatedAt,
			LocalDateTime persistedAt,
			String senderId,
			String fromProfileHandle,
			String toProfileHandle,
			int defaultsMask,
			DefaultConstructorMarker marker){
		// With defaultsMask 8 a non-null senderId argument is discarded and null is stored; the
		// other mask bits and the marker have no effect.
		this(id, generatedAt, persistedAt, (defaultsMask & 8) != 0 ? null : senderId, fromProfileHandle, toProfileHandle);
	}
	
	@Override
	public boolean equals(Object other){
		// instanceof ties equality to this exact class, so a rejected event with identical values
		// compares unequal; null fields are matched by Intrinsics.areEqual.
		return this == other || other instanceof ContactRequestRemovedEvent && Intrinsics.areEqual(this.getEventId(), ((ContactRequestRemovedEvent)other).getEventId()) && Intrinsics.areEqual(this.getGeneratedAt(), ((ContactRequestRemovedEvent)other).getGeneratedAt()) && Intrinsics.areEqual(this.getPersistedAt(), ((ContactRequestRemovedEvent)other).getPersistedAt()) && Intrinsics.areEqual(this.getSenderId(), ((ContactRequestRemovedEvent)other).getSenderId()) && Intrinsics.areEqual(this.getFromProfileHandle(), ((ContactRequestRemovedEvent)other).getFromProfileHandle()) && Intrinsics.areEqual(this.getToProfileHandle(), ((ContactRequestRemovedEvent)other).getToProfileHandle());
	}
	
	@Override
	public int hashCode(){
		// Same 31-multiplier fold as equals' field order, keeping equal objects at equal hashes;
		// only senderId can contribute 0 for null.
		String stringPart = this.getEventId();
		int result = (stringPart != null? stringPart.hashCode() : 0) * 31;
		LocalDateTime timePart = this.getGeneratedAt();
		result = (result + (timePart != null? timePart.hashCode() : 0)) * 31;
		timePart = this.getPersistedAt();
		result = (result + (timePart != null? timePart.hashCode() : 0)) * 31;
		stringPart = this.getSenderId();
		result = (result + (stringPart != null? stringPart.hashCode() : 0)) * 31;
		stringPart = this.getFromProfileHandle();
		result = (result + (stringPart != null? stringPart.hashCode() : 0)) * 31;
		stringPart = this.getToProfileHandle();
		return result + (stringPart != null? stringPart.hashCode() : 0);
	}
	
	@Override
	public String toString(){
		return "ContactRequestRemovedEvent(id=" + this.getEventId() + ", generatedAt=" + this.getGeneratedAt() + ", persistedAt=" + this.getPersistedAt() + ", senderId=" + this.getSenderId() + ", fromProfileHandle=" + this.getFromProfileHandle() + ", toProfileHandle=" + this.getToProfileHandle() + ")";
	}
	
	@Override
	public String getTargetId(){
		// Target resolution lives in the shared helper, so this class keeps no target field.
		return ContactRequestEvent.Helpers.noHandleHint(this);
	}
	
	@Override
	public String getType(){
		return "contact_request_removed";
	}
	
	@Override
	public void validate(){
		// Validation is entirely the shared handle check.
		ContactRequestEvent.Helpers.validateHandles(this);
	}
	
	@Override
	public String getEventId(){
		return this.id;
	}
	
	@Override
	public LocalDateTime getGeneratedAt(){
		return this.generatedAt;
	}
	
	@Override
	public LocalDateTime getPersistedAt(){
		return this.persistedAt;
	}
	
	@Override
	public String getSenderId(){
		return this.senderId;
	}
	
	@Override
	public String getFromProfileHandle(){
		return this.fromProfileHandle;
	}
	
	@Override
	public String getToProfileHandle(){
		return this.toProfileHandle;
	}
}
