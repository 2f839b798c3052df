/*
 * Records that a list of profiles joined a conversation, with the conversation as the event's
 * target. The constructor rejects null for every argument except senderId and keeps the given list
 * reference. Later changes to that list are therefore seen by getProfileIds and by equality and
 * hashing, which call the list's own equals and hashCode. validate runs the shared DomainEvent
 * checks, then checks conversationId, the list, and a copy made by CollectionsKt.toList. equals,
 * hashCode and toString cover the same six fields.
 */
package com.evnevik.domain.event;

import com.evnevik.util.exceptions.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import org.threeten.bp.LocalDateTime;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

public final class ProfilesAddedToConversationEvent implements DomainEvent {
   private final String eventId;
   private final LocalDateTime generatedAt;
   private final LocalDateTime persistedAt;
   private final String senderId;
   /**
    * Held as given rather than copied; nothing here removes duplicate ids.
    */
   private final List<String> profileIds;
   private final String conversationId;

   @Override
   public String getEventId() {
      return this.eventId;
   }

   @Override
   public LocalDateTime getGeneratedAt() {
      return this.generatedAt;
   }

   @Override
   public LocalDateTime getPersistedAt() {
      return this.persistedAt;
   }

   @Override
   public String getSenderId() {
      return this.senderId;
   }

   public ProfilesAddedToConversationEvent(String id, LocalDateTime generatedAt, LocalDateTime persistedAt, String senderId, List<String> profileIds, String conversationId) {
      super();
      Intrinsics.checkParameterIsNotNull(id, "id");
      Intrinsics.checkParameterIsNotNull(generatedAt, "generatedAt");
      Intrinsics.checkParameterIsNotNull(persistedAt, "persistedAt");
      Intrinsics.checkParameterIsNotNull(profileIds, "profileIds");
      Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
      this.eventId = id;
      this.generatedAt = generatedAt;
      this.persistedAt = persistedAt;
      this.senderId = senderId;
      this.profileIds = profileIds;
      this.conversationId = conversationId;
   }

   // Default-argument constructor: bit 8 of the mask leaves senderId null.
   public ProfilesAddedToConversationEvent(String id, LocalDateTime generatedAt, LocalDateTime persistedAt, String senderId, List profileIds, String conversationId, int mask, DefaultConstructorMarker marker) {
      this(id, generatedAt, persistedAt, (mask & 8) != 0 ? null : senderId, profileIds, conversationId);
   }

   public final List<String> getProfileIds() {
      return this.profileIds;
   }

   /**
    * Returns the same value as getTargetId.
    */
   public final String getConversationId() {
      return this.conversationId;
   }

   @Override
   public void validate() {
      // conversationId is checked first. The list is then checked as a whole before CollectionsKt.toList is
      // applied to it.
      DomainEvent.EventValidator.validate(this);
      Preconditions.checkNotEmpty((CharSequence) this.conversationId);
      Preconditions.checkNotEmpty((Object) this.profileIds);
      // toList builds a new list with the same elements, so a list that passed the first check
      // feeds this one with identical contents.
      Preconditions.checkNotEmpty(CollectionsKt.toList((Iterable) this.profileIds));
   }

   @Override
   public String getTargetId() {
      // The target is the conversation, not the added profiles; those are reachable only through
      // getProfileIds.
      return this.conversationId;
   }

   @Override
   public String getType() {
      // A fixed tag, identical for every instance and ignored by equals and hashCode.
      return "profiles_added_to_conversation";
   }

   @Override
   public String toString() {
      return "ProfilesAddedToConversationEvent(id=" + this.getEventId() + ", generatedAt=" + this.getGeneratedAt() + ", persistedAt=" + this.getPersistedAt() + ", senderId=" + this.getSenderId() + ", profileIds=" + this.profileIds + ", conversationId=" + this.conversationId + ")";
   }

   @Override
   public int hashCode() {
      String value = this.getEventId();
      int result = ((value != null ? value.hashCode() : 0) * 31 + (this.getGeneratedAt() != null ? this.getGeneratedAt().hashCode() : 0)) * 31 + (this.getPersistedAt() != null ? this.getPersistedAt().hashCode() : 0);
      value = this.getSenderId();
      int partial = (result * 31 + (value != null ? value.hashCode() : 0)) * 31;
      List<String> profiles = this.profileIds;
      // The list's hash depends on its elements and their order, so ids [a, b] and [b, a] normally
      // hash differently.
      result = (partial + (profiles != null ? profiles.hashCode() : 0)) * 31;
      String conversation = this.conversationId;
      return result + (conversation != null ? conversation.hashCode() : 0);
   }

   @Override
   public boolean equals(Object other) {
      // Identity short-cut first. Otherwise the events are equal only when all six fields pass
      // Intrinsics.areEqual, matching the fields hashCode mixes.
      if (this != other) {
         if (other instanceof ProfilesAddedToConversationEvent) {
            ProfilesAddedToConversationEvent event = (ProfilesAddedToConversationEvent)other;
            // Lists compare by elements in order under the List equals contract, so an event with
            // profiles [a, b] is not equal to one with [b, a], even when every other field
            // matches.
            if (Intrinsics.areEqual(this.getEventId(), event.getEventId()) && Intrinsics.areEqual(this.getGeneratedAt(), event.getGeneratedAt()) && Intrinsics.areEqual(this.getPersistedAt(), event.getPersistedAt()) && Intrinsics.areEqual(this.getSenderId(), event.getSenderId()) && Intrinsics.areEqual(this.profileIds, event.profileIds) && Intrinsics.areEqual(this.conversationId, event.conversationId)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
