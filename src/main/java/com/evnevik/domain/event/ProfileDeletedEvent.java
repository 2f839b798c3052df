/*
 * Records the deletion of a profile as an immutable event whose target is the deleted profile's
 * id. The constructor rejects null for every argument except senderId, which the mask constructor
 * can also force to null. validate adds a non-empty check on profileId after the shared
 * DomainEvent checks. equals, hashCode and toString all use the same five fields.
 */
package com.evnevik.domain.event;

import com.evnevik.util.exceptions.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDateTime;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProfileDeletedEvent implements DomainEvent {
   private final String eventId;
   private final LocalDateTime generatedAt;
   private final LocalDateTime persistedAt;
   private final String senderId;
   private final String profileId;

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

   /**
    * Only null is checked; an empty profileId passes here and is caught later by validate.
    */
   public ProfileDeletedEvent(String id, LocalDateTime generatedAt, LocalDateTime persistedAt, String senderId, String profileId) {
      super();
      Intrinsics.checkParameterIsNotNull(id, "id");
      Intrinsics.checkParameterIsNotNull(generatedAt, "generatedAt");
      Intrinsics.checkParameterIsNotNull(persistedAt, "persistedAt");
      Intrinsics.checkParameterIsNotNull(profileId, "profileId");
      this.eventId = id;
      this.generatedAt = generatedAt;
      this.persistedAt = persistedAt;
      this.senderId = senderId;
      this.profileId = profileId;
   }

   // Default-argument constructor: bit 8 of the mask leaves senderId null.
   public ProfileDeletedEvent(String id, LocalDateTime generatedAt, LocalDateTime persistedAt, String senderId, String profileId, int mask, DefaultConstructorMarker marker) {
      // For example, mask 9 replaces senderId with null because 9 & 8 is 8, while mask 7 keeps the
      // given senderId.
      this(id, generatedAt, persistedAt, (mask & 8) != 0 ? null : senderId, profileId);
   }

   public final String getProfileId() {
      return this.profileId;
   }

   @Override
   public void validate() {
      // The shared checks on the id and both timestamps run first, so a missing timestamp is
      // reported before a missing profileId.
      DomainEvent.EventValidator.validate(this);
      Preconditions.checkNotEmpty((CharSequence) this.profileId);
   }

   @Override
   public String getTargetId() {
      // The target is the profile id itself; there is no separate target field.
      return this.profileId;
   }

   @Override
   public String getType() {
      // A fixed tag shared by every instance and excluded from equals and hashCode.
      return "profile_deleted";
   }

   @Override
   public String toString() {
      return "ProfileDeletedEvent(id=" + this.getEventId() + ", generatedAt=" + this.getGeneratedAt() + ", persistedAt=" + this.getPersistedAt() + ", senderId=" + this.getSenderId() + ", profileId=" + this.profileId + ")";
   }

   @Override
   public int hashCode() {
      String value = this.getEventId();
      // Uses the same 31-based fold as the other events but over five fields, so eventId is
      // weighted by 31^4 = 923521. A null field adds 0.
      int result = ((value != null ? value.hashCode() : 0) * 31 + (this.getGeneratedAt() != null ? this.getGeneratedAt().hashCode() : 0)) * 31 + (this.getPersistedAt() != null ? this.getPersistedAt().hashCode() : 0);
      value = this.getSenderId();
      result = (result * 31 + (value != null ? value.hashCode() : 0)) * 31;
      String profile = this.profileId;
      return result + (profile != null ? profile.hashCode() : 0);
   }

   @Override
   public boolean equals(Object other) {
      // Equal only to another ProfileDeletedEvent whose five fields all pass Intrinsics.areEqual. These are the
      // same fields hashCode mixes.
      if (this != other) {
         if (other instanceof ProfileDeletedEvent) {
            ProfileDeletedEvent event = (ProfileDeletedEvent)other;
            if (Intrinsics.areEqual(this.getEventId(), event.getEventId()) && Intrinsics.areEqual(this.getGeneratedAt(), event.getGeneratedAt()) && Intrinsics.areEqual(this.getPersistedAt(), event.getPersistedAt()) && Intrinsics.areEqual(this.getSenderId(), event.getSenderId()) && Intrinsics.areEqual(this.profileId, event.profileId)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
