/*
 * Binds a chat message bubble for a file message. setMessage and setChatListener store their
 * value, set bits in mDirtyFlags and request a rebind, and property changes on the observed
 * message set further bits through onFieldChange. executeBindings takes and clears those bits,
 * re-reads only the message values they cover, and pushes them into the check box, overlay,
 * progress view and four included bindings before running those bindings. The check box and
 * overlay report to the chat listener, and the check box also writes its state back through
 * setPending. All dirty-bit access synchronizes on the binding.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;
import com.evnevik.mvp.widgets.HexProgressView;

public class ChatBubbleBinding extends ChatBubbleBaseBinding implements com.evnevik.callback.IndexedCheckedChangeListener.CheckedCallback, com.evnevik.callback.IndexedClickListener.ClickCallback {
    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    private final ChatRowBaseBinding readIndicatorsContainerBinding;
    @androidx.annotation.NonNull
    private final ChatMessageReadIndicatorBinding readIndicatorBinding;
    @androidx.annotation.NonNull
    private final HexProgressView progressView;
    @androidx.annotation.NonNull
    private final View overlayView;
    /**
     * Built once in the constructor with source id 2 and attached to the overlay on a full pass;
     * clicks arrive in onIndexedClick.
     */
    private final View.OnClickListener clickListener;
    /**
     * Source id 1; toggles of the check box arrive in onIndexedCheckedChanged.
     */
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener;
    // Writes the check box state back into the message
    private androidx.databinding.InverseBindingListener checkedBindingListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = selectCheckBox.isChecked();
            boolean chatMessageJavaLangObjectNull = false;
            com.evnevik.mvp.chat.view.message.file.StatusFileMessage chatMessage = ChatBubbleBinding.this.chatMessage;
            boolean chatMessageCallbackArg_0 = false;

            // With no message set, a toggle changes nothing here, though it still reaches
            // onIndexedCheckedChanged separately.
            chatMessageJavaLangObjectNull = (chatMessage) != (null);
            if (chatMessageJavaLangObjectNull) {
                chatMessageCallbackArg_0 = callbackArg_0;
                chatMessage.setPending(chatMessageCallbackArg_0);
            }
        }
    };
    static {
        // The bindings array has 9 slots. Layouts included directly in the root at slot 0 fill
        // slots 5, 7 and 8, and the read indicator included inside the view at slot 2 fills slot
        // 6. The casts in the constructor rely on these slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"chat_bubble_attachment", "item_chat_burning_indicator", "item_chat_message_read_indicators_container"},
            new int[] {5, 7, 8},
            new int[] {R.layout.chat_bubble_attachment,
                R.layout.item_chat_burning_indicator,
                R.layout.item_chat_message_read_indicators_container});
        sIncludes.setIncludes(2, 
            new String[] {"item_chat_message_read_indicator"},
            new int[] {6},
            new int[] {R.layout.item_chat_message_read_indicator});
        sViewsWithIds = null;
    }
    /**
     * Bit meanings: 0x1 is the message, 0x2 and 0x4 are the attachment and burning indicator
     * bindings, 0x8 is the chat listener, 0x10 to 0x200 are single message properties, and 0x1000
     * is a full pass. The field starts all-ones, but the constructor's invalidateAll replaces that
     * with 0x1000 alone.
     */
    private  long mDirtyFlags = -1L;

    /**
     * Takes each view and included binding out of the array by slot, so every index must match
     * sIncludes and the layout or a cast fails. The local field count of 3 covers the message,
     * attachment and burning indicator ids that onFieldChange switches on.
     */
    private ChatBubbleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (BurningIndicatorBinding) bindings[7], (ChatItemBinding) bindings[5],
                (CheckBox) bindings[1], (FrameLayout) bindings[2]);
        // mapBindings has already used the view tags to place each view in the array, so the tags
        // are cleared.
        selectCheckBox.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        readIndicatorsContainerBinding = (ChatRowBaseBinding) bindings[8];
        setContainedBinding(readIndicatorsContainerBinding);
        readIndicatorBinding = (ChatMessageReadIndicatorBinding) bindings[6];
        setContainedBinding(readIndicatorBinding);
        progressView = (HexProgressView) bindings[3];
        progressView.setTag(null);
        overlayView = (View) bindings[4];
        overlayView.setTag(null);
        bubbleFrame.setTag(null);
        setRootTag(root);
        clickListener = new com.evnevik.callback.IndexedClickListener(this, 2);
        checkedChangeListener = new com.evnevik.callback.IndexedCheckedChangeListener(this, 1);
        // Runs after both listeners exist, so the full pass it schedules can attach them along
        // with every other value.
        invalidateAll();
    }

    public ChatBubbleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root into a 9-slot array and creates bindings for the included
        // layouts listed in sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x1000 rather than OR-ing it in. Every guard in executeBindings contains
                // 0x1000, so the next pass re-reads and re-applies everything and any other bits
                // would add nothing.
                mDirtyFlags = 4096L;
        }
        // Each included binding keeps its own dirty state, so each one is invalidated as well.
        attachmentBinding.invalidateAll();
        readIndicatorBinding.invalidateAll();
        burningIndicatorBinding.invalidateAll();
        readIndicatorsContainerBinding.invalidateAll();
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
        if (attachmentBinding.hasPendingBindings()) {
            return true;
        }
        if (readIndicatorBinding.hasPendingBindings()) {
            return true;
        }
        if (burningIndicatorBinding.hasPendingBindings()) {
            return true;
        }
        if (readIndicatorsContainerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Any id other than 2 or 65 returns false, so the caller knows the variable is not part of
        // this layout. A value of the wrong type fails the cast.
        boolean variableSet = true;
        if (2 == variableId) {
            setChatListener((com.evnevik.mvp.chat.view.ChatMessageListener) variable);
        }
        else if (65 == variableId) {
            setMessage((com.evnevik.mvp.chat.view.message.file.StatusFileMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChatListener(@androidx.annotation.Nullable com.evnevik.mvp.chat.view.ChatMessageListener ChatListener) {
        this.chatListener = ChatListener;
        synchronized(this) {
            // Bit 0x8 only re-runs setChatView on the attachment. The click and check callbacks
            // read chatListener when an event fires, so they pick up a new listener without a
            // rebind.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setMessage(@androidx.annotation.Nullable com.evnevik.mvp.chat.view.message.file.StatusFileMessage Message) {
        // Registers the message for change notifications under local field 0, replacing any
        // earlier message, so its property changes arrive in onChangeMessage.
        updateRegistration(0, Message);
        this.chatMessage = Message;
        synchronized(this) {
            // Bit 0x1 is part of every message guard in executeBindings, so a new message re-reads
            // all of its values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        attachmentBinding.setLifecycleOwner(lifecycleOwner);
        readIndicatorBinding.setLifecycleOwner(lifecycleOwner);
        burningIndicatorBinding.setLifecycleOwner(lifecycleOwner);
        readIndicatorsContainerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used with updateRegistration. A true result makes the base
        // class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMessage((com.evnevik.mvp.chat.view.message.file.StatusFileMessage) object, fieldId);
            case 1 :
                return onChangeAttachment((ChatItemBinding) object, fieldId);
            case 2 :
                return onChangeBurningIndicator((BurningIndicatorBinding) object, fieldId);
        }
        return false;
    }
    // fieldId values are the generated property ids of the message
    private boolean onChangeMessage(com.evnevik.mvp.chat.view.message.file.StatusFileMessage Message, int fieldId) {
        // Each property id sets the bits of the values it affects. fieldId 0 sets 0x1, the same
        // bit as setMessage, and so refreshes every message value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 172) {
            // Example: property 172 sets only 0x10. In executeBindings, 0x10 passes the 0x1ff1 and
            // 0x1011 guards and no others, so only isPending is re-read and only the check box
            // state is re-applied.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 19) {
            // Properties 19 and 198 set both 0x40 and 0x80, which refreshes the read indicator's
            // avatar and its selected state together; 182 and 174 each set just one of the two
            // bits.
            synchronized(this) {
                    mDirtyFlags |= 0xc0L;
            }
            return true;
        }
        else if (fieldId == 198) {
            synchronized(this) {
                    mDirtyFlags |= 0xc0L;
            }
            return true;
        }
        else if (fieldId == 182) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 174) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 168) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAttachment(ChatItemBinding Attachment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBurningIndicator(BurningIndicatorBinding BurningIndicator, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared in one locked step. A bit that another thread sets during
        // this pass therefore stays in mDirtyFlags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the fields into locals keeps the whole pass on one message and one listener,
        // even if a setter runs meanwhile.
        com.evnevik.mvp.chat.view.ChatMessageListener chatListener = this.chatListener;
        com.evnevik.mvp.chat.view.message.file.StatusFileMessage message = chatMessage;
        com.evnevik.mvp.chat.view.content.StatusIndicator messageReadIndicatorItem = null;
        int messageShowSenderViewVisibleView_gone;
        boolean messageSingleReadOrStatus;
        int messageProgress;
        int messageOwnerViewVisibleView_gone;
        boolean messagePending;

        // 0x1ff1 is the union of every message guard below. Each value is read only when its own
        // bit, the message bit 0x1 or the full-pass bit 0x1000 is set. Otherwise it gets a default
        // that the matching apply step, guarded by the same mask, never uses.
        if ((dirtyFlags & 0x1ff1L) != 0) {
            long showSenderNameFlags = dirtyFlags & 0x1021L;
            messageOwnerViewVisibleView_gone = View.GONE;
            if (showSenderNameFlags != 0) {
                boolean messageShowSenderName;
                if (message != null) {
                    messageShowSenderName = message.isShowSenderName();
                } else {
                    // A null message reads as no sender name, so the check box and overlay become
                    // GONE.
                    messageShowSenderName = false;
                }
                if (showSenderNameFlags != 0) {
                    if (messageShowSenderName) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if (messageShowSenderName) {
                    messageShowSenderViewVisibleView_gone = View.VISIBLE;
                } else {
                    messageShowSenderViewVisibleView_gone = View.GONE;
                }
            } else {
                messageShowSenderViewVisibleView_gone = 0;
            }
            if ((dirtyFlags & 0x1801L) != 0 && message != null) {
                message.getStatus();
            }
            if ((dirtyFlags & 0x1041L) != 0 && message != null) {
                messageReadIndicatorItem = message.getReadIndicatorItem();
            }
            if ((dirtyFlags & 0x1201L) != 0 && message != null) {
                messageProgress = message.getProgress();
            } else {
                messageProgress = 0;
            }
            // Progress view visibility starts GONE and becomes VISIBLE only when isOwner is true;
            // a null message counts as not owned. The 0 in the else branch is never applied,
            // because the 0x1101 apply guard is false then.
            long ownerFlags = dirtyFlags & 0x1101L;
            if (ownerFlags != 0) {
                boolean messageOwner;
                if (message != null) {
                    messageOwner = message.isOwner();
                } else {
                    messageOwner = false;
                }
                if (ownerFlags != 0) {
                    if (messageOwner) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if (messageOwner) {
                    messageOwnerViewVisibleView_gone = View.VISIBLE;
                }
            } else {
                messageOwnerViewVisibleView_gone = 0;
            }
            messageSingleReadOrStatus = (dirtyFlags & 0x1081L) != 0 && message != null ? message.isSingleReadOrStatus() : false;
            if ((dirtyFlags & 0x1401L) != 0 && message != null) {
                message.getReadIndicators();
            }
            if ((dirtyFlags & 0x1011L) != 0 && message != null) {
                messagePending = message.isPending();
            } else {
                messagePending = false;
            }
        } else {
            messageReadIndicatorItem = null;
            messagePending = false;
            messageShowSenderViewVisibleView_gone = 0;
            messageOwnerViewVisibleView_gone = 0;
            messageProgress = 0;
            messageSingleReadOrStatus = false;
        }

        if ((dirtyFlags & 0x1001L) != 0) {
            // Only a new message or a full pass hands the message to the three included bindings;
            // single property bits never re-send it.
            this.burningIndicatorBinding.setViewModel(message);
            this.attachmentBinding.setChatItem(message);
            this.readIndicatorsContainerBinding.setViewModel(message);
        }
        // Full pass only. The actions flag and the listener objects never change after
        // construction, so they are set once.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.attachmentBinding.setShowActions(true);
            // Attaches both listeners to the check box together: a toggle reaches
            // onIndexedCheckedChanged and also the inverse listener that calls setPending on the
            // message.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.selectCheckBox, checkedChangeListener, checkedBindingListener);
            this.overlayView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1008L) != 0) {
            this.attachmentBinding.setChatView(chatListener);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            // The adapter changes the box only when its state differs, so re-applying the current
            // pending value does nothing.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, messagePending);
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            // The check box and the overlay share one visibility, which follows isShowSenderName.
            this.selectCheckBox.setVisibility(messageShowSenderViewVisibleView_gone);
            this.overlayView.setVisibility(messageShowSenderViewVisibleView_gone);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            this.readIndicatorBinding.setAvatar(messageReadIndicatorItem);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            this.readIndicatorBinding.setSelected(Boolean.valueOf(messageSingleReadOrStatus));
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            this.progressView.setVisibility(messageOwnerViewVisibleView_gone);
        }
        if ((dirtyFlags & 0x1201L) != 0) {
            this.progressView.setProgress(messageProgress);
        }
        // Included bindings run last, after this pass has handed them the message, listener and
        // flags, so they bind the new values in the same pass.
        executeBindingsOn(attachmentBinding);
        executeBindingsOn(readIndicatorBinding);
        executeBindingsOn(burningIndicatorBinding);
        executeBindingsOn(readIndicatorsContainerBinding);
    }

    @Override
    public final void onIndexedClick(int sourceId , View callbackArg_0) {
        // sourceId is not read, because only the overlay uses this callback. Nothing happens
        // before a chat listener is set, and a null message is passed on as is.
        com.evnevik.mvp.chat.view.message.file.StatusFileMessage message = chatMessage;
        com.evnevik.mvp.chat.view.ChatMessageListener chatListener = this.chatListener;
        boolean chatListenerJavaLangObjectNull = false;

        chatListenerJavaLangObjectNull = (chatListener) != (null);
        if (chatListenerJavaLangObjectNull) {
            chatListener.onMessageClickInSelection(message);
        }
    }

    @Override
    public final void onIndexedCheckedChanged(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
        com.evnevik.mvp.chat.view.message.file.StatusFileMessage message = chatMessage;
        com.evnevik.mvp.chat.view.ChatMessageListener chatListener = this.chatListener;
        boolean chatListenerJavaLangObjectNull = false;

        chatListenerJavaLangObjectNull = (chatListener) != (null);
        if (chatListenerJavaLangObjectNull) {
            // callbackArg_1 is the box's new checked state.
            chatListener.onSelectionChanged(callbackArg_1, message);
        }
    }
}
