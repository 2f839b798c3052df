/*
 * Records that a device was added to a profile, holding the profile id, the new device id and a
 * flag for whether the device is the current user's own. The flag chooses between two type keys,
 * so one class reports two event types. Construction null-checks every reference field except
 * senderId, and validate adds non-empty checks on the profile and device ids after the shared
 * DomainEvent validation. equals, hashCode and toString cover all seven fields.
 */
package com.evnevik.domain.event;

import com.evnevik.util.exceptions.Preconditions;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDateTime;

public final class DeviceAddedForProfileEvent implements DomainEvent
{
	private final String id;
	private final LocalDateTime generatedAt;
	private final LocalDateTime persistedAt;
	private final String senderId;
	private final String profileId;
	private final String newDeviceId;
	/**
	 * Drives getType and is part of equality; it has no getter of its own.
	 */
	private final boolean myDevice;
	
	public DeviceAddedForProfileEvent(
			String id,
			LocalDateTime generatedAt,
			LocalDateTime persistedAt,
			String senderId,
			String profileId,
			String newDeviceId,
			boolean myDevice){
		super();
		Intrinsics.checkParameterIsNotNull(id, "id");
		Intrinsics.checkParameterIsNotNull(generatedAt, "generatedAt");
		Intrinsics.checkParameterIsNotNull(persistedAt, "persistedAt");
		Intrinsics.checkParameterIsNotNull(profileId, "profileId");
		// Both ids are non-null here; emptiness is only caught later by validate.
		Intrinsics.checkParameterIsNotNull(newDeviceId, "newDeviceId");
		this.id = id;
		this.generatedAt = generatedAt;
		this.persistedAt = persistedAt;
		this.senderId = senderId;
		this.profileId = profileId;
		this.newDeviceId = newDeviceId;
		this.myDevice = myDevice;
	}
	
	// Bit 8 of the mask marks senderId as left out, which then defaults to null
	public DeviceAddedForProfileEvent(
			String id,
			LocalDateTime generatedAt,
			LocalDateTime persistedAt,
			String senderId,
			String profileId,
			String newDeviceId,
			boolean myDevice,
			int defaultsMask,
			DefaultConstructorMarker marker){
		// Example: mask 8 stores null for senderId whatever was passed; myDevice and the ids are
		// forwarded unchanged.
		this(id, generatedAt, persistedAt, (defaultsMask & 8) != 0 ? null : senderId, profileId, newDeviceId, myDevice);
	}
	
	@Override
	public boolean equals(Object other){
		// The boolean is compared with ==, the reference fields with Intrinsics.areEqual so null
		// senderIds match.
		return this == other || other instanceof DeviceAddedForProfileEvent && Intrinsics.areEqual(this.getEventId(), ((DeviceAddedForProfileEvent)other).getEventId()) && Intrinsics.areEqual(this.getGeneratedAt(), ((DeviceAddedForProfileEvent)other).getGeneratedAt()) && Intrinsics.areEqual(this.getPersistedAt(), ((DeviceAddedForProfileEvent)other).getPersistedAt()) && Intrinsics.areEqual(this.getSenderId(), ((DeviceAddedForProfileEvent)other).getSenderId()) && Intrinsics.areEqual(this.profileId, ((DeviceAddedForProfileEvent)other).profileId) && Intrinsics.areEqual(this.newDeviceId, ((DeviceAddedForProfileEvent)other).newDeviceId) && this.myDevice == ((DeviceAddedForProfileEvent)other).myDevice;
	}
	
	@Override
	public int hashCode(){
		String stringPart = this.getEventId();
		int result = (stringPart != null? stringPart.hashCode() : 0) * 31;
		LocalDateTime timePart = this.getGeneratedAt();
		result = (result + (timePart != null? timePart.hashCode() : 0)) * 31;
		timePart = this.getPersistedAt();
		result = (result + (timePart != null? timePart.hashCode() : 0)) * 31;
		stringPart = this.getSenderId();
		result = (result + (stringPart != null? stringPart.hashCode() : 0)) * 31;
		stringPart = this.profileId;
		result = (result + (stringPart != null? stringPart.hashCode() : 0)) * 31;
		stringPart = this.newDeviceId;
		result = (result + (stringPart != null? stringPart.hashCode() : 0)) * 31;
		// Maps true to 1 and false to 0, so the flag adds at most 1 to the folded hash; two events
		// differing only in myDevice differ in hash by exactly 1.
		int myDeviceHash = this.myDevice ? 1 : 0;
		if(myDeviceHash != 0){
			myDeviceHash = 1;
		}
		
		return result + myDeviceHash;
	}
	
	@Override
	public String toString(){
		return "DeviceAddedForProfileEvent(id=" + this.getEventId() + ", generatedAt=" + this.getGeneratedAt() + ", persistedAt=" + this.getPersistedAt() + ", senderId=" + this.getSenderId() + ", profileId=" + this.profileId + ", newDeviceId=" + this.newDeviceId + ", myDevice=" + this.myDevice + ")";
	}
	
	@Override
	public String getType(){
		// Example: myDevice true yields new_my_device_added, false yields new_other_device_added.
		return this.myDevice? "new_my_device_added" : "new_other_device_added";
	}
	
	@Override
	public String getTargetId(){
		// The profile, not the device, is the target of the event.
		return this.profileId;
	}
	
	@Override
	public void validate(){
		// Shared checks first; then both ids must be non-empty.
		DomainEvent.EventValidator.validate(this);
		Preconditions.checkNotEmpty((CharSequence) this.profileId);
		Preconditions.checkNotEmpty((CharSequence) this.newDeviceId);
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
	
	public final String getProfileId(){
		return this.profileId;
	}
	
	public final String getNewDeviceId(){
		return this.newDeviceId;
	}
}
