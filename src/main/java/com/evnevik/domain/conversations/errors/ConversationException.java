/*
 * Checked exception with only the default constructor, so it carries no message.
 */
package com.evnevik.domain.conversations.errors;

public class ConversationException extends Exception {
}
