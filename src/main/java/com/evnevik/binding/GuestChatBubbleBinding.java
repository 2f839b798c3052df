/*
 * Binds a guest chat bubble for a file message. setMessage and setChatListener store their value
 * in the inherited viewModel and listener fields, set bits in mDirtyFlags and request a rebind.
 * Property changes on the observed message set further bits through onFieldChange. executeBindings
 * takes and clears those bits, re-reads only the message values they cover, and applies them to
 * the check box, divider, guidelines, avatar, progress view and included bindings before running
 * those bindings. The check box reports toggles to the chat listener and writes them back through
 * setPending, and the divider reports clicks. All dirty-bit access synchronizes on the binding.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;
import com.evnevik.mvp.widgets.HexProgressView;
import com.evnevik.util.android.view.AvatarImageView;

public class GuestChatBubbleBinding extends AbstractChatBinding implements com.evnevik.callback.IndexedCheckedChangeListener.CheckedCallback, com.evnevik.callback.IndexedClickListener.ClickCallback {
    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    private final ChatMessageReadIndicatorBinding readIndicatorBinding;
    @androidx.annotation.NonNull
    private final HexProgressView progressView;
    /**
     * Source id 1; check box toggles arrive in onIndexedCheckedChanged.
     */
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * Source id 2; attached to the divider on a full pass, and its clicks arrive in
     * onIndexedClick.
     */
    private final View.OnClickListener clickListener;
    // Writes the check box state back into the message
    private androidx.databinding.InverseBindingListener checkedBindingListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = checkBox.isChecked();
            com.evnevik.mvp.chat.view.message.file.DefaultFileMessage viewModel = GuestChatBubbleBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelCallbackArg_0 = false;

            // With no message set, a toggle changes nothing here, though it still reaches
            // onIndexedCheckedChanged separately.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelCallbackArg_0 = callbackArg_0;
                viewModel.setPending(viewModelCallbackArg_0);
            }
        }
    };
    static {
        // The bindings array has 12 slots. Layouts included directly in the root at slot 0 fill
        // slots 8, 10 and 11, and the read indicator included in the FrameLayout at slot 5 fills
        // slot 9. The constructor's casts rely on these slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"chat_bubble_attachment", "item_chat_burning_indicator", "item_chat_message_read_indicators_container"},
            new int[] {8, 10, 11},
            new int[] {R.layout.chat_bubble_attachment,
                R.layout.item_chat_burning_indicator,
                R.layout.item_chat_message_read_indicators_container});
        sIncludes.setIncludes(5, 
            new String[] {"item_chat_message_read_indicator"},
            new int[] {9},
            new int[] {R.layout.item_chat_message_read_indicator});
        sViewsWithIds = null;
    }
    /**
     * Bit meanings: 0x1 is the container binding, 0x2 the message, 0x4 and 0x8 the attachment and
     * burning indicator, 0x10 the chat listener, 0x20 to 0x2000 single message properties, and
     * 0x10000 a full pass. The field starts all-ones until the constructor's invalidateAll
     * replaces that with 0x10000.
     */
    private  long mDirtyFlags = -1L;

    private GuestChatBubbleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes nine views and bindings from the array to the base class by slot, so each index
        // must match sIncludes and the layout. The local field count of 4 covers the container,
        // message, attachment and burning indicator ids that onFieldChange switches on.
        super(bindingComponent, root, 4, (BurningIndicatorBinding) bindings[10], (ChatItemBinding) bindings[8],
                (CheckBox) bindings[1], (Guideline) bindings[3], (Guideline) bindings[4],
                (AvatarImageView) bindings[2], (View) bindings[7], (FrameLayout) bindings[5],
                (ChatRowBaseBinding) bindings[11]);
        // mapBindings has already used the view tags to place each view in the array, so the tags
        // are cleared.
        checkBox.setTag(null);
        startGuideline.setTag(null);
        endGuideline.setTag(null);
        avatar.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        readIndicatorBinding = (ChatMessageReadIndicatorBinding) bindings[9];
        // Links the read indicator binding to this one so its rebind requests go through this
        // binding.
        setContainedBinding(readIndicatorBinding);
        progressView = (HexProgressView) bindings[6];
        progressView.setTag(null);
        divider.setTag(null);
        container.setTag(null);
        setRootTag(root);
        checkedChangeListener = new com.evnevik.callback.IndexedCheckedChangeListener(this, 1);
        clickListener = new com.evnevik.callback.IndexedClickListener(this, 2);
        // Runs after both listeners exist, so the full pass it schedules can attach them with
        // every other value.
        invalidateAll();
    }

    public GuestChatBubbleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root into a 12-slot array and creates bindings for the included
        // layouts in sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x10000. Every apply guard in executeBindings contains
                // that bit, so the next pass refreshes every view.
                mDirtyFlags = 65536L;
        }
        // avatarLayout, readIndicatorBinding, header and inputLayout each keep their own dirty
        // state, so each is invalidated too.
        avatarLayout.invalidateAll();
        readIndicatorBinding.invalidateAll();
        header.invalidateAll();
        inputLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding also counts as pending for the bubble.
        if (avatarLayout.hasPendingBindings()) {
            return true;
        }
        if (readIndicatorBinding.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (inputLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Id 2 goes to setChatListener and 199 to setMessage. Any other id returns false so the
        // caller knows the variable is not part of this layout, and a value of the wrong type
        // fails the cast.
        boolean variableSet = true;
        if (2 == variableId) {
            setChatListener((com.evnevik.mvp.chat.view.ChatMessageListener) variable);
        }
        else if (199 == variableId) {
            setMessage((com.evnevik.mvp.chat.view.message.file.DefaultFileMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChatListener(@androidx.annotation.Nullable com.evnevik.mvp.chat.view.ChatMessageListener ChatListener) {
        this.listener = ChatListener;
        synchronized(this) {
            // Bit 0x10 only re-runs setChatView on avatarLayout. The click and check callbacks
            // read listener when an event fires, so they see a new listener without a rebind.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setMessage(@androidx.annotation.Nullable com.evnevik.mvp.chat.view.message.file.DefaultFileMessage Message) {
        // Registers the message for change notifications under local field 1, replacing any
        // earlier message, so its property changes arrive in onChangeMessage.
        updateRegistration(1, Message);
        this.viewModel = Message;
        synchronized(this) {
            // Bit 0x2 is part of every message guard in executeBindings, so a new message re-reads
            // all of its values.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        avatarLayout.setLifecycleOwner(lifecycleOwner);
        readIndicatorBinding.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        inputLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot of the observed object. A true result makes the base class
        // request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeContainer((ChatRowBaseBinding) object, fieldId);
            case 1 :
                return onChangeMessage((com.evnevik.mvp.chat.view.message.file.DefaultFileMessage) object, fieldId);
            case 2 :
                return onChangeAttachment((ChatItemBinding) object, fieldId);
            case 3 :
                return onChangeBurningIndicator((BurningIndicatorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContainer(ChatRowBaseBinding Container, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    // fieldId values are the generated property ids of the message
    private boolean onChangeMessage(com.evnevik.mvp.chat.view.message.file.DefaultFileMessage Message, int fieldId) {
        // fieldId 0 sets 0x2, the same bit as setMessage, and so refreshes every message value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 172) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 86) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 121) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0xc00L;
            }
            return true;
        }
        else if (fieldId == 198) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 182) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 146) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 168) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAttachment(ChatItemBinding Attachment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBurningIndicator(BurningIndicatorBinding BurningIndicator, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared in one locked step, so a bit set during this pass stays
        // in mDirtyFlags for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the fields into locals keeps the whole pass on one message and one listener,
        // even if a setter runs meanwhile.
        com.evnevik.mvp.chat.view.ChatMessageListener chatListener = listener;
        com.evnevik.mvp.chat.view.message.file.DefaultFileMessage message = GuestChatBubbleBinding.this.viewModel;
        float guidelineEndDimension = 0f;
        float guidelineBeginDimension;
        int messageShowSenderNameViewVisibleView_gone;
        boolean messageShowSenderName;
        boolean messageShowAvatar;
        java.lang.String messageSenderName;
        java.lang.String messageSenderAvatarUrl;
        int messageProgress;
        boolean messagePending;
        int messageProgressViewVisibility;
        boolean messageSingleReadIndicator;
        com.evnevik.mvp.chat.view.content.StatusIndicator messageReadIndicatorItem;

        // 0x1ffe2 is the union of every message guard below. Each value is read only when its own
        // bit, the message bit 0x2 or the full-pass bit 0x10000 is set. Otherwise it gets a
        // default that the apply step with the same mask never uses.
        if ((dirtyFlags & 0x1ffe2L) != 0) {
            // The sender name and avatar URL are read together and are null for a null message.
            if ((dirtyFlags & 0x10302L) != 0 && message != null) {
                messageSenderName = message.getSenderName();
                messageSenderAvatarUrl = message.getSenderAvatarUrl();
            } else {
                messageSenderName = null;
                messageSenderAvatarUrl = null;
            }
            messageSingleReadIndicator = (dirtyFlags & 0x10802L) != 0 && message != null ? message.hasSingleReadIndicator() : false;
            messageProgress = (dirtyFlags & 0x12002L) != 0 && message != null ? message.getProgress() : 0;
            messagePending = (dirtyFlags & 0x10022L) != 0 && message != null ? message.isPending() : false;
            long ownerFlags = dirtyFlags & 0x11002L;
            if (ownerFlags != 0) {
                boolean messageOwner;
                if (message != null) {
                    messageOwner = message.isOwner();
                } else {
                    messageOwner = false;
                }
                if (ownerFlags != 0) {
                    if (messageOwner) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // The progress view shows only for a message whose isOwner is true; it is GONE for
                // any other or a null message.
                messageProgressViewVisibility = messageOwner ? View.VISIBLE : View.GONE;
            } else {
                messageProgressViewVisibility = 0;
            }
            if ((dirtyFlags & 0x18002L) != 0 && message != null) {
                message.getStatus();
            }
            messageReadIndicatorItem = (dirtyFlags & 0x10402L) != 0 && message != null ? message.getReadIndicatorItem() : null;
            long showSenderNameFlags = dirtyFlags & 0x10042L;
            if (showSenderNameFlags != 0) {
                if (message != null) {
                    messageShowSenderName = message.isShowSenderName();
                } else {
                    messageShowSenderName = false;
                }
                if (showSenderNameFlags != 0) {
                    if (messageShowSenderName) {
                        dirtyFlags = dirtyFlags | 0x400000L | 0x1000000L | 0x10000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x200000L | 0x800000L | 0x8000000L;
                    }
                }
                // A shown sender name switches both guidelines to their selected dimensions.
                // getDimension returns pixels as a float.
                if (messageShowSenderName) {
                    guidelineEndDimension = endGuideline.getResources().getDimension(R.dimen.chat_message_guest_chat_bubble_guideline_end_selected);
                } else {
                    guidelineEndDimension = endGuideline.getResources().getDimension(R.dimen.chat_message_guest_chat_bubble_guideline_end);
                }
                if (messageShowSenderName) {
                    guidelineBeginDimension = startGuideline.getResources().getDimension(R.dimen.chat_message_guest_chat_bubble_guideline_begin_selected);
                } else {
                    guidelineBeginDimension = startGuideline.getResources().getDimension(R.dimen.chat_message_guest_chat_bubble_guideline_begin);
                }
                // The check box and divider share this visibility.
                messageShowSenderNameViewVisibleView_gone = messageShowSenderName ? View.VISIBLE : View.GONE;
            } else {
                // Placeholders only; the 0x10042 apply guard is false whenever this branch runs.
                messageShowSenderNameViewVisibleView_gone = 0;
                guidelineBeginDimension = 0f;
                messageShowSenderName = false;
            }
            // When isShowAvatar is true, bit 0x4000000 is set in the local copy only, and the next
            // block reads that bit to learn that the avatar was requested in this pass.
            long showAvatarFlags = dirtyFlags & 0x100c2L;
            if (showAvatarFlags != 0) {
                if (message != null) {
                    messageShowAvatar = message.isShowAvatar();
                } else {
                    messageShowAvatar = false;
                }
                if (showAvatarFlags != 0) {
                    if (messageShowAvatar) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
            } else {
                messageShowAvatar = false;
            }
            if ((dirtyFlags & 0x14002L) != 0 && message != null) {
                message.getReadIndicators();
            }
        } else {
            messageReadIndicatorItem = null;
            messageSenderAvatarUrl = null;
            messageSenderName = null;
            guidelineEndDimension = 0f;
            messagePending = false;
            messageShowSenderNameViewVisibleView_gone = 0;
            guidelineBeginDimension = 0f;
            messageShowSenderName = false;
            messageSingleReadIndicator = false;
            messageShowAvatar = false;
            messageProgressViewVisibility = 0;
            messageProgress = 0;
        }
        // The avatar is visible only when it is shown and the sender name is not
        int avatarShown;
        // Example: isShowAvatar true and isShowSenderName true set 0x4000000, and avatarShown
        // becomes 0, so the avatar is INVISIBLE. With isShowSenderName false, avatarShown is 1 and
        // the avatar is VISIBLE.
        if ((dirtyFlags & 0x4000000L) != 0) {
            if (message != null) {
                // isShowSenderName is read again because messageShowSenderName holds only a
                // placeholder false when the 0x10042 bits were clear, for instance when only 0x80
                // is dirty.
                messageShowSenderName = message.isShowSenderName();
            }
            if ((dirtyFlags & 0x10042L) != 0) {
                if (messageShowSenderName) {
                    dirtyFlags = dirtyFlags | 0x400000L | 0x1000000L | 0x10000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x200000L | 0x800000L | 0x8000000L;
                }
            }
            if (!messageShowSenderName) {
                avatarShown = 1;
            } else {
                avatarShown = 0;
            }
        } else {
            avatarShown = 0;
        }
        long avatarVisibilityFlags = dirtyFlags & 0x100c2L;
        int messageShowAvatarViewVisibleView_invisible;
        if (avatarVisibilityFlags != 0) {
            // With isShowAvatar false, the avatar is hidden no matter what the sender-name check
            // gave.
            if (!messageShowAvatar) {
                avatarShown = 0;
            }
            if (avatarVisibilityFlags != 0) {
                if (avatarShown != 0) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            // INVISIBLE rather than GONE keeps the avatar's space in the layout while it is
            // hidden.
            messageShowAvatarViewVisibleView_invisible = avatarShown != 0 ? View.VISIBLE : View.INVISIBLE;
        } else {
            messageShowAvatarViewVisibleView_invisible = 0;
        }

        if ((dirtyFlags & 0x10002L) != 0) {
            // Only a new message or a full pass hands the message to the three included bindings;
            // single property bits never re-send it.
            this.header.setViewModel(message);
            this.avatarLayout.setChatItem(message);
            this.inputLayout.setViewModel(message);
        }
        if ((dirtyFlags & 0x10000L) != 0) {
            // Full pass only. The actions flag and the listener objects never change after
            // construction, so they are set once.
            this.avatarLayout.setShowActions(false);
            // Attaches both listeners to the check box together: a toggle reaches
            // onIndexedCheckedChanged and also the inverse listener that calls setPending.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, checkedChangeListener, checkedBindingListener);
            this.divider.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x10010L) != 0) {
            this.avatarLayout.setChatView(chatListener);
        }
        if ((dirtyFlags & 0x10022L) != 0) {
            // The adapter changes the box only when its state differs, so re-applying the current
            // pending value does nothing.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, messagePending);
        }
        if ((dirtyFlags & 0x10042L) != 0) {
            this.checkBox.setVisibility(messageShowSenderNameViewVisibleView_gone);
            // Applies the pixel values from getDimension to the guidelines, so the bubble's edges
            // move with the sender-name state.
            com.evnevik.util.animation.GuidelineBindings.setGuidelineBegin(this.startGuideline, guidelineBeginDimension);
            com.evnevik.util.animation.GuidelineBindings.setGuidelineEnd(this.endGuideline, guidelineEndDimension);
            this.divider.setVisibility(messageShowSenderNameViewVisibleView_gone);
        }
        if ((dirtyFlags & 0x100c2L) != 0) {
            this.avatar.setVisibility(messageShowAvatarViewVisibleView_invisible);
        }
        if ((dirtyFlags & 0x10302L) != 0) {
            // The name and URL are rebound together whenever either one changes or the message is
            // replaced; the other arguments stay fixed.
            com.evnevik.util.android.view.avatar.AvatarImageViewKt.bindProfileStrings(this.avatar, messageSenderAvatarUrl, messageSenderName, false, 0, 0.0F, false, 0, false, false, (Integer) null);
        }
        if ((dirtyFlags & 0x10402L) != 0) {
            this.readIndicatorBinding.setAvatar(messageReadIndicatorItem);
        }
        if ((dirtyFlags & 0x10802L) != 0) {
            this.readIndicatorBinding.setSelected(Boolean.valueOf(messageSingleReadIndicator));
        }
        if ((dirtyFlags & 0x11002L) != 0) {
            // Visibility and progress have separate bits, 0x1000 and 0x2000, so a progress update
            // does not re-read ownership.
            this.progressView.setVisibility(messageProgressViewVisibility);
        }
        if ((dirtyFlags & 0x12002L) != 0) {
            this.progressView.setProgress(messageProgress);
        }
        // Included bindings run last, after this pass has handed them the message, listener and
        // flags, so they bind the new values in the same pass.
        executeBindingsOn(avatarLayout);
        executeBindingsOn(readIndicatorBinding);
        executeBindingsOn(header);
        executeBindingsOn(inputLayout);
    }

    @Override
    public final void onIndexedCheckedChanged(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
        com.evnevik.mvp.chat.view.message.file.DefaultFileMessage message = GuestChatBubbleBinding.this.viewModel;
        com.evnevik.mvp.chat.view.ChatMessageListener chatListener = listener;
        boolean chatListenerJavaLangObjectNull = false;

        chatListenerJavaLangObjectNull = (chatListener) != (null);
        if (chatListenerJavaLangObjectNull) {
            // callbackArg_1 is the new checked state. Nothing happens before a chat listener is
            // set, and a null message is passed on as is.
            chatListener.onSelectionChanged(callbackArg_1, message);
        }
    }

    @Override
    public final void onIndexedClick(int sourceId , View callbackArg_0) {
        // sourceId is not read, because only the divider uses this callback.
        com.evnevik.mvp.chat.view.message.file.DefaultFileMessage message = GuestChatBubbleBinding.this.viewModel;
        com.evnevik.mvp.chat.view.ChatMessageListener chatListener = listener;
        boolean chatListenerJavaLangObjectNull = false;

        chatListenerJavaLangObjectNull = (chatListener) != (null);
        if (chatListenerJavaLangObjectNull) {
            chatListener.onMessageClickInSelection(message);
        }
    }
}
