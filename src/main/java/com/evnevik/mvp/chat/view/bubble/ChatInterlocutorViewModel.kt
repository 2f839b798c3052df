/*
 * A chat list item with a name and a selection flag that tells data binding when it changes.
 * Equality and hashing use only messageId and name, and isSameAs also compares the flag, so the
 * list can tell a changed item from a different one.
 */
package com.evnevik.mvp.chat.view.bubble

import com.tungsten.app.BR
import androidx.databinding.BaseObservable
import com.evnevik.mvp.chat.view.message.ChatListItem

data class ChatInterlocutorViewModel(
    private val messageId: String,
    val name: CharSequence,
    private val initialSelectionEnabled: Boolean
) : BaseObservable(), ChatListItem {

    var selectionEnabled: Boolean = initialSelectionEnabled
        set(value) {
            field = value
            notifyPropertyChanged(BR.selectionEnabled)
        }

    /**
     * The cast is safe because equals has already matched the exact class.
     */
    override fun isSameAs(other: ChatListItem): Boolean =
        this == other && (other as ChatInterlocutorViewModel).selectionEnabled == selectionEnabled

    // equality ignores the selection state
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ChatInterlocutorViewModel
        if (messageId != other.messageId) return false
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int = messageId.hashCode() * 31 + name.hashCode()

    override fun isHeader(): Boolean = false
}
