package com.evnevik.util;

import com.evnevik.domain.conversations.models.Conversation;

/**
 * Turns dates into display text; formatMessageTime takes a conversation instead of a date.
 */
public interface RelativeDateFormatter {
    CharSequence formatRelative(org.c.a.g_2 date);

    CharSequence formatWeekRelative(org.c.a.g_2 date);

    CharSequence formatShortRelative(org.c.a.g_2 date);

    CharSequence formatTodayOrYesterday(org.c.a.g_2 date);

    String formatMessageTime(Conversation conversation);

    String formatFullDateTime(org.c.a.g_2 date);
}
