package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.tungsten.app.R;
import com.evnevik.callback.IndexedCheckedChangeListener;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.chat.view.ChatMessageListener;
import com.evnevik.mvp.chat.view.message.model.ErrorOutgoingMessage;

/**
 * Binding of the owner's image message row (item_chat_image_message_owner), the mirror of
 * ChatMessageGuestBinding without avatar and guidelines: the selection checkbox, the image
 * container and three included layouts, all fed from one ErrorOutgoingMessage (variable 65) and
 * the message listener (variable 2). Checkbox changes flow back into the model.
 */
public class ChatMessageBinding extends ChatImageMessageBaseBinding implements IndexedCheckedChangeListener.CheckedCallback, IndexedClickListener.ClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // Inverse Binding Event Handlers
    private final InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = selectCheckBox.isChecked();
            ErrorOutgoingMessage value = viewModel;
            if (value != null) {
                value.setSelected(isChecked);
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
    // dirty bits: 0x1 model replaced, 0x2 listener, 0x4 selected state (field 10), 0x8 full rebind,
    // 0x10 selection mode (field 63)
    private long dirtyFlags = -1L;

    static {
        // Seven slots: 0 root, 1 checkbox, 2 image container, 3 image overlay, and 4 to 6 the
        // includes in the order listed. The casts in the private constructor depend on this order.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"chat_bubble_image", "item_chat_burning_indicator", "item_chat_message_read_indicators_container"}, new int[]{4, 5, 6}, new int[]{R.layout.chat_bubble_image, R.layout.item_chat_burning_indicator, R.layout.item_chat_message_read_indicators_container});
        sViewsWithIds = null;
    }

    public ChatMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ChatMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Arguments follow the base constructor order: slot 5 goes to avatarInfo, 4 to actionInfo
        // and 6 to imageState.
        super(bindingComponent, root, 1, (BurningIndicatorBinding) bindings[5], (MessageItemBinding) bindings[4], (CheckBox) bindings[1], (View) bindings[3], (FrameLayout) bindings[2], (ChatRowBaseBinding) bindings[6]);
        // initialize components
        this.selectCheckBox.setTag(null);
        this.imageOverlay.setTag(null);
        this.imageContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Both callbacks ignore the index they receive back.
        checkedChangeListener = new IndexedCheckedChangeListener(this, 1);
        clickListener = new IndexedClickListener(this, 2);
        // invalidate the views
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8;
        }
        // The includes are invalidated too, because their passes run from this executeBindings.
        actionInfo.invalidateAll();
        avatarInfo.invalidateAll();
        imageState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return actionInfo.hasPendingBindings()
                || avatarInfo.hasPendingBindings()
                || imageState.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 2:
                setListener((ChatMessageListener) variable);
                return true;
            case 65:
                setViewModel((ErrorOutgoingMessage) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setListener(@Nullable ChatMessageListener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ErrorOutgoingMessage viewModel) {
        // The model is observed in local slot 0, so its property changes arrive in
        // onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.actionInfo.setLifecycleOwner(lifecycleOwner);
        this.avatarInfo.setLifecycleOwner(lifecycleOwner);
        this.imageState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ErrorOutgoingMessage) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ErrorOutgoingMessage viewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            case 10:
                synchronized (this) {
                    dirtyFlags |= 0x4;
                }
                return true;
            case 63:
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
        boolean selected = false;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // new values
        ChatMessageListener callback = listener;
        ErrorOutgoingMessage vm = viewModel;
        if ((dirtyFlags & 0xdL) != 0) {
            if (vm != null) {
                selected = vm.isSelected();
            }
        }
        // The same model goes to the three includes before their executeBindingsOn calls at the
        // end.
        if ((dirtyFlags & 0x9L) != 0) {
            this.avatarInfo.setViewModel(vm);
            this.actionInfo.setMessage(vm);
            this.imageState.setViewModel(vm);
        }
        // Runs only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.actionInfo.setIsOwner(true);
            CompoundButtonBindingAdapter.setListeners(this.selectCheckBox, checkedChangeListener, checkedListener);
            this.imageContainer.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.actionInfo.setCallback(callback);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The adapter only calls setChecked when the state differs, so pushing back the
            // model's own value fires no listener.
            CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, selected);
        }
        // The checkbox shows only while messages are being selected, as in the guest's row.
        if ((dirtyFlags & 0x19L) != 0) {
            this.selectCheckBox.setVisibility(vm != null && vm.isShowSenderName() ? View.VISIBLE : View.GONE);
        }
        // The includes run last so they see the values set above.
        executeBindingsOn(this.actionInfo);
        executeBindingsOn(this.avatarInfo);
        executeBindingsOn(this.imageState);
    }

    @Override
    public final void onIndexedCheckedChanged(int indexed, @NonNull CompoundButton view, boolean isSelected) {
        ErrorOutgoingMessage vm = viewModel;
        ChatMessageListener callback = listener;
        if (callback != null) {
            callback.onSelectionChanged(isSelected, vm);
        }
    }

    @Override
    public final void onIndexedClick(int indexed, @NonNull View view) {
        ErrorOutgoingMessage vm = viewModel;
        ChatMessageListener callback = listener;
        if (callback != null) {
            // A tap on the image opens it; the model passed may be null.
            callback.onImageClick(view, vm);
        }
    }

}
