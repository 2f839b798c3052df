/*
 * Binds a CountryCodeItem to the phone-number screen: its dial code goes into titleText, its name
 * into countrySpinner, and its selected flag sets whether nextButton is enabled. It also sets a
 * fixed formatted highlight text and drives the included toolbar. Setters and change callbacks
 * only OR bits into mDirtyFlags under a lock and request a rebind. executeBindings later takes and
 * clears those bits, updates just the views whose masks match, and then rebinds the toolbar. Bit
 * 0x1 marks a toolbar change, 0x4 a new view model and 0x8 a full invalidation.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class SetPhoneNumberBindingImpl extends SetPhoneNumberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots in all; slot 0, the root container, holds one included layout, the
        // toolbar, which mapBindings places in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {5},
            new int[] {com.tungsten.app.R.layout.toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The phone number field is found by its view id rather than by a binding tag, and it
        // lands in slot 6.
        sViewsWithIds.put(com.tungsten.app.R.id.phone_number, 6);
    }
    /**
     * Every bit is set until the constructor's invalidateAll narrows the value to 0x8, so the
     * object reports pending bindings from the start.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SetPhoneNumberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a seven-slot array from binding tags, included
        // layouts and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SetPhoneNumberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which onFieldChange uses for the toolbar at id 0. The array maps
        // slot 0 to container, 1 to highlightText, 2 to countrySpinner, 3 to titleText, 4 to
        // nextButton, 5 to the toolbar and 6 to phoneNumberInput.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (com.evnevik.binding.ToolbarBindingBase) bindings[5]
            );
        // Clears the binding tags mapBindings used to find these views; phoneNumberInput is left
        // out because it was located by id.
        this.container.setTag(null);
        this.nextButton.setTag(null);
        this.titleText.setTag(null);
        this.countrySpinner.setTag(null);
        this.highlightText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, but both masks in executeBindings (0xc and 0x8) include it, so
                // one pass refreshes every bound view.
                mDirtyFlags = 0x8L;
        }
        // The toolbar keeps its own dirty flags, so it has to be invalidated separately.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending work for this binding too.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id not matched here returns false, which tells the caller the variable has no slot
        // in this layout.
        if (2 == variableId) {
            setPresenter((com.evnevik.mvp.phonelogin.view.PhoneLoginView.PhoneLoginEvents) variable);
        }
        else if (83 == variableId) {
            setViewModel((com.evnevik.mvp.dialcode.model.CountryCodeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.evnevik.mvp.phonelogin.view.PhoneLoginView.PhoneLoginEvents Presenter) {
        // No dirty bit is set and no rebind is requested, because executeBindings never reads
        // mPresenter.
        this.mPresenter = Presenter;
    }
    @Override
    public void setViewModel(@Nullable com.evnevik.mvp.dialcode.model.CountryCodeItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies inside mask 0xc, so the next pass rereads the name, the dial code and
            // the selected flag.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners with the same id that setVariable routes to setViewModel.
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar is handed the same owner, since it tracks its own observers.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((com.evnevik.binding.ToolbarBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBinding(com.evnevik.binding.ToolbarBindingBase ToolbarBinding, int fieldId) {
        // Only field id 0, a whole-object change, is handled. Bit 0x1 matches no mask in
        // executeBindings, so its only effect is the toolbar rebind at the end of that pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so bits another thread sets while
            // the views are updating survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelName = null;
        java.lang.String viewModelDialCode = null;
        com.evnevik.mvp.dialcode.model.CountryCodeItem viewModel = mViewModel;
        boolean viewModelSelected = false;

        if ((dirtyFlags & 0xcL) != 0) {



                // With a null view model the defaults stay in place. For example,
                // setViewModel(null) sets 0x4, and 0x4 & 0xc is nonzero, so both texts are set to
                // null and nextButton is disabled.
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.dialCode
                    viewModelDialCode = viewModel.getDialCode();
                    // read viewModel.selected
                    viewModelSelected = viewModel.isSelected();
                }
        }
        // The highlight text depends on no variable, so it is applied only on a full invalidation,
        // such as the one the constructor triggers.
        if ((dirtyFlags & 0x8L) != 0) {

            com.evnevik.util.animation.TextViewBindings.setFormattedText(this.highlightText, this.highlightText.getResources().getString(com.tungsten.app.R.string.log_in_with_phone_number__description__highlightable), getColorFromResource(this.highlightText, com.tungsten.app.R.color.colorPrimary),
                (java.lang.Float) null, "roboto_bold");
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.nextButton.setEnabled(viewModelSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelDialCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countrySpinner, viewModelName);
        }
        // The toolbar is rebound last on every pass, whatever bits were set.
        executeBindingsOn(toolbarBinding);
    }
}
