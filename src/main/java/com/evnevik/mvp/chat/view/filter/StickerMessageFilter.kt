/*
 * Drops from a chat list each plain message whose id matches the stickerId of a sticker item in
 * the same list, and adds no decorations.
 */
package com.evnevik.mvp.chat.view.filter

import com.evnevik.mvp.chat.view.message.ChatListItem
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel
import com.evnevik.mvp.chat.view.sticker.StickerViewModel
import com.evnevik.util.IndexedValue

class StickerMessageFilter(visibleProfileId: String) : MessageDecorator(visibleProfileId) {

    override fun insertHeaders(chatItemsList: MutableList<ChatListItem>): List<ChatListItem> {
        // Example: a sticker with stickerId "s1" removes a non-sticker ChatMessageViewModel whose
        // id is "s1"; the list is edited in place and that same list is returned.
        val stickerId = chatItemsList
            .filter { chatItem -> chatItem is StickerViewModel }
            .map { chatItem -> (chatItem as StickerViewModel).stickerId }
        // drops non-sticker messages whose id matches one of the sticker ids
        chatItemsList.removeAll { chatItem ->
            chatItem is ChatMessageViewModel && chatItem !is StickerViewModel && stickerId.contains(chatItem.id)
        }
        return chatItemsList
    }

    override fun applyDecorations(list: List<IndexedValue<ChatMessageViewModel>>): List<IndexedValue<ChatListItem>> =
        emptyList()
}
