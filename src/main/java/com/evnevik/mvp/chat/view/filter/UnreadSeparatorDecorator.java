/*
 * Inserts a header naming the sender above messages from other people. It goes above the first
 * such message in the list and above each later one whose sender differs from the message before
 * it. Messages from the current user and notice items never get one, and setSuppressed(true) turns
 * all of them off.
 */
package com.evnevik.mvp.chat.view.filter;

import com.evnevik.mvp.chat.view.bubble.ChatInterlocutorViewModel;
import com.evnevik.mvp.chat.view.message.ChatListItem;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;
import com.evnevik.util.IndexedValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnreadSeparatorDecorator extends MessageDecorator
{

    public UnreadSeparatorDecorator(String currentUserId)
    {
        super(currentUserId);
    }

    @Override
    List<IndexedValue<ChatListItem>> applyDecorations(List<IndexedValue<ChatMessageViewModel>> indexedMessages)
    {
        if (indexedMessages.isEmpty())
        {
            return Collections.emptyList();
        }
        List<IndexedValue<ChatListItem>> headers = new ArrayList<>();
        IndexedValue<ChatMessageViewModel> lastMessage = indexedMessages.get(0);
        for (IndexedValue<ChatMessageViewModel> indexedMessage : indexedMessages)
        {
            // This branch stays active until a header is added, not only for index 0, so when the
            // list opens with the user's own messages, the first message from someone else still
            // gets a header. Example: me, me, Ann, Ann, Bob gives headers above the first Ann and
            // above Bob.
            if (headers.isEmpty())
            {
                // Separator above first message
                if (!suppressed && !isFromCurrentUser(indexedMessage.getValue()) && !isSeparator(indexedMessage.getValue()))
                {
                    headers.add(pairWithHeader(indexedMessage, createHeaderItem(indexedMessage.getValue())));
                }
            }
            else
            {
                // Add separators between messages for different senders
                if (shouldInsertHeader(lastMessage.getValue(), indexedMessage.getValue()))
                {
                    headers.add(pairWithHeader(indexedMessage, createHeaderItem(indexedMessage.getValue())));
                }
            }
            lastMessage = indexedMessage;
        }
        return headers;
    }

    public void setSuppressed(boolean suppressed)
    {
        this.suppressed = suppressed;
    }

    private boolean shouldInsertHeader(ChatMessageViewModel lastMessage, ChatMessageViewModel message)
    {
        return !suppressed && !isFromCurrentUser(message) && !isSameSender(lastMessage, message) && !isSeparator(message);
    }

    private ChatInterlocutorViewModel createHeaderItem(ChatMessageViewModel message)
    {
        // The header carries the message's id, sender name and show-sender-name flag.
        return new ChatInterlocutorViewModel(message.getId(), message.getSenderName(), message.isShowSenderName());
    }

    private boolean suppressed;
}
