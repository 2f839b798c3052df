/*
 * Turns a chat's mute-until time into a short status label. NotificationFilter decides whether
 * that time means the chat is muted and whether the mute is final. The strings come from the
 * ResourceProvider, and the relative date comes from RelativeDateFormatter.
 */
package com.evnevik.data.providers;

import com.tungsten.app.R;
import com.evnevik.domain.messages.NotificationFilter;
import com.evnevik.domain.common.DateTimeTextFormatter;
import com.evnevik.util.RelativeDateFormatter;
import com.evnevik.util.android.ResourceProvider;
import org.threeten.bp.LocalDateTime;

public class MuteStatusFormatter implements DateTimeTextFormatter
{
    private final ResourceProvider resources;
    private final RelativeDateFormatter dateFormatter;
    private final NotificationFilter muteSettings;

    public MuteStatusFormatter(ResourceProvider resources,
                               RelativeDateFormatter dateFormatter,
                               NotificationFilter muteSettings)
    {
        this.resources = resources;
        this.dateFormatter = dateFormatter;
        this.muteSettings = muteSettings;
    }

    /**
     * Order matters: a chat that is not muted gets the on label, a muted chat with a final timeout
     * gets the off label, and only a muted, non-final timeout is formatted as a relative date
     * inside the muted-until template.
     */
    @Override
    public CharSequence format(LocalDateTime chatTimeout)
    {
        if(!muteSettings.isMuted(chatTimeout))
        {
            return resources.getString(R.string.generic__on);
        }
        else if(muteSettings.isFinal(chatTimeout))
        {
            return resources.getString(R.string.generic__off);
        }
        else
        {
            final CharSequence formattedDate = dateFormatter.formatShortRelative(chatTimeout);

            return resources.getText(R.string.generic__muted_until, formattedDate);
        }
    }
}
