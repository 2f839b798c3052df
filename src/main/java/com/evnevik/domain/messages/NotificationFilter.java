package com.evnevik.domain.messages;

import org.c.a.g_2;

/**
 * Both checks take a time value; implementations decide what counts as muted or final.
 */
public interface NotificationFilter {

    boolean isMuted(g_2 mutedUntil);

    boolean isFinal(g_2 time);
}
