/*
 * Single-method contract for building a chat's summary header item.
 */
package com.evnevik.mvp.chat.view.summary;

import com.evnevik.mvp.chat.view.message.group.ParticipantItem;

public interface SummaryProvider {
    ParticipantItem createSummary();
}
