/*
 * Binds the interval-choosing dialog: a message text and a list of interval options placed between
 * two included horizontal-line layouts. The only variable is the dialog's view model, passed in
 * through setPresenter. From it, executeBindings reads the intervals LiveData and the per-row
 * ItemBinding and hands both to BindingRecyclerViewAdapters, which builds the rows. The intervals
 * LiveData is observed through local slot 0, so a new list value triggers another rebind, and each
 * pass also flushes the two included bindings.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.RecyclerView;

import com.tungsten.app.R;

import java.util.List;

import com.evnevik.domain.burn.BurningTime;
import com.evnevik.mvp.chat.burnonread.dialog.BurnOnReadTimeChooseViewModel;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class BurnOnReadTimeChooseBinding extends BurnOnReadTimeChooseDialogBinding {

    @NonNull
    private static final IncludedLayouts sIncludes;

    @NonNull
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final HorizontalLineBinding headerBinding;

    @NonNull
    private final HorizontalLineBinding footerBinding;

    static {
        // There are five binding slots. The includes sit inside the view at slot 0 and take slots
        // 2 and 3, while the message view is looked up by its id and gets slot 4.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"widget_horizontal_line", "widget_horizontal_line"}, new int[]{2, 3}, new int[]{R.layout.widget_horizontal_line, R.layout.widget_horizontal_line});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.burn_on_read_time_choose_message, 4);
    }

    public BurnOnReadTimeChooseBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BurnOnReadTimeChooseBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] pBindings
    ) {
        // Slot 4 (message) and slot 1 (the RecyclerView) go to the parent constructor in the order
        // it expects; one local field slot is kept for the intervals LiveData.
        super(bindingComponent, root, 1,
                (TextView) pBindings[4],
                (RecyclerView) pBindings[1]);

        timeOptionsList.setTag(null);

        headerBinding = (HorizontalLineBinding) pBindings[2];
        // Each include is registered as a contained binding; invalidateAll, hasPendingBindings,
        // setLifecycleOwner and executeBindings below all forward to both includes.
        setContainedBinding(headerBinding);

        rootLayout = (LinearLayout) pBindings[0];
        rootLayout.setTag(null);

        footerBinding = (HorizontalLineBinding) pBindings[3];
        setContainedBinding(footerBinding);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full refresh, 0x2 the presenter and 0x1 the LiveData; all three fall in
            // the single mask 0x7 used in executeBindings.
            mDirtyFlags = 0x4L;
        }
        headerBinding.invalidateAll();
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts, so the dialog is not reported settled while a
        // divider still needs binding.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Id 83 is the only one accepted; it carries the view model into setPresenter.
        if (83 == variableId) {
            setPresenter((BurnOnReadTimeChooseViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable BurnOnReadTimeChooseViewModel presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passed to both includes so any LiveData they observe follows the same owner as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
        this.footerBinding.setLifecycleOwner(lifecycleOwner);

    }
    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        switch (index) {
            case 0:
                return onChangeViewModelLiveData((LiveData) localFieldObject, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelLiveData(LiveData<List<BurningTime>> ViewModelLiveData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Any new value of the intervals LiveData (fieldId 0) sets 0x1 and returns
                    // true, so the list is rebuilt.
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

        BurnOnReadTimeChooseViewModel l__mPresenter = mPresenter;
        ItemBinding itemBinding = null;
        List intervalsValue = null;

        // Any dirty bit recomputes everything here. With no presenter, itemBinding and the list
        // stay null and the LiveData slot is released.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<List<BurningTime>> intervals = null;

            if (l__mPresenter != null) {
                // read presenter.intervals
                intervals = l__mPresenter.getIntervals();
                // read presenter.itemBinding
                itemBinding = l__mPresenter.getItemBinding();
            }
            updateLiveDataRegistration(0, intervals);

            if (intervals != null) {
                // read presenter.intervals.getValue()
                intervalsValue = intervals.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Hands the current itemBinding and list snapshot to the library; the custom adapter,
            // item ids, view holder factory and differ config are all passed as null.
            BindingRecyclerViewAdapters.setAdapter(this.timeOptionsList, itemBinding, intervalsValue,
                    (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null,
                    (BindingRecyclerViewAdapter.ViewHolderFactory) null, (AsyncDifferConfig) null);
        }

        // Runs any pending bindings of the header and footer includes after the list is handled,
        // even when this binding had no dirty bits.
        executeBindingsOn(headerBinding);
        executeBindingsOn(footerBinding);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
