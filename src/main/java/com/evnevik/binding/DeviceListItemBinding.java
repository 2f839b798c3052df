/*
 * Binds one device entry to a list row: the type name goes into the title, the type icon into the
 * image and the formatted id into the detail text, and a badge is shown only for the current
 * device. A click on the row hands the bound item to the click listener. Setters set dirty bits
 * and request a rebind: bit 1 for the item, bit 2 for the listener and bit 4 for a full
 * invalidation. executeBindings applies only the updates those bits cover. Neither value is
 * observed, so changes inside the item show only after it is set again or the binding is
 * invalidated.
 */
package com.evnevik.binding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.v2.device.list.DeviceListItemClickListener;
import com.evnevik.mvp.v2.device.list.DeviceListItemViewModel;
import com.evnevik.util.animation.ImageViewBindings;

public class DeviceListItemBinding extends DeviceListItemBaseBinding implements IndexedClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    private final ImageView iconImage;
    private final TextView statusBadge;
    private final TextView detailText;
    private final View.OnClickListener rowClickListener;

    public DeviceListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five views are mapped by position, with the root at 0 and the title at 2, which goes to
        // the base constructor. None are located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DeviceListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is registered for change events, so onFieldChange
        // always returns false.
        super(bindingComponent, root, 0, (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.titleText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.statusBadge = (TextView) bindings[3];
        this.statusBadge.setTag(null);
        this.detailText = (TextView) bindings[4];
        this.detailText.setTag(null);
        setRootTag(root);
        this.rowClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object viewModel) {
        boolean variableSet = true;
        // Id 29 sets the item and id 2 the listener. Any other id returns false and changes
        // nothing.
        if (29 == variableId) {
            setItemModel((DeviceListItemViewModel) viewModel);
        } else if (2 != variableId) {
            variableSet = false;
        } else {
            setItemClickListener((DeviceListItemClickListener) viewModel);
        }
        return variableSet;
    }

    public void setItemModel(DeviceListItemViewModel ItemModel) {
        this.itemModel = ItemModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setItemClickListener(DeviceListItemClickListener ItemClickListener) {
        this.itemClickListener = ItemClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int itemModelTypeNameInt0 = 0;
        int itemModelTypeIconInt0 = 0;
        int itemModelVisibilityStatusBadgeViewGONEViewVISIBLE = 0;
        Spannable itemModelFormattedId = null;
        DeviceListItemViewModel itemModel = this.itemModel;
        DeviceListItemClickListener itemClickListener = this.itemClickListener;
        boolean itemModelIsCurrent = false;
        // Mask 5 covers the item bit and full invalidation. With a null item every value keeps its
        // default: title resource 0, icon id 0, badge hidden and no detail text.
        if ((dirtyFlags & 5L) != 0L && itemModel != null) {
            itemModelFormattedId = itemModel.getFormattedId();
            itemModelIsCurrent = itemModel.isCurrent();
            itemModelTypeIconInt0 = itemModel.getTypeIcon();
            itemModelTypeNameInt0 = itemModel.getTypeName();
        }
        if ((dirtyFlags & 5L) != 0L) {
            if (itemModelIsCurrent) {
                dirtyFlags |= 16L;
            } else {
                dirtyFlags |= 8L;
            }
            // The badge is View.VISIBLE, 0, for the current device and View.GONE, 8, otherwise.
            if (itemModelIsCurrent) {
                itemModelVisibilityStatusBadgeViewGONEViewVISIBLE = 0;
            } else {
                itemModelVisibilityStatusBadgeViewGONEViewVISIBLE = 8;
            }
        }
        if ((dirtyFlags & 5L) != 0L) {
            // A zero id is not a valid string resource, so the title is cleared with setText(null)
            // rather than passing 0 to setText(int), whose resource lookup would fail.
            if (itemModelTypeNameInt0 != 0) {
                this.titleText.setText(itemModelTypeNameInt0);
            } else {
                this.titleText.setText(null);
            }
            ImageViewBindings.setImageResId(this.iconImage, itemModelTypeIconInt0);
            this.statusBadge.setVisibility(itemModelVisibilityStatusBadgeViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.detailText, itemModelFormattedId);
        }
        // The row listener is a fixed object, so it is attached only on full invalidation. For
        // example, setItemClickListener alone leaves the flags at 2: both 2 & 5 and 2 & 4 are
        // zero, so no view changes. The click path still picks up the new listener because it
        // reads the field when the click fires.
        if ((dirtyFlags & 4L) != 0L) {
            this.rootLayout.setOnClickListener(this.rowClickListener);
        }
    }

    @Override
    public final void onIndexedClick(int index, View view) {
        boolean _itemClickListenerIsNotNull = false;
        // Both fields are read when the click arrives. With no listener the click is dropped,
        // while a null item is still passed through to the listener.
        DeviceListItemClickListener itemClickListener = this.itemClickListener;
        DeviceListItemViewModel itemModel = this.itemModel;
        if (itemClickListener != null) {
            _itemClickListenerIsNotNull = true;
        }
        if (_itemClickListenerIsNotNull) {
            itemClickListener.onItemClick(itemModel);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
