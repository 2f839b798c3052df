/*
 * Conversation kinds, each tied to the integer kept in the database.
 */
package com.evnevik.data.conversation.entity;

public enum ConversationType {
  ONE_TO_ONE(0),
  GROUP(1),
  VAULT(2);

  final int value; // store in database

  ConversationType(int value) {
    this.value = value;
  }
}
