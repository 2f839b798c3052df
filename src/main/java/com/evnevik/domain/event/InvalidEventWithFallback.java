/*
 * Records an event that could not be used but names a conversation and a fallback type, so it can
 * still be placed. Construction null-checks all fields except senderId, and validate accepts the
 * event only when the conversation id is non-empty and the fallback type equals technical_message.
 * The target id is always null even though a conversation id is held. Several accessor pairs
 * return the same field, and equals, hashCode and toString are value based over all six fields.
 */
package com.evnevik.domain.event;

import com.evnevik.util.exceptions.Preconditions;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDateTime;

public final class InvalidEventWithFallback implements DomainEvent
{
	private final String id;
	private final LocalDateTime generatedAt;
	private final LocalDateTime persistedAt;
	private final String senderId;
	private final String conversationId;
	/**
	 * Any non-null string passes construction; only validate restricts it to technical_message.
	 */
	private final String fallbackType;
	
	public InvalidEventWithFallback(
			String id,
			LocalDateTime generatedAt,
			LocalDateTime persistedAt,
			String senderId,
			String conversationId,
			String fallbackType){
		super();
		Intrinsics.checkParameterIsNotNull(id, "id");
		Intrinsics.checkParameterIsNotNull(generatedAt, "generatedAt");
		Intrinsics.checkParameterIsNotNull(persistedAt, "persistedAt");
		Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
		// A null conversationId or fallbackType throws here, before any field is assigned.
		Intrinsics.checkParameterIsNotNull(fallbackType, "fallbackType");
		this.id = id;
		this.generatedAt = generatedAt;
		this.persistedAt = persistedAt;
		this.senderId = senderId;
		this.conversationId = conversationId;
		this.fallbackType = fallbackType;
	}
	
	// Bit 8 of the mask marks senderId as left out, which then defaults to null
	public InvalidEventWithFallback(
			String id,
			LocalDateTime generatedAt,
			LocalDateTime persistedAt,
			String senderId,
			String conversationId,
			String fallbackType,
			int defaultsMask,
			DefaultConstructorMarker marker){
		// With bit 8 of the mask set, for example mask 8, senderId becomes null; other arguments
		// pass through.
		this(id, generatedAt, persistedAt, (defaultsMask & 8) != 0 ? null : senderId, conversationId, fallbackType);
	}
	
	@Override
	public boolean equals(Object other){
		// The conversation id and fallback type are compared directly as fields; nulls are matched
		// only for senderId, the one field that can be null.
		return this == other || other instanceof InvalidEventWithFallback && Intrinsics.areEqual(this.getEventId(), ((InvalidEventWithFallback)other).getEventId()) && Intrinsics.areEqual(this.getGeneratedAt(), ((InvalidEventWithFallback)other).getGeneratedAt()) && Intrinsics.areEqual(this.getPersistedAt(), ((InvalidEventWithFallback)other).getPersistedAt()) && Intrinsics.areEqual(this.getSenderId(), ((InvalidEventWithFallback)other).getSenderId()) && Intrinsics.areEqual(this.conversationId, ((InvalidEventWithFallback)other).conversationId) && Intrinsics.areEqual(this.fallbackType, ((InvalidEventWithFallback)other).fallbackType);
	}
	
	@Override
	public int hashCode(){
		// Folds the six parts with multiplier 31 in field order; a null senderId contributes 0.
		String stringPart = this.getEventId();
		int result = (stringPart != null? stringPart.hashCode() : 0) * 31;
		LocalDateTime timePart = this.getGeneratedAt();
		result = (result + (timePart != null? timePart.hashCode() : 0)) * 31;
		timePart = this.getPersistedAt();
		result = (result + (timePart != null? timePart.hashCode() : 0)) * 31;
		stringPart = this.getSenderId();
		result = (result + (stringPart != null? stringPart.hashCode() : 0)) * 31;
		stringPart = this.conversationId;
		result = (result + (stringPart != null? stringPart.hashCode() : 0)) * 31;
		stringPart = this.fallbackType;
		return result + (stringPart != null? stringPart.hashCode() : 0);
	}
	
	@Override
	public String toString(){
		return "InvalidEventWithFallback(id=" + this.getEventId() + ", generatedAt=" + this.getGeneratedAt() + ", persistedAt=" + this.getPersistedAt() + ", senderId=" + this.getSenderId() + ", conversationId=" + this.conversationId + ", fallbackType=" + this.fallbackType + ")";
	}
	
	@Override
	public String getTargetId(){
		// Null even though conversationId is set; callers wanting the conversation must use
		// getConversationId.
		return null;
	}
	
	@Override
	public String getType(){
		return "invalid_with_fallback";
	}
	
	@Override
	public void validate(){
		// Order matters: shared checks, then non-empty conversation id, then non-empty fallback
		// type, then the exact value check.
		DomainEvent.EventValidator.validate(this);
		Preconditions.checkNotEmpty((CharSequence) this.conversationId);
		Preconditions.checkNotEmpty((CharSequence) this.fallbackType);
		// Example: fallbackType technical_message passes; any other value, such as text, fails
		// this state check.
		Preconditions.checkState(Intrinsics.areEqual(this.fallbackType, "technical_message"));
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
	
	public final String getConversationId(){
		return this.conversationId;
	}
	
	public final String getFallbackType(){
		return this.fallbackType;
	}
	
	public final String getIdCopy(){
		// Returns the same id as getEventId, not a new object.
		return this.getEventId();
	}
	
	public final LocalDateTime getGeneratedAtCopy(){
		// Returns the stored timestamp reference, the same one getGeneratedAt gives.
		return this.getGeneratedAt();
	}
	
	public final String getConversationIdCopy(){
		// Same value as getConversationId.
		return this.conversationId;
	}
}
