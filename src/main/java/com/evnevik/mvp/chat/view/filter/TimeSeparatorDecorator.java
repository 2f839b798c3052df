/*
 * Produces text headers, labelled through the formatter's today-or-yesterday form, for the base
 * class to splice into the chat list above the messages chosen here.
 */
package com.evnevik.mvp.chat.view.filter;

import com.evnevik.mvp.chat.view.bubble.TextChatItem;
import com.evnevik.mvp.chat.view.message.ChatListItem;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;
import com.evnevik.util.IndexedValue;
import com.evnevik.util.RelativeDateFormatter;
import org.threeten.bp.LocalDateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// This class inserts a time header above the first message and above every message that is
// 10 or more minutes apart from the previous message.
public class TimeSeparatorDecorator extends MessageDecorator
{

    public TimeSeparatorDecorator(String currentUserId, RelativeDateFormatter timeFormatter)
    {
        super(currentUserId);
        this.timeFormatter = timeFormatter;
    }

    @Override
    List<IndexedValue<ChatListItem>> applyDecorations(List<IndexedValue<ChatMessageViewModel>> indexedMessages)
    {
        if (indexedMessages.isEmpty())
        {
            return Collections.emptyList();
        }
        List<IndexedValue<ChatListItem>> headers = new ArrayList<>();
        // Because lastMessage starts at element 0, a leading notice becomes the comparison point.
        // Notices never get a header but still advance lastMessage, and the first real header does
        // not advance it. Example: notice 9:50, A 10:00, B 10:03 gives headers above A and B,
        // since B is measured against 9:50.
        IndexedValue<ChatMessageViewModel> lastMessage = indexedMessages.get(0);
        for (IndexedValue<ChatMessageViewModel> indexedMessage : indexedMessages)
        {
            if (headers.isEmpty() && !isSeparator(indexedMessage.getValue()))
            {
                headers.add(pairWithHeader(indexedMessage, createTimeSeparator(indexedMessage.getValue().getTimestamp())));
                // The first header does not advance lastMessage
                continue;
            }
            if (shouldShowTimeSeparator(lastMessage.getValue(), indexedMessage.getValue()))
            {
                headers.add(pairWithHeader(indexedMessage, createTimeSeparator(indexedMessage.getValue().getTimestamp())));
            }

            lastMessage = indexedMessage;
        }
        return headers;
    }

    private boolean shouldShowTimeSeparator(ChatMessageViewModel lastMessage, ChatMessageViewModel message)
    {
        LocalDateTime lastTime = lastMessage.getTimestamp();
        LocalDateTime time = message.getTimestamp();
        // Example: messages at 10:00, 10:05 and 10:16 get headers above the first and the third,
        // because 10:05 to 10:16 is 11 minutes.
        return !isSeparator(message) && isGapOfAtLeastTenMinutes(lastTime, time);
    }

    private boolean isGapOfAtLeastTenMinutes(LocalDateTime lastTime, LocalDateTime time)
    {
        // until counts whole minutes and drops the remainder, so a gap of 9 minutes 59 seconds
        // gives 9 and no header. abs makes out-of-order timestamps count the same way.
        return Math.abs(lastTime.until(time, org.threeten.bp.temporal.ChronoUnit.MINUTES)) >= 10L;
    }

    private TextChatItem createTimeSeparator(LocalDateTime time)
    {
        return new TextChatItem(timeFormatter.formatTodayOrYesterday(time));
    }

    private final RelativeDateFormatter timeFormatter;
}
