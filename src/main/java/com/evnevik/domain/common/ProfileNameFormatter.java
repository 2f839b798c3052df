/*
 * Builds display text for a conversation's profile name from a burn-on-read event. One variant
 * takes the share-setting event and the other takes the time-changed event.
 */
package com.evnevik.domain.common;

import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.event.BurnOnReadShareSettingEvent;
import com.evnevik.domain.event.BurnOnReadTimeChangedEvent;

public interface ProfileNameFormatter {

    String formatNameWithStyle(Conversation conversation, BurnOnReadShareSettingEvent event);
    String formatNameWithTemplate(Conversation conversation, BurnOnReadTimeChangedEvent event);
}
