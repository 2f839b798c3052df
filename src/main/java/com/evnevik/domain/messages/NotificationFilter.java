/*
 * Declares two boolean checks, each taking one LocalDateTime value.
 */
package com.evnevik.domain.messages;

import org.threeten.bp.LocalDateTime;

public interface NotificationFilter {

    boolean isMuted(LocalDateTime mutedUntil);

    boolean isFinal(LocalDateTime time);
}
