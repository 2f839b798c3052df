package com.evnevik.data.notifications;

import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.messages.NotificationFilter;

import org.c.a.g_2;

/**
 * isMuted compares the current time from UpdateClock with timeout, while isFinal depends only on
 * timeout.
 */
public class DefaultNotificationFilter implements NotificationFilter {

	private final UpdateClock settings;

	public DefaultNotificationFilter(UpdateClock settings) {
		this.settings = settings;
	}

	@Override
	public boolean isMuted(g_2 timeout) {
		return settings.now().c(timeout);
	}

	@Override
	public boolean isFinal(g_2 timeout) {
		return timeout.d(g_2.b);
	}
}
