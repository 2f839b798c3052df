/*
 * Binds a chat message row to an OutgoingStickerViewModel and a ChatMessageListener. It shows or
 * hides a selection check box and a divider view, moves two guidelines, shows an avatar with its
 * picture and initials, and passes message data to the header, avatarBinding and listBinding
 * bindings. Setters and model property notifications only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits, updates just the views whose mask
 * matches, then runs the nested bindings. Check box toggles and divider taps come back through the
 * indexed callbacks and go to the presenter with the current message.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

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
import com.evnevik.mvp.chat.view.sticker.OutgoingStickerViewModel;
import com.evnevik.mvp.chat.view.content.StatusIndicator;
import com.evnevik.util.android.view.AvatarImageView;
import com.evnevik.util.android.view.avatar.AvatarImageViewKt;
import com.evnevik.util.animation.GuidelineBindings;

/**
 * Implements both indexed callback interfaces so that the check box and divider listeners built in
 * the constructor report back to this one row object.
 */
public class GuestChatMessageBinding2 extends ConversationItemBinding implements IndexedCheckedChangeListener.CheckedCallback, IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    // Writes the check box state back into the message
    private InverseBindingListener checkedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after the check box changes state. The message is read at that moment, and if
            // it is null the new state is simply dropped.
            boolean val = checkBox.isChecked();
            OutgoingStickerViewModel target = outgoingSticker;
            if ((target) != (null)) {
                target.setPending(val);
            }
        }
    };
    // dirty flag: bits of pending changes, 0x8000 rebinds everything
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = null;
        // There are nine binding slots. The include entry on slot 0, the root, places the
        // chat_bubble_sticker, read indicator and read indicators container layouts in slots 6, 7
        // and 8. The constructor later casts those three slots to their binding types.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
                new String[]{"chat_bubble_sticker", "item_chat_message_read_indicator", "item_chat_message_read_indicators_container"},
                new int[]{6, 7, 8},
                new int[]{R.layout.chat_bubble_sticker, R.layout.item_chat_message_read_indicator, R.layout.item_chat_message_read_indicators_container});
    }

    /**
     * Created once in the constructor, but attached to the views only on a full rebind (bit
     * 0x8000).
     */
    private final CompoundButton.OnCheckedChangeListener checkedListener;
    private final View.OnClickListener clickListener;

    /**
     * Slot 0 is the root ConstraintLayout and slots 1 to 5 are the avatar view, check box, two
     * guidelines and a plain View; slots 6 to 8 are the nested bindings. The 4 is the number of
     * observed local fields, which matches ids 0 to 3 in onFieldChange.
     */
    private GuestChatMessageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (ChatTextMessageBinding) bindings[6]
                , (CheckBox) bindings[2]
                , (Guideline) bindings[3]
                , (Guideline) bindings[4]
                , (AvatarImageView) bindings[1]
                , (View) bindings[5]
                , (ChatMessageReadIndicatorBinding) bindings[7]
                , (ChatRowBaseBinding) bindings[8]
        );
        // Clears the tags by which mapBindings located these views, since binding now holds direct
        // references to them.
        this.checkBox.setTag(null);
        this.startGuideline.setTag(null);
        this.endGuideline.setTag(null);
        this.avatarImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 are passed back to the callbacks. Each callback has only one source
        // here, so the id is never inspected.
        this.checkedListener = new IndexedCheckedChangeListener(this, 1);
        this.clickListener = new IndexedClickListener(this, 2);
        // Replaces the initial -1 with the full-rebind bit and schedules the first binding pass.
        invalidateAll();
    }

    public GuestChatMessageBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * A plain assignment is enough, because every mask tested in executeBindings includes 0x8000.
     * The three nested bindings are invalidated as well, since they keep their own flags.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8000L;
        }
        header.invalidateAll();
        avatarBinding.invalidateAll();
        listBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while this row or any of its three nested bindings still has unapplied changes.
     * This row's flags are read under the same lock that the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (avatarBinding.hasPendingBindings()) {
            return true;
        }
        if (listBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic entry point for layout variables: id 2 sets the presenter and 199 sets the message.
     * Any other id returns false, which tells the caller this binding does not hold that variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setPresenter((ChatMessageListener) variable);
        } else if (199 == variableId) {
            setMessage((OutgoingStickerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The presenter is stored without observation. Only a new call here (bit 0x10) re-runs
     * header.setPresenter.
     */
    public void setPresenter(ChatMessageListener Presenter) {
        this.listener = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setMessage(OutgoingStickerViewModel Model) {
        // Observes the model in local slot 2, replacing whatever was observed there, so its
        // property notifications reach onChangeMessage. Bit 0x4 then refreshes every value derived
        // from the message.
        updateRegistration(2, Model);
        this.outgoingSticker = Model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }

    /**
     * Passes the owner on so the nested bindings observe with the same lifecycle as this row.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        avatarBinding.setLifecycleOwner(lifecycleOwner);
        listBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from observed slot 0 to 3 to its handler. Each handler returns true only
     * when it raised a dirty bit, which is what makes the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContainerBinding((ChatRowBaseBinding) object, fieldId);
            case 1:
                return onChangeReadIndicatorBinding((ChatMessageReadIndicatorBinding) object, fieldId);
            case 2:
                return onChangeMessage((OutgoingStickerViewModel) object, fieldId);
            case 3:
                return onChangeStickerBinding((ChatTextMessageBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a change to the whole nested binding, is tracked; it sets bit 0x1.
     */
    private boolean onChangeContainerBinding(ChatRowBaseBinding ContainerBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReadIndicatorBinding(ChatMessageReadIndicatorBinding ReadIndicatorBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps each model property id to the bit of the views that depend on it. 0 (the whole model)
     * maps to 0x4, 86 to 0x20, 63 to 0x40, 25 to 0x80, 92 to 0x100, 121 to 0x200, 172 to 0x400,
     * 182 to 0x800 and 174 to 0x1000. Ids 19 and 198 set both 0x800 and 0x1000, so the read
     * indicator item and the single-read flag are both re-read. Unknown ids return false and cause
     * no rebind.
     */
    private boolean onChangeMessage(OutgoingStickerViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 86) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 63) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 92) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 121) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 172) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x1800L;
            }
            return true;
        } else if (fieldId == 198) {
            synchronized (this) {
                mDirtyFlags |= 0x1800L;
            }
            return true;
        } else if (fieldId == 182) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 174) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStickerBinding(ChatTextMessageBinding StickerBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the pending bits under the lock, then works only on the local copy, so a
     * change that arrives mid-pass sets fresh bits for a later pass. Bits above 0x8000 are set
     * only inside this method, to record which branch a value took; for example, 0x40000 means the
     * profile is not deleted.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read once, so every view in this pass sees the same presenter and
        // message.
        ChatMessageListener presenter = this.listener;
        OutgoingStickerViewModel message = this.outgoingSticker;
        float guidelineBegin = 0.0F;
        boolean profileDeleted;
        boolean pending;
        float guidelineEnd;
        int selectionVisibility;
        boolean showSenderName;
        boolean showAvatar;
        String avatarUrl;
        StatusIndicator readIndicatorItem;
        boolean singleReadOrStatus;
        // 0xffe4 covers the message bit, property bits 0x20 through 0x4000 and the full rebind.
        // When none of them is set, every derived value keeps its default.
        if ((dirtyFlags & 0xffe4L) != 0) {
            // The avatar URL and deleted state depend on properties 25, 92 and 121. A null message
            // counts as a live profile with no URL.
            if ((dirtyFlags & 0x8384L) != 0) {
                if (message != null) {
                    profileDeleted = message.isProfileDeleted();
                    avatarUrl = message.getSenderAvatarUrl();
                } else {
                    avatarUrl = null;
                    profileDeleted = false;
                }
                // The recorded branch lets the sender name be fetched below only for a live
                // profile, since a deleted one shows '?'.
                if (profileDeleted) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            } else {
                avatarUrl = null;
                profileDeleted = false;
            }
            // Each value is read only when one of its own bits, 0x4 or 0x8000 is set. Otherwise it
            // stays false or null, and because its view block below tests the same mask, that
            // default is never applied to a view.
            singleReadOrStatus = (dirtyFlags & 0x9004L) != 0 && message != null ? message.isSingleReadOrStatus() : false;
            pending = (dirtyFlags & 0x8404L) != 0 && message != null ? message.isPending() : false;
            if ((dirtyFlags & 0xc004L) != 0 && message != null) {
                message.isShowStatus();
            }
            readIndicatorItem = (dirtyFlags & 0x8804L) != 0 && message != null ? message.getReadIndicatorItem() : null;
            // showSenderName drives selection here. When true, the check box and divider are
            // VISIBLE and both guidelines use the _selected dimensions. When false, both views are
            // GONE and the plain dimensions apply.
            if ((dirtyFlags & 0x8044L) != 0) {
                if (message != null) {
                    showSenderName = message.isShowSenderName();
                } else {
                    showSenderName = false;
                }
                if (showSenderName) {
                    dirtyFlags = dirtyFlags | 0x200000L | 0x800000L | 0x8000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100000L | 0x400000L | 0x4000000L;
                }
                guidelineEnd = showSenderName
                        ? endGuideline.getResources().getDimension(R.dimen.chat_message_guest_chat_bubble_guideline_end_selected)
                        : endGuideline.getResources().getDimension(R.dimen.chat_message_guest_chat_bubble_guideline_end);
                guidelineBegin = showSenderName
                        ? startGuideline.getResources().getDimension(R.dimen.chat_message_guest_chat_bubble_guideline_begin_selected)
                        : startGuideline.getResources().getDimension(R.dimen.chat_message_guest_chat_bubble_guideline_begin);
                selectionVisibility = showSenderName ? View.VISIBLE : View.GONE;
            } else {
                selectionVisibility = 0;
                showSenderName = false;
                guidelineEnd = 0.0F;
            }
            // A change to property 86 or 63 recomputes avatar visibility. Bit 0x2000000 records
            // that showAvatar is true, so avatarShown is worked out below.
            if ((dirtyFlags & 0x8064L) != 0) {
                if (message != null) {
                    showAvatar = message.isShowAvatar();
                } else {
                    showAvatar = false;
                }
                if (showAvatar) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            } else {
                showAvatar = false;
            }
            if ((dirtyFlags & 0xa004L) != 0 && message != null) {
                message.getReadIndicators();
            }
        } else {
            avatarUrl = null;
            readIndicatorItem = null;
            guidelineBegin = 0.0F;
            pending = false;
            selectionVisibility = 0;
            profileDeleted = false;
            showSenderName = false;
            guidelineEnd = 0.0F;
            showAvatar = false;
            singleReadOrStatus = false;
        }
        // The sender name is read only when the live-profile bit is set; a deleted profile or a
        // null message leaves it null.
        String senderName = (dirtyFlags & 0x40000L) != 0 && message != null ? message.getSenderName() : null;
        // the avatar is shown only outside of selection mode
        boolean avatarShown;
        // The sender-name flag is read again because it keeps its false default when bit 0x40 is
        // clear. Example: a change to property 86 alone sets only 0x20. If showAvatar is true,
        // 0x2000000 is set, re-reading a true showSenderName here gives avatarShown false, and the
        // avatar ends up INVISIBLE.
        if ((dirtyFlags & 0x2000000L) != 0) {
            if (message != null) {
                showSenderName = message.isShowSenderName();
            }
            if ((dirtyFlags & 0x8044L) != 0) {
                if (showSenderName) {
                    dirtyFlags = dirtyFlags | 0x200000L | 0x800000L | 0x8000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100000L | 0x400000L | 0x4000000L;
                }
            }
            avatarShown = !showSenderName;
        } else {
            avatarShown = false;
        }
        // When the avatar bits are set, the initials are '?' for a deleted profile and otherwise
        // the sender name read above.
        String initials = (dirtyFlags & 0x8384L) != 0 ? profileDeleted ? String.valueOf('?') : senderName : null;
        int avatarVisibility;
        // Only showAvatar true together with showSenderName false gives VISIBLE. Every other
        // combination gives INVISIBLE, which hides the avatar but, unlike GONE, keeps its space in
        // the layout.
        if ((dirtyFlags & 0x8064L) != 0) {
            if (!showAvatar) {
                avatarShown = false;
            }
            if (avatarShown) {
                dirtyFlags |= 0x20000L;
            } else {
                dirtyFlags |= 0x10000L;
            }
            avatarVisibility = avatarShown ? View.VISIBLE : View.INVISIBLE;
        } else {
            avatarVisibility = 0;
        }

        // setListeners makes each toggle call checkedListener (the presenter path) first and
        // checkedCallback (the write-back) second.
        if ((dirtyFlags & 0x8000L) != 0) {
            header.setOwner(false);
            CompoundButtonBindingAdapter.setListeners(checkBox, checkedListener, checkedCallback);
            divider.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x8010L) != 0) {
            header.setPresenter(presenter);
        }
        if ((dirtyFlags & 0x8004L) != 0) {
            header.setMessage(message);
            listBinding.setViewModel(message);
        }
        if ((dirtyFlags & 0x8404L) != 0) {
            // setChecked does nothing when the box already has this state, so writing the value
            // back from the inverse callback does not start a loop.
            CompoundButtonBindingAdapter.setChecked(checkBox, pending);
        }
        if ((dirtyFlags & 0x8044L) != 0) {
            checkBox.setVisibility(selectionVisibility);
            GuidelineBindings.setGuidelineBegin(startGuideline, guidelineBegin);
            GuidelineBindings.setGuidelineEnd(endGuideline, guidelineEnd);
            divider.setVisibility(selectionVisibility);
        }
        if ((dirtyFlags & 0x8064L) != 0) {
            avatarImage.setVisibility(avatarVisibility);
        }
        if ((dirtyFlags & 0x8384L) != 0) {
            // Runs when the URL, deleted-state or name inputs change, passing the avatar URL and
            // the initials computed above; the other arguments are fixed.
            AvatarImageViewKt.bindProfileStrings(avatarImage, avatarUrl, initials, false, 0, 0.0F, false, 0, false, false, (Integer) null);
        }
        // avatarBinding receives the read indicator item on bit 0x800 and the single-read flag on
        // bit 0x1000, so ids 19 and 198 update both.
        if ((dirtyFlags & 0x8804L) != 0) {
            avatarBinding.setAvatar(readIndicatorItem);
        }
        if ((dirtyFlags & 0x9004L) != 0) {
            avatarBinding.setSelected(Boolean.valueOf(singleReadOrStatus));
        }

        // Nested bindings run after their variables were set above, so their own passes use this
        // row's new values.
        executeBindingsOn(header);
        executeBindingsOn(avatarBinding);
        executeBindingsOn(listBinding);
    }

    @Override
    public final void onIndexedCheckedChanged(int id, CompoundButton compound, boolean value) {
        OutgoingStickerViewModel message = outgoingSticker;
        ChatMessageListener presenter = this.listener;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onSelectionChanged(value, message);
        }
    }

    @Override
    public final void onIndexedClick(int id, View view) {
        OutgoingStickerViewModel message = outgoingSticker;
        ChatMessageListener presenter = this.listener;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onMessageClickInSelection(message);
        }
    }

}
