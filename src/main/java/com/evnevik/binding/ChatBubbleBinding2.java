/*
 * Keeps one name row in sync with its view model. setInterlocutorName stores the model, sets a
 * dirty bit and schedules a pass, and executeBindings takes and clears the flags under the lock
 * before writing the model's name, or null, to the TextView. Because the constructor calls
 * invalidateAll, the first pass runs even before any model is set.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnevik.mvp.chat.view.bubble.ChatInterlocutorViewModel;

/**
 * Binds the name of a ChatInterlocutorViewModel (variable 11) to the root TextView. Bit 0x1 marks
 * a new item and 0x2 a full rebind.
 */
public class ChatBubbleBinding2 extends InterlocutorNameBaseBinding {

    /**
     * Both tables are null because the layout has no includes and no id-bearing views beyond the
     * root.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // dirty flag
    private long dirtyFlags = -1L;

    private final TextView nameView;

    public ChatBubbleBinding2(DataBindingComponent bindingComponent, View root) {
        // One view is mapped, the root itself, so bindings[0] is the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1,
        sIncludes, sViewsWithIds));
    }

    private ChatBubbleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is registered, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        this.nameView = (TextView) bindings[0];
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any pending 0x1, which is harmless because 0x2
            // alone still passes the 0x3 mask in executeBindings.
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
        // Any id other than 11 returns false, so the caller learns the variable was not taken.
        if (11 == variableId) {
            setInterlocutorName((ChatInterlocutorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInterlocutorName(ChatInterlocutorViewModel interlocutorName) {
        this.interlocutorName = interlocutorName;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed: the name of a row never changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a setter called during this pass marks a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CharSequence name = null;
        ChatInterlocutorViewModel interlocutorName = this.interlocutorName;

        // Mask 0x3 covers both bits: flags 0x1 after setInterlocutorName or 0x2 after
        // invalidateAll both rewrite the text, while 0 skips the write.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model, name stays null and the TextView's text is set to null.
            if (interlocutorName != null) {
                name = interlocutorName.getName();
            }
            TextViewBindingAdapter.setText(this.nameView, name);
        }
    }

}
