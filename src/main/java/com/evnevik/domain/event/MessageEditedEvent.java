/*
 * Models the edit of a message as an immutable six-field event whose payload holds the message
 * before the edit (OriginalMessage) and its new text (EditedMessage). The outer constructor
 * rejects null for every argument except senderId, and validate runs the ConversationEvent
 * defaults before checking conversationId and the payload. equals, hashCode and toString all cover
 * the same six fields in declaration order. The nested payload classes are mutable holders with
 * public fields and a no-arg constructor. Their getters throw on an unset field, so a payload
 * built empty needs every field assigned before any getter is read.
 */
package com.evnevik.domain.event;

import com.evnevik.domain.observer.Observer;
import com.evnevik.util.exceptions.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import org.threeten.bp.LocalDateTime;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Edit of a message in a conversation. getTargetId and getConversationId both return
 * conversationId. senderId is the one constructor argument not passed to checkParameterIsNotNull, and the mask
 * constructor can force it to null, so readers of getSenderId must allow null.
 */
public final class MessageEditedEvent implements ConversationEvent {
   /**
    * Filled from the constructor's id parameter, which is why toString labels it id= rather than
    * eventId.
    */
   private final String eventId;
   private final LocalDateTime generatedAt;
   private final LocalDateTime persistedAt;
   private final String senderId;
   /**
    * EditPayload does not override equals or hashCode, so this field is compared and hashed by
    * object identity: two events carrying separately built but identical payloads are never equal.
    */
   private final MessageEditedEvent.EditPayload decryptedPayload;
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

   /**
    * Only null is rejected here, and the check happens before any field is set. An empty id or
    * conversationId passes and is only caught when validate is called.
    */
   public MessageEditedEvent(String id, LocalDateTime generatedAt, LocalDateTime persistedAt, String senderId, MessageEditedEvent.EditPayload decryptedPayload, String conversationId) {
      super();
      Intrinsics.checkParameterIsNotNull(id, "id");
      Intrinsics.checkParameterIsNotNull(generatedAt, "generatedAt");
      Intrinsics.checkParameterIsNotNull(persistedAt, "persistedAt");
      Intrinsics.checkParameterIsNotNull(decryptedPayload, "decryptedPayload");
      Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
      this.eventId = id;
      this.generatedAt = generatedAt;
      this.persistedAt = persistedAt;
      this.senderId = senderId;
      this.decryptedPayload = decryptedPayload;
      this.conversationId = conversationId;
   }

   // Default-argument constructor: bit 8 of the mask leaves senderId null.
   public MessageEditedEvent(String id, LocalDateTime generatedAt, LocalDateTime persistedAt, String senderId, MessageEditedEvent.EditPayload decryptedPayload, String conversationId, int mask, DefaultConstructorMarker marker) {
      // For example, mask 8 or mask 12 discards the given senderId and passes null, while mask 0
      // or mask 7 keeps it. No other bit changes any argument.
      this(id, generatedAt, persistedAt, (mask & 8) != 0 ? null : senderId, decryptedPayload, conversationId);
   }

   public MessageEditedEvent.EditPayload getDecryptedPayload() {
      return this.decryptedPayload;
   }

   public final String getConversationId() {
      return this.conversationId;
   }

   /**
    * The fifth positional accessor, matching decryptedPayload's place as the fifth constructor
    * argument. It returns the same object as getDecryptedPayload and getPayload.
    */
   public final MessageEditedEvent.EditPayload component5() {
      return this.getDecryptedPayload();
   }

   @Override
   public void validate() {
      // The shared ConversationEvent checks run first, then this class's own fields.
      // conversationId is cast to CharSequence in the same way EventValidator casts the event id.
      ConversationEvent.Defaults.validate(this);
      Preconditions.checkNotEmpty((CharSequence) this.conversationId);
      Preconditions.checkNotEmpty(this.getDecryptedPayload());
   }

   @Override
   public String getTargetId() {
      return this.conversationId;
   }

   @Override
   public String getType() {
      // A fixed tag, identical for every instance; it takes no part in equals or hashCode.
      return "message_edited";
   }

   @Override
   public Observer getPayload() {
      // The cast cannot fail because EditPayload implements Observer; the caller receives the same
      // payload object, not a copy.
      return (Observer)this.getDecryptedPayload();
   }

   @Override
   public String toString() {
      // senderId prints as "null" when it was omitted or masked out.
      return "MessageEditedEvent(id=" + this.getEventId() + ", generatedAt=" + this.getGeneratedAt() + ", persistedAt=" + this.getPersistedAt() + ", senderId=" + this.getSenderId() + ", decryptedPayload=" + this.getDecryptedPayload() + ", conversationId=" + this.conversationId + ")";
   }

   @Override
   public int hashCode() {
      String value = this.getEventId();
      // Fields are folded in declaration order with multiplier 31 and 0 for null, so eventId ends
      // up weighted by 31^5 = 28629151. Overflow wraps silently as ordinary int arithmetic.
      int result = ((value != null ? value.hashCode() : 0) * 31 + (this.getGeneratedAt() != null ? this.getGeneratedAt().hashCode() : 0)) * 31 + (this.getPersistedAt() != null ? this.getPersistedAt().hashCode() : 0);
      value = this.getSenderId();
      int partial = (result * 31 + (value != null ? value.hashCode() : 0)) * 31;
      MessageEditedEvent.EditPayload payload = this.getDecryptedPayload();
      // The payload contributes its identity-based hash, because EditPayload has no hashCode of
      // its own.
      result = (partial + (payload != null ? payload.hashCode() : 0)) * 31;
      String conversation = this.conversationId;
      return result + (conversation != null ? conversation.hashCode() : 0);
   }

   @Override
   public boolean equals(Object other) {
      // Identity short-cut first. Otherwise another MessageEditedEvent is equal only if all six
      // fields pass Intrinsics.areEqual, the same fields hashCode mixes.
      if (this != other) {
         if (other instanceof MessageEditedEvent) {
            MessageEditedEvent event = (MessageEditedEvent)other;
            if (Intrinsics.areEqual(this.getEventId(), event.getEventId()) && Intrinsics.areEqual(this.getGeneratedAt(), event.getGeneratedAt()) && Intrinsics.areEqual(this.getPersistedAt(), event.getPersistedAt()) && Intrinsics.areEqual(this.getSenderId(), event.getSenderId()) && Intrinsics.areEqual(this.getDecryptedPayload(), event.getDecryptedPayload()) && Intrinsics.areEqual(this.conversationId, event.conversationId)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   /**
    * The fields are public, and the no-arg constructor leaves both null until they are assigned
    * directly. The two-argument constructor passes both to checkParameterIsNotNull before assigning them.
    */
   public static final class EditPayload implements Observer {
      public MessageEditedEvent.OriginalMessage originalMessage;
      public MessageEditedEvent.EditedMessage editedMessage;

      public EditPayload() {
      }

      public final MessageEditedEvent.OriginalMessage getOriginalMessage() {
         MessageEditedEvent.OriginalMessage value = this.originalMessage;
         // A null field has its name passed to throwUninitializedPropertyAccessException before it is returned. The same pattern guards
         // every getter in these nested classes.
         if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("originalMessage");
         }

         return value;
      }

      public final MessageEditedEvent.EditedMessage getEditedMessage() {
         MessageEditedEvent.EditedMessage value = this.editedMessage;
         if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editedMessage");
         }

         return value;
      }

      /**
       * Used when both parts are known up front; unlike the no-arg form, it leaves no field unset.
       */
      public EditPayload(MessageEditedEvent.OriginalMessage originalMessage, MessageEditedEvent.EditedMessage editedMessage) {
         super();
         Intrinsics.checkParameterIsNotNull(originalMessage, "originalMessage");
         Intrinsics.checkParameterIsNotNull(editedMessage, "editedMessage");
         this.originalMessage = originalMessage;
         this.editedMessage = editedMessage;
      }
   }

   /**
    * Holds only the new text. The no-arg constructor leaves text null until it is assigned
    * directly.
    */
   public static final class EditedMessage {
      public String text;

      public EditedMessage() {
      }

      public final String getText() {
         String value = this.text;
         if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("text");
         }

         return value;
      }

      /**
       * Null is rejected, but an empty string is accepted as edited text.
       */
      public EditedMessage(String text) {
         super();
         Intrinsics.checkParameterIsNotNull(text, "text");
         this.text = text;
      }
   }

   /**
    * State of the message before the edit. All seven fields are public and left null by the no-arg
    * constructor. The full constructor passes each one to checkParameterIsNotNull first and stores recipientIds as the
    * list reference it was given.
    */
   public static final class OriginalMessage {
      public String id;
      public String conversationId;
      public String senderId;
      public LocalDateTime sentAt;
      public LocalDateTime createdAt;
      public String text;
      /**
       * Stored as the caller's list, so later changes to that list are seen through
       * getRecipientIds.
       */
      public List<String> recipientIds;

      public OriginalMessage() {
      }

      public final String getId() {
         String value = this.id;
         if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("id");
         }

         return value;
      }

      public final String getConversationId() {
         String value = this.conversationId;
         if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("conversationId");
         }

         return value;
      }

      public final String getSenderId() {
         String value = this.senderId;
         if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("senderId");
         }

         return value;
      }

      public final LocalDateTime getSentAt() {
         LocalDateTime value = this.sentAt;
         if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sentAt");
         }

         return value;
      }

      public final LocalDateTime getCreatedAt() {
         LocalDateTime value = this.createdAt;
         if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("createdAt");
         }

         return value;
      }

      public final String getText() {
         String value = this.text;
         if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("text");
         }

         return value;
      }

      /**
       * Returns the stored list itself, so changes made through the returned list alter this
       * message's recipients.
       */
      public final List<String> getRecipientIds() {
         List<String> value = this.recipientIds;
         if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recipientIds");
         }

         return value;
      }

      /**
       * Every field is required here, including senderId, unlike the outer event where senderId
       * may be null.
       */
      public OriginalMessage(String id, String conversationId, String senderId, LocalDateTime sentAt, LocalDateTime createdAt, String text, List<String> recipientIds) {
         super();
         Intrinsics.checkParameterIsNotNull(id, "id");
         Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
         Intrinsics.checkParameterIsNotNull(senderId, "senderId");
         Intrinsics.checkParameterIsNotNull(sentAt, "sentAt");
         Intrinsics.checkParameterIsNotNull(createdAt, "createdAt");
         Intrinsics.checkParameterIsNotNull(text, "text");
         Intrinsics.checkParameterIsNotNull(recipientIds, "recipientIds");
         this.id = id;
         this.conversationId = conversationId;
         this.senderId = senderId;
         this.sentAt = sentAt;
         this.createdAt = createdAt;
         this.text = text;
         this.recipientIds = recipientIds;
      }
   }
}
