/*
 * Contract for rendering a LocalDateTime, or a conversation's time, as display text;
 * AndroidRelativeDateFormatter implements it with a clock and app resources.
 */
package com.evnevik.util;

import com.evnevik.domain.conversations.models.Conversation;
import org.threeten.bp.LocalDateTime;

public interface RelativeDateFormatter {
    CharSequence formatRelative(LocalDateTime date);

    CharSequence formatWeekRelative(LocalDateTime date);

    CharSequence formatShortRelative(LocalDateTime date);

    CharSequence formatTodayOrYesterday(LocalDateTime date);

    String formatMessageTime(Conversation conversation);

    String formatFullDateTime(LocalDateTime date);
}
