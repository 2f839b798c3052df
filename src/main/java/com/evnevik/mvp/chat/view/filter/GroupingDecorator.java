package com.evnevik.mvp.chat.view.filter;

import com.evnevik.mvp.chat.view.message.ChatListItem;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;
import com.evnevik.util.IndexedValue;

import java.util.Collections;
import java.util.List;

// Shows the avatar only on the last message of each run of consecutive messages from the same interlocutor
public class GroupingDecorator extends MessageDecorator
{

    public GroupingDecorator(String currentUserId)
    {
        super(currentUserId);
    }

    @Override
    List<IndexedValue<ChatListItem>> applyDecorations(List<IndexedValue<ChatMessageViewModel>> indexedMessages)
    {
        // Iterate over messages and mark the end of each group
        for (int i = 0; i < indexedMessages.size(); i++)
        {
            final ChatMessageViewModel message = indexedMessages.get(i).getValue();
            // Cleared first, so flags left over from an earlier pass are reset before the end of
            // each run is marked.
            message.setShowAvatar(false);
            // Messages from the current user never show an avatar.
            if (!isFromCurrentUser(message))
            {
                int nextIdx = i + 1;
                if (nextIdx < indexedMessages.size())
                {
                    ChatMessageViewModel nextMessage = indexedMessages.get(nextIdx).getValue();
                    if (!isSameSender(message, nextMessage))
                    {
                        message.setShowAvatar(true);
                    }
                }
                else
                {
                    // The last message in the list always ends its run.
                    message.setShowAvatar(true);
                }
            }
        }
        // Works only by setting flags on the messages, so it adds no rows.
        return Collections.emptyList();
    }
}
