/*
 * Binds a row made of a root layout, a title text and an image button to a BurnOnReadViewModel and
 * an ItemChosenListener. Setters and LiveData changes OR bits into dirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits and updates only the views they cover.
 * Clicks on the button reach the callback through onIndexedClick.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.chat.burnonread.BurnOnReadNavigator.ItemChosenListener;
import com.evnevik.mvp.chat.burnonread.BurnOnReadViewModel;
import com.evnevik.util.animation.ImageViewBindings;

public class BurnOnReadItemBinding extends BurnOnReadBinding implements IndexedClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ImageButton actionButton;
    /**
     * Pending-work bits: 1 is the title LiveData, 2 the icon LiveData, 4 the callback, 8 the view
     * model and 16 a full refresh. The constructor's invalidateAll replaces the initial -1 with
     * 16.
     */
    private long dirtyFlags = -1;
    private final View.OnClickListener clickListener = new IndexedClickListener(this, 1);
    private final LinearLayout rootLayout;
    private final TextView titleView;

    public BurnOnReadItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BurnOnReadItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable local fields, which are the two LiveData sources registered
        // in executeBindings.
        super(bindingComponent, root, 2);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.actionButton = (ImageButton) bindings[2];
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 16 is enough, because every mask in executeBindings (27, 25, 26 and 16)
            // includes that bit.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 2 and 83 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (2 == variableId) {
            setCallback((ItemChosenListener) variable);
        } else if (83 == variableId) {
            setViewModel((BurnOnReadViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCallback(ItemChosenListener callback) {
        this.callback = callback;
        synchronized (this) {
            // No mask in executeBindings tests bit 4, so no view changes here; a new callback
            // takes effect because onIndexedClick reads the field at click time.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(BurnOnReadViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 lies in masks 25 and 26, so a new view model makes executeBindings fetch and
            // re-register both LiveData sources.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelCount((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelTitle(MutableLiveData<String> viewModelTitle, int fieldId) {
        // Only field id 0 sets bit 1; returning true lets the base class request a rebind, and
        // returning false drops the change.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelCount(MutableLiveData<Integer> viewModelCount, int fieldId) {
        // Same rule as the title handler, but it sets bit 2 for the icon LiveData registered as
        // local field 1.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so changes that arrive during
            // binding set fresh bits and cause another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemChosenListener callback = this.callback;
        BurnOnReadViewModel viewModel = this.viewModel;
        String viewModelTitleGet = null;
        Integer viewModelGetBurningTimeIconGet = null;
        if ((27 & dirtyFlags) != 0) {
            MutableLiveData viewModelGetBurningTimeShortName;
            // 25 is 16|8|1. Example: with only bit 1 set, the title is read here, the icon block
            // is skipped, and later only the text is updated.
            if ((dirtyFlags & 25) != 0) {
                if (viewModel != null) {
                    viewModelGetBurningTimeShortName = viewModel.getBurningTimeShortName();
                } else {
                    viewModelGetBurningTimeShortName = null;
                }
                // Moves the observer for local field 0 to the current LiveData, or drops it when
                // there is no view model.
                updateLiveDataRegistration(0, viewModelGetBurningTimeShortName);
                if (viewModelGetBurningTimeShortName != null) {
                    viewModelTitleGet = (String) viewModelGetBurningTimeShortName.getValue();
                }
            }
            if ((dirtyFlags & 26) != 0) {
                MutableLiveData viewModelGetBurningTimeIcon;
                if (viewModel != null) {
                    viewModelGetBurningTimeIcon = viewModel.getBurningTimeIcon();
                } else {
                    viewModelGetBurningTimeIcon = null;
                }
                updateLiveDataRegistration(1, viewModelGetBurningTimeIcon);
                if (viewModelGetBurningTimeIcon != null) {
                    viewModelGetBurningTimeIconGet = (Integer) viewModelGetBurningTimeIcon.getValue();
                }
            }
        }
        if ((25 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelTitleGet);
        }
        // Bit 16 is set only by invalidateAll, so the listener is attached on full refreshes only.
        if ((16 & dirtyFlags) != 0) {
            this.actionButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 26) != 0) {
            ImageViewBindings.setImageResId(this.actionButton, viewModelGetBurningTimeIconGet);
        }
    }

    @Override
    public final void onIndexedClick(int id, View view) {
        // With no callback set, a click does nothing.
        ItemChosenListener callback = this.callback;
        if (callback != null) {
            callback.onClick();
        }
    }
}
