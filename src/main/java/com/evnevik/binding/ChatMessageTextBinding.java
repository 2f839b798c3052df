/*
 * Shows the title of a StickerListHeader in a single TextView that is also the layout root.
 * setMessage, or setVariable with the matching id, stores the item in the inherited field, sets a
 * dirty bit and requests a rebind. executeBindings then reads the title and pushes it into the
 * text view, but only when that bit or the full-invalidate bit is set.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnevik.mvp.chat.view.contract.StickerListHeader;

public class ChatMessageTextBinding extends ChatBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView textView;
    private long mDirtyFlags = -1L;

    public ChatMessageTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ChatMessageTextBinding(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        super(bindingComponent, root, 0);
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks full invalidation and bit 1 marks a changed message, and executeBindings
            // tests both with mask 3.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only this id is accepted; any other id leaves the stored item untouched and returns
        // false.
        if (124 == variableId) {
            this.setMessage((StickerListHeader) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setMessage(StickerListHeader message) {
        this.item = message;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        StickerListHeader message = this.item;
        String messageTitle = null;
        // Example: after setMessage alone the flags are 1, and 1 & 3 is nonzero, so the title is
        // recomputed and set. A null message yields a null title, which is still passed to the
        // text view.
        long dirtyFlagsMessage = dirtyFlags & ((long) 3);
        if (dirtyFlagsMessage != 0L) {
            if (message != null) {
                messageTitle = message.getTitle();
            }
        }

        if (dirtyFlagsMessage != 0L) {
            TextViewBindingAdapter.setText(this.textView, messageTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
