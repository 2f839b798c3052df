/*
 * Holds an immutable record that a contact request between two profile handles was rejected, with
 * its event id, two timestamps and an optional sender. Both constructors end in the six-argument
 * one, which rejects null for every field except senderId. equals, hashCode and toString cover all
 * six fields in declaration order. Target lookup and validation are handed to the shared helpers
 * on ContactRequestEvent, and getType returns a fixed key.
 */
package com.evnevik.domain.event;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDateTime;

public final class ContactRequestRejectedEvent implements ContactRequestEvent
{
	private final String id;
	private final LocalDateTime generatedAt;
	private final LocalDateTime persistedAt;
	/**
	 * Only field the constructors accept as null; it is forced to null when the defaults mask has
	 * bit 8 set.
	 */
	private final String senderId;
	private final String fromProfileHandle;
	private final String toProfileHandle;
	
	public ContactRequestRejectedEvent(
			String id,
			LocalDateTime generatedAt,
			LocalDateTime persistedAt,
			String senderId,
			String fromProfileHandle,
			String toProfileHandle){
		super();
		// Each check throws before any field is assigned, so no partly filled event is created;
		// senderId is not checked and may be null.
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
	public ContactRequestRejectedEvent(
			String id,
			LocalDateTime generatedAt,
			LocalDateTime persistedAt,
			String senderId,
			String fromProfileHandle,
			String toProfileHandle,
			int defaultsMask,
			DefaultConstructorMarker marker){
		// Example: defaultsMask 12 (8 plus 4) still nulls senderId because only bit 8 is tested,
		// and a mask of 0 keeps the passed value; the marker is never read.
		this(id, generatedAt, persistedAt, (defaultsMask & 8) != 0 ? null : senderId, fromProfileHandle, toProfileHandle);
	}
	
	@Override
	public boolean equals(Object other){
		// Fields are compared through the getters with Intrinsics.areEqual, so two null senderIds
		// count as equal; a ContactRequestRemovedEvent holding the same values is never equal
		// because of the instanceof test.
		return this == other || other instanceof ContactRequestRejectedEvent && Intrinsics.areEqual(this.getEventId(), ((ContactRequestRejectedEvent)other).getEventId()) && Intrinsics.areEqual(this.getGeneratedAt(), ((ContactRequestRejectedEvent)other).getGeneratedAt()) && Intrinsics.areEqual(this.getPersistedAt(), ((ContactRequestRejectedEvent)other).getPersistedAt()) && Intrinsics.areEqual(this.getSenderId(), ((ContactRequestRejectedEvent)other).getSenderId()) && Intrinsics.areEqual(this.getFromProfileHandle(), ((ContactRequestRejectedEvent)other).getFromProfileHandle()) && Intrinsics.areEqual(this.getToProfileHandle(), ((ContactRequestRejectedEvent)other).getToProfileHandle());
	}
	
	@Override
	public int hashCode(){
		// Folds the parts as ((((id*31+generatedAt)*31+persistedAt)*31+senderId)*31+from)*31+to
		// with wrapping int overflow; a null part adds 0, and only senderId can be null here.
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
		return "ContactRequestRejectedEvent(id=" + this.getEventId() + ", generatedAt=" + this.getGeneratedAt() + ", persistedAt=" + this.getPersistedAt() + ", senderId=" + this.getSenderId() + ", fromProfileHandle=" + this.getFromProfileHandle() + ", toProfileHandle=" + this.getToProfileHandle() + ")";
	}
	
	@Override
	public String getTargetId(){
		// The target id comes from the shared helper, not from a field of this class.
		return ContactRequestEvent.Helpers.noHandleHint(this);
	}
	
	@Override
	public String getType(){
		return "contact_request_rejected";
	}
	
	@Override
	public void validate(){
		// Adds no checks of its own beyond what validateHandles applies to this event.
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
