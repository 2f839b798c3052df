/*
 * Builds presence text from string resources: online, plain offline, or a last-active line filled
 * with a relative time from the date formatter.
 */
package com.evnevik.mvp.util;

import com.tungsten.app.R;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.profile.model3.Profile.ProfileStatus;
import com.evnevik.util.RelativeDateFormatter;
import com.evnevik.util.android.ResourceProvider;

import org.threeten.bp.LocalDateTime;

public class LastSeenFormatter {

  private final ResourceProvider resources;
  private final RelativeDateFormatter dateFormatter;

  public LastSeenFormatter(ResourceProvider resources, RelativeDateFormatter dateFormatter) {
    this.resources = resources;
    this.dateFormatter = dateFormatter;
  }

  public CharSequence formatStatus(ProfileStatus status, LocalDateTime lastSeen) {
    // Every status other than OFFLINE, including null, reads as online, and lastSeen is then not
    // used.
    if (status != ProfileStatus.OFFLINE) {
      return resources.getString(R.string.generic__online_now);
    } else {
      // A null time or one equal to LocalDateTime.MIN gives plain offline text with no relative time.
      if (lastSeen == null || lastSeen.equals(LocalDateTime.MIN)) {
        return resources.getString(R.string.generic__offline);
      }
      else {
        // For example, an offline profile with a real timestamp gets the last-active string filled
        // with the formatter's relative text for that time.
        CharSequence lastSeenTimeFormatted = dateFormatter.formatRelative(lastSeen);
        return resources.getText(R.string.generic__last_active, lastSeenTimeFormatted);
      }
    }
  }

  /**
   * Uses the same last-active string, but the time comes from the conversation through
   * formatMessageTime, not from a profile status.
   */
  public CharSequence formatLastActive(Conversation conversation) {
    CharSequence value =
        resources.getText(R.string.generic__last_active, dateFormatter.formatMessageTime(conversation));
    return value;
  }
}
