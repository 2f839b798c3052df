/*
 * Holds the state a data-bound chat screen reads: the message rows, the composer text and the
 * recording, locked and paused flags. Rows are edited in the working list items and reach the
 * screen only when notifyItemsChanged pushes a copy into diffList, which diffs it against what is
 * shown. observableItems then exposes diffList followed by the single typing-indicator row.
 * bindItem picks a layout and binding variable for each row by its class, handing most message
 * rows messageListener and header rows headerListener. Each setter raises the data-binding
 * properties that depend on the field it changes.
 */
package com.evnevik.mvp.chat.view.bubble;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableList;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.tungsten.app.R;
import com.tungsten.app.BR;
import com.evnevik.FeatureToggle;
import com.evnevik.data.user.mapper.ProfileMapper;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.profile.model3.SimpleProfile;
import com.evnevik.mvp.chat.transfer.ViewModelItemFinder;
import com.evnevik.mvp.chat.view.ChatEventLogger;
import com.evnevik.mvp.chat.view.ChatMessageListener;
import com.evnevik.mvp.chat.view.ChatView;
import com.evnevik.mvp.chat.view.LoggingChatMessageListener;
import com.evnevik.mvp.chat.view.message.ChatListItem;
import com.evnevik.mvp.chat.view.message.file.DefaultFileMessage;
import com.evnevik.mvp.chat.view.message.file.StatusFileMessage;
import com.evnevik.mvp.chat.view.message.group.ParticipantItem;
import com.evnevik.mvp.chat.view.message.model.DefaultOutgoingMessage;
import com.evnevik.mvp.chat.view.message.model.ErrorOutgoingMessage;
import com.evnevik.mvp.chat.view.sticker.IncomingStickerViewModel;
import com.evnevik.mvp.chat.view.sticker.OutgoingStickerViewModel;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;
import com.evnevik.mvp.chat.view.message2.IncomingChatMessageViewModel;
import com.evnevik.mvp.chat.view.message2.OutgoingChatMessageViewModel;
import com.evnevik.mvp.chat.view.message3.DefaultMessage;
import com.evnevik.mvp.chat.view.message3.ErrorMessage;
import com.evnevik.util.DeviceUtils;
import com.evnevik.util.StringsKt;

import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList;

@SuppressWarnings("unused")
public final class ChatViewModel extends BaseObservable implements ViewModelItemFinder {

    /**
     * What the adapter shows: the rows of diffList followed by typingItem, in the order the
     * constructor inserts them.
     */
    private final MergeObservableList<ChatListItem> observableItems;
    private final DiffObservableList<ChatListItem> diffList;
    /**
     * Working copy of the rows; changes to it are not shown until notifyItemsChanged copies it
     * into diffList.
     */
    private final List<ChatListItem> items;
    private final BindingRecyclerViewAdapter.ItemIds<ChatListItem> itemIds;
    /**
     * Row for the typing indicator, kept outside items so replaceItems and the loading-row methods
     * never remove it.
     */
    private final ProfileList typingItem;
    private final com.evnevik.mvp.chat.header.ChatHeaderModel headerModel;
    private List<SimpleProfile> users;
    private Profile currentChat;
    private OnItemBind<ChatListItem> itemBinding;
    private String newMessageContent;
    private boolean recording;
    private boolean locked;
    private boolean paused;
    private boolean sendingStickersEnabled;
    /**
     * Defaults to a logging listener until setMessageListener replaces it; bindItem reads the
     * field at each bind, so a new listener reaches rows bound afterwards.
     */
    private ChatMessageListener messageListener;
    private ChatView.ChatViewListener headerListener;
    private boolean messagingEnabled;
    private boolean scrolling;
    private boolean selectingMessages;
    private String interlocutorName;
    private boolean showingStickers;
    private boolean showingKeyboard;

    public ChatViewModel() {
        observableItems = new MergeObservableList<>();
        diffList = createDiffList();
        items = new ArrayList<>();
        itemIds = createItemIds();
        typingItem = new ProfileList();
        headerModel = new com.evnevik.mvp.chat.header.ChatHeaderModel();
        messageListener = LoggingChatMessageListener.INSTANCE;
        headerListener = ChatEventLogger.INSTANCE;

        initItemBinding();
        // Inserting diffList before typingItem keeps the typing row below every message row,
        // however many rows diffList later holds.
        observableItems.insertList(diffList).insertItem(typingItem);
    }

    @Override
    public Optional<ChatItem> findViewModelItem(String id) {
        // Keeps only rows whose isHeader is true that implement ChatItem, and returns the first
        // whose id is non-null and equal to id; empty when none match or id is null.
        return Stream.of(diffList)
                .filter(ChatListItem::isHeader)
                .filter(ChatViewModel::isChatItem)
                .map((Function<ChatListItem, ChatItem>) ChatViewModel::asChatItem)
                .filter((Predicate<ChatItem>) chatItem -> hasId(id, chatItem))
                .findFirst();
    }

    private static boolean isChatItem(ChatListItem item) {
        return item instanceof ChatItem;
    }

    private static ChatItem asChatItem(ChatListItem item) {
        return (ChatItem) item;
    }

    private static boolean hasId(String id, ChatItem item) {
        return item.getId() != null && item.getId().equals(id);
    }

    public OnItemBind<ChatListItem> getItemBinding() {
        return itemBinding;
    }

    public void setMessageListener(ChatMessageListener listener) {
        this.messageListener = listener;
    }

    public void setHeaderListener(ChatView.ChatViewListener listener) {
        this.headerListener = listener;
    }

    public String getNewMessageContent() {
        return newMessageContent;
    }

    public void setNewMessageContent(String newMessageContent) {
        this.newMessageContent = newMessageContent;
        // sendingEnabled and sendingAttachmentEnabled are raised by every setter of a field that
        // canSend or isIdle reads.
        notifyPropertyChanged(BR.newMessageContent);
        notifyPropertyChanged(BR.sendingEnabled);
        notifyPropertyChanged(BR.sendingAttachmentEnabled);
    }

    public void clearNewMessageContent() {
        // Sets an empty string rather than null; hasNewMessageContent is false either way.
        this.newMessageContent = "";
        notifyPropertyChanged(BR.newMessageContent);
        notifyPropertyChanged(BR.sendingEnabled);
        notifyPropertyChanged(BR.sendingAttachmentEnabled);
    }

    public boolean canSend() {
        // True while recording even if the text is empty; otherwise it needs text with a
        // non-whitespace character, so "  " gives false.
        return recording || hasNewMessageContent();
    }

    public boolean isIdle() {
        // True only when none of recording, locked or paused is set and the new message content
        // is null or blank.
        return !recording && !locked && !paused && !hasNewMessageContent();
    }

    public boolean isSendingStickersEnabled() {
        return sendingStickersEnabled;
    }

    public void setSendingStickersEnabled(boolean sendingStickersEnabled) {
        this.sendingStickersEnabled = sendingStickersEnabled;
        notifyPropertyChanged(BR.sendingStickersEnabled);
    }

    public boolean isFeatureEnabled() {
        // Read from the shared toggle on every call and not stored here, so no property change is
        // raised when the toggle flips.
        return FeatureToggle.getInstance().isEnabled();
    }

    public boolean isSelected(ChatMessageViewModel item) {
        // True when the item is in the working list items, which may hold rows not yet pushed to
        // diffList; the match uses equals.
        return items.contains(item);
    }

    public ObservableList<ChatListItem> getObservableItems() {
        return observableItems;
    }

    public void replaceItems(List<ChatListItem> newItems) {
        // Clears and refills the working list, then pushes one snapshot, so the screen sees a
        // single diff rather than a clear followed by inserts.
        items.clear();
        items.addAll(newItems);
        notifyItemsChanged();
    }

    public BindingRecyclerViewAdapter.ItemIds<ChatListItem> getItemIds() {
        return itemIds;
    }

    public void addLoadingItem(EmptyChatItem item) {
        // Index 0 puts the loading row before every other row in the list.
        items.add(0, item);
        notifyItemsChanged();
    }

    public void removeLoadingItem() {
        // Removes only a loading row at the head; an empty list or another head row leaves items
        // unchanged, yet the snapshot is still pushed.
        if (!items.isEmpty() && items.get(0) instanceof EmptyChatItem) {
            items.remove(0);
        }
        notifyItemsChanged();
    }

    public List<SimpleProfile> getUsers() {
        return users;
    }

    public void setUsers(List<SimpleProfile> users) {
        this.users = users;
        notifyPropertyChanged(BR.profiles);
    }

    public com.evnevik.mvp.chat.header.ChatHeaderModel getHeaderModel() {
        return headerModel;
    }

    public SimpleProfile getCurrentUser() {
        // Converts currentChat through ProfileMapper on every call rather than storing the result;
        // null when no chat has been set.
        return currentChat != null ? ProfileMapper.toDomainAccount(currentChat) : null;
    }

    public void setCurrentChat(Profile currentChat) {
        this.currentChat = currentChat;
        // ownerProfile is the property raised for currentChat, which getCurrentUser and
        // getCurrentChatTitle both read.
        notifyPropertyChanged(BR.ownerProfile);
    }

    public String getCurrentChatTitle() {
        // Gives an empty title when no chat is set.
        return currentChat == null ? "" : currentChat.getDisplayName();
    }

    public boolean isMessagingEnabled() {
        return messagingEnabled;
    }

    public void setMessagingEnabled(boolean messagingEnabled) {
        this.messagingEnabled = messagingEnabled;
        notifyPropertyChanged(BR.messagingEnabled);
    }

    public ProfileList getTypingItem() {
        return typingItem;
    }

    public boolean isScrolling() {
        return scrolling;
    }

    public void setScrolling(boolean scrolling) {
        // Returns early on an unchanged value so repeated scroll callbacks raise no
        // progressBarVisible change.
        if (this.scrolling == scrolling)
            return;

        this.scrolling = scrolling;
        notifyPropertyChanged(BR.progressBarVisible);
    }

    public String getInterlocutorName() {
        return interlocutorName;
    }

    public boolean hasInterlocutorName() {
        return !StringsKt.isNullOrBlank(interlocutorName);
    }

    public void setRecording(boolean recording) {
        // Setting true clears locked and paused, so at most one of the three flags is set after
        // any of these setters runs with true; setting false leaves the other two as they are.
        // Example: with paused true, setRecording(true) leaves recording true and paused false.
        this.recording = recording;
        if (recording) {
            this.locked = false;
            this.paused = false;
            // editingMessage is raised only on true; setRecording(false) raises just the two
            // sending properties.
            notifyPropertyChanged(BR.editingMessage);
        }
        notifyPropertyChanged(BR.sendingEnabled);
        notifyPropertyChanged(BR.sendingAttachmentEnabled);
    }

    public void setLocked(boolean locked) {
        // Same exclusion as setRecording: true clears recording and paused.
        this.locked = locked;
        if (locked) {
            this.recording = false;
            this.paused = false;
            notifyPropertyChanged(BR.editingMessage);
        }
        notifyPropertyChanged(BR.sendingEnabled);
        notifyPropertyChanged(BR.sendingAttachmentEnabled);
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        if (paused) {
            this.locked = false;
            this.recording = false;
        }
        // editingMessage is also raised when setRecording or setLocked clears paused.
        notifyPropertyChanged(BR.editingMessage);
        notifyPropertyChanged(BR.sendingEnabled);
        notifyPropertyChanged(BR.sendingAttachmentEnabled);
    }

    /**
     * Unlike setSelectingMessages, this leaves headerModel alone and raises no property change.
     */
    public void clearSelectingMessages() {
        selectingMessages = false;
        for (ChatListItem item : diffList) {
            if (item instanceof ChatMessageViewModel) {
                ((ChatMessageViewModel) item).setShowSenderName(false);
            } else if (item instanceof ChatInterlocutorViewModel) {
                ((ChatInterlocutorViewModel) item).setSelectionEnabled(false);
            }
        }
    }

    public void setSelectingMessages(boolean selectingMessages) {
        // Switches the header into or out of selection before the rows are updated, then raises
        // selectingMessages once for the whole change.
        this.selectingMessages = selectingMessages;
        headerModel.setSelected(selectingMessages);
        // Only rows currently in diffList are touched; rows pushed later by notifyItemsChanged
        // keep whatever flags they already carry.
        for (ChatListItem item : diffList) {
            if (item instanceof ChatMessageViewModel) {
                ChatMessageViewModel message = (ChatMessageViewModel) item;
                message.setShowSenderName(selectingMessages);
            } else if (item instanceof ChatInterlocutorViewModel) {
                ChatInterlocutorViewModel interlocutor = (ChatInterlocutorViewModel) item;
                interlocutor.setSelectionEnabled(selectingMessages);
            }
        }
        notifyPropertyChanged(BR.selectingMessages);
    }

    public void setAllItemsTyping(boolean enabled) {
        // Sets the enabled flag on each message row shown; other row kinds and rows held only in
        // items are skipped.
        for (ChatListItem item : diffList) {
            if (item instanceof ChatMessageViewModel) {
                ((ChatMessageViewModel) item).setEnabled(enabled);
            }
        }
    }

    public Optional<ChatMessageViewModel> getMediaItems() {
        // Among rows whose isHeader is true, returns the last IncomingChatMessageViewModel in list
        // order, or empty if there is none.
        return Stream.of(diffList)
                .filter(ChatListItem::isHeader)
                .filter(ChatViewModel::isMediaItem)
                .map((Function<ChatListItem, ChatMessageViewModel>) ChatViewModel::asMediaItem)
                .findLast();
    }

    private static boolean isMediaItem(ChatListItem item) {
        return item instanceof IncomingChatMessageViewModel;
    }

    private static ChatMessageViewModel asMediaItem(ChatListItem item) {
        return (ChatMessageViewModel) item;
    }

    public boolean hasNewMessageContent() {
        // Text made only of whitespace counts as no message content.
        return newMessageContent != null && !newMessageContent.trim().isEmpty();
    }

    public boolean isShowingStickers() {
        return showingStickers;
    }

    public void setShowingStickers(boolean showingStickers) {
        this.showingStickers = showingStickers;
        notifyPropertyChanged(BR.showingStickers);
    }

    public boolean isShowingKeyboard() {
        return showingKeyboard;
    }

    public void setShowingKeyboard(boolean showingKeyboard) {
        this.showingKeyboard = showingKeyboard;
        notifyPropertyChanged(BR.showingKeyboard);
    }

    public int getActionIcon() {
        // Chosen by theme on every call; no property change is raised when the theme changes.
        if (DeviceUtils.isDarkTheme()) {
            return R.drawable.ic_drop_down_dark;
        } else {
            return R.drawable.ic_keyboard;
        }
    }

    private BindingRecyclerViewAdapter.ItemIds<ChatListItem> createItemIds() {
        // The position argument is ignored, so a row keeps its id when it moves.
        return (position, item) -> stableIdOf(item);
    }

    private static long stableIdOf(ChatListItem item) {
        // Ids come from hashCode widened to long, so equal rows get equal ids and distinct rows
        // may share one.
        return item.hashCode();
    }

    private void notifyItemsChanged() {
        // Passes a copy so later edits to items do not alter the list diffList has just been
        // given; update diffs it against the shown rows and raises only the resulting change
        // events.
        diffList.update(new ArrayList<>(items));
    }

    private void initItemBinding() {
        // Delegating to bindItem on each bind lets the current listeners be read at bind time
        // instead of being captured once.
        this.itemBinding = (itemCollection, position, item) -> bindItem(itemCollection, position, item);
    }

    private void bindItem(ItemBinding itemCollection, int position, ChatListItem item) {
        // Branches are tested in order and the first matching class wins, so a row that is an
        // instance of several listed types gets the layout of the earliest branch; a row matching
        // none throws while the list is being bound.
        if (item instanceof ErrorOutgoingMessage) {
            itemCollection.set(BR.ownerMessage, layoutForOwnerImage((ErrorOutgoingMessage) item)).bindExtra(BR.listener, messageListener);
        } else if (item instanceof DefaultOutgoingMessage) {
            itemCollection.set(BR.guestMessage, layoutForGuestImage((DefaultOutgoingMessage) item)).bindExtra(BR.listener, messageListener);
        } else if (item instanceof StatusFileMessage) {
            itemCollection.set(BR.ownerMessage, R.layout.item_chat_attachment_owner).bindExtra(BR.listener, messageListener);
        } else if (item instanceof DefaultFileMessage) {
            itemCollection.set(BR.guestMessage, R.layout.item_chat_attachment_guest).bindExtra(BR.listener, messageListener);
        } else if (item instanceof OutgoingChatMessageViewModel) {
            itemCollection.set(BR.guestMessage, R.layout.item_chat_message_guest).bindExtra(BR.listener, messageListener);
        } else if (item instanceof IncomingChatMessageViewModel) {
            itemCollection.set(BR.ownerMessage, R.layout.item_chat_message_owner).bindExtra(BR.listener, messageListener);
        } else if (item instanceof ChatNoticeItem) {
            itemCollection.set(BR.technicalMessage, R.layout.item_chat_message_technical).bindExtra(BR.listener, messageListener);
        } else if (item instanceof EmptyChatItem) {
            // VAR_NONE tells the adapter to bind no item variable, so the loading row is a layout
            // only.
            itemCollection.set(ItemBinding.VAR_NONE, R.layout.item_chat_page_loading);
        } else if (item instanceof ChatInterlocutorViewModel) {
            // Interlocutor, timestamp and typing rows bind no listener.
            itemCollection.set(BR.interlocutorName, R.layout.item_chat_interlocutor_name);
        } else if (item instanceof TextChatItem) {
            itemCollection.set(BR.timestampItem, R.layout.item_chat_timestamp);
        } else if (item instanceof ProfileList) {
            itemCollection.set(BR.typingIndicatorModel, R.layout.item_chat_typing_indicator);
        } else if (item instanceof ParticipantItem) {
            // Header rows get headerListener; each other row that binds a listener gets
            // messageListener.
            itemCollection.set(BR.viewModel, R.layout.item_chat_header_single).bindExtra(BR.listener, headerListener);
        } else if (item instanceof DefaultMessage) {
            itemCollection.set(BR.guestMessage, R.layout.item_chat_video_message_guest).bindExtra(BR.listener, messageListener);
        } else if (item instanceof ErrorMessage) {
            itemCollection.set(BR.ownerMessage, R.layout.item_chat_video_message_owner).bindExtra(BR.listener, messageListener);
        } else if (item instanceof IncomingStickerViewModel) {
            itemCollection.set(BR.ownerMessage, R.layout.item_chat_sticker_owner).bindExtra(BR.listener, messageListener);
        } else if (item instanceof OutgoingStickerViewModel) {
            itemCollection.set(BR.guestMessage, R.layout.item_chat_sticker_guest).bindExtra(BR.listener, messageListener);
        } else {
            throw new IllegalArgumentException("Unexpected item type " + item.getClass().getSimpleName());
        }
    }

    private int layoutForGuestImage(DefaultOutgoingMessage message) {
        // Retryable messages use the vertical layout variant.
        if (message.isRetryable())
            return R.layout.item_chat_image_message_guest_vertical;
        else
            return R.layout.item_chat_image_message_guest;
    }

    private int layoutForOwnerImage(ErrorOutgoingMessage message) {
        // Same choice as layoutForGuestImage, made between the owner layouts.
        if (message.isRetryable())
            return R.layout.item_chat_image_message_owner_vertical;
        else
            return R.layout.item_chat_image_message_owner;
    }

    private DiffObservableList<ChatListItem> createDiffList() {
        return new DiffObservableList<>(new DiffObservableList.Callback<ChatListItem>() {
            @Override
            public boolean areItemsTheSame(ChatListItem oldItem, ChatListItem newItem) {
                // Rows are matched by equals, so equals must identify a row across snapshots; a
                // row whose equals result changes is treated as removed and reinserted.
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(ChatListItem oldItem, ChatListItem newItem) {
                // For matched rows, isSameAs decides whether the row is rebound with new contents.
                return oldItem.isSameAs(newItem);
            }
        });
    }

}
