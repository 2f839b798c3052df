/*
 * Binds one chat message row whose item is an OutgoingChatMessageViewModel to a sender avatar, a
 * selection checkbox, two guidelines, a divider view and four included layouts held by
 * ChatItemInfoBinding. Setters and change callbacks record what changed as bits in dirtyFlags.
 * executeBindings takes and clears those bits, reads only the item properties the bits cover, and
 * adds further bits above 0x10000 during the same pass to decide what else to read.
 * selectionShown, taken from isShowSenderName, shows the checkbox and divider and moves both
 * guidelines. The avatar is visible only when isShowAvatar is true and selectionShown is false.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.tungsten.app.R;
import com.evnevik.callback.IndexedCheckedChangeListener;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.chat.view.ChatMessageListener;
import com.evnevik.mvp.chat.view.content.StatusIndicator;
import com.evnevik.mvp.chat.view.message2.OutgoingChatMessageViewModel;
import com.evnevik.util.android.view.AvatarImageView;
import com.evnevik.util.android.view.avatar.AvatarImageViewKt;
import com.evnevik.util.animation.GuidelineBindings;

/**
 * Implements both indexed callback interfaces so that the checkbox and divider listeners built in
 * the constructor route back here.
 */
public class GuestChatMessageBinding extends ChatItemInfoBinding implements IndexedCheckedChangeListener.CheckedCallback, IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        //noinspection ConstantConditions
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The four included layouts fill slots 6 to 9 of the ten slots mapBindings returns; no
        // view is looked up by id.
        sIncludes.setIncludes(0,
                new String[]{"chat_bubble_message", "item_chat_message_read_indicator", "item_chat_burning_indicator", "item_chat_message_read_indicators_container"},
                new int[]{6, 7, 8, 9},
                new int[]{R.layout.chat_bubble_message,
                        R.layout.item_chat_message_read_indicator,
                        R.layout.item_chat_burning_indicator,
                        R.layout.item_chat_message_read_indicators_container});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Inverse half of the two-way checked binding: copies the checkbox state into the item's
     * pending flag, or drops it while itemInfo is null.
     */
    private InverseBindingListener inverseCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = GuestChatMessageBinding.this.selectBox.isChecked();
            OutgoingChatMessageViewModel outgoingChatMessageViewModel = GuestChatMessageBinding.this.itemInfo;
            boolean hasItem = outgoingChatMessageViewModel != null;
            if (hasItem) {
                outgoingChatMessageViewModel.setPending(checked);
            }
        }
    };


    // data
    private long dirtyFlags;
    /**
     * Created once in the constructor and attached to views only when the full-rebind bit 0x10000
     * is processed.
     */
    private final CompoundButton.OnCheckedChangeListener checkedChangeCallback;
    private final android.view.View.OnClickListener clickCallback;

    /**
     * localFieldCount 5 matches local ids 0 to 4 in onFieldChange. Slots: 0 root, 1 avatar, 2
     * selectBox, 3 startGuide, 4 endGuide, 5 divider, 6 to 9 the included bindings.
     */
    private GuestChatMessageBinding(DataBindingComponent dataBindingComponent, View root, Object[] objects) {
        super(dataBindingComponent, root, 5, (BurningIndicatorBinding) objects[8], (ForwardedCellBindingBase) objects[6], (CheckBox) objects[2], (Guideline) objects[3], (Guideline) objects[4], (AvatarImageView) objects[1], (View) objects[5], (ChatMessageReadIndicatorBinding) objects[7], (ChatRowBaseBinding) objects[9]);
        this.dirtyFlags = -1;
        // Clears the tags mapBindings used to locate these views.
        selectBox.setTag((Object) null);
        this.startGuide.setTag((Object) null);
        this.endGuide.setTag((Object) null);
        this.avatar.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag((Object) null);
        this.divider.setTag((Object) null);
        setRootTag(root);
        // Source ids 1 and 2 are handed back to the callbacks, which ignore them.
        this.checkedChangeCallback = new IndexedCheckedChangeListener(this, 1);
        this.clickCallback = new IndexedClickListener(this, 2);
        // Replaces the initial flags with 0x10000 and schedules the first full bind.
        this.invalidateAll();
    }

    public GuestChatMessageBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * 65536 (0x10000) is the full-rebind bit. Each mask built from stored bits in executeBindings
     * contains it, and this bit alone triggers the one-time listener wiring.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 65536L;
        }
        // Included bindings are invalidated as well, so they redo all of their bindings.
        this.footerBinding.invalidateAll();
        this.bubbleBinding.invalidateAll();
        this.headerBinding.invalidateAll();
        this.statusBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Checks its own bits first under the lock, then each included binding, and returns at the
     * first one with work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.footerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.bubbleBinding.hasPendingBindings()) {
            return true;
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.statusBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * 2 selects the listener and 199 the item. Other ids return false, and a value of the wrong
     * type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (2 == variableId) {
            this.setListener((ChatMessageListener) variable);
            return true;
        } else if (199 != variableId) {
            return false;
        } else {
            this.setItem((OutgoingChatMessageViewModel) variable);
            return true;
        }
    }

    /**
     * The listener is stored, not observed: bit 32 makes the next pass hand it to footerBinding.
     */
    public void setListener(ChatMessageListener chatMessageListener) {
        this.chatListener = chatMessageListener;
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * updateRegistration moves observation to the new item under local field 2, so its property
     * changes reach onChangeItem. Bit 4 forces every item-derived value to be re-read.
     */
    public void setItem(OutgoingChatMessageViewModel outgoingChatMessageViewModel) {
        this.updateRegistration(2, outgoingChatMessageViewModel);
        this.itemInfo = outgoingChatMessageViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(199);
        super.requestRebind();
    }

    /**
     * Passes the owner to all four included bindings.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycle) {
        super.setLifecycleOwner(lifecycle);
        this.footerBinding.setLifecycleOwner(lifecycle);
        this.bubbleBinding.setLifecycleOwner(lifecycle);
        this.headerBinding.setLifecycleOwner(lifecycle);
        this.statusBinding.setLifecycleOwner(lifecycle);
    }

    /**
     * Dispatches by local field id as BurningChatMessageBinding does. Returning true asks the
     * library for a rebind; returning false ignores the change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeReadIndicatorsContainer((ChatRowBaseBinding) object, fieldId);
            }
            case 1: {
                return this.onChangeReadIndicator((ChatMessageReadIndicatorBinding) object, fieldId);
            }
            case 2: {
                return this.onChangeItem((OutgoingChatMessageViewModel) object, fieldId);
            }
            case 3: {
                return this.onChangeChatBubble((ForwardedCellBindingBase) object, fieldId);
            }
            case 4: {
                return this.onChangeBurningIndicator((BurningIndicatorBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeReadIndicatorsContainer(ChatRowBaseBinding chatRowBaseBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeReadIndicator(ChatMessageReadIndicatorBinding chatMessageReadIndicatorBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Translates item property ids into bits: 0 into 4, 86 into 64 (avatar), 63 into 128
     * (selection and avatar), and 25, 92 and 121 into 256, 512 and 1024 (avatar url and text). 172
     * becomes 2048 (pending), 182 becomes 4096 (status indicator) and 174 becomes 8192
     * (singleRead). Unlisted ids return false.
     */
    private boolean onChangeItem(OutgoingChatMessageViewModel outgoingChatMessageViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        if (fieldId == 86) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
                return true;
            }
        }
        if (fieldId == 63) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
                return true;
            }
        }
        if (fieldId == 25) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
                return true;
            }
        }
        if (fieldId == 92) {
            synchronized (this) {
                this.dirtyFlags |= 512L;
                return true;
            }
        }
        if (fieldId == 121) {
            synchronized (this) {
                this.dirtyFlags |= 1024L;
                return true;
            }
        }
        if (fieldId == 172) {
            synchronized (this) {
                this.dirtyFlags |= 2048L;
                return true;
            }
        }
        // Ids 198 and 19 set 12288, which is 4096|8192, so both the status indicator and
        // singleRead are refreshed.
        if (fieldId == 198) {
            synchronized (this) {
                this.dirtyFlags |= 12288L;
                return true;
            }
        }
        if (fieldId == 19) {
            synchronized (this) {
                this.dirtyFlags |= 12288L;
                return true;
            }
        }
        if (fieldId == 182) {
            synchronized (this) {
                this.dirtyFlags |= 4096L;
                return true;
            }
        }
        if (fieldId == 174) {
            synchronized (this) {
                this.dirtyFlags |= 8192L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeChatBubble(ForwardedCellBindingBase forwardedCellBindingBase, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeBurningIndicator(BurningIndicatorBinding burningIndicatorBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
                return true;
            }
        }
        return false;
    }

    /**
     * Takes and clears dirtyFlags in one locked step, so changes that arrive mid-pass set fresh
     * bits for another pass.
     */
    @Override
    protected void executeBindings() {
        long l;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ChatMessageListener chatMessageListener = this.chatListener;
        OutgoingChatMessageViewModel outgoingChatMessageViewModel = this.itemInfo;
        float beginOffset = 0.0F;
        boolean profileDeleted;
        boolean pending;
        float endOffset;
        int selectionVisibility;
        boolean selectionShown;
        boolean showAvatar;
        String avatarUrl;
        StatusIndicator statusIndicator;
        boolean singleRead;
        // 0x1ffc4 covers the full-rebind bit, the item bit 4 and bits 64 to 32768. The defaults in
        // the else branch are never applied, since each later stored-bit mask lies inside it.
        if ((0x1ffc4L & l) != 0L) {
            // 0x10704 covers properties 25, 92 and 121. A deleted profile sets 0x100000, otherwise
            // 0x80000 is set; only 0x80000 lets the sender name be fetched below, so the name is
            // not read for a deleted profile.
            long senderFlags = l & 0x10704L;
            if (senderFlags != 0L) {
                if (outgoingChatMessageViewModel != null) {
                    profileDeleted = outgoingChatMessageViewModel.isProfileDeleted();
                    avatarUrl = outgoingChatMessageViewModel.getSenderAvatarUrl();
                } else {
                    avatarUrl = null;
                    profileDeleted = false;
                }
                if (senderFlags != 0L) {
                    if (profileDeleted) {
                        l |= 0x100000L;
                    } else {
                        l |= 0x80000L;
                    }
                }
            } else {
                avatarUrl = null;
                profileDeleted = false;
            }
            // 0x12004 picks up bit 8192 and 0x10804 picks up bit 2048; with no item, both fall
            // back to false.
            singleRead = (l & 0x12004L) != 0L && outgoingChatMessageViewModel != null ? outgoingChatMessageViewModel.isSingleReadOrStatus() : false;
            pending = (l & 0x10804L) != 0L && outgoingChatMessageViewModel != null ? outgoingChatMessageViewModel.isPending() : false;
            if ((l & 0x18004L) != 0L && outgoingChatMessageViewModel != null) {
                outgoingChatMessageViewModel.isShowStatus();
            }
            // 0x11004 picks up bit 4096; a null item gives a null indicator.
            statusIndicator = (l & 0x11004L) != 0L && outgoingChatMessageViewModel != null ? outgoingChatMessageViewModel.getReadIndicatorItem() : null;
            // 0x10084 covers property 63. Example: selectionShown true takes the _selected
            // guideline dimensions and selectionVisibility 0 (View.VISIBLE); false takes the plain
            // dimensions and 8 (View.GONE).
            long selectionFlags = l & 0x10084L;
            if (selectionFlags != 0L) {
                if (outgoingChatMessageViewModel != null) {
                    selectionShown = outgoingChatMessageViewModel.isShowSenderName();
                } else {
                    selectionShown = false;
                }
                if (selectionFlags != 0L) {
                    if (selectionShown) {
                        l = l | 0x400000L | 0x1000000L | 0x10000000L;
                    } else {
                        l = l | 0x200000L | 0x800000L | 0x8000000L;
                    }
                }
                endOffset = selectionShown ? this.endGuide.getResources().getDimension(R.dimen.chat_message_guest_chat_bubble_guideline_end_selected)
                        : this.endGuide.getResources().getDimension(R.dimen.chat_message_guest_chat_bubble_guideline_end);
                beginOffset = selectionShown ? this.startGuide.getResources().getDimension(R.dimen.chat_message_guest_chat_bubble_guideline_begin_selected)
                        : this.startGuide.getResources().getDimension(R.dimen.chat_message_guest_chat_bubble_guideline_begin);
                selectionVisibility = selectionShown ? 0 : 8;
            } else {
                selectionVisibility = 0;
                selectionShown = false;
                endOffset = 0.0F;
            }
            // 0x100c4 covers properties 86 and 63; 0x4000000 records that showAvatar is true.
            long avatarFlags = l & 0x100c4L;
            if (avatarFlags != 0L) {
                if (outgoingChatMessageViewModel != null) {
                    showAvatar = outgoingChatMessageViewModel.isShowAvatar();
                } else {
                    showAvatar = false;
                }
                if (avatarFlags != 0L) {
                    if (showAvatar) {
                        l |= 0x4000000L;
                    } else {
                        l |= 0x2000000L;
                    }
                }
            } else {
                showAvatar = false;
            }
            if ((l & 0x14004L) != 0L && outgoingChatMessageViewModel != null) {
                outgoingChatMessageViewModel.getReadIndicators();
            }
        } else {
            avatarUrl = null;
            statusIndicator = null;
            beginOffset = 0.0F;
            pending = false;
            selectionVisibility = 0;
            profileDeleted = false;
            selectionShown = false;
            endOffset = 0.0F;
            showAvatar = false;
            singleRead = false;
        }
        String senderName = (l & 0x80000L) != 0L && outgoingChatMessageViewModel != null ? outgoingChatMessageViewModel.getSenderName() : null;
        boolean avatarShown;
        // isShowSenderName is read again here because a change to property 86 alone sets bit 64.
        // That bit is in the avatar mask but not the selection mask, so selectionShown would
        // otherwise stay at its default.
        if ((l & 0x4000000L) != 0L) {
            if (outgoingChatMessageViewModel != null) {
                selectionShown = outgoingChatMessageViewModel.isShowSenderName();
            }
            if ((l & 0x10084L) != 0L) {
                if (selectionShown) {
                    l = l | 0x400000L | 0x1000000L | 0x10000000L;
                } else {
                    l = l | 0x200000L | 0x800000L | 0x8000000L;
                }
            }
            avatarShown = !selectionShown;
        } else {
            avatarShown = false;
        }
        // a deleted profile shows a question mark instead of the sender name
        String avatarText = (l & 0x10704L) != 0L ? profileDeleted ? String.valueOf('?') : senderName : null;
        // Example: showAvatar true with selectionShown false gives 0 (View.VISIBLE). showAvatar
        // false, or selectionShown true, gives 4 (View.INVISIBLE), so the avatar keeps its layout
        // space.
        long avatarFlags = l & 0x100c4L;
        int avatarVisibility;
        if (avatarFlags != 0L) {
            if (!showAvatar) {
                avatarShown = false;
            }
            if (avatarFlags != 0L) {
                if (avatarShown) {
                    l |= 0x40000L;
                } else {
                    l |= 0x20000L;
                }
            }
            avatarVisibility = avatarShown ? 0 : 4;
        } else {
            avatarVisibility = 0;
        }
        // With 0x10004, the header, footer and status bindings get the item when it is replaced,
        // reports property 0, or everything is invalidated.
        if ((0x10004L & l) != 0L) {
            this.headerBinding.setViewModel(outgoingChatMessageViewModel);
            this.footerBinding.setViewModel(outgoingChatMessageViewModel);
            this.statusBinding.setViewModel(outgoingChatMessageViewModel);
        }
        // One-time wiring on a full rebind: setListeners chains checkedChangeCallback and then
        // inverseCheckedListener on the checkbox, and the divider becomes the click target.
        if ((0x10000L & l) != 0L) {
            this.footerBinding.setOwner(false);
            CompoundButtonBindingAdapter.setListeners(this.selectBox, this.checkedChangeCallback, this.inverseCheckedListener);
            this.divider.setOnClickListener(this.clickCallback);
        }
        if ((0x10020L & l) != 0L) {
            this.footerBinding.setListener(chatMessageListener);
        }
        // The adapter skips setChecked when the state already matches, so rebinding a value the
        // user just set does not toggle the box again.
        if ((l & 0x10804L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.selectBox, pending);
        }
        // The checkbox and the divider share one visibility, and both guidelines move with it.
        if ((l & 0x10084L) != 0L) {
            this.selectBox.setVisibility(selectionVisibility);
            GuidelineBindings.setGuidelineBegin(this.startGuide, beginOffset);
            GuidelineBindings.setGuidelineEnd(this.endGuide, endOffset);
            this.divider.setVisibility(selectionVisibility);
        }
        if ((l & 0x100c4L) != 0L) {
            this.avatar.setVisibility(avatarVisibility);
        }
        // Runs for properties 25, 92 and 121 and passes the url and text derived above to the
        // avatar.
        if ((l & 0x10704L) != 0L) {
            AvatarImageViewKt.bindProfileStrings(this.avatar, avatarUrl, avatarText, false, 0, 0.0F, false, 0, false, false, (Integer) null);
        }
        // bubbleBinding gets the status indicator and the boxed singleRead flag, each only when
        // its own bits are set.
        if ((0x11004L & l) != 0L) {
            this.bubbleBinding.setAvatar(statusIndicator);
        }
        if ((l & 0x12004L) != 0L) {
            this.bubbleBinding.setSelected(Boolean.valueOf(singleRead));
        }
        // Included bindings run last so that they see the values set above.
        executeBindingsOn(this.footerBinding);
        executeBindingsOn(this.bubbleBinding);
        executeBindingsOn(this.headerBinding);
        executeBindingsOn(this.statusBinding);
    }

    /**
     * Fired before inverseCheckedListener stores the state, so the listener gets isChecked
     * directly.
     */
    @Override
    public final void onIndexedCheckedChanged(int sourceId, CompoundButton compoundButton, boolean isChecked) {
        OutgoingChatMessageViewModel outgoingChatMessageViewModel = this.itemInfo;
        ChatMessageListener chatMessageListener = this.chatListener;
        boolean hasListener = chatMessageListener != null;
        if (hasListener) {
            chatMessageListener.onSelectionChanged(isChecked, outgoingChatMessageViewModel);
        }
    }

    /**
     * Fired by clicks on the divider. The item is passed even if it is null, and with no listener
     * nothing happens.
     */
    @Override
    public final void onIndexedClick(int sourceId, View view) {
        OutgoingChatMessageViewModel outgoingChatMessageViewModel = this.itemInfo;
        ChatMessageListener chatMessageListener = this.chatListener;
        boolean hasListener = chatMessageListener != null;
        if (hasListener) {
            chatMessageListener.onMessageClickInSelection(outgoingChatMessageViewModel);
        }
    }
}
