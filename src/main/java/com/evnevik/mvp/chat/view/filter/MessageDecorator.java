/*
 * Base for the chat list decorators, run as a template. insertHeaders collects the items whose
 * isHeader is true along with their positions, passes them to the subclass's applyDecorations, and
 * splices the returned items back into the same list. A subclass may instead just change the
 * messages and return an empty list. The source list is changed in place and also returned, so it
 * must be mutable.
 */
package com.evnevik.mvp.chat.view.filter;

import com.annimon.stream.Stream;
import com.evnevik.mvp.chat.view.bubble.ChatNoticeItem;
import com.evnevik.mvp.chat.view.message.ChatListItem;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;
import com.evnevik.util.IndexedValue;

import java.util.ArrayList;
import java.util.List;

public abstract class MessageDecorator
{

    public MessageDecorator(String currentUserId)
    {
        this.currentUserId = currentUserId;
    }

    /**
     * Apply a decoration and insert headers into a list of chat items.
     */
    public List<ChatListItem> insertHeaders(List<ChatListItem> source)
    {
        List<IndexedValue<ChatMessageViewModel>> headers = indexMessages(source);
        List<IndexedValue<ChatListItem>> newHeaders = applyDecorations(headers);
        // Inserted from the highest index down so earlier positions stay valid
        for (IndexedValue<ChatListItem> indexedHeader : Stream.of(newHeaders).sorted((v1, v2) -> compareIndexDescending(v1, v2)).toList())
        {
            source.add(indexedHeader.getIndex(), indexedHeader.getValue());
        }
        return source;
    }

    private static int compareIndexDescending(IndexedValue<ChatListItem> v1,
                                              IndexedValue<ChatListItem> v2)
    {
        // Compares v2 to v1 so that larger indices sort first. Example: headers for indices 3 and
        // 0 are inserted at 3 and then at 0; the reverse order would push the item at 3 to 4
        // before its header went in.
        return Integer.valueOf(v2.getIndex()).compareTo(v1.getIndex());
    }

    protected IndexedValue<ChatListItem> pairWithHeader(IndexedValue<ChatMessageViewModel> indexedMessage, ChatListItem headerItem)
    {
        return new IndexedValue<>(indexedMessage.getIndex(), headerItem);
    }

    /**
     * Apply the decoration and produce headers. Headers are then merged into the message source
     * at the position indicated by the index.
     */
    abstract List<IndexedValue<ChatListItem>> applyDecorations(List<IndexedValue<ChatMessageViewModel>> headers);

    protected boolean isFromCurrentUser(ChatMessageViewModel message)
    {
        // Calls equals on the sender id, so that id must be non-null; a null currentUserId never
        // matches.
        return message.getSenderProfileId().equals(currentUserId);
    }

    protected boolean isSameSender(ChatMessageViewModel msg1, ChatMessageViewModel msg2)
    {
        // A notice never counts as the same sender as anything, so it always breaks a run of
        // messages.
        return !isSeparator(msg1) && !isSeparator(msg2) && msg1.getSenderProfileId().equals(msg2.getSenderProfileId());

    }

    protected List<IndexedValue<ChatMessageViewModel>> indexMessages(List<ChatListItem> source)
    {
        List<IndexedValue<ChatMessageViewModel>> messagesWithIndices = new ArrayList<>();
        for (int i = 0; i < source.size(); i++)
        {
            ChatListItem item = source.get(i);
            if (item.isHeader())
            {
                // Indices are positions before any insertion. An item that reports isHeader but is
                // not a ChatMessageViewModel makes this cast throw ClassCastException.
                messagesWithIndices.add(new IndexedValue<>(i, (ChatMessageViewModel) item));
            }
        }
        return messagesWithIndices;
    }

    protected boolean isSeparator(ChatMessageViewModel message)
    {
        return message instanceof ChatNoticeItem;
    }

    protected final String currentUserId;
}
