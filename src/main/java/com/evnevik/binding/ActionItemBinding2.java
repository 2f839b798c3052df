/*
 * Binds a row of a container, an icon view and a text view to the action, text and icon held in
 * the base class. Each setter stores its value, sets one bit in mDirtyFlags and schedules a
 * rebind. executeBindings then takes and clears those bits under the lock and updates only the
 * views whose bits are set. A click on the container runs the current action in onIndexedClick if
 * one is set.
 */
package com.evnevik.binding;

import android.view.View;

public class ActionItemBinding2 extends ActionBaseBinding implements com.evnevik.callback.IndexedClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout container;
    private final android.widget.ImageView iconView;
    private final android.widget.TextView textView;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    // Property setters.
    @Override
    public void setAction(final java.lang.Runnable action) {
        // Stores the action and marks bit 0x1; no mask in executeBindings includes that bit,
        // because the action is only looked up when a click arrives.
        this.action = action;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    @Override
    public void setText(final java.lang.String text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    public void setIcon(final android.graphics.drawable.Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public ActionItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the 3 tagged views of the layout into an array indexed 0 to 2,
        // which the private constructor casts to the container, icon and text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes
        , sViewsWithIds));
    }
    private ActionItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );

        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.textView = (android.widget.TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.evnevik.callback.IndexedClickListener(this, 1);
        // invalidateAll replaces the initial -1 flags with the full-rebind bit, so the first pass
        // sets every view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 is the full-rebind bit and is part of every mask in executeBindings, so a
                // full pass refreshes the icon, the text and the click listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (123 == variableId) {
            setAction((java.lang.Runnable) variable);
        }
        else if (91 == variableId) {
            setText((java.lang.String) variable);
        }
        else if (33 == variableId) {
            setIcon((android.graphics.drawable.Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing the flags under the lock means a setter that runs during this
            // pass sets a fresh bit that the next rebind picks up.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // action
        final java.lang.Runnable action = this.action;
        // text
        final java.lang.String text = this.text;
        // icon
        final android.graphics.drawable.Drawable icon = this.icon;



        // 0xc is icon (0x4) or full rebind (0x8); for example setIcon alone gives 0x4, and 0x4 &
        // 0xc is nonzero, so only the icon is redrawn.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
    }
    // callback impls
    @Override
    public final void onIndexedClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // action
        final java.lang.Runnable action = this.action;



        // action != null
        final boolean actionJavaLangObjectNull = (action) != (null);


        if (actionJavaLangObjectNull) {


            action.run();
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): action
        flag 1 (0x2L): text
        flag 2 (0x4L): icon
        flag 3 (0x8L): click listener
    flag mapping end*/
}
