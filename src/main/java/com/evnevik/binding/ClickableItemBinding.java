/*
 * Binds a row made of a LinearLayout, an icon and a label to a drawable, a string and a Runnable,
 * and runs the Runnable when the row is clicked. Each setter stores its value, sets a dirty bit
 * and requests a rebind. executeBindings then takes and clears the bits under the lock and updates
 * only the views whose bits are set. The click listener is attached on a full refresh and reads
 * the action at click time, so setting a new action rebinds nothing.
 */
package com.evnevik.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnevik.callback.IndexedClickListener;

public class ClickableItemBinding extends ActionItemBinding implements IndexedClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout root;
    private final ImageView iconView;
    private final TextView labelView;
    private final View.OnClickListener clickCallback;
    /**
     * Bits: 1 action, 2 text, 4 icon, 8 full refresh; -1 treats everything as changed until
     * invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    public ClickableItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns three views, which the constructor expects as root, icon and label
        // at indexes 0, 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ClickableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.labelView = (TextView) bindings[2];
        this.labelView.setTag(null);

        setRootTag(root);
        this.clickCallback = new IndexedClickListener(this, 1);

        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in both view masks and also gates the click listener, so this one bit
            // refreshes everything on the next pass.
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (123 == variableId) {
            this.setAction((Runnable) value);
        } else if (91 == variableId) {
            this.setText((String) value);
        } else {
            // An unhandled id returns false so the caller knows this layout has no such variable.
            if (33 != variableId) {
                return false;
            }

            this.setIcon((Drawable) value);
        }

        return true;
    }

    @Override
    public void setAction(Runnable action) {
        this.action = action;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(123);
        super.requestRebind();
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    public void setIcon(Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object value, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock lets a setter that runs during this pass set its
            // bit again for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Runnable action = this.action;
        String text = this.text;
        Drawable icon = this.icon;
        // Mask 10 is text or full refresh and mask 12 is icon or full refresh; after only setText
        // the flags are 2, so 10&2 is 2, 12&2 is 0, and only the label is rebound.
        long textFlags = 10L & dirtyFlags;
        long iconFlags = 12L & dirtyFlags;

        if ((dirtyFlags & 8L) != 0L) {
            this.root.setOnClickListener(this.clickCallback);
        }

        if (iconFlags != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
        }

        if (textFlags != 0L) {
            TextViewBindingAdapter.setText(this.labelView, text);
        }

    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        Runnable action = this.action;
        // A null action makes the click do nothing; the source id is not consulted because this
        // row has one clickable view.
        if (action != null) {
            action.run();
        }
    }
}
