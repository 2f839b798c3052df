/*
 * Decides mute state from a timeout: muted while the clock's current time is before it, and final
 * when it equals LocalDateTime.MAX.
 */
package com.evnevik.data.notifications;

import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.messages.NotificationFilter;

import org.threeten.bp.LocalDateTime;

public class DefaultNotificationFilter implements NotificationFilter {

	private final UpdateClock settings;

	public DefaultNotificationFilter(UpdateClock settings) {
		this.settings = settings;
	}

	@Override
	public boolean isMuted(LocalDateTime timeout) {
		// With the time now at 09:59 and a timeout of 10:00 this gives true; at exactly 10:00 it
		// gives false.
		return settings.currentDateTime().isBefore(timeout);
	}

	@Override
	public boolean isFinal(LocalDateTime timeout) {
		return timeout.isEqual(LocalDateTime.MAX);
	}
}
