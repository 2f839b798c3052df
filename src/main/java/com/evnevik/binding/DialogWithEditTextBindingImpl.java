/*
 * Applies hint and text to the dialog's single EditText and keeps the text two-way. Each setter
 * stores its value, sets a dirty bit and requests a rebind. executeBindings then copies only the
 * dirty values onto the view, and typing fires textListener, which feeds the view's text back
 * through setText. The bits are 0x1 for hint, 0x2 for text and 0x4 for a full refresh.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding implementation for the dialog_with_edittext layout; the edit text
 * is two-way bound to {@code text}.
 */
public class DialogWithEditTextBindingImpl extends DialogWithEditTextBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final android.widget.EditText mboundView0;
    /**
     * Reads the EditText's current string and stores it through setText, so getText follows user
     * input. Because that marks text dirty, the next pass writes the same string back to the view.
     */
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            android.widget.EditText androidWidgetEditTextViewDataBindingg = mboundView0;
            String textString = TextViewBindingAdapter.getTextString(androidWidgetEditTextViewDataBindingg);
            String textBindingText = DialogWithEditTextBindingImpl.this.text;
            if (DialogWithEditTextBindingImpl.this != null) {
                DialogWithEditTextBindingImpl.this.setText(textString);
            }
        }
    };
    private long dirtyFlags = -1L;

    private DialogWithEditTextBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0);

        this.mboundView0 = (android.widget.EditText) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(_root);
        // Leaves the flags at 0x4, so the first pass sets hint and text and installs the text
        // watcher.
        invalidateAll();
    }

    public DialogWithEditTextBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, but 0x4 alone matches every mask in executeBindings, so no
            // pending update is lost.
            dirtyFlags = 0x4L;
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
        if (82 == variableId) {

            setHint((String) variable);
        } else if (125 == variableId) {

            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHint(String Hint) {
        this.hint = Hint;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public void setText(String Text) {
        this.text = Text;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a setter running during this pass sets
        // fresh bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String hintBinding = this.hint;
        String textBinding = this.text;
        long textStringReadTextBinding6 = 0;
        String textStringReadTextBinding6String = null;
        // Example: after only setText the flags are 0x2, so the text is copied and the hint is
        // not. After invalidateAll they are 0x4, and hint, text and watcher are all applied.
        if ((dirtyFlags & 0x7L) != 0) {
            textStringReadTextBinding6 = (dirtyFlags & 0x6L);
            if (textStringReadTextBinding6 != 0) {
                textStringReadTextBinding6String = textBinding;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setHint(hintBinding);
        }
        if (textStringReadTextBinding6 != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, textStringReadTextBinding6String);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView0, null, null, null, textListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
