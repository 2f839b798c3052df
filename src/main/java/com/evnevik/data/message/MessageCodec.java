package com.evnevik.data.message;

import com.evnevik.domain.conversations.models.MessageContent;

/**
 * Decodes and encodes {@link MessageContent} according to a specific protocol.
 */
public interface MessageCodec {

  /**
   * Decodes a message from a {@link String}.
   */
  MessageContent deserialize(String data);

  /**
   * Serializes {@link MessageContent} to a {@link String}
   */
  String serialize(MessageContent data);
}
