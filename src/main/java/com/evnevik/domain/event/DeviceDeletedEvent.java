/*
 * Records that a device was removed from a profile, holding the profile id and the removed device
 * id alongside the common event id, timestamps and optional sender. All setting happens in the
 * six-argument constructor, which null-checks every field but senderId. validate runs the shared
 * DomainEvent checks and then requires both ids to be non-empty. equals, hashCode and toString
 * follow the fields in declaration order, and getType returns a fixed key.
 */
package com.evnevik.domain.event;

import com.evnevik.util.exceptions.Preconditions;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDateTime;

public final class DeviceDeletedEvent implements DomainEvent
{
	private final String id;
	private final LocalDateTime generatedAt;
	private final LocalDateTime persistedAt;
	private final String senderId;
	private final String profileId;
	/**
	 * The device that was removed; it is not the target id, which is the profile.
	 */
	private final String deviceId;
	
	public DeviceDeletedEvent(
			String id,
			LocalDateTime generatedAt,
			LocalDateTime persistedAt,
			String senderId,
			String profileId,
			String deviceId){
		super();
		Intrinsics.checkParameterIsNotNull(id, "id");
		Intrinsics.checkParameterIsNotNull(generatedAt, "generatedAt");
		Intrinsics.checkParameterIsNotNull(persistedAt, "persistedAt");
		Intrinsics.checkParameterIsNotNull(profileId, "profileId");
		// Null ids throw here, but empty strings pass and are rejected only by validate.
		Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
		this.id = id;
		this.generatedAt = generatedAt;
		this.persistedAt = persistedAt;
		this.senderId = senderId;
		this.profileId = profileId;
		this.deviceId = deviceId;
	}
	
	// Bit 8 of the mask marks senderId as left out, which then defaults to null
	public DeviceDeletedEvent(
			String id,
			LocalDateTime generatedAt,
			LocalDateTime persistedAt,
			String senderId,
			String profileId,
			String deviceId,
			int defaultsMask,
			DefaultConstructorMarker marker){
		// A mask with bit 8 set, such as 8 or 9, stores null for senderId; the marker is ignored.
		this(id, generatedAt, persistedAt, (defaultsMask & 8) != 0 ? null : senderId, profileId, deviceId);
	}
	
	@Override
	public boolean equals(Object other){
		// Profile and device ids are compared through the fields directly; null senderIds on both
		// sides compare equal.
		return this == other || other instanceof DeviceDeletedEvent && Intrinsics.areEqual(this.getEventId(), ((DeviceDeletedEvent)other).getEventId()) && Intrinsics.areEqual(this.getGeneratedAt(), ((DeviceDeletedEvent)other).getGeneratedAt()) && Intrinsics.areEqual(this.getPersistedAt(), ((DeviceDeletedEvent)other).getPersistedAt()) && Intrinsics.areEqual(this.getSenderId(), ((DeviceDeletedEvent)other).getSenderId()) && Intrinsics.areEqual(this.profileId, ((DeviceDeletedEvent)other).profileId) && Intrinsics.areEqual(this.deviceId, ((DeviceDeletedEvent)other).deviceId);
	}
	
	@Override
	public int hashCode(){
		// Example shape: with every part hashed, result is
		// ((((id*31+gen)*31+persisted)*31+sender)*31+profile)*31+device, overflow wrapping
		// silently.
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
		stringPart = this.deviceId;
		return result + (stringPart != null? stringPart.hashCode() : 0);
	}
	
	@Override
	public String toString(){
		return "DeviceDeletedEvent(id=" + this.getEventId() + ", generatedAt=" + this.getGeneratedAt() + ", persistedAt=" + this.getPersistedAt() + ", senderId=" + this.getSenderId() + ", profileId=" + this.profileId + ", deviceId=" + this.deviceId + ")";
	}
	
	@Override
	public String getType(){
		return "device_deleted";
	}
	
	@Override
	public String getTargetId(){
		return this.profileId;
	}
	
	@Override
	public void validate(){
		// Shared checks run before the two non-empty checks, so their failures surface first.
		DomainEvent.EventValidator.validate(this);
		Preconditions.checkNotEmpty((CharSequence) this.profileId);
		Preconditions.checkNotEmpty((CharSequence) this.deviceId);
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
	
	public final String getDeviceId(){
		return this.deviceId;
	}
}
