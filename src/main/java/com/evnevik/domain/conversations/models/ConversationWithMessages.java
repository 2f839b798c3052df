/*
 * Immutable pair of a conversation and its messages with download flags, with equals, hashCode and
 * toString over both parts.
 */
package com.evnevik.domain.conversations.models;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ConversationWithMessages {

  private final Conversation conversation;
  private final List<ChatMessageWithDownloadInfo> messages;

  public final Conversation getConversation() {
    return conversation;
  }

  public final List<ChatMessageWithDownloadInfo> getMessages() {
    return messages;
  }

  /**
   * Neither argument is null-checked, which is why hashCode guards both fields.
   */
  public ConversationWithMessages(Conversation conversation, List<ChatMessageWithDownloadInfo> messages) {
    this.conversation = conversation;
    this.messages = messages;
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof ConversationWithMessages) {
        ConversationWithMessages other = (ConversationWithMessages) obj;
        // Conversation equality compares ids only, so two instances with the same conversation id
        // and equal message lists are equal even if other conversation fields differ.
        if (Intrinsics.areEqual(conversation, other.conversation) && Intrinsics.areEqual(messages, other.messages))
          return true;
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    Conversation currentConversation = conversation;
    int hash = 0;
    // The result is the conversation hash times 31 plus the list hash: hashes of 2 and 5 give 67,
    // and a null list gives 62.
    hash = ((currentConversation != null)?currentConversation.hashCode():0) * 31;
    List<ChatMessageWithDownloadInfo> currentMessages = messages;
    if(currentMessages != null)
    {
      hash += currentMessages.hashCode();
    }

    return hash;
  }

  @Override
  public String toString() {
    return "ConversationWithMessages(conversation=" + conversation + ", messages=" + messages + ")";
  }
}
