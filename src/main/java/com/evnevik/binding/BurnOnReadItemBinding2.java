/*
 * Binds one interval row. The title shows the view model's name for the row's interval, and the
 * radio button is checked when that interval is the value of the view model's selected-interval
 * LiveData. A click on the row hands the interval to the listener. Each setter marks a dirty bit
 * and requests a rebind; executeBindings later snapshots and clears the bits and updates only the
 * views those bits touch. The selected-interval LiveData is observed through local field slot 0,
 * so a selection change rechecks every row without resetting its text.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.evnevik.domain.burn.BurningTime;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.chat.burnonread.dialog.BurnOnReadTimeChooseViewModel;
import com.evnevik.mvp.chat.burnonread.dialog.OnIntervalChangedListener;

public class BurnOnReadItemBinding2 extends BurnOnReadBaseBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final LinearLayout rootLayout;

    // listeners
    @NonNull
    private final View.OnClickListener mCallback;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public BurnOnReadItemBinding2(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // mapBindings fills three slots from the layout: 0 is the root LinearLayout, 1 the radio
        // button and 2 the title, and the private constructor casts them in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BurnOnReadItemBinding2(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] pBindings
    ) {
        // One local field slot is reserved; updateLiveDataRegistration(0, ...) uses it for the
        // selected-interval LiveData.
        super(bindingComponent, root, 1,
                (RadioButton) pBindings[1],
                (TextView) pBindings[2]);

        rootLayout = (LinearLayout) pBindings[0];
        rootLayout.setTag(null);

        radioButton.setTag(null);
        titleText.setTag(null);

        setRootTag(root);
        mCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-refresh bit: it is part of every mask in executeBindings and is the
            // only bit that installs the row's click listener.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Returns false for any id other than the three mapped here, leaving the variable unset;
        // each setter then reports its change under the same id.
        if (127 == variableId) {
            setItem((BurningTime) variable);
        } else if (2 == variableId) {
            setPresenter((OnIntervalChangedListener) variable);
        } else if (83 == variableId) {
            setViewModel((BurnOnReadTimeChooseViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setItem(@Nullable BurningTime item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    public void setPresenter(@Nullable OnIntervalChangedListener listener) {
        this.listener = listener;
        synchronized (this) {
            // Bit 0x4 (listener) is in no mask in executeBindings, because the listener is only
            // read when the row is clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setViewModel(@Nullable BurnOnReadTimeChooseViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        switch (index) {
            case 0:
                // Slot 0 holds the selected-interval LiveData; returning true tells the base
                // binding to schedule a rebind.
                return onChangeItemLiveData((LiveData) localFieldObject, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItemLiveData(LiveData<BurningTime> ItemLiveData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // A LiveData value change arrives as fieldId 0 and sets bit 0x1. That bit is
                    // in mask 0x1b but not in 0x1a, so the radio button is rechecked while the
                    // title text is left alone.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        BurningTime l__mItem = item;
        OnIntervalChangedListener l__mPresenter = listener;
        BurnOnReadTimeChooseViewModel l__mViewModel = viewModel;

        // 0x1b covers the LiveData, item, view model and full-refresh bits. For example, a
        // selection change alone gives 0x1, so only the checked state is recomputed.
        long checkedFlags = dirtyFlags & 0x1bL;
        boolean itemSelected = false;
        String intervalName = null;

        if (checkedFlags != 0) {
            // read viewModel.getIntervalName(item)
            intervalName = (dirtyFlags & 0x1aL) != 0 && l__mViewModel != null ? l__mViewModel.getIntervalName(l__mItem) : null;

            LiveData<BurningTime> selectedInterval;
            if (l__mViewModel != null) {
                // read viewModel.getSelectedInterval()
                selectedInterval = l__mViewModel.getSelectedInterval();
            } else {
                selectedInterval = null;
            }
            // Registering again on each pass moves the observer to the current view model's
            // LiveData; with no view model it receives null and the row stops observing.
            updateLiveDataRegistration(0, selectedInterval);

            BurningTime selectedValue = null;
            if (selectedInterval != null) {
                // read viewModel.getSelectedInterval().getValue()
                selectedValue = selectedInterval.getValue();
            }
            // the row is checked when it holds the very instance currently selected
            if (selectedValue == l__mItem) {
                // When there is no view model and no item, both sides are null and the row is
                // still marked checked.
                itemSelected = true;
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.rootLayout.setOnClickListener(mCallback);
        }
        if (checkedFlags != 0) {
            CompoundButtonBindingAdapter.setChecked(this.radioButton, itemSelected);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, intervalName);
        }
    }

    @Override
    public final void onIndexedClick(int sourceId, View callbackArg0) {
        // The fields are read at click time, so the latest item and listener are used even if no
        // rebind has run since they were set; a null item is passed through as is.
        BurningTime l__mItem = item;
        OnIntervalChangedListener l__mPresenter = listener;

        if (l__mPresenter != null) {
            l__mPresenter.onIntervalChanged(l__mItem);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
