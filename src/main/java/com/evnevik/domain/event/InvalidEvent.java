/*
 * Stands for an event that could not be used, keeping only its id, two timestamps and an optional
 * sender. It reports the fixed type key invalid, a null target id and only the shared DomainEvent
 * validation. Unlike the other event classes it is not final and defines no equals, hashCode or
 * toString, so two instances are equal only if they are the same object.
 */
package com.evnevik.domain.event;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDateTime;

public class InvalidEvent implements DomainEvent
{
	/**
	 * Holds no state or methods; it is built once through the marker constructor with a null
	 * marker.
	 */
	public static final InvalidEvent.Companion Companion = new InvalidEvent.Companion(null);
	private final String id;
	private final LocalDateTime generatedAt;
	private final LocalDateTime persistedAt;
	private final String senderId;
	
	public InvalidEvent(
			String id,
			LocalDateTime generatedAt,
			LocalDateTime persistedAt,
			String senderId){
		super();
		Intrinsics.checkParameterIsNotNull(id, "id");
		Intrinsics.checkParameterIsNotNull(generatedAt, "generatedAt");
		// senderId may be null; the other three arguments throw on null.
		Intrinsics.checkParameterIsNotNull(persistedAt, "persistedAt");
		this.id = id;
		this.generatedAt = generatedAt;
		this.persistedAt = persistedAt;
		this.senderId = senderId;
	}
	
	// Bit 8 of the mask marks senderId as left out, which then defaults to null
	public InvalidEvent(
			String id,
			LocalDateTime generatedAt,
			LocalDateTime persistedAt,
			String senderId,
			int defaultsMask,
			DefaultConstructorMarker marker){
		// Example: mask 8 drops the senderId argument and stores null.
		this(id, generatedAt, persistedAt, (defaultsMask & 8) != 0 ? null : senderId);
	}
	
	@Override
	public String getType(){
		return "invalid";
	}
	
	@Override
	public String getTargetId(){
		// Null is returned because this event has no target.
		return null;
	}
	
	@Override
	public void validate(){
		// Only the shared checks apply; there are no extra fields to check.
		DomainEvent.EventValidator.validate(this);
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
	
	public static final class Companion
	{
		/**
		 * Private so outside code goes through the marker constructor, whose argument is unused.
		 */
		private Companion(){
		}
		
		public Companion(DefaultConstructorMarker marker){
			this();
		}
	}
}
