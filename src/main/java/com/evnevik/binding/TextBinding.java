/*
 * Binds a TextChatItem to a layout whose root is a single TextView. setText stores the item, sets
 * dirty bit 0x1 and requests a rebind, and executeBindings copies the item's text into the view.
 * Nothing inside the item is observed, so the view changes only after another setText or
 * invalidateAll.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnevik.mvp.chat.view.bubble.TextChatItem;

public class TextBinding extends TextBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // dirty flag
    private long dirtyFlags = -1L;

    private final TextView textView;

    /**
     * Maps one slot, which is the root TextView itself; there are no includes and no views found
     * by id only.
     */
    public TextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1,
        sIncludes, sViewsWithIds));
    }

    private TextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x2 means full rebind and 0x1 means a new item. The 0x3 mask in executeBindings accepts
     * either one.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (77 == variableId) {
            setText((TextChatItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setText(TextChatItem Item) {
        this.text = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    /**
     * The constructor declares zero observed fields, so this always reports that nothing changed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CharSequence textText = null;
        TextChatItem text = this.text;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves textText null, so the view receives null text and shows nothing.
            if (text != null) {
                // read text.text
                textText = text.getText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, textText);
        }
    }

}
