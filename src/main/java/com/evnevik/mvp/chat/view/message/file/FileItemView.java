/*
 * Marker type for file items in the chat list; it adds nothing to ChatItem.
 */
package com.evnevik.mvp.chat.view.message.file;

import com.evnevik.mvp.chat.view.bubble.ChatItem;

public interface FileItemView extends ChatItem {

}
