/*
 * Receives a mute menu's choice for an item: a snooze duration or mute off.
 */
package com.evnevik.mvp.mute.ui;

import com.evnevik.domain.notifications.model.SnoozeDuration;

public interface MuteSelectionListener<T> {
	void onMuteSelected(T item, SnoozeDuration duration);
	void onMuteOff(T item);
}
