/*
 * Shows a section header view model's sort key as the text of a single title view. setViewModel
 * marks bit 1 and requests a rebind, and invalidateAll marks bit 2. executeBindings takes and
 * clears the bits under the lock and sets the text when either bit is present. The model is not
 * observed, so changes inside it appear only after setViewModel or invalidateAll is called again.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnevik.mvp.contacts.item.SectionHeaderViewModel;

public class ContactSectionBinding extends ContactSectionBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final TextView sectionTitle;

    public ContactSectionBinding(DataBindingComponent bindingComponent, View root) {
        // Exactly one view is mapped: the root itself, at index 0. No view is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ContactSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is registered for change events, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        this.sectionTitle = (TextView) bindings[0];
        this.sectionTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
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
        // Only id 100 is accepted. Any other id returns false without touching the model or the
        // flags.
        if (100 != variableId) {
            variableSet = false;
        } else {
            setViewModel((SectionHeaderViewModel) viewModel);
        }
        return variableSet;
    }

    public void setViewModel(SectionHeaderViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SectionHeaderViewModel viewModel = this.viewModel;
        String viewModelSortKey = null;
        // Mask 3 covers both bits, so the first pass (flags -1) and every later set refresh the
        // title. With a null model the sort key stays null and the title is cleared.
        if ((dirtyFlags & 3L) != 0L && viewModel != null) {
            viewModelSortKey = viewModel.getSortKey();
        }
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.sectionTitle, viewModelSortKey);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
