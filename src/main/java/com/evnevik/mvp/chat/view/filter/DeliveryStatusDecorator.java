/*
 * Decides which messages display a delivery status by setting a flag on each message in place,
 * overriding insertHeaders so no items are added and the list comes back unchanged in size. Failed
 * sends always show their status, and of the successful ones only the last in list order does.
 */
package com.evnevik.mvp.chat.view.filter;

import com.evnevik.domain.conversations.models.MessageStatus;
import com.evnevik.mvp.chat.view.message.ChatListItem;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;
import com.evnevik.util.IndexedValue;

import java.util.Collections;
import java.util.List;

public class DeliveryStatusDecorator extends MessageDecorator
{

    public DeliveryStatusDecorator(String currentUserId)
    {
        super(currentUserId);
    }

    @Override
    public List<ChatListItem> insertHeaders(List<ChatListItem> source)
    {
        // Example: statuses SENT, NOT_SENT, SENT give flags false, true, true, because the later
        // SENT replaces the first. A RECEIVED message counts only when the current user sent it.
        ChatMessageViewModel lastSuccessfulMessage = null;
        for (int i = 0, n = source.size(); i < n; i++)
        {
            ChatListItem item = source.get(i);
            if (item.isHeader() && item instanceof ChatMessageViewModel)
            {
                ChatMessageViewModel message = (ChatMessageViewModel) item;
                MessageStatus status = message.getStatus();
                message.setShowStatus(isFailedStatus(status));
                if (status == MessageStatus.SENT || (status == MessageStatus.RECEIVED && isFromCurrentUser(message)))
                {
                    lastSuccessfulMessage = message;
                }
            }
        }
        if (lastSuccessfulMessage != null)
        {
            lastSuccessfulMessage.setShowStatus(true);
        }
        return source;
    }

    /**
     * Not reached through insertHeaders here, since the override above skips the base flow.
     */
    @Override
    List<IndexedValue<ChatListItem>> applyDecorations(List<IndexedValue<ChatMessageViewModel>> headers)
    {
        return Collections.emptyList();
    }

    private boolean isFailedStatus(MessageStatus status)
    {
        return status == MessageStatus.SENDING_ERROR || status == MessageStatus.NOT_SENT;
    }
}
