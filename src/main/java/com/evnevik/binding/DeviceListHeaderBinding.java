/*
 * Fills the title of a device list header with a string resource, formatted with a strong text
 * color and a bold font. Nothing can be set from outside: it holds no variables and observes
 * nothing. The only rebind therefore comes from invalidateAll, which the constructor calls.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tungsten.app.R;
import com.evnevik.util.animation.TextViewBindings;

public class DeviceListHeaderBinding extends PlainBaseBinding {
    private final TextView titleView;
    private final LinearLayout container;

    private static final SparseIntArray sViewsWithIds;
    private static final IncludedLayouts sIncludes;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DeviceListHeaderBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two tagged views, the container in slot 0 and the title in slot 1.
        this (bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DeviceListHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are passed, so onFieldChange is never given a field to handle.
        super(bindingComponent, root, 0);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // Reports every id as handled without storing the value.
        return true;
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
        // Bit 0x1 is the only bit used, and only invalidateAll sets it. The title is therefore
        // formatted once after construction and again after each later full invalidation.
        if ((dirtyFlags & 0x1) != 0) {

            // The text, color and font come from resources and a fixed font name; the size
            // argument is null.
            TextViewBindings.setFormattedText(this.titleView,
                    this.titleView.getResources().getString(R.string.my_device_list__header_text__highlightable),
                    getColorFromResource(this.titleView, R.color.text_strong),
                    (Float)null,
                    "roboto_bold");
        }
    }
    // pending binding bits; all set until the first bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
