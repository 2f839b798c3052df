/*
 * Value object pairing the conversation to watch with the caller's own profile id; the
 * writing-status use case keeps events from that conversation and drops those from that profile.
 * equals and hashCode cover both fields and accept nulls.
 */
package com.evnevik.domain.messaging.usecase;

import kotlin.jvm.internal.Intrinsics;

public final class ReceiveWritingStatusUpdateChatEventsUseCaseParam {
   private final String conversationId;
   private final String userProfileId;

   public ReceiveWritingStatusUpdateChatEventsUseCaseParam(String conversationId, String userProfileId) {
      this.conversationId = conversationId;
      this.userProfileId = userProfileId;
   }

   public final String getConversationId() {
      return this.conversationId;
   }

   public final String getUserProfileId() {
      return this.userProfileId;
   }

   @Override
   public boolean equals(Object o) {
      boolean result = true;
      // result starts true for the same reference; any other object is equal only when it is this
      // type and both fields match by null-safe comparison, otherwise result drops to false.
      if(this != o) {
         if(o instanceof ReceiveWritingStatusUpdateChatEventsUseCaseParam) {
            ReceiveWritingStatusUpdateChatEventsUseCaseParam other = (ReceiveWritingStatusUpdateChatEventsUseCaseParam)o;
            if(Intrinsics.areEqual(this.conversationId, other.conversationId) && Intrinsics.areEqual(this.userProfileId, other.userProfileId)) {
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public int hashCode() {
      String value = this.conversationId;
      int userProfileHash = 0;
      int conversationHash;
      if(value != null) {
         conversationHash = value.hashCode();
      } else {
         conversationHash = 0;
      }

      // Example: a null conversationId gives 0 * 31 = 0, so the hash is just the userProfileId
      // hash, and two null fields give 0.
      int result = conversationHash * 31;
      value = this.userProfileId;
      if(value != null) {
         userProfileHash = value.hashCode();
      }

      return result + userProfileHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ReceiveWritingStatusUpdateChatEventsUseCaseParam(conversationId=");
      builder.append(this.conversationId);
      builder.append(", userProfileId=");
      builder.append(this.userProfileId);
      builder.append(")");
      return builder.toString();
   }
}
