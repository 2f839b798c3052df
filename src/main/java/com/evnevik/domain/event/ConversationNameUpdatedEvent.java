package com.evnevik.domain.event;

import com.evnevik.domain.observer.Observer;
import com.evnevik.util.exceptions.Preconditions;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDateTime;

/**
 * Records a new conversation name as an immutable event whose payload is a NamePayload exposed to
 * callers as an Observer. The constructors null-check everything except senderId, and validate
 * then runs the shared ConversationEvent check before requiring a non-empty conversationId and a
 * payload. equals and hashCode include the payload, and because NamePayload has no equals or
 * hashCode of its own, two events holding different payload objects with the same name are
 * unequal. The conversation id doubles as the target id.
 */
public final class ConversationNameUpdatedEvent implements ConversationEvent
{
	private final String id;
	private final LocalDateTime generatedAt;
	private final LocalDateTime persistedAt;
	private final String senderId;
	/**
	 * Compared by reference in equals and hashed by identity, since NamePayload inherits Object's
	 * equality.
	 */
	private final ConversationNameUpdatedEvent.NamePayload decryptedPayload;
	private final String conversationId;
	
	public ConversationNameUpdatedEvent(
			String id,
			LocalDateTime generatedAt,
			LocalDateTime persistedAt,
			String senderId,
			ConversationNameUpdatedEvent.NamePayload decryptedPayload,
			String conversationId){
		super();
		Intrinsics.checkParameterIsNotNull(id, "id");
		Intrinsics.checkParameterIsNotNull(generatedAt, "generatedAt");
		Intrinsics.checkParameterIsNotNull(persistedAt, "persistedAt");
		Intrinsics.checkParameterIsNotNull(decryptedPayload, "decryptedPayload");
		// senderId is the one argument left unchecked, matching the other event classes.
		Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
		this.id = id;
		this.generatedAt = generatedAt;
		this.persistedAt = persistedAt;
		this.senderId = senderId;
		this.decryptedPayload = decryptedPayload;
		this.conversationId = conversationId;
	}
	
	// Bit 8 of the mask marks senderId as left out, which then defaults to null
	public ConversationNameUpdatedEvent(
			String id,
			LocalDateTime generatedAt,
			LocalDateTime persistedAt,
			String senderId,
			ConversationNameUpdatedEvent.NamePayload decryptedPayload,
			String conversationId,
			int defaultsMask,
			DefaultConstructorMarker marker){
		// Example: mask 8 turns any passed senderId into null; the payload and conversation id
		// pass through untouched.
		this(id, generatedAt, persistedAt, (defaultsMask & 8) != 0 ? null : senderId, decryptedPayload, conversationId);
	}
	
	@Override
	public boolean equals(Object other){
		// conversationId is read directly from the field while the rest go through getters; null
		// senderIds on both sides still match through Intrinsics.areEqual.
		return this == other || other instanceof ConversationNameUpdatedEvent && Intrinsics.areEqual(this.getEventId(), ((ConversationNameUpdatedEvent)other).getEventId()) && Intrinsics.areEqual(this.getGeneratedAt(), ((ConversationNameUpdatedEvent)other).getGeneratedAt()) && Intrinsics.areEqual(this.getPersistedAt(), ((ConversationNameUpdatedEvent)other).getPersistedAt()) && Intrinsics.areEqual(this.getSenderId(), ((ConversationNameUpdatedEvent)other).getSenderId()) && Intrinsics.areEqual(this.getDecryptedPayload(), ((ConversationNameUpdatedEvent)other).getDecryptedPayload()) && Intrinsics.areEqual(this.conversationId, ((ConversationNameUpdatedEvent)other).conversationId);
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
		// The payload's hash is its identity hash, so it is stable only for the same payload
		// object.
		ConversationNameUpdatedEvent.NamePayload payloadPart = this.getDecryptedPayload();
		result = (result + (payloadPart != null? payloadPart.hashCode() : 0)) * 31;
		stringPart = this.conversationId;
		return result + (stringPart != null? stringPart.hashCode() : 0);
	}
	
	@Override
	public String toString(){
		return "ConversationNameUpdatedEvent(id=" + this.getEventId() + ", generatedAt=" + this.getGeneratedAt() + ", persistedAt=" + this.getPersistedAt() + ", senderId=" + this.getSenderId() + ", decryptedPayload=" + this.getDecryptedPayload() + ", conversationId=" + this.conversationId + ")";
	}
	
	@Override
	public Observer getPayload(){
		// Widens the NamePayload to Observer to satisfy ConversationEvent.
		return this.getDecryptedPayload();
	}
	
	@Override
	public String getType(){
		return "conversation_name_updated";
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
	
	public ConversationNameUpdatedEvent.NamePayload getDecryptedPayload(){
		return this.decryptedPayload;
	}
	
	public final String getConversationId(){
		return this.conversationId;
	}
	
	@Override
	public String getTargetId(){
		// The target of this event is the conversation, not a profile or device.
		return this.conversationId;
	}
	
	@Override
	public void validate(){
		// Shared checks run first, so a failure there stops before the conversation-specific
		// checks.
		ConversationEvent.Defaults.validate(this);
		Preconditions.checkNotEmpty((CharSequence) this.conversationId);
		// The constructor already rejects a null payload, so this check cannot fail for an object
		// built through it.
		Preconditions.checkNotNull(this.getDecryptedPayload());
	}
	
	/**
	 * Returns the same reference as getDecryptedPayload, typed as NamePayload rather than
	 * Observer.
	 */
	public final ConversationNameUpdatedEvent.NamePayload getPayloadValue(){
		return this.getDecryptedPayload();
	}
	
	public final String getConversationIdValue(){
		return this.conversationId;
	}
	
	/**
	 * Carries only the new name; no setter exists, so the name is fixed after construction.
	 */
	public static final class NamePayload implements Observer
	{
		private String name;
		
		public final String getName(){
			return this.name;
		}
		
		public NamePayload(String newConversationName){
			// Chains to the no-argument constructor, which sets an empty name, then overwrites it;
			// a null argument throws after that chained call.
			this();
			Intrinsics.checkParameterIsNotNull(newConversationName, "newConversationName");
			this.name = newConversationName;
		}
		
		public NamePayload(){
			super();
			// An empty name is the default when no name is supplied.
			this.name = "";
		}
	}
}
