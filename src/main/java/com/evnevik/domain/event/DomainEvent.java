/*
 * Declares what every domain event exposes: an id, generation and persistence times, sender,
 * target, a type tag and validate(). EventValidator checks only the id and both timestamps, so
 * implementations must check their own fields.
 */
package com.evnevik.domain.event;

import com.evnevik.util.exceptions.Preconditions;
import org.threeten.bp.LocalDateTime;

public interface DomainEvent {
   String getEventId();

   LocalDateTime getGeneratedAt();

   LocalDateTime getPersistedAt();

   String getSenderId();

   String getTargetId();

   String getType();

   void validate();

   public static final class EventValidator {
      public static void validate(DomainEvent event) {
         Preconditions.checkNotEmpty((CharSequence) event.getEventId());
         Preconditions.checkNotEmpty(event.getGeneratedAt());
         Preconditions.checkNotEmpty(event.getPersistedAt());
      }
   }
}
