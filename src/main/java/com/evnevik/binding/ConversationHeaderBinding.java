/*
 * Binds a conversation header to a ParticipantItem and a ChatViewListener. The header row takes
 * its top padding from the item, and the action row shows only when the item has contact info. A
 * tappable name line is built from a string resource, an add-photo line sits beside it, and one
 * included layout receives the item itself. Setters record dirty bits and request a rebind;
 * executeBindings takes the bits under the lock, reads the item's getters for the affected groups
 * and writes the views before running the included binding. Clicks on the two text lines go
 * through indexed listeners to onIndexedClick, which calls the listener.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tungsten.app.R;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.chat.view.ChatView.ChatViewListener;
import com.evnevik.mvp.chat.view.message.group.ParticipantItem;
import com.evnevik.util.animation.DimensionBinder;
import com.evnevik.util.animation.TextViewBindings;

public class ConversationHeaderBinding extends ChatViewBaseBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout headerRow;
    @NonNull
    private final LinearLayout actionRow;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView addPhotoText;
    @NonNull
    private final ChatMessageBinding4 headerInfo;
    // listeners
    private final View.OnClickListener addPhotoClickListener;
    private final View.OnClickListener changeNameClickListener;
    // status
    // dirty bits: 0x1 view model, 0x2 presenter, 0x8 full rebind
    private long dirtyFlags = -1L;

    static {
        // Five binding slots: 0 and 1 are the two rows, 2 and 3 are the text views, and 4 receives
        // the included layout named here.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"item_profile_info_single"}, new int[]{4}, new int[]{R.layout.item_profile_info_single});
        sViewsWithIds = null;
    }

    public ConversationHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ConversationHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // One observable slot is reserved, which setViewModel uses for the item.
        super(bindingComponent, root, 1);
        // initialize components
        this.headerInfo = (ChatMessageBinding4) bindings[4];
        setContainedBinding(this.headerInfo);
        this.headerRow = (LinearLayout) bindings[0];
        this.headerRow.setTag(null);
        this.actionRow = (LinearLayout) bindings[1];
        this.actionRow.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.addPhotoText = (TextView) bindings[3];
        this.addPhotoText.setTag(null);
        // initialize view listeners
        setRootTag(root);
        // Index 2 marks add-photo clicks and index 1 marks name clicks. onIndexedClick switches on
        // these values, so the two must stay in step.
        addPhotoClickListener = new IndexedClickListener(this, 2);
        changeNameClickListener = new IndexedClickListener(this, 1);
        // invalidate the views
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 alone is enough because every mask tested in executeBindings includes
            // 0x8.
            dirtyFlags = 8;
        }
        headerInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return headerInfo.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 2:
                setPresenter((ChatViewListener) variable);
                return true;
            case 83:
                setViewModel((ParticipantItem) variable);
                return true;
            default:
                return false;
        }
    }

    public void setPresenter(@Nullable ChatViewListener presenter) {
        // No view depends on the listener, because onIndexedClick reads it at click time. Bit 0x2
        // only keeps hasPendingBindings true until the next pass.
        this.chatListener = presenter;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ParticipantItem model) {
        // Moves change observation to the new item in slot 0; null stops observing.
        updateRegistration(0, model);
        this.chatItem = model;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerInfo.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ParticipantItem) object, fieldId);
        }
        return false;
    }

    /**
     * Id 0, a whole-item change, sets 0x1 and redoes everything that depends on the item. Id 129
     * sets 0x4, which reruns only the getName check that shows or hides the add-photo line.
     */
    private boolean onChangeViewModel(ParticipantItem viewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            case 129:
                synchronized (this) {
                    dirtyFlags |= 0x4;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String value = null;
        boolean hasContactInfo = false;
        String vmName = null;
        float vmHeaderTopPadding = 0;
        int viewModelHasContactInfoViewGONEViewVISIBLE = 0;
        int nameEmptyViewAddPhotoTextVISIBLEViewGONE = 0;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // new values
        ChatViewListener presenter = chatListener;
        ParticipantItem replyTo = chatItem;
        // 0xd covers the item, property 129 and a full rebind. The inner 0x9 block skips a change
        // to property 129 alone, so such a change leaves the padding, action row and name text as
        // they were.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if (replyTo != null) {
                    hasContactInfo = replyTo.hasContactInfo();
                    // Both values need a Context, taken from the root view. With a null item they
                    // stay at zero padding and a null name.
                    vmHeaderTopPadding = replyTo.getHeaderTopPadding(getRoot().getContext());
                    vmName = replyTo.getDisplayName(getRoot().getContext());
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (hasContactInfo) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                viewModelHasContactInfoViewGONEViewVISIBLE = ((hasContactInfo) ? (
                        View.VISIBLE) : View.GONE);
                // The display name is formatted into the change-name string resource even when it
                // is null.
                value = (nameText.getResources().getString(R.string.conversation__header_change_name_action, vmName));
            }
            String vmNameEmpty = null;
            if (replyTo != null) {
                vmNameEmpty = replyTo.getName();
            }
            // Add-photo is shown only for a non-null empty name: an empty string gives VISIBLE,
            // while null or any non-empty name gives GONE.
            boolean viewModelNameNotNull = (vmNameEmpty != null);
            boolean viewModelNameEmpty = false;
            if (viewModelNameNotNull) {
                viewModelNameEmpty = vmNameEmpty.isEmpty();
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelNameEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            nameEmptyViewAddPhotoTextVISIBLEViewGONE = (viewModelNameEmpty) ? (
                    View.VISIBLE) : View.GONE;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // set viewmodel into merge component
            headerInfo.setMessage(replyTo);
            // Padding, action-row visibility and the formatted name are written together whenever
            // the item changes or a full rebind runs.
            DimensionBinder.setPaddingTop(this.headerRow, vmHeaderTopPadding);
            this.actionRow.setVisibility(viewModelHasContactInfoViewGONEViewVISIBLE);
            TextViewBindings.setFormattedText(this.nameText, value, (Integer) null, (Float) null, "roboto_bold");
        }
        // The click listeners and the fixed add-photo text depend on no variable, so they are set
        // only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.nameText.setOnClickListener(changeNameClickListener);
            this.addPhotoText.setOnClickListener(addPhotoClickListener);
            TextViewBindings.setFormattedText(this.addPhotoText, this.addPhotoText.getResources().getString(R.string.conversation__group_header_add_photo_action), null, null, "roboto_bold");
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.addPhotoText.setVisibility(nameEmptyViewAddPhotoTextVISIBLEViewGONE);
        }
        // The included binding runs after it has received the item.
        executeBindingsOn(this.headerInfo);
    }

    @Override
    public final void onIndexedClick(int indexed, @NonNull View view) {
        // Index 1, from the name text, calls onKeyboardHidden, and index 2, from the add-photo
        // text, calls onKeyboardShown. Nothing happens while no listener is set.
        switch (indexed) {
            case 1: {
                ChatViewListener presenter = this.chatListener;
                if ((presenter != null)) {
                    presenter.onKeyboardHidden();
                }
                break;
            }
            case 2: {
                ChatViewListener presenter = this.chatListener;
                if ((presenter != null)) {
                    presenter.onKeyboardShown();
                }
                break;
            }
        }
    }

}
