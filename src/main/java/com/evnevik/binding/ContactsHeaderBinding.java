/*
 * Binds a title view model to the contacts list header label, setting its text, visibility and
 * height. The model is registered as observable local field 0, so its property-change events reach
 * onFieldChange and set dirty bits just as setHeaderViewModel does. executeBindings then applies
 * only the view updates those bits cover. Bit 1 marks a new model or a change of all properties,
 * bit 2 a change of property 177, and bit 4 a full invalidation.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tungsten.app.R;
import com.evnevik.mvp.contacts.item.SectionTitleViewModel;
import com.evnevik.util.animation.DimensionBinder;

public class ContactsHeaderBinding extends ContactsHeaderBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final TextView headerLabel;

    public ContactsHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ContactsHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot used by updateRegistration
        // with id 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        this.headerLabel = (TextView) bindings[0];
        this.headerLabel.setTag(null);
        setRootTag(root);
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
        // Only id 119 is accepted. Any other id returns false and changes nothing.
        if (119 != variableId) {
            variableSet = false;
        } else {
            setHeaderViewModel((SectionTitleViewModel) viewModel);
        }
        return variableSet;
    }

    public void setHeaderViewModel(SectionTitleViewModel viewModel) {
        // Registering before assigning the field moves change observation from any previous model
        // to this one. A null model drops the registration.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderViewModel((SectionTitleViewModel) object, fieldId);
            default :
                return false;
        }
    }

    private boolean onChangeHeaderViewModel(SectionTitleViewModel HeaderViewModel, int fieldId) {
        // fieldId 0 means every property may have changed, so it sets the same bit as a new model.
        // fieldId 177 sets bit 2. Returning true makes the framework request a rebind, and changes
        // to any other property are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 177) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int viewModelVisibilityViewGONEViewVISIBLE = 0;
        CharSequence headerViewModelTitleHeaderLabelAndroidStringContactsListHeaderCollapsedTitleContactsListHeaderExpandedTitle = null;
        SectionTitleViewModel headerViewModel = this.viewModel;
        float viewModelVisibilityViewGONEViewVISIBLEViewModelHeaderHeight = 0.0f;
        // Mask 7 covers all three bits. A null model counts as not collapsed.
        if ((dirtyFlags & 7L) != 0L) {
            boolean viewModelCollapsed = false;
            if (headerViewModel != null) {
                viewModelCollapsed = headerViewModel.isCollapsed();
            }
            if ((dirtyFlags & 7L) != 0L) {
                if (viewModelCollapsed) {
                    dirtyFlags |= 16L | 64L;
                } else {
                    dirtyFlags |= 8L | 32L;
                }
            }
            // A collapsed header is shown with View.VISIBLE, 0, and its height comes from the
            // contacts_list_header_label_height dimension. An expanded header is hidden with
            // View.GONE, 8, and given height 0.
            if (viewModelCollapsed) {
                viewModelVisibilityViewGONEViewVISIBLE = 0;
            } else {
                viewModelVisibilityViewGONEViewVISIBLE = 8;
            }
            if (viewModelCollapsed) {
                viewModelVisibilityViewGONEViewVISIBLEViewModelHeaderHeight = this.headerLabel.getResources().getDimension(R.dimen.contacts_list_header_label_height);
            } else {
                viewModelVisibilityViewGONEViewVISIBLEViewModelHeaderHeight = 0.0f;
            }
            // The title is read only for bits 1 and 4, mask 5. For example, a change event for
            // property 177 leaves the flags at 2: 2 & 7 reapplies visibility and height, while 2 &
            // 5 is zero and the label text is left as it was.
            if ((dirtyFlags & 5L) != 0L) {
                if (headerViewModel != null) {
                    headerViewModelTitleHeaderLabelAndroidStringContactsListHeaderCollapsedTitleContactsListHeaderExpandedTitle = headerViewModel.getTitle();
                }
            }
        }
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.headerLabel, headerViewModelTitleHeaderLabelAndroidStringContactsListHeaderCollapsedTitleContactsListHeaderExpandedTitle);
        }
        if ((dirtyFlags & 7L) != 0L) {
            this.headerLabel.setVisibility(viewModelVisibilityViewGONEViewVISIBLE);
            DimensionBinder.setHeight(this.headerLabel, viewModelVisibilityViewGONEViewVISIBLEViewModelHeaderHeight);
        }
    }
}
