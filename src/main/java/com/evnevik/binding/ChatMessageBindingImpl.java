/*
 * Binds one DefaultMessage and a ChatMessageListener onto a chat message row and its four nested
 * bindings. Setters and change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, recomputes only the values whose masks
 * overlap them, writes the results into views and nested bindings, and then runs the nested
 * bindings. Bit 0x10000 is set only by invalidateAll and is part of the masks for every view and
 * nested-binding update, so a full invalidation refreshes all of them. The checkbox writes its
 * state back into the message, and both the checkbox and the click target report to the listener.
 */
package com.evnevik.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tungsten.app.R;
import com.evnevik.callback.IndexedCheckedChangeListener;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.chat.view.ChatMessageListener;
import com.evnevik.mvp.chat.view.message3.DefaultMessage;
import com.evnevik.mvp.chat.view.content.StatusIndicator;
import com.evnevik.mvp.widgets.HexProgressView;
import com.evnevik.util.android.view.AvatarImageView;
import com.evnevik.util.android.view.avatar.AvatarImageViewKt;
import com.evnevik.util.animation.GuidelineBindings;

public class ChatMessageBindingImpl extends ChatMessageBinding3 implements IndexedCheckedChangeListener.CheckedCallback, IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root layout, which carries three included layouts whose bindings land at
        // indices 8, 10 and 11. Slot 5, the burning frame, includes the single read indicator at
        // index 9. Twelve slots cover indices 0 to 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
            new String[]{"chat_bubble_video", "item_chat_burning_indicator", "item_chat_message_read_indicators_container"},
            new int[]{8, 10, 11},
            new int[]{R.layout.chat_bubble_video, R.layout.item_chat_burning_indicator, R.layout.item_chat_message_read_indicators_container});
        sIncludes.setIncludes(5,
            new String[]{"item_chat_message_read_indicator"},
            new int[]{9},
            new int[]{R.layout.item_chat_message_read_indicator});
        sViewsWithIds = null;
    }
    /**
     * The read indicator included inside the burning frame. It is private, unlike the inherited
     * readIndicators.
     */
    private final ChatMessageReadIndicatorBinding readIndicatorsBinding;
    private final HexProgressView progressView;
    private final ConstraintLayout rootLayout;
    /**
     * Both listeners are created once in the constructor and attached during the first full
     * rebind.
     */
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private final View.OnClickListener clickListener;

    public ChatMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root and returns a 12-slot array, which the private
        // constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ChatMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indices here must match the include table above, so a change to the layout
        // needs both updated together.
        super(bindingComponent, root, 4
            , (com.evnevik.binding.BurningIndicatorBinding) bindings[10]
            , (com.evnevik.binding.ChatImageMessageBinding) bindings[8]
            , (CheckBox) bindings[1]
            , (Guideline) bindings[3]
            , (Guideline) bindings[4]
            , (AvatarImageView) bindings[2]
            , (View) bindings[7]
            , (FrameLayout) bindings[5]
            , (com.evnevik.binding.ChatRowBaseBinding) bindings[11]
            );
        // These tags only served mapBindings in locating each view, so they are cleared once the
        // view is stored.
        this.selectCheckBox.setTag(null);
        this.startGuideline.setTag(null);
        this.endGuideline.setTag(null);
        this.avatar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.readIndicatorsBinding = (com.evnevik.binding.ChatMessageReadIndicatorBinding) bindings[9];
        setContainedBinding(this.readIndicatorsBinding);
        this.progressView = (HexProgressView) bindings[6];
        this.progressView.setTag(null);
        this.clickTarget.setTag(null);
        this.burningFrame.setTag(null);
        setRootTag(root);
        // This object receives both events through the CheckedCallback and ClickCallback
        // interfaces it implements. The ids 1 and 2 come back as sourceId, which neither callback
        // inspects.
        this.checkedChangeListener = new IndexedCheckedChangeListener(this, 1);
        this.clickListener = new IndexedClickListener(this, 2);
        // Schedules the first bind and replaces the all-ones starting value of mDirtyFlags with
        // 0x10000.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10000 alone marks a full refresh. Every mask that guards a view or nested-binding
            // update in executeBindings contains it, so no per-field bit is needed.
            mDirtyFlags = 0x10000L;
        }
        // The nested bindings are invalidated too, so they rebind all of their own views when
        // executeBindingsOn runs them.
        this.reactions.invalidateAll();
        this.readIndicatorsBinding.invalidateAll();
        this.bubble.invalidateAll();
        this.readIndicators.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A rebind is pending if this binding's own flags are nonzero or any of the four nested
        // bindings still has work. The check returns at the first one it finds.
        if (reactions.hasPendingBindings()) {
            return true;
        }
        if (readIndicatorsBinding.hasPendingBindings()) {
            return true;
        }
        if (bubble.hasPendingBindings()) {
            return true;
        }
        if (readIndicators.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only ids 2 and 199 are accepted. Any other id leaves the state untouched and returns
        // false.
        if (2 == variableId) {
            setChatCallback((ChatMessageListener) variable);
        }
        else if (199 == variableId) {
            setMessageItem((DefaultMessage) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setChatCallback(ChatMessageListener ChatCallback) {
        this.chatCallback = ChatCallback;
        // The listener is not registered for change events. Bit 0x10 only drives
        // reactions.setPresenter in executeBindings.
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setMessageItem(DefaultMessage MessageItem) {
        // Registering under local field 1 routes later property changes of this message through
        // onFieldChange case 1.
        updateRegistration(1, MessageItem);
        this.messageItem = MessageItem;
        synchronized(this) {
            // Bit 0x2 is in every message-derived mask, so replacing the item recomputes all of
            // its values.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.reactions.setLifecycleOwner(lifecycleOwner);
        this.readIndicatorsBinding.setLifecycleOwner(lifecycleOwner);
        this.bubble.setLifecycleOwner(lifecycleOwner);
        this.readIndicators.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the local field slot the changed object was registered under. Slot 1
        // is the message from setMessageItem.
        switch (localFieldId) {
            case 0 :
                return onChangeReadIndicatorsState((com.evnevik.binding.ChatRowBaseBinding) object, fieldId);
            case 1 :
                return onChangeMessageItem((DefaultMessage) object, fieldId);
            case 2 :
                return onChangeReactions((com.evnevik.binding.ChatImageMessageBinding) object, fieldId);
            case 3 :
                return onChangeBubble((com.evnevik.binding.BurningIndicatorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReadIndicatorsState(com.evnevik.binding.ChatRowBaseBinding ReadIndicatorsState, int fieldId) {
        // Field id 0 marks a change to the whole nested binding. Bits 0x1, 0x4 and 0x8 appear in
        // no mask of executeBindings, so they only trigger a rebind in which the nested bindings
        // run themselves.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageItem(DefaultMessage MessageItem, int fieldId) {
        // Each property id maps to the bits of the values it feeds, so only those values are
        // recomputed. For example, 172 sets 0x20, which only the isSelected read and the checkbox
        // setChecked call test. 19 sets both 0x400 and 0x800, which refreshes the read indicator
        // item and the hasSingleReadIndicator flag together.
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
            // Ids 198 and 182 share bit 0x400, so either one refreshes getReadIndicatorItem and
            // the nested setAvatar call.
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
        // Unknown property ids set no bit and return false.
        return false;
    }
    private boolean onChangeReactions(com.evnevik.binding.ChatImageMessageBinding Reactions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBubble(com.evnevik.binding.BurningIndicatorBinding Bubble, int fieldId) {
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
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so the whole pass works on one message and one
        // listener.
        ChatMessageListener chatCallback = this.chatCallback;
        DefaultMessage messageItem = this.messageItem;
        float endGuidelineValue = 0f;
        float beginGuidelineValue;
        int selectionVisibility;
        boolean selectionMode;
        boolean showAvatar;
        String viewModelSenderName;
        String viewModelSenderAvatarUrl;
        int viewModelProgress;
        boolean viewModelIsSelected;
        int progressVisibility;
        boolean viewModelIsBurning;
        StatusIndicator viewModelStatus;
        // 0x1ffe2 combines all message-derived bits with 0x10000. If none of them is set, the else
        // branch gives every value a default and calls no message getter.
        if ((dirtyFlags & 0x1ffe2L) != 0) {
            // Name and avatar URL are read together because bindProfileStrings takes both. A null
            // message yields null for each.
            if ((dirtyFlags & 0x10302L) != 0 && messageItem != null) {
                viewModelSenderName = messageItem.getSenderName();
                viewModelSenderAvatarUrl = messageItem.getSenderAvatarUrl();
            }
            else {
                viewModelSenderName = null;
                viewModelSenderAvatarUrl = null;
            }
            // When a mask matches but the message is null, false or 0 is bound. When the mask does
            // not match, the value is never written, because its setter below tests the same mask.
            viewModelIsBurning = (dirtyFlags & 0x10802L) != 0 && messageItem != null ? messageItem.hasSingleReadIndicator() : false;
            viewModelProgress = (dirtyFlags & 0x12002L) != 0 && messageItem != null ? messageItem.getPosition() : 0;
            viewModelIsSelected = (dirtyFlags & 0x10022L) != 0 && messageItem != null ? messageItem.isSelected() : false;
            // isOwner() decides the progress view: true gives View.VISIBLE, while false or a null
            // message gives View.GONE.
            long progressFlags = dirtyFlags & 0x11002L;
            if (progressFlags != 0) {
                boolean inProgress;
                if (messageItem != null) {
                    inProgress = messageItem.isOwner();
                }
                else {
                    inProgress = false;
                }
                if (progressFlags != 0) {
                    if (inProgress) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                progressVisibility = inProgress ? View.VISIBLE : View.GONE;
            }
            else {
                progressVisibility = 0;
            }
            if ((dirtyFlags & 0x18002L) != 0 && messageItem != null) {
                messageItem.getSenderName();
            }
            viewModelStatus = (dirtyFlags & 0x10402L) != 0 && messageItem != null ? messageItem.getReadIndicatorItem() : null;
            long selectionFlags = dirtyFlags & 0x10042L;
            // The isShowSenderName() flag sets the visibility of both the checkbox and the click
            // target, and picks the two guideline dimensions. For example, when it is true both
            // views show and the guidelines use the _selected begin and end dimensions. When it is
            // false, both views are GONE and the plain dimensions apply.
            if (selectionFlags != 0) {
                if (messageItem != null) {
                    selectionMode = messageItem.isShowSenderName();
                }
                else {
                    selectionMode = false;
                }
                if (selectionFlags != 0) {
                    if (selectionMode) {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x8000000L;
                    }
                }
                Resources endResources;
                int endDimenId;
                if (selectionMode) {
                    endResources = endGuideline.getResources();
                    endDimenId = R.dimen.chat_message_guest_chat_bubble_guideline_end_selected;
                }
                else {
                    endResources = endGuideline.getResources();
                    endDimenId = R.dimen.chat_message_guest_chat_bubble_guideline_end;
                }
                // getDimension converts the dimension resource to pixels for the current display.
                endGuidelineValue = endResources.getDimension(endDimenId);
                Resources beginResources;
                int beginDimenId;
                if (selectionMode) {
                    beginResources = startGuideline.getResources();
                    beginDimenId = R.dimen.chat_message_guest_chat_bubble_guideline_begin_selected;
                }
                else {
                    beginResources = startGuideline.getResources();
                    beginDimenId = R.dimen.chat_message_guest_chat_bubble_guideline_begin;
                }
                beginGuidelineValue = beginResources.getDimension(beginDimenId);
                selectionVisibility = selectionMode ? View.VISIBLE : View.GONE;
            }
            else {
                // When 0x10042 is clear these values are left unused, since the checkbox,
                // guidelines and click target are only touched under that same mask.
                selectionVisibility = 0;
                beginGuidelineValue = 0f;
                selectionMode = false;
            }
            long showAvatarFlags = dirtyFlags & 0x100c2L;
            // isShowAvatar() is read here, but the final avatar visibility also depends on
            // isShowSenderName() below.
            if (showAvatarFlags != 0) {
                if (messageItem != null) {
                    showAvatar = messageItem.isShowAvatar();
                }
                else {
                    showAvatar = false;
                }
                if (showAvatarFlags != 0) {
                    if (showAvatar) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
            }
            else {
                showAvatar = false;
            }
            if ((dirtyFlags & 0x14002L) != 0 && messageItem != null) {
                messageItem.isShowStatus();
            }
        }
        else {
            // None of these defaults reaches a view, since every setter that uses them tests a
            // mask lying inside 0x1ffe2.
            viewModelStatus = null;
            viewModelSenderAvatarUrl = null;
            viewModelSenderName = null;
            endGuidelineValue = 0f;
            viewModelIsSelected = false;
            selectionVisibility = 0;
            beginGuidelineValue = 0f;
            selectionMode = false;
            viewModelIsBurning = false;
            showAvatar = false;
            progressVisibility = 0;
            viewModelProgress = 0;
        }
        // The avatar is only shown outside of selection mode
        boolean avatarVisible;
        // Bit 0x4000000 is set above only when isShowAvatar() is true, and only then is
        // isShowSenderName() read again. With a null message, selectionMode keeps the value
        // already computed.
        if ((dirtyFlags & 0x4000000L) != 0) {
            if (messageItem != null) {
                selectionMode = messageItem.isShowSenderName();
            }
            if ((dirtyFlags & 0x10042L) != 0) {
                if (selectionMode) {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x8000000L;
                }
            }
            avatarVisible = !selectionMode;
        }
        else {
            avatarVisible = false;
        }
        long avatarFlags = dirtyFlags & 0x100c2L;
        int avatarVisibility;
        // For example, isShowAvatar() true with isShowSenderName() false gives View.VISIBLE.
        // Either isShowAvatar() false or isShowSenderName() true gives View.INVISIBLE, which keeps
        // the avatar's space in the layout, unlike GONE.
        if (avatarFlags != 0) {
            if (!showAvatar) {
                avatarVisible = false;
            }
            if (avatarFlags != 0) {
                if (avatarVisible) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            avatarVisibility = avatarVisible ? View.VISIBLE : View.INVISIBLE;
        }
        else {
            avatarVisibility = 0;
        }

        // The three nested bindings are given the message only when the item itself is replaced or
        // the whole binding is refreshed, not when a single property id changes.
        if ((dirtyFlags & 0x10002L) != 0) {
            this.bubble.setViewModel(messageItem);
            this.reactions.setMessage(messageItem);
            this.readIndicators.setViewModel(messageItem);
        }
        // Listeners and the fixed setOwner(false) are applied only on a full refresh, since only
        // invalidateAll sets 0x10000.
        if ((dirtyFlags & 0x10000L) != 0) {
            this.reactions.setOwner(false);
            // checkedChangeListener reports user toggles to the listener, while checkedCallback
            // writes the new state back into the message.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.selectCheckBox, this.checkedChangeListener, checkedCallback);
            this.clickTarget.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x10010L) != 0) {
            this.reactions.setPresenter(chatCallback);
        }
        if ((dirtyFlags & 0x10022L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, viewModelIsSelected);
        }
        if ((dirtyFlags & 0x10042L) != 0) {
            this.selectCheckBox.setVisibility(selectionVisibility);
            GuidelineBindings.setGuidelineBegin(this.startGuideline, beginGuidelineValue);
            GuidelineBindings.setGuidelineEnd(this.endGuideline, endGuidelineValue);
            this.clickTarget.setVisibility(selectionVisibility);
        }
        if ((dirtyFlags & 0x100c2L) != 0) {
            this.avatar.setVisibility(avatarVisibility);
        }
        if ((dirtyFlags & 0x10302L) != 0) {
            // Runs whenever the name, the avatar URL or the message itself changes. A null message
            // passes null for both strings.
            AvatarImageViewKt.bindProfileStrings(this.avatar, viewModelSenderAvatarUrl, viewModelSenderName, false, 0, 0f, false, 0, false, false, (Integer) null);
        }
        if ((dirtyFlags & 0x10402L) != 0) {
            this.readIndicatorsBinding.setAvatar(viewModelStatus);
        }
        if ((dirtyFlags & 0x10802L) != 0) {
            this.readIndicatorsBinding.setSelected(Boolean.valueOf(viewModelIsBurning));
        }
        if ((dirtyFlags & 0x11002L) != 0) {
            this.progressView.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x12002L) != 0) {
            this.progressView.setProgress(viewModelProgress);
        }
        // The nested bindings run after this binding's setters, so they render with the message,
        // presenter and values just assigned.
        executeBindingsOn(this.reactions);
        executeBindingsOn(this.readIndicatorsBinding);
        executeBindingsOn(this.bubble);
        executeBindingsOn(this.readIndicators);
    }
    /**
     * Inverse half of the two-way checked binding. When the checkbox's checked state changes, the
     * new state is copied into the message. With no message set, the change is dropped.
     */
    private InverseBindingListener checkedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = selectCheckBox.isChecked();
            DefaultMessage messageItem = ChatMessageBindingImpl.this.messageItem;

            boolean hasMessageItem = (messageItem != null ? true : false);
            if (hasMessageItem) {
                messageItem.setSelected(callbackArg_0);
            }
        }
    };
    @Override
    public final void onIndexedCheckedChanged(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
        DefaultMessage messageItem = this.messageItem;
        ChatMessageListener chatCallback = this.chatCallback;

        // The listener receives the new checked state together with the current message, which may
        // be null. Without a listener, the event is ignored.
        boolean hasChatCallback = (chatCallback != null ? true : false);
        if (hasChatCallback) {


            chatCallback.onSelectionChanged(callbackArg_1, messageItem);
        }
    }
    @Override
    public final void onIndexedClick(int sourceId , View callbackArg_0) {
        DefaultMessage messageItem = this.messageItem;
        ChatMessageListener chatCallback = this.chatCallback;

        boolean hasChatCallback = (chatCallback != null ? true : false);
        // Clicks on the click target are forwarded with the current message. That view is only
        // VISIBLE while isShowSenderName() is true.
        if (hasChatCallback) {


            chatCallback.onMessageClickInSelection(messageItem);
        }
    }
    /**
     * Starts with every bit set, but the constructor's final invalidateAll overwrites it with
     * 0x10000.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
