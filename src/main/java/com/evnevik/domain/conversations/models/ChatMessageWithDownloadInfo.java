/*
 * Immutable value pairing a plain chat message with a downloaded flag, with equals, hashCode and
 * toString all computed from both fields.
 */
package com.evnevik.domain.conversations.models;

import kotlin.jvm.internal.Intrinsics;

public final class ChatMessageWithDownloadInfo {
  private final PlainChatMessage plainChatMessage;
  private final boolean downloaded;

  public ChatMessageWithDownloadInfo(PlainChatMessage plainChatMessage, boolean isDownloaded) {
    // A null message fails here at construction, so plainChatMessage is set on every built
    // instance.
    Intrinsics.checkParameterIsNotNull(plainChatMessage, "plainChatMessage");
    this.plainChatMessage = plainChatMessage;
    downloaded = isDownloaded;
  }

  public final PlainChatMessage getPlainChatMessage() {
    return plainChatMessage;
  }

  public final boolean isDownloaded() {
    return downloaded;
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {

      if (obj instanceof ChatMessageWithDownloadInfo) {
        ChatMessageWithDownloadInfo other = (ChatMessageWithDownloadInfo) obj;
        if (Intrinsics.areEqual(plainChatMessage, other.plainChatMessage) && downloaded == other.downloaded)
          return true;
      }

      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The hash is the message hash times 31, plus 1 when downloaded and 0 when not: a message hash
    // of 10 gives 311 downloaded and 310 not, consistent with equals comparing both fields.
    PlainChatMessage message = plainChatMessage;
    int hash = message != null ? message.hashCode() : 0;
    hash *= 31;
    boolean isDownloaded = downloaded;
    return hash + (isDownloaded ? 1 : 0);
  }

  @Override
  public String toString() {
    return "ChatMessageWithDownloadInfo(plainChatMessage=" + plainChatMessage + ", isDownloaded=" + downloaded + ")";
  }
}
