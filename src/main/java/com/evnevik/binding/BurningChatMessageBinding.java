/*
 * Binds one chat message row whose item is an IncomingChatMessageViewModel to a selection
 * CheckBox, a clickable indicator view and the four included layouts held by
 * ChatMessageBaseBinding3. Setters and change callbacks record what changed as bits in dirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the object lock
 * and pushes only the values their bits cover. The item is observed as local field 2, so its
 * property changes reach onChangeItem as further bits. Toggling the checkbox stores pending into
 * the item, and both the toggle and a click on the indicator view are reported to the
 * ChatMessageListener.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.evnevik.mvp.chat.view.message2.IncomingChatMessageViewModel;

public class BurningChatMessageBinding extends ChatMessageBaseBinding3 implements IndexedCheckedChangeListener.CheckedCallback, IndexedClickListener.ClickCallback {

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Inverse half of the two-way checked binding: after the checkbox changes, it copies the
     * checkbox state into the item's pending flag. While no item is bound, the state is not
     * stored.
     */
    private InverseBindingListener inverseCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = BurningChatMessageBinding.this.selectedCheckBox.isChecked();
            IncomingChatMessageViewModel outgoingChatMessageViewModel = BurningChatMessageBinding.this.item;
            boolean hasItem = outgoingChatMessageViewModel != null;
            if (hasItem) {
                outgoingChatMessageViewModel.setPending(checked);
            }
        }
    };

    /**
     * Reached through slot 2. It receives clicks for onIndexedClick and is always given the same
     * visibility as the checkbox.
     */
    @NonNull
    private final View burningIndicatorView;

    // data
    private long dirtyFlags;
    /**
     * Both callbacks are created once and are attached to views only when the full-rebind bit 4096
     * is processed.
     */
    private final CompoundButton.OnCheckedChangeListener checkedChangeCallback;
    private final View.OnClickListener clickCallback;

    /**
     * The four included layouts fill slots 3 to 6 of the array mapBindings returns, and the
     * constructor casts those slots to the included binding types.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[]{"chat_bubble_message", "item_chat_message_read_indicator", "item_chat_burning_indicator", "item_chat_message_read_indicators_container"},
                new int[]{3, 4, 5, 6},
                new int[]{R.layout.chat_bubble_message,
                        R.layout.item_chat_message_read_indicator,
                        R.layout.item_chat_burning_indicator,
                        R.layout.item_chat_message_read_indicators_container});
        sViewsWithIds = null;
    }

    /**
     * localFieldCount 5 matches local field ids 0 to 4 in onFieldChange. Slots: 0 root layout, 1
     * checkbox, 2 indicator view, 3 chat bubble, 4 read indicator, 5 burning indicator, 6 read
     * indicators container.
     */
    private BurningChatMessageBinding(DataBindingComponent dataBindingComponent, View root, Object[] objects) {
        super(dataBindingComponent, root, 5, (BurningIndicatorBinding) objects[5], (ForwardedCellBindingBase) objects[3], (CheckBox) objects[1], (ChatMessageReadIndicatorBinding) objects[4], (ChatRowBaseBinding) objects[6]);
        this.dirtyFlags = -1;
        this.selectedCheckBox.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag((Object) null);
        this.burningIndicatorView = (View) objects[2];
        this.burningIndicatorView.setTag((Object) null);
        // Ties this binding to root so it can be looked up from that view later.
        this.setRootTag(root);
        this.clickCallback = new IndexedClickListener(this, 2);
        this.checkedChangeCallback = new IndexedCheckedChangeListener(this, 1);
        // Replaces the initial flags with bit 4096 and schedules the first full bind; until that
        // bind runs, no listener is attached to the checkbox or the indicator view.
        this.invalidateAll();
    }

    public BurningChatMessageBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Bit 4096 is the full-rebind bit: every mask tested in executeBindings contains it, so this
     * one bit refreshes every value and also triggers the one-time listener wiring.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4096L;
        }
        this.chatBubble.invalidateAll();
        this.readIndicator.invalidateAll();
        this.burningIndicator.invalidateAll();
        this.readIndicatorsContainer.invalidateAll();
        this.requestRebind();
    }

    /**
     * Checks its own bits under the lock first, then each included binding in turn, and returns at
     * the first one that still has work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.chatBubble.hasPendingBindings()) {
            return true;
        }

        if (this.readIndicator.hasPendingBindings()) {
            return true;
        }

        if (this.burningIndicator.hasPendingBindings()) {
            return true;
        }

        return this.readIndicatorsContainer.hasPendingBindings();
    }

    /**
     * Maps generic variable ids to typed setters: 2 is the listener and 65 is the item. Any other
     * id returns false, and a value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (2 == variableId) {
            this.setListener((ChatMessageListener) variable);
            return true;
        } else {
            if (65 != variableId) {
                return false;
            }
            this.setItem((IncomingChatMessageViewModel) variable);
            return true;
        }
    }

    /**
     * The listener is stored but not observed: bit 32 only makes the next pass hand it to
     * chatBubble.
     */
    public void setListener(ChatMessageListener chatMessageListener) {
        this.listener = chatMessageListener;
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * updateRegistration moves observation from the previous item to this one under local field 2,
     * so the new item's property changes reach onChangeItem. Bit 4 makes the next pass re-read
     * every item-derived value.
     */
    public void setItem(IncomingChatMessageViewModel outgoingChatMessageViewModel) {
        this.updateRegistration(2, outgoingChatMessageViewModel);
        this.item = outgoingChatMessageViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(65);
        super.requestRebind();
    }

    /**
     * Gives all four included bindings the same owner so that their lifecycle-aware observation
     * follows this row.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecyclerOwner) {
        super.setLifecycleOwner(lifecyclerOwner);
        this.chatBubble.setLifecycleOwner(lifecyclerOwner);
        this.readIndicator.setLifecycleOwner(lifecyclerOwner);
        this.burningIndicator.setLifecycleOwner(lifecyclerOwner);
        this.readIndicatorsContainer.setLifecycleOwner(lifecyclerOwner);
    }

    /**
     * Dispatches by local field id: 0 is the read indicators container, 1 the read indicator, 2
     * the item, 3 the chat bubble and 4 the burning indicator. Returning true asks the library for
     * a rebind; returning false ignores the change.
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
                return this.onChangeItem((IncomingChatMessageViewModel) object, fieldId);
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
     * Translates item property ids into bits: 0 into 4, 172 into 64 (pending), 63 into 128
     * (checkbox and indicator visibility), 182 into 256 (status indicator) and 174 into 512
     * (singleRead). Unlisted ids return false and cause no rebind.
     */
    private boolean onChangeItem(IncomingChatMessageViewModel outgoingChatMessageViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        if (fieldId == 172) {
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
        if (fieldId == 182) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
                return true;
            }
        }
        // Ids 198 and 19 set 768, which is 256|512, so both the status indicator and singleRead
        // are re-read.
        if (fieldId == 198) {
            synchronized (this) {
                this.dirtyFlags |= 768L;
                return true;
            }
        }
        if (fieldId == 19) {
            synchronized (this) {
                this.dirtyFlags |= 768L;
                return true;
            }
        }
        if (fieldId == 174) {
            synchronized (this) {
                this.dirtyFlags |= 512L;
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
     * Takes and clears dirtyFlags in one locked step. A change that arrives while values are being
     * pushed sets fresh bits and requests another pass, so it is not lost.
     */
    @Override
    protected void executeBindings() {
        long l;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ChatMessageListener chatMessageListener = this.listener;
        IncomingChatMessageViewModel outgoingChatMessageViewModel = this.item;
        StatusIndicator statusIndicator = null;
        boolean singleRead = false;
        int visibility;
        boolean pending;
        // 8132 is 4096|2048|1024|512|256|128|64|4. The defaults in the else branch are never
        // applied, because each later mask that uses them lies inside 8132.
        if ((l & 8132) != 0) {
            // 4228 is 4096|128|4. Example: isShowSenderName true gives visibility 0
            // (View.VISIBLE); false, or a null item, gives 8 (View.GONE) for both the checkbox and
            // the indicator view.
            if ((l & 4228) != 0) {
                boolean selectionShown;
                if (outgoingChatMessageViewModel != null) {
                    selectionShown = outgoingChatMessageViewModel.isShowSenderName();
                } else {
                    selectionShown = false;
                }
                if ((l & 4228) != 0) {
                    if (selectionShown) {
                        l = l | 16384L;
                    } else {
                        l = l | 8192L;
                    }
                }
                if (selectionShown) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }
            } else {
                visibility = 0;
            }
            if ((l & 6148) != 0 && outgoingChatMessageViewModel != null) {
                outgoingChatMessageViewModel.isShowStatus();
            }
            // 4356 is 4096|256|4, so the status indicator is re-read for property 182, 198 or 19.
            if ((l & 4356) != 0 && outgoingChatMessageViewModel != null) {
                statusIndicator = outgoingChatMessageViewModel.getReadIndicatorItem();
            }
            if ((l & 4612) != 0 && outgoingChatMessageViewModel != null) {
                singleRead = outgoingChatMessageViewModel.isSingleReadOrStatus();
            } else {
                singleRead = false;
            }
            if ((l & 5124) != 0 && outgoingChatMessageViewModel != null) {
                outgoingChatMessageViewModel.getReadIndicators();
            }
            // 4164 is 4096|64|4. pending drives the checkbox's checked state and is false when no
            // item is bound.
            if ((l & 4164) != 0 && outgoingChatMessageViewModel != null) {
                pending = outgoingChatMessageViewModel.isPending();
            } else {
                pending = false;
            }
        } else {
            statusIndicator = null;
            pending = false;
            visibility = 0;
        }
        // 4100 is 4096|4: the included bindings receive the item only when it is replaced, reports
        // property 0, or everything is invalidated.
        if ((l & 4100) != 0) {
            this.burningIndicator.setViewModel(outgoingChatMessageViewModel);
            this.chatBubble.setViewModel(outgoingChatMessageViewModel);
            this.readIndicatorsContainer.setViewModel(outgoingChatMessageViewModel);
        }
        // setListeners installs one checked-change listener that calls checkedChangeCallback and
        // then inverseCheckedListener.
        if ((l & 4096) != 0) {
            this.chatBubble.setOwner(true);
            CompoundButtonBindingAdapter.setListeners(this.selectedCheckBox, this.checkedChangeCallback, this.inverseCheckedListener);
            this.burningIndicatorView.setOnClickListener(this.clickCallback);
        }
        if ((l & 4128) != 0) {
            this.chatBubble.setListener(chatMessageListener);
        }
        // The adapter skips setChecked when the box already shows that state, so rebinding the
        // value the user just set does not toggle the box again.
        if ((l & 4164) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.selectedCheckBox, pending);
        }
        if ((l & 4228) != 0) {
            this.selectedCheckBox.setVisibility(visibility);
            this.burningIndicatorView.setVisibility(visibility);
        }
        if ((l & 4356) != 0) {
            this.readIndicator.setAvatar(statusIndicator);
        }
        if ((l & 4612) != 0) {
            this.readIndicator.setSelected(Boolean.valueOf(singleRead));
        }
        // Included bindings run last so that they see the view model, owner and listener set just
        // above.
        executeBindingsOn((ViewDataBinding) this.chatBubble);
        executeBindingsOn((ViewDataBinding) this.readIndicator);
        executeBindingsOn((ViewDataBinding) this.burningIndicator);
        executeBindingsOn((ViewDataBinding) this.readIndicatorsContainer);
    }

    /**
     * Fired by clicks on the indicator view. The item is passed even when it is null, and with no
     * listener the click does nothing.
     */
    @Override
    public final void onIndexedClick(int sourceId, View view) {
        IncomingChatMessageViewModel outgoingChatMessageViewModel = this.item;
        ChatMessageListener chatMessageListener = this.listener;
        boolean hasListener = chatMessageListener != null;
        if (hasListener) {
            chatMessageListener.onMessageClickInSelection(outgoingChatMessageViewModel);
        }
    }

    /**
     * Fired through checkedChangeCallback before inverseCheckedListener stores the state, so the
     * listener gets isChecked directly rather than the item's pending flag.
     */
    @Override
    public final void onIndexedCheckedChanged(int sourceId, CompoundButton compoundButton, boolean isChecked) {
        IncomingChatMessageViewModel outgoingChatMessageViewModel = this.item;
        ChatMessageListener chatMessageListener = this.listener;
        boolean hasListener = chatMessageListener != null;
        if (hasListener) {
            chatMessageListener.onSelectionChanged(isChecked, outgoingChatMessageViewModel);
        }
    }

}
