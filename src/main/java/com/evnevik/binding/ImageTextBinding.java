/*
 * Shows an icon and a text label inside a container and runs a Runnable when the container is
 * tapped. Each setter stores its value, ORs its own dirty bit (0x1 click action, 0x2 text, 0x4
 * icon) and requests a rebind. executeBindings clears the bits and updates only the views whose
 * bits are set, with 0x8 meaning a full rebind. Taps reach onIndexedClick through an
 * IndexedClickListener, which runs whatever Runnable is current at tap time.
 */
package com.evnevik.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnevik.callback.IndexedClickListener;

public class ImageTextBinding extends ContentBinding implements IndexedClickListener.ClickCallback {
    private final LinearLayout container;
    private final ImageView iconView;
    private final TextView label;
    private final android.view.View.OnClickListener clickListener;

    private static final SparseIntArray sViewsWithIds;
    private static final IncludedLayouts sIncludes;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ImageTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers three views: the container in slot 0, the icon in slot 1 and the
        // label in slot 2, matching the casts in the private constructor.
        this (bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are passed, so onFieldChange has no work.
        super(bindingComponent, root, 0
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.label = (android.widget.TextView) bindings[2];
        this.label.setTag(null);
        setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 123, 91 and 33 are the ones the setters pass to notifyPropertyChanged. Any other id
        // returns false and stores nothing.
        if (123 == variableId) {
            setOnClick((Runnable) variable);
        }
        else if (91 == variableId) {
            setNotificationText((String) variable);
        }
        else if (33 == variableId) {
            setIcon((Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClick(@Nullable Runnable onClick) {
        this.onClick = onClick;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x1. The Runnable is read only when a tap
            // arrives, so changing it needs no view update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    public void setNotificationText(@Nullable String notificationText) {
        this.notificationText = notificationText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    public void setIcon(@Nullable Drawable icon) {
        this.icon = icon;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.Runnable onClick = this.onClick;
        java.lang.String notificationText = this.notificationText;
        android.graphics.drawable.Drawable icon = this.icon;

        // 0x8 is the only bit invalidateAll sets, so the listener is attached once per full
        // rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            if(this.container != null) {
                this.container.setOnClickListener(this.clickListener);
            }
        }
        // 0xc = 0x8 | 0x4: the icon is redrawn on a full rebind or after setIcon. Example: if only
        // setNotificationText ran since the last pass, the flags are 0x2. Then 0x2 & 0xc = 0
        // leaves the image alone, while 0x2 & 0xa = 0x2 updates the label.
        if ((dirtyFlags & 0xcL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.label, notificationText);
        }
    }
    @Override
    public final void onIndexedClick(int index, android.view.View callbackArg_0){
                java.lang.Runnable onClick = this.onClick;
            
                boolean onClickJavaLangObjectNull = false;
        // onClick != null
        onClickJavaLangObjectNull = (onClick) != (null);
        // With a null action, a tap does nothing.
        if (onClickJavaLangObjectNull) {
            onClick.run();
        }

    }
    // pending binding bits; all set until the first bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
