/*
 * RECEIVED and SENT share one drawable, SENDING_ERROR has its own, and any other status gets the
 * empty icon; a null status throws.
 */
package com.evnevik.util;

import com.tungsten.app.R;
import com.evnevik.domain.conversations.models.MessageStatus;

public final class MessageStatusIcons {
    public static int iconFor(MessageStatus status) {
        switch (status) {
            case RECEIVED:
            case SENT:
                return R.drawable.ic_recived_msg;
            case SENDING_ERROR:
                return R.drawable.ic_faild_msg;
            default:
                return R.drawable.ic_empty_msg;
        }
    }
}
