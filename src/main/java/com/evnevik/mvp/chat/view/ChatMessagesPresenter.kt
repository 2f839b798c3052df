/*
 * Keeps the chat's messages in display order and republishes the whole decorated list after
 * changes to it. Messages enter chatMessages through addMessage or insertMessages, and
 * publishMessages then copies them as ChatListItem rows, runs the six decorators over that copy in
 * a fixed order, prepends a header from headerProvider when one is pending and passes the result
 * to chatView.replaceItems. expiredMessagesHandler is told of added and removed messages and calls
 * deleteMessage back when one expires. setChatViewModel must come before anything that adds or
 * publishes, since chatView is dereferenced with !!, and the provider must be set for a header to
 * appear.
 */
package com.evnevik.mvp.chat.view

import com.annimon.stream.Stream
import com.evnevik.domain.conversations.models.MessageStatus
import com.evnevik.domain.profile.model3.Profile
import com.evnevik.domain.profile.model3.SimpleProfile
import com.evnevik.mvp.chat.burnonread.BurnOnReadView
import com.evnevik.mvp.chat.view.bubble.ChatViewModel
import com.evnevik.mvp.chat.view.bubble.EmptyChatItem
import com.evnevik.mvp.chat.view.message.ChatListItem
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel
import com.evnevik.mvp.chat.view.message.group.ParticipantItem
import com.evnevik.mvp.chat.view.filter.DeliveryStatusDecorator
import com.evnevik.mvp.chat.view.filter.GroupingDecorator
import com.evnevik.mvp.chat.view.filter.ParticipantDecorator
import com.evnevik.mvp.chat.view.filter.StickerMessageFilter
import com.evnevik.mvp.chat.view.filter.TimeSeparatorDecorator
import com.evnevik.mvp.chat.view.filter.UnreadSeparatorDecorator
import com.evnevik.mvp.chat.view.summary.SummaryProvider
import org.threeten.bp.LocalDateTime

class ChatMessagesPresenter(
    interlocutorAvatarDecorator: GroupingDecorator,
    private val timestampDecorator: TimeSeparatorDecorator,
    private val interlocutorNameDecorator: UnreadSeparatorDecorator,
    messageReadIndicatorDecorator: ParticipantDecorator,
    messageStatusIndicatorDecorator: DeliveryStatusDecorator,
    private val stickersDecorator: StickerMessageFilter,
    private val expiredMessagesHandler: BurnOnReadView
) {


    /**
     * Null until setChatViewModel; many methods dereference it with !!, so calling them earlier
     * throws.
     */
    private var chatView: ChatViewModel? = null

    private var headerProvider: SummaryProvider? = null
    /**
     * Set by setInitialMessages and never cleared here, so from then on every publish prepends the
     * header.
     */
    private var isHeaderPending: Boolean = false
    /**
     * Created on the first publish that wants a header; later publishes and refreshHeader copy
     * fresh summaries into this same instance.
     */
    private var headerItem: ParticipantItem? = null
    /**
     * Kept so a value set before the header exists is applied once the header is created.
     */
    private var interlocutorAvailability: CharSequence? = null
    private val avatarDecorator = interlocutorAvatarDecorator
    private val readIndicatorDecorator = messageReadIndicatorDecorator
    private val statusIndicatorDecorator = messageStatusIndicatorDecorator

    /**
     * addMessage appends or inserts by timestamp and keeps NOT_SENT messages after the sent ones.
     */
    private val chatMessages = ArrayList<ChatMessageViewModel>()
    private val chatItems: MutableList<ChatListItem>
        get()  {
            // Builds a new list on each read, so decorators can insert rows without touching
            // chatMessages.
            return Stream.of(chatMessages).map {it as ChatListItem }.toList()
        }

    /**
     * Used by addMessage: once 20 or more messages are held, a message older than the first one is
     * dropped instead of inserted.
     */
    private fun hasEnoughMessages(): Boolean {
        return chatMessages.size >= 20
    }




    init {
        // An expired message is removed through deleteMessage, which also republishes.
        expiredMessagesHandler.setExpirationCallback(this::deleteMessage)
    }

    fun clearExpiredMessages() {
        expiredMessagesHandler.stop()
    }

    fun setChatViewModel(chatViewModel: ChatViewModel) {
        chatView = chatViewModel
    }

    fun setHeaderChatItemViewModelProvider(headerChatItemViewModelProvider: SummaryProvider) {
        headerProvider = headerChatItemViewModelProvider
    }

    fun setInterlocutorAvailability(interlocutorAvailability: CharSequence) {
        this.interlocutorAvailability = interlocutorAvailability
        updateAvailabilityLabel()
    }

    fun addMessages(messagesList: List<ChatMessageViewModel>) {
        // False means no new message was found and only the loading item was removed, so there is
        // nothing to publish.
        if (!insertMessages(messagesList)) {
            return
        }
        // Needed for the at-start branch of insertMessages, which inserts without publishing; in
        // the other branch each addMessage has already published.
        publishMessages()
    }

    fun deleteMessage(messageId: String) {
        val messagesToDelete =
            Stream.of(chatMessages).filter { it.id ==  messageId}.toList()
        for (message in messagesToDelete) {
            chatMessages.remove(message)
            expiredMessagesHandler.onItemDeleted(message)
        }
        // Publishes even when no id matched.
        publishMessages()
    }

    fun setInitialMessages(messagesList: List<ChatMessageViewModel>) {
        // Set before inserting so the first publish already carries the header.
        isHeaderPending = true
        insertMessages(messagesList)

        // Unlike addMessages, this publishes even when no new message was found, so an empty chat
        // still shows its header.
        publishMessages()
    }

    private fun moveMessageToEnd(messageId: String) {
        // Only the first message with isHeader true and this id is moved; nothing is published if
        // there is none.
        Stream.of(chatMessages)
            .indexed()
            .filter { it.second.isHeader && it.second.id == messageId }
            .findFirst()
            .ifPresent { pair ->
                val index: Int = pair.first
                val message: ChatMessageViewModel = pair.second
                // Message being updated is supposed to already be in list
                chatMessages.removeAt(index)
                chatMessages.add(message)
                publishMessages()
            }
    }

    fun updateReadIndicators(profileId: String, lastReadAt: LocalDateTime) {
        // The decorator receives the live message list; nothing is republished here.
        readIndicatorDecorator.decorateInterlocutor(profileId, lastReadAt, chatMessages)
    }

    fun updateMessageStatus(messageId: String, messageStatus: MessageStatus) {
        // applyStatusToMessage publishes first; moveMessageToEnd then publishes again only if the
        // message was found.
        applyStatusToMessage(messageId, messageStatus, null, null)
        moveMessageToEnd(messageId)
    }

    fun applyStatusToMessage(messageId: String, messageStatus: MessageStatus, newReadAt: SimpleProfile?, oldReadAt: SimpleProfile?) {
        // Only messages with isHeader true and this id change; a null newReadAt or oldReadAt skips
        // that step, and the handler is told of each changed message through onItemAdded.
        Stream.of(chatMessages)
            .filter {
                it.isHeader && it.id == messageId
            }
            .forEach {
                it.setStatus(messageStatus)
                newReadAt?.let { timestamp ->
                    it.addReadIndicator(timestamp)
                }

                oldReadAt?.let { timestamp ->
                    it.removeReadIndicator(timestamp)
                }
                expiredMessagesHandler.onItemAdded(it)
            }

        publishMessages()
    }

    fun addMessage(chatMessageViewModel: ChatMessageViewModel) {

        // A message the view reports as selected is ignored.
        if (chatView!!.isSelected(chatMessageViewModel)) {
            return
        }

        // Fast path
        if (canAppendAfterLast(chatMessageViewModel)) {
            appendMessage(chatMessageViewModel)
            return
        }

        // A message older than the current first one is dropped when 20 or more are held;
        // otherwise it is inserted by timestamp.
        if (belongsAtStart(chatMessageViewModel) && hasEnoughMessages()) {
            return
        }

        // Slow path
        insertMessageSorted(chatMessageViewModel)
    }

    fun setInterlocutorTyping(isTyping: Boolean) {
        // Only changes the decorator's state; the list is not republished here.
        interlocutorNameDecorator.setSuppressed(isTyping)
    }

    fun addInterlocutorProfile(simpleProfile: SimpleProfile) {
        // Typing profiles live on the view's typingItem, not in chatMessages.
        chatView!!.typingItem.addProfile(simpleProfile)
    }

    fun removeInterlocutorProfile(simpleProfile: SimpleProfile) {
        chatView!!.typingItem.removeProfile(simpleProfile)
    }

    fun showEmptyChat() {
        chatView!!.addLoadingItem(EmptyChatItem())
    }

    fun refreshHeader() {
        if (headerProvider != null && headerItem != null) {
            // Copies into the existing header in place; does nothing before the first header
            // exists and does not republish.
            headerItem!!.copyFrom(headerProvider!!.createSummary())
        }
    }

    fun updateMessageContent(messageId: String, newMessageContent: String) {
        Stream.of(chatMessages)
            .filter {
                it.isHeader && it.id == messageId
            }
            .forEach {
                it.setMessage(newMessageContent)
                it.setEdited(true)
            }

        publishMessages()
    }

    fun setInterlocutors(interlocutors: List<Profile>) {
        readIndicatorDecorator.replaceProfiles(interlocutors)
    }

    fun decorateMessages(messagesList: MutableList<ChatListItem>): MutableList<ChatListItem> {
        // Each decorator edits the same list in place in this order, so later ones see rows added
        // by earlier ones; the header is prepended only afterwards, so none of them sees it.
        avatarDecorator.insertHeaders(messagesList)
        readIndicatorDecorator.insertHeaders(messagesList)
        timestampDecorator.insertHeaders(messagesList)
        interlocutorNameDecorator.insertHeaders(messagesList)
        statusIndicatorDecorator.insertHeaders(messagesList)
        stickersDecorator.insertHeaders(messagesList)

        return messagesList
    }

    private fun appendMessage(chatMessageViewModel: ChatMessageViewModel) {
        chatMessages.add(chatMessageViewModel)
        expiredMessagesHandler.onItemAdded(chatMessageViewModel)
        publishMessages()
    }

    private fun insertMessages(messagesList: List<ChatMessageViewModel>): Boolean {
        // Duplicates are judged only against messages already held.
        val messages = filterNewMessages(messagesList)

        if (messages.isEmpty()) {
            notifyNoMessages()
            return false
        }
        // The whole batch goes to the front in its given order when its first new message is older
        // than the current first, or when chatMessages is empty; the other messages in the batch
        // are not checked.
        if (belongsAtStart(messages[0])) {
            chatMessages.addAll(0, messages)
            expiredMessagesHandler.onItemsAdded(messages)
        } else {
            // Otherwise each message takes addMessage's path, which may skip, drop, append or sort
            // it in, publishing each time it adds one.
            for (message in messages) {
                addMessage(message)
            }
        }
        return true
    }

    private fun publishMessages() {
        var chatItems: MutableList<ChatListItem> = chatItems

        chatItems = decorateMessages(chatItems)

        // Passes whether headerProvider is missing to CrashReporter; publishing goes on either
        // way.
        com.j.core.report.CrashReporter.report(headerProvider == null, "headerChatItemViewModelProvider not set")

        if (isHeaderPending && headerProvider != null) {
            if (headerItem == null) {
                // Later publishes copy into this object instead of making a new one, so the view
                // keeps one header item.
                headerItem = headerProvider!!.createSummary()
            } else {
                headerItem!!.copyFrom(headerProvider!!.createSummary())
            }
            // The header is added only if the provider created one
            if (headerItem != null) {
                chatItems.add(0, headerItem!!)
                // The availability text is reapplied on every publish that includes the header.
                updateAvailabilityLabel()
            }
        }
        chatView!!.replaceItems(chatItems)
    }


    private fun updateAvailabilityLabel() {
        if (headerItem != null && interlocutorAvailability != null) {
            headerItem!!.setHighlightedText(interlocutorAvailability!!)
        }
    }

    private fun notifyNoMessages() {
       // Reached when a batch holds no new messages.
       chatView!!.removeLoadingItem()
    }


    private fun canAppendAfterLast(chatMessageViewModel: ChatMessageViewModel): Boolean {
        // An empty list or an unsent incoming message goes to the end, which keeps NOT_SENT
        // messages at the tail.
        if (chatMessages.isEmpty() || chatMessageViewModel.status == MessageStatus.NOT_SENT) {
            return true
        }
        val lastMessage = chatMessages[chatMessages.size - 1]
        // If the last message is NOT_SENT, a sent message takes the slow path so it lands before
        // the unsent ones.
        return lastMessage.status != MessageStatus.NOT_SENT
                && (chatMessageViewModel.timestamp.isAfter(lastMessage.timestamp)
                || chatMessageViewModel.timestamp.isEqual(lastMessage.timestamp))
    }

    private fun belongsAtStart(chatMessageViewModel: ChatMessageViewModel): Boolean {
        // An empty list counts as the start, so a first batch is added at index 0.
        if (chatMessages.isEmpty()) {
            return true
        }
        val firstMessage = chatMessages[0]
        // Strictly before: a message with the same timestamp as the first one does not count as
        // belonging at the start.
        return chatMessageViewModel.timestamp.isBefore(firstMessage.timestamp)
    }

    private fun filterNewMessages(messagesList: List<ChatMessageViewModel>): List<ChatMessageViewModel>
        = Stream.of(messagesList).filter{
            // Uses ChatMessageViewModel equality; duplicates inside messagesList itself are kept.
            !chatMessages.contains(it)
        }.toList()

    private fun insertMessageSorted(chatMessageViewModel: ChatMessageViewModel) {
        var insertionPosition = 0
        for (i in 0 until chatMessages.size) {
            val potentialFollower = chatMessages[i]
            // Stops at the first NOT_SENT message or the first strictly later one, so equal
            // timestamps go after existing ones. Example: held 10:00 and 10:05, new 10:03 stops at
            // i = 1 and is inserted between them.
            if (potentialFollower.status == MessageStatus.NOT_SENT
                || chatMessageViewModel.timestamp.isBefore(potentialFollower.timestamp)
            ) {
                insertionPosition = i
                break
            }
        }
        chatMessages.add(insertionPosition, chatMessageViewModel)
        expiredMessagesHandler.onItemAdded(chatMessageViewModel)
        timber.log.Timber.d("message added on position %d", insertionPosition)
        publishMessages()
    }
}
