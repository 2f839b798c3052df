/*
 * Decides which actions the context menu for one chat message offers, and hands a tapped action
 * back to the chat listener. restoreState computes each flag from the message view model's type,
 * status, timestamp and forwarded flag, plus the sender profile's sharing settings and the feature
 * toggles. It packs the flags into a ContextMenuViewModel and binds it to the view. Every click
 * handler dismisses the menu first, then passes the same message to one listener callback. Nothing
 * is persisted: saveState returns an empty map and restoreState ignores its argument, so the flags
 * are always recomputed from the constructor inputs.
 */
package com.evnevik.mvp.chat.messageactions

import com.annimon.stream.Optional
import com.evnevik.FeatureToggle
import com.evnevik.domain.conversations.models.MessageStatus
import com.evnevik.domain.profile.model3.Profile
import com.evnevik.domain.validation.MessageTimeValidator
import com.evnevik.mvp.chat.contextmenu.dialog.ContextMenuView
import com.evnevik.mvp.chat.contextmenu.dialog.model.ContextMenuViewModel
import com.evnevik.mvp.chat.view.ChatView
import com.evnevik.mvp.chat.view.bubble.ChatItem
import com.evnevik.mvp.chat.view.message.file.DefaultFileMessage
import com.evnevik.mvp.chat.view.message.file.FileItemView
import com.evnevik.mvp.chat.view.message.model.DefaultOutgoingMessage
import com.evnevik.mvp.chat.view.message3.ImageMessage as ImageChatMessageViewModel
import com.evnevik.mvp.chat.view.message.model.OutgoingChatMessage
import com.evnevik.mvp.chat.view.message3.DefaultMessage
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel
import com.evnevik.mvp.chat.view.message2.IncomingChatMessageViewModel
import com.evnevik.mvp.chat.view.message2.OutgoingChatMessageViewModel
import com.evnevik.mvp.chat.view.sticker.IncomingStickerViewModel
import com.evnevik.mvp.chat.view.sticker.OutgoingStickerViewModel
import com.evnevik.mvp.core.LifecyclePresenter
import java.io.Serializable

internal class MessageActionsPresenter(
        private val view: ContextMenuView,
        private val chatListener: ChatView.ChatViewListener,
        private val chatMessageViewModel: ChatMessageViewModel,
        private val retryable: Boolean,
        private val messageEditValidator: MessageTimeValidator,
        private val messageSender: Optional<Profile>
) : LifecyclePresenter<ContextMenuView>(view), ContextMenuView.ChatContextMenuActions {

    /**
     * Assigned only in restoreState; the shown code never reads it back, it only binds it to the
     * view.
     */
    private lateinit var viewModel: ContextMenuViewModel

    init {
        // Registers this presenter before any state is restored, so menu clicks reach the handlers
        // below.
        view.setListener(this)
    }

    private fun isRetryable(): Boolean {
        // Retry is offered only when the caller allowed it and the message actually failed to
        // send.
        return retryable && (chatMessageViewModel.getStatus() == MessageStatus.SENDING_ERROR)
    }

    private fun canForward(): Boolean {
        // The infix `and` does not short-circuit, so every check here runs even after one has
        // failed.
        return hasContent(chatMessageViewModel) and isSentOrReceived() and isNotSpecialItem() and isSenderSupported()
    }

    private fun canReply(): Boolean {
        return isSentOrReceived() and isNotSpecialItem()
    }

    private fun canEdit(): Boolean {
        return isTextOrSticker() and isSentOrReceived() and isSenderSupported()
    }

    private fun canDelete(): Boolean {
        // For example, a text message with SENT status that is still recent by the validator is
        // refused anyway when it was forwarded.
        return isTextOrSticker() and isSent() and isTimestampValid() and isNotHidden()
    }
    private fun isSupported(): Boolean {
        return true
    }

    private fun isFeatureEnabled(): Boolean {
        return FeatureToggle.getInstance().isMessageFeatureEnabled
    }

    private fun canPin(): Boolean {
        return isSentOrReceived() and isFavorite() and isSenderSupported()
    }

    private fun canShare(): Boolean {
        // Either branch of the `or` is enough: a text or sticker view model, or a message that
        // isFavorite accepts.
        return isSentOrReceived() and (isTextOrSticker() or isFavorite()) and isSenderSupported()
    }

    private fun isTextOrSticker(): Boolean {
        return (chatMessageViewModel is IncomingChatMessageViewModel) || (chatMessageViewModel is OutgoingChatMessageViewModel)
    }

    private fun isFavorite(): Boolean {
        // Branches are tested in order, so a model that is both an OutgoingChatMessage and a
        // ChatItem is judged by isRead, not isSent.
        return when (chatMessageViewModel) {
            is OutgoingChatMessage -> (chatMessageViewModel as OutgoingChatMessage).isRead()
            is ChatItem -> (chatMessageViewModel as ChatItem).isSent()
            else -> false
        }
    }

    private fun isSentOrReceived(): Boolean {
        return (chatMessageViewModel.getStatus() == MessageStatus.SENT) or
                (chatMessageViewModel.getStatus() == MessageStatus.RECEIVED)
    }

    private fun isSent(): Boolean {
        return (chatMessageViewModel.getStatus() == MessageStatus.SENT)
    }

    private fun hasContent(chatMessageViewModel: ChatMessageViewModel): Boolean {
        // Images must be sent, and files must be sent and not owned by the current user. Other
        // messages need a non-empty display text, and null counts as empty.
        return if (chatMessageViewModel is ImageChatMessageViewModel) {
            (chatMessageViewModel as ImageChatMessageViewModel).isSent()
        } else if (chatMessageViewModel is FileItemView) {
            (chatMessageViewModel as FileItemView).isSent() && !(chatMessageViewModel as FileItemView).isOwner()
        } else {
            chatMessageViewModel.getDisplayMessage()?.isNotEmpty() ?: false
        }
    }

    private fun isTimestampValid(): Boolean {
        // Recency is decided entirely by the validator, from the message's own timestamp.
        return messageEditValidator.isRecent(chatMessageViewModel.getTimestamp())
    }

    private fun isNotHidden(): Boolean {
        return !chatMessageViewModel.isForwarded()
    }

    /**
     * Both sticker view models are excluded here, which keeps stickers out of forward and reply.
     */
    private fun isNotSpecialItem() = !((chatMessageViewModel is IncomingStickerViewModel) || (chatMessageViewModel is OutgoingStickerViewModel))

    private fun isSenderSupported(): Boolean {
        // Nothing restricts the message if the toggle is off, if it has no burn-on-read time, or
        // if no sender profile is present.
        return if (!FeatureToggle.getInstance().isEnabled()) {
            true
        } else if (chatMessageViewModel.getBurnOnReadTime() == null || !messageSender.isPresent()) {
            true
        } else {
            // Reached only when the toggle is on, the message has a burn-on-read time and a sender
            // profile exists. Each message kind maps to one profile permission; an outgoing
            // sticker, for example, checks isCopyAndShareMessagesEnabled, and any kind not listed
            // is refused.
            return when (chatMessageViewModel) {
                is OutgoingChatMessageViewModel, is OutgoingStickerViewModel -> messageSender.get().isCopyAndShareMessagesEnabled
                is DefaultOutgoingMessage, is DefaultMessage -> messageSender.get().isShareImagesAndVideosEnabled
                is DefaultFileMessage -> messageSender.get().isShareFilesEnabled
                else -> false
            }
        }
    }

    override fun restoreState(state: Map<String, Serializable>?) {
        // All arguments are Booleans, so this order must match ContextMenuViewModel's parameter
        // order; a swap would still compile.
        viewModel = ContextMenuViewModel(
                isRetryable(),
                canForward(),
                canReply(),
                canEdit(),
                canShare(),
                isSupported(),
                isFeatureEnabled(),
                canDelete(),
                canPin()
        )
        view.bind(viewModel)
    }

    override fun onCopyClick() {
        // Dismissing before the callback means the menu is already closing when the listener acts
        // on the message.
        view.dismiss()
        chatListener.onMessageStar(chatMessageViewModel)
    }


    override fun onReplyClick() {
        view.dismiss()
        chatListener.onMessageReply(chatMessageViewModel)
    }

    override fun onForwardClick() {
        view.dismiss()
        chatListener.onMessageForward(chatMessageViewModel)
    }

    override fun onEditClick() {
        view.dismiss()
        chatListener.onMessageEdit(chatMessageViewModel)
    }

    override fun onResendClick() {
        view.dismiss()
        chatListener.onMessageLongClick(chatMessageViewModel)
    }

    override fun onShareClick() {
        view.dismiss()
        chatListener.onMessageRead(chatMessageViewModel)
    }

    override fun onDeleteClick() {
        view.dismiss()
        chatListener.onMessageDelete(chatMessageViewModel)
    }

    override fun onSelectClick() {
        view.dismiss()
        // Selection takes a list, so the single message is wrapped in a one-element list.
        chatListener.onMessagesSelected(listOf(chatMessageViewModel))
    }

    override fun onSaveClick() {
        view.dismiss()
        chatListener.onVideoAttachmentClick(chatMessageViewModel)
    }

    override fun saveState(): Map<String, Serializable> {
        return emptyMap()
    }
}
