/*
 * Marks events carrying an Observer payload; Defaults.validate gives implementers the shared
 * DomainEvent validation to call.
 */
package com.evnevik.domain.event;

import com.evnevik.domain.observer.Observer;

public interface ConversationEvent extends DomainEvent
{
	Observer getPayload();
	
	public static final class Defaults
	{
		public static void validate(ConversationEvent event){
			DomainEvent.EventValidator.validate(event);
		}
	}
}
