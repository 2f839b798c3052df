/*
 * Static converters from data-layer messaging events to domain chat events: a read event goes
 * through the ConversationReadChatEvent builder and a writing-status event through the
 * WritingStatusUpdateChatEvent constructor, and the class keeps no state.
 */
package com.evnevik.domain.conversations.mappers;

import com.evnevik.data.messaging.events.ConversationReadEvent;
import com.evnevik.data.messaging.api.events.WritingStatusUpdateEvent;
import com.evnevik.domain.conversations.models.ConversationReadChatEvent;
import com.evnevik.domain.conversations.models.WritingStatusUpdateChatEvent;
import com.evnevik.util.DateTimesKt;

public final class ConversationMapper {
  /**
   * lastReadAt is read as a number of seconds, widened to double and turned into a date-time by
   * fromSeconds; a null lastReadAt throws NullPointerException at doubleValue.
   */
  public static ConversationReadChatEvent fromConversationReadEvent(ConversationReadEvent conversationReadEvent) {
    return ConversationReadChatEvent.newBuilder()
        .setConversationId(conversationReadEvent.conversationId)
        .setProfileId(conversationReadEvent.profileId)
        .setLastReadAt(DateTimesKt.fromSeconds(conversationReadEvent.lastReadAt.doubleValue()))
        .build();
  }

  public static WritingStatusUpdateChatEvent fromWritingStatusUpdateEvent(WritingStatusUpdateEvent writingStatusUpdateEvent) {
    // Arguments go positionally as profile id, conversation id, then writing flag, so they must
    // match the constructor's parameter order.
    return new WritingStatusUpdateChatEvent(writingStatusUpdateEvent.getProfileId(), writingStatusUpdateEvent.getConversationId(), writingStatusUpdateEvent.isWriting());
  }

}
