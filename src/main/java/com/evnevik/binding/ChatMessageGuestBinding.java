/*
 * Binds an incoming chat-message row to a DefaultOutgoingMessage and a ChatMessageListener: a
 * selection checkbox, two guidelines framing the bubble, an avatar image, a clickable bubble and
 * four included layouts. Setters and property-change callbacks only set bits in dirtyFlags and
 * request a rebind. executeBindings swaps the bits out under the lock and reads only the model
 * getters whose bits are set. It then derives visibilities and guideline offsets, writes the views
 * and runs the four child bindings. Input flows back the other way: a checkbox toggle writes the
 * model's pending state and notifies the listener, and bubble clicks reach the listener through
 * the indexed click callback.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.tungsten.app.R;
import com.evnevik.callback.IndexedCheckedChangeListener;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.chat.view.ChatMessageListener;
import com.evnevik.mvp.chat.view.content.StatusIndicator;
import com.evnevik.mvp.chat.view.message.model.DefaultOutgoingMessage;
import com.evnevik.util.android.view.AvatarImageView;
import com.evnevik.util.android.view.avatar.AvatarImageViewKt;
import com.evnevik.util.animation.GuidelineBindings;

public class ChatMessageGuestBinding extends ChatMessageBaseBinding implements IndexedCheckedChangeListener.CheckedCallback, IndexedClickListener.ClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // Inverse Binding Event Handlers
    private final InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = selectCheckBox.isChecked();
            DefaultOutgoingMessage value = viewModel;
            boolean hasViewModel = (value != null);
            if (hasViewModel) {
                value.setPending(isChecked);
            }
        }
    };
    // listeners
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private final View.OnClickListener clickListener;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // status
    // bit 0x8000 marks a full rebind
    private long dirtyFlags = -1L;

    static {
        // Ten binding slots: 0 is the root ConstraintLayout and 1 to 5 are plain views. Slots 6 to
        // 9 receive the four included layouts listed here, in the same order as the layout names.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"chat_bubble_image", "item_chat_message_read_indicator", "item_chat_burning_indicator", "item_chat_message_read_indicators_container"}, new int[]{6, 7, 8, 9}, new int[]{R.layout.chat_bubble_image, R.layout.item_chat_message_read_indicator, R.layout.item_chat_burning_indicator, R.layout.item_chat_message_read_indicators_container});
        sViewsWithIds = null;
    }

    public ChatMessageGuestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ChatMessageGuestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Five local observable slots are reserved; setViewModel registers the model in slot 1,
        // and onFieldChange dispatches slots 0 to 4. Included bindings come from slots 6 to 9 and
        // the views from 1 to 5.
        super(bindingComponent, root, 5, (BurningIndicatorBinding) bindings[8], (MessageItemBinding) bindings[6], (CheckBox) bindings[1], (Guideline) bindings[3], (Guideline) bindings[4], (ChatMessageReadIndicatorBinding) bindings[7], (AvatarImageView) bindings[2], (View) bindings[5], (ChatRowBaseBinding) bindings[9]);
        // initialize components
        this.selectCheckBox.setTag(null);
        this.startGuideline.setTag(null);
        this.endGuideline.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bubbleView.setTag(null);
        // initialize view listeners
        setRootTag(root);
        // The listeners must exist before the first executeBindings, because its full-rebind pass
        // installs them on the checkbox and bubble.
        checkedChangeListener = new IndexedCheckedChangeListener(this, 1);
        clickListener = new IndexedClickListener(this, 2);
        // invalidate the views
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing all bits with 0x8000 is enough because every mask tested in
            // executeBindings includes 0x8000.
            dirtyFlags = 0x8000;
        }
        // Each included binding is invalidated too, since its own views are rebound separately.
        actionInfo.invalidateAll();
        readIndicators.invalidateAll();
        avatarInfo.invalidateAll();
        burningIndicator.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any of the four children also counts; it is checked only once this
        // binding's own bits are clear.
        return actionInfo.hasPendingBindings()
                || readIndicators.hasPendingBindings()
                || avatarInfo.hasPendingBindings()
                || burningIndicator.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 2:
                setListener((ChatMessageListener) variable);
                return true;
            case 199:
                setViewModel((DefaultOutgoingMessage) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setListener(@Nullable ChatMessageListener listener) {
        this.listener = listener;
        synchronized (this) {
            // Bit 0x20 only triggers handing the listener to actionInfo. The checkbox and bubble
            // callbacks read the listener field when the event happens.
            dirtyFlags |= 0x20;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable DefaultOutgoingMessage viewModel) {
        // Registers the model in observable slot 1, so its property notifications reach
        // onChangeViewModel.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.actionInfo.setLifecycleOwner(lifecycleOwner);
        this.readIndicators.setLifecycleOwner(lifecycleOwner);
        this.avatarInfo.setLifecycleOwner(lifecycleOwner);
        this.burningIndicator.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes change notifications by local slot; returning true tells the base class to
        // request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeChatImage((ChatRowBaseBinding) object, fieldId);
            case 1:
                return onChangeViewModel((DefaultOutgoingMessage) object, fieldId);
            case 2:
                return onChangeActionInfo((MessageItemBinding) object, fieldId);
            case 3:
                return onChangeReadIndicators((ChatMessageReadIndicatorBinding) object, fieldId);
            case 4:
                return onChangeAvatarInfo((BurningIndicatorBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeChatImage(ChatRowBaseBinding ChatImage, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    /**
     * Maps model property ids to bits. 172 sets 0x40 (pending state), 63 sets 0x80 (sender-name
     * flag, guidelines and checkbox) and 86 sets 0x100 (avatar flag). 25 and 121 set 0x200 and
     * 0x400 (sender name and avatar URL), 182 and 198 set 0x800 (read indicator item), 146 sets
     * 0x1000 (single read indicator), and 19 sets both 0x800 and 0x1000. Id 0, a whole-object
     * change, sets 0x2, which every model-dependent mask includes.
     */
    private boolean onChangeViewModel(DefaultOutgoingMessage viewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2;
                }
                return true;
            case 172:
                synchronized (this) {
                    dirtyFlags |= 0x40;
                }
                return true;
            case 63:
                synchronized (this) {
                    dirtyFlags |= 0x80;
                }
                return true;
            case 86:
                synchronized (this) {
                    dirtyFlags |= 0x100;
                }
                return true;
            case 25:
                synchronized (this) {
                    dirtyFlags |= 0x200;
                }
                return true;
            case 121:
                synchronized (this) {
                    dirtyFlags |= 0x400;
                }
                return true;
            case 19:
                synchronized (this) {
                    dirtyFlags |= 0x1800;
                }
                return true;
            case 182:
                synchronized (this) {
                    dirtyFlags |= 0x800;
                }
                return true;
            case 198:
                synchronized (this) {
                    dirtyFlags |= 0x800;
                }
                return true;
            case 146:
                synchronized (this) {
                    dirtyFlags |= 0x1000;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeActionInfo(MessageItemBinding actionInfo, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeReadIndicators(ChatMessageReadIndicatorBinding readIndicators, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x8;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeAvatarInfo(BurningIndicatorBinding avatarInfo, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x10;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String value = null;
        String avatarUrl = null;
        boolean vmIsPending = false;
        float vmIsSelectionModeBeginEnd = 0;
        float vmIsSelectionModeBeginId = 0;
        boolean vmIsSelectionModeGuidelineEnd = false;
        boolean vmIsSelectionModeInSelectionModeViewGONEViewVISIBLE = false;
        int vmIsSelectionModeInSelectionModeViewGONE = 0;
        boolean vmIsAvatarVisible = false;
        int vmAvatarVisibility = 0;
        boolean hasReadIndicator = false;
        StatusIndicator vmMessageState = null;

        // The bits are copied and cleared under the lock, so a change arriving during the pass
        // sets fresh bits and requests another rebind rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // new values
        ChatMessageListener callback = listener;
        DefaultOutgoingMessage vm = viewModel;
        // 0xffc2 covers the model bit, bits 0x40 to 0x4000 and the full-rebind bit. Inside it each
        // getter runs only when one of its own bits is set, and with a null model every derived
        // value keeps the default declared above.
        if ((dirtyFlags & 0xffc2L) != 0) {
            if ((dirtyFlags & 0x8602L) != 0) {
                if (vm != null) {
                    value = vm.getSenderName();
                    avatarUrl = vm.getSenderAvatarUrl();
                }
            }
            if ((dirtyFlags & 0x9002L) != 0) {
                if (vm != null) {
                    hasReadIndicator = vm.hasSingleReadIndicator();
                }
            }
            if ((dirtyFlags & 0x8042L) != 0) {
                if (vm != null) {
                    vmIsPending = vm.isPending();
                }
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                if (vm != null) {
                    vm.getDisplayMessage();
                }
            }
            if ((dirtyFlags & 0x8802L) != 0) {
                if (vm != null) {
                    vmMessageState = vm.getReadIndicatorItem();
                }
            }
            // Worked case: property 63 sets 0x80, which matches 0x8082 here and also 0x8182 below.
            // That one change refreshes the checkbox, the bubble, both guideline offsets and the
            // avatar visibility.
            if ((dirtyFlags & 0x8082L) != 0) {
                if (vm != null) {
                    vmIsSelectionModeInSelectionModeViewGONEViewVISIBLE = vm.isShowSenderName();
                }
                if ((dirtyFlags & 0x8082L) != 0) {
                    if (vmIsSelectionModeInSelectionModeViewGONEViewVISIBLE) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x1000000L;
                    }
                }
                // With the sender-name flag true, the checkbox and bubble become VISIBLE and both
                // guidelines use the selected dimensions; false gives GONE and the plain
                // dimensions.
                vmIsSelectionModeInSelectionModeViewGONE = (vmIsSelectionModeInSelectionModeViewGONEViewVISIBLE) ? (
                        View.VISIBLE) : View.GONE;
                if (vmIsSelectionModeInSelectionModeViewGONEViewVISIBLE) {
                    // getDimension returns a float in pixels, which GuidelineBindings applies
                    // below.
                    vmIsSelectionModeBeginEnd = this.endGuideline.getResources().getDimension(R.dimen.chat_message_guest_chat_bubble_guideline_end_selected);
                } else {
                    vmIsSelectionModeBeginEnd = this.endGuideline.getResources().getDimension(R.dimen.chat_message_guest_chat_bubble_guideline_end);
                }
                if (vmIsSelectionModeInSelectionModeViewGONEViewVISIBLE) {
                    vmIsSelectionModeBeginId = this.startGuideline.getResources().getDimension(R.dimen.chat_message_guest_chat_bubble_guideline_begin_selected);
                } else {
                    vmIsSelectionModeBeginId = this.startGuideline.getResources().getDimension(R.dimen.chat_message_guest_chat_bubble_guideline_begin);
                }
            }
            if ((dirtyFlags & 0x8182L) != 0) {
                if (vm != null) {
                    vmIsAvatarVisible = vm.isShowAvatar();
                }
                if ((dirtyFlags & 0x8182L) != 0) {
                    if (vmIsAvatarVisible) {
                        // 0x800000 exists only in this local copy of the bits; it makes the block
                        // below re-read the sender-name flag when the avatar is requested.
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            }
            if ((dirtyFlags & 0xa002L) != 0) {
                if (vm != null) {
                    vm.getReplyText();
                }
            }
        }
        // Runs only when 0x8182 matched and isShowAvatar returned true; it stores the negated
        // sender-name flag, which becomes the avatar's visibility.
        if ((dirtyFlags & 0x800000L) != 0) {
            if (vm != null) {
                vmIsSelectionModeInSelectionModeViewGONEViewVISIBLE = vm.isShowSenderName();
            }
            if ((dirtyFlags & 0x8082L) != 0) {
                if (vmIsSelectionModeInSelectionModeViewGONEViewVISIBLE) {
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x1000000L;
                }
            }
            vmIsSelectionModeGuidelineEnd = !vmIsSelectionModeInSelectionModeViewGONEViewVISIBLE;
        }
        // Examples: avatar flag true with sender-name flag false gives VISIBLE; avatar true with
        // sender-name true gives INVISIBLE; avatar false gives INVISIBLE. INVISIBLE rather than
        // GONE keeps the avatar's space in the layout.
        if ((dirtyFlags & 0x8182L) != 0) {
            // the avatar is shown only when requested and not in selection mode
            if (!vmIsAvatarVisible) {
                vmIsSelectionModeGuidelineEnd = false;
            }
            if ((dirtyFlags & 0x8182L) != 0) {
                if (vmIsSelectionModeGuidelineEnd) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            vmAvatarVisibility = (vmIsSelectionModeGuidelineEnd) ? (
                    View.VISIBLE) : View.INVISIBLE;
        }


        // A model change or a full rebind hands the same model to three included bindings.
        if ((dirtyFlags & 0x8002L) != 0) {
            this.avatarInfo.setViewModel(vm);
            this.actionInfo.setMessage(vm);
            this.burningIndicator.setViewModel(vm);
        }
        // The listeners and the fixed owner flag depend on no variable, so they are installed only
        // on a full rebind.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.actionInfo.setIsOwner(false);
            // setListeners chains both listeners: a toggle first calls the indexed listener, which
            // reaches onIndexedCheckedChanged, and then the inverse listener that writes the
            // pending flag.
            CompoundButtonBindingAdapter.setListeners(this.selectCheckBox, checkedChangeListener, checkedListener);
            this.bubbleView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x8020L) != 0) {
            this.actionInfo.setCallback(callback);
        }
        if ((dirtyFlags & 0x8042L) != 0) {
            // The adapter changes the checkbox only when its state differs, so a pending value
            // that the inverse listener just wrote back does not toggle it again.
            CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, vmIsPending);
        }
        if ((dirtyFlags & 0x8082L) != 0) {
            this.selectCheckBox.setVisibility(vmIsSelectionModeInSelectionModeViewGONE);
            GuidelineBindings.setGuidelineBegin(this.startGuideline, vmIsSelectionModeBeginId);
            GuidelineBindings.setGuidelineEnd(this.endGuideline, vmIsSelectionModeBeginEnd);
            this.bubbleView.setVisibility(vmIsSelectionModeInSelectionModeViewGONE);
        }
        if ((dirtyFlags & 0x8802L) != 0) {
            this.readIndicators.setAvatar(vmMessageState);
        }
        if ((dirtyFlags & 0x9002L) != 0) {
            this.readIndicators.setSelected(hasReadIndicator);
        }
        if ((dirtyFlags & 0x8182L) != 0) {
            this.avatarImage.setVisibility(vmAvatarVisibility);
        }
        if ((dirtyFlags & 0x8602L) != 0) {
            // Rebinds the avatar image from the sender's avatar URL and name when either property
            // or the model changes; the other arguments are fixed.
            AvatarImageViewKt.bindProfileStrings(this.avatarImage, avatarUrl, value, false, 0, 0.0F, false, 0, false, false, (Integer) null);
        }
        // The children execute after this binding has pushed its new values into them.
        executeBindingsOn(this.actionInfo);
        executeBindingsOn(this.readIndicators);
        executeBindingsOn(this.avatarInfo);
        executeBindingsOn(this.burningIndicator);
    }

    @Override
    public final void onIndexedCheckedChanged(int indexed, @NonNull CompoundButton view, boolean isSelected) {
        DefaultOutgoingMessage vm = viewModel;
        ChatMessageListener callback = listener;
        if ((callback != null)) {
            callback.onSelectionChanged(isSelected, vm);
        }
    }

    @Override
    public final void onIndexedClick(int indexed, @NonNull View view) {
        DefaultOutgoingMessage vm = viewModel;
        ChatMessageListener callback = listener;
        if ((callback != null)) {
            callback.onMessageClickInSelection(vm);
        }
    }

}
