/*
 * Binds a chat message row to an IncomingStickerViewModel and a ChatMessageListener. It shows or
 * hides a selection check box and a click target, sets the check box from the pending state, and
 * passes message data to the sticker, read indicator and read indicators container bindings.
 * Setters and model notifications OR bits into dirtyFlags and request a rebind. executeBindings
 * takes and clears those bits, updates only the views whose masks match, then runs the three
 * nested bindings. Check box toggles and click-target taps return through the indexed callbacks to
 * the presenter.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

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
import com.evnevik.mvp.chat.view.sticker.IncomingStickerViewModel;
import com.evnevik.mvp.chat.view.content.StatusIndicator;

/**
 * Implements both indexed callback interfaces so the listeners built in the constructor report
 * back to this row.
 */
public class SelfChatMessageBinding extends GuestChatMessageBaseBinding implements IndexedCheckedChangeListener.CheckedCallback, IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;

        // There are six binding slots: slot 0 is the root layout, 1 the check box and 2 the click
        // target. The include entry on the root places the sticker, read indicator and read
        // indicators container layouts in slots 3, 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
                new String[]{"chat_bubble_sticker", "item_chat_message_read_indicator", "item_chat_message_read_indicators_container"},
                new int[]{3, 4, 5},
                new int[]{
                        R.layout.chat_bubble_sticker,
                        R.layout.item_chat_message_read_indicator, R.layout.item_chat_message_read_indicators_container
                });
    }

    /**
     * Built once in the constructor and attached only on a full rebind (bit 0x800).
     */
    private final CompoundButton.OnCheckedChangeListener checkedListener;
    private final View.OnClickListener clickListener;

    private final ConstraintLayout rootLayout;
    private final View clickTarget;

    // Writes the check box state back into the message
    private InverseBindingListener checkedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the box when the inverse listener fires. If no message is set, the new state
            // is not stored anywhere.
            boolean val = checkBox.isChecked();
            IncomingStickerViewModel target = guestMessage;
            // model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (target) != (null);

            if (modelJavaLangObjectNull) {
                target.setPending(val);
            }
        }
    };
    // dirty flag: bits of pending changes, 0x800 rebinds everything
    private long dirtyFlags = -1L;

    /**
     * Public entry point: maps the six slots from the inflated view, then hands them to the
     * private constructor.
     */
    public SelfChatMessageBinding(DataBindingComponent root, View view) {
        this(root, view, mapBindings(root, view, 6, sIncludes, sViewsWithIds));
    }

    private SelfChatMessageBinding(DataBindingComponent root, View view, Object[] bindings) {
        // The 4 is the number of observed local fields, matching ids 0 to 3 in onFieldChange. The
        // nested bindings go to the base class, which links them as contained bindings.
        super(root, view, 4,
                (ChatTextMessageBinding) bindings[3],
                (CheckBox) bindings[1],
                (ChatMessageReadIndicatorBinding) bindings[4],
                (ChatRowBaseBinding) bindings[5]
        );

        // Clears the lookup tags that mapBindings used, now that these views are held directly.
        checkBox.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickTarget = (View) bindings[2];
        this.clickTarget.setTag(null);

        setRootTag(view);

        // The ids 2 and 1 come back in the callbacks but are not inspected, since each callback
        // has a single source.
        clickListener = new IndexedClickListener(this, 2);
        checkedListener = new IndexedCheckedChangeListener(this, 1);

        // Overwrites the initial -1 with the full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    /**
     * One assigned bit is enough, because every mask checked in executeBindings includes 0x800.
     * The nested bindings are invalidated separately because they keep their own flags.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x800L;
        }
        stickerBinding.invalidateAll();
        readIndicatorBinding.invalidateAll();
        readIndicatorsContainerBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while this row or any nested binding has pending work. The row's flags are
     * checked under the setters' lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (stickerBinding.hasPendingBindings()) {
            return true;
        }
        if (readIndicatorBinding.hasPendingBindings()) {
            return true;
        }
        if (readIndicatorsContainerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable id 2 is the presenter and 65 is the guest message. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setPresenter((ChatMessageListener) variable);
        } else if (65 == variableId) {
            setGuestMessage((IncomingStickerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No observation is registered for the presenter, so only calling this again (bit 0x10)
     * re-runs stickerBinding.setPresenter.
     */
    public void setPresenter(ChatMessageListener Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Observes the model in slot 2 in place of the previous one. Bit 0x4 then refreshes every
     * value derived from it.
     */
    public void setGuestMessage(IncomingStickerViewModel GuestModel) {
        updateRegistration(2, GuestModel);
        this.guestMessage = GuestModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    /**
     * Passes the owner on so that the three nested bindings share this row's lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        stickerBinding.setLifecycleOwner(lifecycleOwner);
        readIndicatorBinding.setLifecycleOwner(lifecycleOwner);
        readIndicatorsContainerBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches slot 0 to 3 changes. A true result, returned only when a bit was raised, leads
     * the base class to request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContainerBinding((ChatRowBaseBinding) object, fieldId);
            case 1:
                return onChangeReadIndicatorBinding((ChatMessageReadIndicatorBinding) object, fieldId);
            case 2:
                return onChangeGuestMessage((IncomingStickerViewModel) object, fieldId);
            case 3:
                return onChangeStickerBinding((ChatTextMessageBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeContainerBinding(ChatRowBaseBinding ContainerBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReadIndicatorBinding(ChatMessageReadIndicatorBinding ReadIndicatorBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Property bit map: 0 (the whole model) maps to 0x4, 172 to 0x20 (pending), 63 to 0x40
     * (selection visibility), 182 to 0x80 (read indicator item) and 174 to 0x100 (single-read
     * flag). Ids 19 and 198 set both 0x80 and 0x100. Other ids return false and trigger nothing.
     */
    private boolean onChangeGuestMessage(IncomingStickerViewModel GuestModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 172) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 63) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 198) {
            synchronized (this) {
                dirtyFlags |= 0x180L;
            }
            return true;
        } else if (fieldId == 182) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                dirtyFlags |= 0x180L;
            }
            return true;
        } else if (fieldId == 174) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStickerBinding(ChatTextMessageBinding StickerBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the bits under the lock. Bits 0x1000 and 0x2000 are set only here, to
     * record the showSenderName branch. Worked case: property 198 sets 0x180, so only
     * readIndicatorItem and singleReadOrStatus are read and only setAvatar and setSelected run.
     * pending keeps its false default, but 0x824 is clear, so the check box is left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChatMessageListener presenter = this.presenter;
        IncomingStickerViewModel GuestModel = this.guestMessage;
        StatusIndicator readIndicatorItem = null;
        boolean singleReadOrStatus = false;
        int selectionVisibility;
        boolean pending;

        // 0xfe4 covers the message bit, property bits 0x20 to 0x400 and the full rebind. Without
        // any of them, defaults stay and no dependent view block runs.
        if ((dirtyFlags & 0xfe4L) != 0) {
            // Property 63 decides selection visibility: VISIBLE when showSenderName is true,
            // otherwise GONE. A null message counts as false.
            if ((dirtyFlags & 0x844L) != 0) {
                boolean showSenderName;
                if (GuestModel != null) {
                    showSenderName = GuestModel.isShowSenderName();
                } else {
                    showSenderName = false;
                }
                if (showSenderName) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
                selectionVisibility = showSenderName ? View.VISIBLE : View.GONE;
            } else {
                selectionVisibility = 0;
            }
            if ((dirtyFlags & 0xc04L) != 0 && GuestModel != null) {
                GuestModel.isShowStatus();
            }
            if ((dirtyFlags & 0x884L) != 0 && GuestModel != null) {
                readIndicatorItem = GuestModel.getReadIndicatorItem();
            }
            if ((dirtyFlags & 0x904L) != 0 && GuestModel != null) {
                singleReadOrStatus = GuestModel.isSingleReadOrStatus();
            } else {
                singleReadOrStatus = false;
            }
            if ((dirtyFlags & 0xa04L) != 0 && GuestModel != null) {
                GuestModel.getReadIndicators();
            }
            if ((dirtyFlags & 0x824L) != 0 && GuestModel != null) {
                pending = GuestModel.isPending();
            } else {
                pending = false;
            }
        } else {
            readIndicatorItem = null;
            pending = false;
            selectionVisibility = 0;
        }

        // On a full rebind only, marks the sticker binding as owned and hooks up the check box
        // chain and the click-target listener. The chain calls checkedListener first and
        // checkedCallback second.
        if ((dirtyFlags & 0x800L) != 0) {
            stickerBinding.setOwner(true);
            CompoundButtonBindingAdapter.setListeners(checkBox, checkedListener, checkedCallback);
            clickTarget.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x810L) != 0) {
            stickerBinding.setPresenter(presenter);
        }
        if ((dirtyFlags & 0x804L) != 0) {
            stickerBinding.setMessage(GuestModel);
            readIndicatorsContainerBinding.setViewModel(GuestModel);
        }
        // The adapter skips the set when the box already matches, so the write-back from
        // checkedCallback does not loop.
        if ((dirtyFlags & 0x824L) != 0) {
            CompoundButtonBindingAdapter.setChecked(checkBox, pending);
        }
        // The check box and the click target share one visibility, so the target can be tapped
        // only while selection is shown.
        if ((dirtyFlags & 0x844L) != 0) {
            checkBox.setVisibility(selectionVisibility);
            clickTarget.setVisibility(selectionVisibility);
        }
        if ((dirtyFlags & 0x884L) != 0) {
            readIndicatorBinding.setAvatar(readIndicatorItem);
        }
        if ((dirtyFlags & 0x904L) != 0) {
            readIndicatorBinding.setSelected(Boolean.valueOf(singleReadOrStatus));
        }

        // Nested bindings run after this pass has given them their new variables.
        executeBindingsOn(stickerBinding);
        executeBindingsOn(readIndicatorBinding);
        executeBindingsOn(readIndicatorsContainerBinding);
    }

    /**
     * Turns a tap on the click target into a message click in selection for the current message,
     * which may be null. The tap is ignored without a presenter.
     */
    @Override
    public final void onIndexedClick(int id, View view) {
        IncomingStickerViewModel model = guestMessage;
        ChatMessageListener presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onMessageClickInSelection(model);
        }
    }

    /**
     * Reports a toggle as a selection change with the current message. It is ignored without a
     * presenter, while checkedCallback still runs after it.
     */
    @Override
    public final void onIndexedCheckedChanged(int id, CompoundButton compound, boolean value) {
        IncomingStickerViewModel model = guestMessage;
        ChatMessageListener presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onSelectionChanged(value, model);
        }
    }
}
