/*
 * Binds a chat screen to a ChatViewModel and three presenter objects, pushing model values into
 * the message list, input field, buttons, avatar, name label and two included sub-bindings.
 * Setters and observable-change callbacks only OR bits into mDirtyFlags under the instance lock
 * and request a rebind. executeBindings later takes and clears those bits and updates just the
 * views whose masks overlap them. Bit 0x800000 is the full-refresh bit, and every mask tested
 * contains it. User input flows back through three indexed click listeners routed to
 * onIndexedClick, and through a text watcher that feeds both the presenter and the view model's
 * message content.
 */
package com.evnevik.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.AsyncDifferConfig;

import com.tungsten.app.R;
import com.evnevik.domain.profile.model3.SimpleProfile;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.chat.burnonread.BurnOnReadNavigator;
import com.evnevik.mvp.chat.burnonread.BurnOnReadViewModel;
import com.evnevik.mvp.chat.view.ChatRecyclerView;
import com.evnevik.mvp.chat.view.ChatView;
import com.evnevik.mvp.chat.view.bubble.ChatViewModel;
import com.evnevik.mvp.chat.view.message.ChatListItem;
import com.evnevik.mvp.chat.header.ChatHeaderModel;
import com.evnevik.util.android.view.AvatarImageView;
import com.evnevik.util.android.view.avatar.AvatarImageViewKt;
import com.evnevik.util.emoji.EmojiReplacementEditText;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

/**
 * Implements ClickCallback so the three IndexedClickListener instances built in the constructor
 * report back to onIndexedClick, each with the fixed index it was created with.
 */
public class ChatInputBinding extends ChatBinding implements
        IndexedClickListener.ClickCallback {
    /**
     * Describes the two included layouts. The toolbar include sits under the root view at slot 0
     * and gets binding slot 10. The burn-on-read include sits under the LinearLayout at slot 2 and
     * gets slot 11. The total of 16 slots matches the mapBindings call in the public constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0,
            new String[] {"toolbar_chat"},
            new int[] {10},
            new int[] {R.layout.toolbar_chat});
        sIncludes.setIncludes(2,
            new String[] {"burn_on_read_message_chat_view"},
            new int[] {11},
            new int[] {R.layout.burn_on_read_message_chat_view});
        // Views at slots 12 to 15 carry no binding expressions, so mapBindings finds them by
        // resource id instead of by tag, and they are only handed to the superclass as plain
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_click_handler, 12);
        sViewsWithIds.put(R.id.original_message_container, 13);
        sViewsWithIds.put(R.id.stickers_guideline, 14);
        sViewsWithIds.put(R.id.stickers_container, 15);
    }
    // views
    private final TextView mboundView9;
    // OnClickListener
    private final View.OnClickListener mCallback3;
    /**
     * Each listener carries a fixed index that onIndexedClick branches on. executeBindings
     * attaches index 1 to emojiButton, 2 to sendButton and 3 to attachButton.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    // values
    private ChatInputBinding.TextChangedListener mTextChangedListener;
    /**
     * Two-way path for messageInput: text the user types is written back with
     * setNewMessageContent. While viewModelChat is null, the typed text is dropped.
     */
    private InverseBindingListener mTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: viewModelChat.getNewMessageContent()
            String inputText = TextViewBindingAdapter.getTextString(messageInput);
            // viewModelChat != null
            boolean viewModelChatJavaLangObjectNull = false;
            // viewModelChat
            ChatViewModel viewModelChat = ChatInputBinding.this.viewModelChat;

            // The field is read when the text changes rather than captured earlier, so after
            // setViewModelChat swaps the model, later keystrokes go to the new one.
            viewModelChatJavaLangObjectNull = (viewModelChat) != (null);
            if (viewModelChatJavaLangObjectNull) {
                viewModelChat.setNewMessageContent(((String) (inputText)));
            }
        }
    };
    /**
     * Starts with every bit set. Bits 0x1 to 0x8 mark the observed includes, header model and item
     * list. Bit 0x10 marks the chat view model, both as a variable and as an observed field. Bits
     * 0x20 to 0x80 mark the three presenter variables. Bits 0x100 to 0x400000 mark single
     * view-model properties, and 0x800000 is the full-refresh flag.
     */
    private long mDirtyFlags = -1L;

    public ChatInputBinding(DataBindingComponent bindingComponent, View root) {
        // Pulls the 16 views and include bindings out of the inflated layout by tag and by id,
        // then delegates to the private constructor, which hands them on to ChatBinding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ChatInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable local slots that onFieldChange dispatches, ids 0 to 4.
        // The array indexes follow the slot numbering set up in the static block.
        super(bindingComponent, root, 5, ((ImageButton) bindings[6]), ((BurnOnReadBinding) bindings[11]),
                ((View) bindings[12]), ((ConstraintLayout) bindings[0]), ((AvatarImageView) bindings[3]),
                ((LinearLayout) bindings[2]), ((ChatRecyclerView) bindings[1]), ((FrameLayout) bindings[13]), ((FrameLayout) bindings[8]),
                ((ImageButton) bindings[7]), ((FrameLayout) bindings[15]), ((Guideline) bindings[14]),
                ((ImageButton) bindings[5]), ((ProfileHeaderBinding) bindings[10]), ((EmojiReplacementEditText) bindings[4]));
        // Binding tags that mapBindings used to locate these views are cleared once the references
        // are held.
        this.sendButton.setTag(null);
        this.root.setTag(null);
        this.avatarImage.setTag(null);
        this.headerLayout.setTag(null);
        this.mboundView9 = ((TextView) bindings[9]);
        this.mboundView9.setTag(null);
        this.recyclerView.setTag(null);
        this.rightPanel.setTag(null);
        this.attachButton.setTag(null);
        this.emojiButton.setTag(null);
        this.messageInput.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback3 = new IndexedClickListener(this, 3);
        mCallback2 = new IndexedClickListener(this, 2);
        mCallback1 = new IndexedClickListener(this, 1);
        // Marks everything dirty and schedules the first pass, so every view gets its initial
        // state and the click listeners get attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x800000 alone is enough, because every mask tested in
                // executeBindings contains it.
                mDirtyFlags = 0x800000L;
        }
        // The included bindings keep their own dirty state, so each one is invalidated separately
        // before the rebind is requested.
        inputBinding2.invalidateAll();
        inputBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or either include has changes not yet applied. The
        // includes are only asked once this binding's own flags are clear.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inputBinding2.hasPendingBindings()) {
            return true;
        }
        if (inputBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Maps variable ids to setters: 2 goes to setPresenterInput, 178 to setPresenterChat, 50
        // to setPresenterItem and 83 to setViewModelChat. Any other id is ignored and returns
        // false, so the caller can tell the variable was not accepted.
        if (2 == variableId) {
            setPresenterInput((ChatView.ChatViewListener) variable);
        }
        else if (178 == variableId) {
            setPresenterChat((BurnOnReadNavigator.ItemChosenListener) variable);
        }
        else if (50 == variableId) {
            setPresenterItem((BurnOnReadViewModel) variable);
        }
        else if (83 == variableId) {
            setViewModelChat((ChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Like the other presenter setters, this stores the value outside the lock, sets its bit
     * inside it (0x20 here), notifies its variable id and requests a rebind. Only executeBindings
     * then reads the new value.
     */
    @Override
    public void setPresenterInput(ChatView.ChatViewListener PresenterInput) {
        this.presenterInput = PresenterInput;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setPresenterChat(BurnOnReadNavigator.ItemChosenListener PresenterChat) {
        this.presenterChat = PresenterChat;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(178);
        super.requestRebind();
    }
    @Override
    public void setPresenterItem(BurnOnReadViewModel PresenterItem) {
        this.presenterItem = PresenterItem;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    /**
     * Unlike the presenter setters, this one also registers the model in local slot 4. Its
     * property changes then arrive through onChangeInputViewModel, and the observer on any
     * previously set model is replaced.
     */
    @Override
    public void setViewModelChat(ChatViewModel ViewModelChat) {
        updateRegistration(4, ViewModelChat);
        this.viewModelChat = ViewModelChat;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        inputBinding2.setLifecycleOwner(lifecycleOwner);
        inputBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local slot used in updateRegistration. Slots 0 and 1 receive the
        // included bindings, 2 the header model, 3 the observable item list and 4 the chat view
        // model. Returning true tells the framework that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarViewModel((BurnOnReadBinding) object, fieldId);
            case 1 :
                return onChangeSendViewModel((ProfileHeaderBinding) object, fieldId);
            case 2 :
                return onChangeChatViewModel((ChatHeaderModel) object, fieldId);
            case 3 :
                return onChangeMessageList((ObservableList<ChatListItem>) object, fieldId);
            case 4 :
                return onChangeInputViewModel((ChatViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A change on an include (field id 0) sets 0x1, and 0x2 for the other include. No mask in
     * executeBindings tests either bit, so the resulting pass only re-executes the includes
     * themselves.
     */
    private boolean onChangeToolbarViewModel(BurnOnReadBinding ToolbarViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSendViewModel(ProfileHeaderBinding SendViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 means the whole header model changed. Id 91 sets 0x100, which only the hint mask
     * 0x806114 tests, so a change to that property recomputes only the input hint.
     */
    private boolean onChangeChatViewModel(ChatHeaderModel ChatViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 91) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * The list bit 0x8 is part of the adapter mask 0x800418, so any list-level notification
     * rebinds the RecyclerView adapter.
     */
    private boolean onChangeMessageList(ObservableList<ChatListItem> MessageList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each property id sets the bits whose masks cover the views that depend on it, and field id 0
     * sets 0x10, which every view-model mask contains. Some ids feed several outputs. Id 54 sets
     * 0x4800, refreshing both the avatar (mask 0x800810) and the send state (mask 0x806114). Id
     * 112 sets 0x600000, refreshing both the name text (mask 0xa00010) and its visibility (mask
     * 0xc00010). Id 28 reuses the list bit 0x8, so it also rebinds the adapter.
     */
    private boolean onChangeInputViewModel(ChatViewModel InputViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 179) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x4800L;
            }
            return true;
        }
        else if (fieldId == 157) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 104) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 93) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 176) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 140) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 138) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 189) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 112) {
            synchronized(this) {
                    mDirtyFlags |= 0x600000L;
            }
            return true;
        }
        else if (fieldId == 150) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied to locals once, so every expression in this pass sees the same
        // values even if a setter runs in the meantime.
        ChatView.ChatViewListener presenterInput = this.presenterInput;
        BurnOnReadNavigator.ItemChosenListener presenterChat = this.presenterChat;
        BurnOnReadViewModel presenterItem = this.presenterItem;
        ChatViewModel viewModelChat = this.viewModelChat;
        ChatInputBinding.TextChangedListener presenterInputOnTextChanged;
        // The text listener is retargeted only when presenterInput changed or on a full refresh.
        // One instance is created lazily and reused, and with a null presenter the watcher gets no
        // text-changed delegate.
        if ((dirtyFlags & 0x800020L) != 0 && presenterInput != null) {
            ChatInputBinding.TextChangedListener textChangedListener = mTextChangedListener;
            if (textChangedListener == null) {
                textChangedListener = new ChatInputBinding.TextChangedListener();
                mTextChangedListener = textChangedListener;
            }
            presenterInputOnTextChanged = textChangedListener.setViewModel(presenterInput);
        } else {
            presenterInputOnTextChanged = null;
        }
        String viewModelInterlocutorName;
        boolean viewModelReady;
        BindingRecyclerViewAdapter.ItemIds viewModelItemDiffer;
        OnItemBind<ChatListItem> viewModelItemBinding;
        boolean viewModelHighlighted;
        boolean viewModelCanSend;
        String viewModelSearchText;
        int viewModelSelectionModeVisibility;
        SimpleProfile viewModelCurrentUser;
        int viewModelIdleVisibility;
        List<SimpleProfile> viewModelUsers;
        int viewModelCanSendMaxLines;
        ObservableList viewModelObservableItems;
        int viewModelFeatureEnabledVisibility;
        int viewModelHasInterlocutorNameVisibility;
        int viewModelScrollingVisibility;
        int viewModelCanSendVisibility;
        Drawable viewModelPausedDrawable;
        ChatHeaderModel viewModelMediaController;

        // 0xffff1c is the union of every mask that reads from viewModelChat or its header model.
        // When none of those bits is set, every derived value takes its default in the else
        // branch, and the view updates below that use them are skipped by their own masks.
        if ((dirtyFlags & 0xffff1cL) != 0) {

            if ((dirtyFlags & 0x820010L) != 0) {
                // read viewModelChat.isSendingStickersEnabled()
                boolean viewModelSelectionMode = ((viewModelChat != null) ? viewModelChat.isSendingStickersEnabled() : false);
                // Bits above 0x800000, such as 0x80000000 and 0x40000000 here, record which branch
                // of a condition was taken during this pass only. They live in the local copy and
                // are never written back to mDirtyFlags.
                if ((dirtyFlags & 0x820010L) != 0) {
                    if (viewModelSelectionMode) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                // read viewModelSelectionMode ? View.VISIBLE : View.GONE
                viewModelSelectionModeVisibility = ((viewModelSelectionMode) ? (View.VISIBLE) : (View.GONE));
            } else {
                viewModelSelectionModeVisibility = 0;
            }

            // read viewModelChat.getInterlocutorName()
            viewModelInterlocutorName = ((dirtyFlags & 0xa00010L) != 0 && viewModelChat != null) ? viewModelChat.getInterlocutorName() : null;
            // The avatar profile is read when the view model was replaced, when property 54
            // changed, or on a full refresh.
            if ((dirtyFlags & 0x800810L) != 0 && viewModelChat != null) {
                // read viewModelChat.getCurrentUser()
                viewModelCurrentUser = viewModelChat.getCurrentUser();
            } else {
                viewModelCurrentUser = null;
            }

            if ((dirtyFlags & 0x840010L) != 0) {
                // read viewModelChat.isIdle()
                boolean viewModelIdle = ((viewModelChat != null) ? viewModelChat.isIdle() : false);
                if ((dirtyFlags & 0x840010L) != 0) {
                    if (viewModelIdle) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
                // read viewModelIdle ? View.VISIBLE : View.GONE
                viewModelIdleVisibility = ((viewModelIdle) ? (View.VISIBLE) : (View.GONE));
            } else {
                viewModelIdleVisibility = 0;
            }

            if ((dirtyFlags & 0x810010L) != 0) {
                // read viewModelChat.isShowingStickers()
                viewModelReady = ((viewModelChat != null) ? viewModelChat.isShowingStickers() : false);
                if ((dirtyFlags & 0x810010L) != 0) {
                    if (viewModelReady) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }
            } else {
                viewModelReady = false;
            }

            // Items, item binding and item ids are read together because the adapter call needs
            // all three. The list is registered in slot 3 so that later list changes reach
            // onChangeMessageList, and a null model registers null, which drops the old list's
            // observer.
            if ((dirtyFlags & 0x800418L) != 0) {
                if (viewModelChat != null) {
                    // read viewModelChat.getItemBinding()
                    viewModelItemBinding = viewModelChat.getItemBinding();
                    // read viewModelChat.getItemIds()
                    viewModelItemDiffer = viewModelChat.getItemIds();
                    // read viewModelChat.getObservableItems()
                    viewModelObservableItems = viewModelChat.getObservableItems();
                } else {
                    viewModelObservableItems = null;
                    viewModelItemBinding = null;
                    viewModelItemDiffer = null;
                }
                updateRegistration(3, viewModelObservableItems);
            } else {
                viewModelObservableItems = null;
                viewModelItemBinding = null;
                viewModelItemDiffer = null;
            }

            // While paused the attach button shows ic_tick, otherwise ic_send_2, with the resource
            // resolved through attachButton.
            if ((dirtyFlags & 0x880010L) != 0) {
                // read viewModelChat.isPaused()
                boolean viewModelPaused = ((viewModelChat != null) ? viewModelChat.isPaused() : false);
                if ((dirtyFlags & 0x880010L) != 0) {
                    if (viewModelPaused) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                // read viewModelPaused ? @drawable/ic_tick : @drawable/ic_send_2
                viewModelPausedDrawable = getDrawableFromResource(attachButton, ((viewModelPaused) ? R.drawable.ic_tick : R.drawable.ic_send_2));
            } else {
                viewModelPausedDrawable = null;
            }

            // isMessagingEnabled() decides whether all four input controls are enabled. With no
            // model the value is false, so the controls are disabled.
            if ((dirtyFlags & 0x801010L) != 0 && viewModelChat != null) {
                // read viewModelChat.isMessagingEnabled()
                viewModelHighlighted = viewModelChat.isMessagingEnabled();
            } else {
                viewModelHighlighted = false;
            }

            if ((dirtyFlags & 0xc00010L) != 0) {
                // read viewModelChat.hasInterlocutorName()
                boolean viewModelHasInterlocutorName = ((viewModelChat != null) ? viewModelChat.hasInterlocutorName() : false);
                if ((dirtyFlags & 0xc00010L) != 0) {
                    if (viewModelHasInterlocutorName) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }
                // read viewModelHasInterlocutorName ? View.VISIBLE : View.GONE
                viewModelHasInterlocutorNameVisibility = ((viewModelHasInterlocutorName) ? (View.VISIBLE) : (View.GONE));
            } else {
                viewModelHasInterlocutorNameVisibility = 0;
            }

            // Registering the header model in slot 2 routes its changes to onChangeChatViewModel.
            // That sets bit 0x4, which is part of this mask, so a replaced header model is read
            // and registered again.
            if ((dirtyFlags & 0x800014L) != 0) {
                // read viewModelChat.getHeaderModel()
                viewModelMediaController = ((viewModelChat != null) ? viewModelChat.getHeaderModel() : null);
                updateRegistration(2, viewModelMediaController);
            } else {
                viewModelMediaController = null;
            }

            if ((dirtyFlags & 0x808010L) != 0 && viewModelChat != null) {
                // read viewModelChat.getNewMessageContent()
                viewModelSearchText = viewModelChat.getNewMessageContent();
            } else {
                viewModelSearchText = null;
            }

            if ((dirtyFlags & 0x800210L) != 0 && viewModelChat != null) {
                // read viewModelChat.getUsers()
                viewModelUsers = viewModelChat.getUsers();
            } else {
                viewModelUsers = null;
            }

            if ((dirtyFlags & 0x900010L) != 0) {
                // read viewModelChat.isScrolling()
                boolean viewModelScrolling = ((viewModelChat != null) ? viewModelChat.isScrolling() : false);
                if ((dirtyFlags & 0x900010L) != 0) {
                    if (viewModelScrolling) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // read viewModelScrolling ? View.VISIBLE : View.GONE
                viewModelScrollingVisibility = ((viewModelScrolling) ? (View.VISIBLE) : (View.GONE));
            } else {
                viewModelScrollingVisibility = 0;
            }

            if ((dirtyFlags & 0x800010L) != 0) {
                // read viewModelChat.isFeatureEnabled()
                boolean viewModelFeatureEnabled = ((viewModelChat != null) ? viewModelChat.isFeatureEnabled() : false);
                if ((dirtyFlags & 0x800010L) != 0) {
                    if (viewModelFeatureEnabled) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                // read viewModelFeatureEnabled ? View.VISIBLE : View.GONE
                viewModelFeatureEnabledVisibility = ((viewModelFeatureEnabled) ? (View.VISIBLE) : (View.GONE));
            } else {
                viewModelFeatureEnabledVisibility = 0;
            }

            // canSend() drives three outputs: the hint, through bit 0x4000000 set when it is
            // false, and, under the narrower mask 0x802010, the attach button's visibility and the
            // input's line limit. For example, true gives VISIBLE and 4 lines, while false gives
            // GONE and 1 line.
            if ((dirtyFlags & 0x806114L) != 0) {
                // read viewModelChat.canSend()
                viewModelCanSend = ((viewModelChat != null) ? viewModelChat.canSend() : false);
                if ((dirtyFlags & 0x806114L) != 0) {
                    if (viewModelCanSend) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                if ((dirtyFlags & 0x802010L) != 0) {
                    if (viewModelCanSend) {
                            dirtyFlags |= 0x2000000000L;
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                            dirtyFlags |= 0x10000000000L;
                    }
                }
                if ((dirtyFlags & 0x802010L) != 0) {
                    // read viewModelCanSend ? 4 : 1
                    viewModelCanSendMaxLines = ((viewModelCanSend) ? (4) : (1));
                    // read viewModelCanSend ? View.VISIBLE : View.GONE
                    viewModelCanSendVisibility = ((viewModelCanSend) ? (View.VISIBLE) : (View.GONE));
                } else {
                    viewModelCanSendMaxLines = 0;
                    viewModelCanSendVisibility = 0;
                }
            } else {
                viewModelCanSend = false;
                viewModelCanSendMaxLines = 0;
                viewModelCanSendVisibility = 0;
            }
        } else {
            viewModelCanSendVisibility = 0;
            viewModelScrollingVisibility = 0;
            viewModelIdleVisibility = 0;
            viewModelFeatureEnabledVisibility = 0;
            viewModelHasInterlocutorNameVisibility = 0;
            viewModelPausedDrawable = null;
            viewModelHighlighted = false;
            viewModelItemBinding = null;
            viewModelObservableItems = null;
            viewModelInterlocutorName = null;
            viewModelMediaController = null;
            viewModelReady = false;
            viewModelItemDiffer = null;
            viewModelCanSend = false;
            viewModelCurrentUser = null;
            viewModelCanSendMaxLines = 0;
            viewModelSelectionModeVisibility = 0;
            viewModelUsers = null;
            viewModelSearchText = null;
        }
        Drawable emojiButtonDrawable;
        // Bit 0x80000000000 is set only when isShowingStickers() returned true, and that needs a
        // non-null viewModelChat, so the action icon comes from the model.
        if ((dirtyFlags & 0x80000000000L) != 0) {
            // read viewModelChat.getActionIcon()
            int viewModelActionIcon = ((viewModelChat != null) ? viewModelChat.getActionIcon() : 0);
            emojiButtonDrawable = getRoot().getContext().getDrawable(viewModelActionIcon);
        } else {
            emojiButtonDrawable = null;
        }
        String messageInputHint;
        // 0x4000000 is set only when canSend() returned false. Only then is the hint formatted
        // from the current chat title and the header model's title, and the header model is read
        // and registered again here so the title matches this pass.
        if ((dirtyFlags & 0x4000000L) != 0) {
            String viewModelCurrentChatTitle;
            if (viewModelChat != null) {
                // read viewModelChat.getCurrentChatTitle()
                viewModelCurrentChatTitle = viewModelChat.getCurrentChatTitle();
                // read viewModelChat.getHeaderModel()
                viewModelMediaController = viewModelChat.getHeaderModel();
            } else {
                viewModelCurrentChatTitle = null;
            }
            updateRegistration(2, viewModelMediaController);
            // read viewModelMediaController.getTitle()
            CharSequence viewModelMediaControllerTitle = viewModelMediaController != null ? viewModelMediaController.getTitle() : null;
            messageInputHint = messageInput.getResources().getString(R.string.conversation__send_message_hint, viewModelCurrentChatTitle, viewModelMediaControllerTitle);
        } else {
            messageInputHint = null;
        }
        // When the hint mask fired and sending is possible, the value replaces any formatted text.
        // Outside that mask the hint stays null, and setHint below is skipped anyway.
        if ((dirtyFlags & 0x806114L) != 0) {
            // no hint while the message can be sent
            if (viewModelCanSend) {
                messageInputHint = "";
            }
        } else {
            messageInputHint = null;
        }
        // If stickers are not showing, the button gets ic_stickers. If they are, the action icon
        // chosen above is kept.
        if ((dirtyFlags & 0x810010L) != 0) {
            if (!viewModelReady) {
                emojiButtonDrawable = getDrawableFromResource(emojiButton, R.drawable.ic_stickers);
            }
        } else {
            emojiButtonDrawable = null;
        }
        // isMessagingEnabled() alone decides whether all four input controls accept interaction.
        if ((dirtyFlags & 0x801010L) != 0) {
            sendButton.setEnabled(viewModelHighlighted);
            attachButton.setEnabled(viewModelHighlighted);
            emojiButton.setEnabled(viewModelHighlighted);
            messageInput.setEnabled(viewModelHighlighted);
        }
        // The click listeners never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x800000L) != 0) {
            sendButton.setOnClickListener(mCallback2);
            attachButton.setOnClickListener(mCallback3);
            emojiButton.setOnClickListener(mCallback1);
        }
        // sendButton's visibility follows isIdle(), not canSend().
        if ((dirtyFlags & 0x840010L) != 0) {
            sendButton.setVisibility(viewModelIdleVisibility);
        }
        // The root of inputBinding is shown only while isFeatureEnabled() is true.
        if ((dirtyFlags & 0x800010L) != 0) {
            inputBinding.getRoot().setVisibility(viewModelFeatureEnabledVisibility);
        }
        if ((dirtyFlags & 0x800040L) != 0) {
            inputBinding.setCallback(presenterChat);
        }
        if ((dirtyFlags & 0x800080L) != 0) {
            inputBinding.setViewModel(presenterItem);
        }
        if ((dirtyFlags & 0x800810L) != 0) {
            // Only the profile varies between passes; every other argument is a fixed literal.
            AvatarImageViewKt.bindProfileAvatar(avatarImage, viewModelCurrentUser, false, 0, 0.0F, false, 0, false, false, (Integer) null);
        }
        if ((dirtyFlags & 0xa00010L) != 0) {
            TextViewBindingAdapter.setText(mboundView9, viewModelInterlocutorName);
        }
        if ((dirtyFlags & 0xc00010L) != 0) {
            mboundView9.setVisibility(viewModelHasInterlocutorNameVisibility);
        }
        if ((dirtyFlags & 0x800418L) != 0) {
            // Null is passed for the adapter and the view-holder factory, so the library supplies
            // its own adapter. The model's item binding, items and item ids are applied to it.
            BindingRecyclerViewAdapters.setAdapter(recyclerView, BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelObservableItems,
                    (BindingRecyclerViewAdapter) null, viewModelItemDiffer, (BindingRecyclerViewAdapter.ViewHolderFactory) null,
                    (AsyncDifferConfig) null);
        }
        if ((dirtyFlags & 0x900010L) != 0) {
            // rightPanel is visible only while isScrolling() is true.
            rightPanel.setVisibility(viewModelScrollingVisibility);
        }
        if ((dirtyFlags & 0x880010L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(attachButton, viewModelPausedDrawable);
        }
        if ((dirtyFlags & 0x802010L) != 0) {
            attachButton.setVisibility(viewModelCanSendVisibility);
            // Allows up to 4 input lines when sending is possible, and 1 otherwise.
            messageInput.setMaxLines(viewModelCanSendMaxLines);
        }
        if ((dirtyFlags & 0x810010L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(emojiButton, emojiButtonDrawable);
        }
        if ((dirtyFlags & 0x820010L) != 0) {
            // emojiButton is visible only while isSendingStickersEnabled() holds. Its enabled
            // state comes from isMessagingEnabled() above.
            emojiButton.setVisibility(viewModelSelectionModeVisibility);
        }
        if ((dirtyFlags & 0x800020L) != 0) {
            // inputBinding2 receives the same presenter as the text watcher, so both route to one
            // object.
            inputBinding2.setListener(presenterInput);
            // mTextAttrChanged is passed with the watcher so typed text also reaches
            // setNewMessageContent.
            TextViewBindingAdapter.setTextWatcher(messageInput, (TextViewBindingAdapter.BeforeTextChanged) null, presenterInputOnTextChanged,
                    (TextViewBindingAdapter.AfterTextChanged) null, mTextAttrChanged);
        }
        if ((dirtyFlags & 0x800210L) != 0) {
            // The users list from getUsers() goes to inputBinding2 as its keywords, and is
            // refreshed when property 179 changes.
            inputBinding2.setKeywords(viewModelUsers);
        }
        if ((dirtyFlags & 0x800014L) != 0) {
            // The header model is handed to inputBinding2 as its profile whenever slot 2 or the
            // view model changed.
            inputBinding2.setProfile(viewModelMediaController);
        }
        if ((dirtyFlags & 0x806114L) != 0) {
            messageInput.setHint(messageInputHint);
        }
        if ((dirtyFlags & 0x808010L) != 0) {
            // Pushes the model's message content into the field, which closes the two-way loop
            // with mTextAttrChanged. TextViewBindingAdapter.setText skips text that is unchanged,
            // so the write-back from typing does not reset the field.
            TextViewBindingAdapter.setText(messageInput, viewModelSearchText);
        }
        // The includes run last, after this pass has set their variables, so they render with the
        // values just assigned.
        executeBindingsOn(inputBinding2);
        executeBindingsOn(inputBinding);
    }
    // callback impls
    @Override
    public final void onIndexedClick(int index, View component) {
        switch(index) {
            // The emojiButton click does nothing without a view model. With stickers showing it
            // calls onAttachClick, otherwise onBackPressed, and each call also needs a presenter.
            case 1: {
                // presenterInput
                ChatView.ChatViewListener callbackPresenterInput = presenterInput;
                // viewModelChat
                ChatViewModel callbackViewModelChat = viewModelChat;
                boolean callbackPresenterInputJavaLangObjectNull = false;
                boolean callbackViewModelChatJavaLangObjectNull = false;
                callbackPresenterInputJavaLangObjectNull = ((callbackPresenterInput) != (null));
                callbackViewModelChatJavaLangObjectNull = ((callbackViewModelChat) != (null));
                if (callbackViewModelChatJavaLangObjectNull) {
                    // viewModelChat.isShowingStickers()
                    boolean viewModelChatIsReady = callbackViewModelChat.isShowingStickers();
                    if (viewModelChatIsReady) {
                        if (callbackPresenterInputJavaLangObjectNull) {
                            callbackPresenterInput.onAttachClick();
                        }
                    }
                    else {
                        if (callbackPresenterInputJavaLangObjectNull) {
                            callbackPresenterInput.onBackPressed();
                        }
                    }
                }
                break;
            }
            // The sendButton click calls onLoadMore whenever a presenter is set.
            case 2: {
                // presenterInput
                ChatView.ChatViewListener callbackPresenterInput = presenterInput;
                // presenterInput != null
                boolean callbackPresenterInputJavaLangObjectNull = false;

                callbackPresenterInputJavaLangObjectNull = (callbackPresenterInput) != (null);
                if (callbackPresenterInputJavaLangObjectNull) {
                    callbackPresenterInput.onLoadMore();
                }
                break;
            }
            // The attachButton click sends the model's current message content to onSearchQuery,
            // and needs both a presenter and a model.
            case 3: {
                // presenterInput
                ChatView.ChatViewListener callbackPresenterInput = presenterInput;
                // viewModelChat
                ChatViewModel callbackViewModelChat = viewModelChat;
                // presenterInput != null
                boolean callbackPresenterInputJavaLangObjectNull = false;
                // viewModelChat != null
                boolean callbackViewModelChatJavaLangObjectNull = false;
                callbackPresenterInputJavaLangObjectNull = (callbackPresenterInput) != (null);
                callbackViewModelChatJavaLangObjectNull = (callbackViewModelChat) != (null);
                if (callbackPresenterInputJavaLangObjectNull) {
                    if (callbackViewModelChatJavaLangObjectNull) {
                        callbackPresenterInput.onSearchQuery(callbackViewModelChat.getNewMessageContent());
                    }
                }
                break;
            }
        }
    }
    /**
     * Forwards text changes to a ChatViewListener. One instance is kept in mTextChangedListener
     * and retargeted whenever the presenter changes.
     */
    public static class TextChangedListener implements TextViewBindingAdapter.OnTextChanged {
        private ChatView.ChatViewListener mViewModel;

        public TextChangedListener setViewModel(ChatView.ChatViewListener value) {
            mViewModel = value;
            // A null target returns null, so the watcher receives no delegate instead of one that
            // would forward to null.
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            // Reached only through the watcher set in executeBindings, which receives this object
            // only after setViewModel was given a non-null listener.
            mViewModel.onTextChanged(p0, p1, p2, p3);
        }
    }
}
