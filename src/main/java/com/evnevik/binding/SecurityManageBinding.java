/*
 * Binds a layout of paged text inputs, layouts and buttons to a ManageLockViewModel in both
 * directions. Fifteen LiveData values from the model are observed under local field ids 0 to 14. A
 * change sets the matching bit in mDirtyFlags, bit 0x8000 marks a new model and bit 0x10000 a full
 * rebind, and executeBindings consumes these bits to re-read only the affected values and push
 * them into text, visibility, errors, counters, enabled state and the pager position. Six inverse
 * listeners copy typed text back into the model's LiveData, and four indexed click listeners route
 * taps to advance or toggleLockType. Three included toolbar bindings are invalidated, given the
 * lifecycle owner and executed together with this binding.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tungsten.app.R;

/**
 * Implements the click callback so the four IndexedClickListener instances hand taps back here
 * with their index. Every model read or write in this class goes through the inherited viewModel
 * field, which is null until setViewModel runs.
 */
public class SecurityManageBinding extends ManageSecurityBinding implements com.evnevik.callback.IndexedClickListener.ClickCallback {

    /**
     * Tells mapBindings which bound views contain included layouts while it fills the 25-slot
     * bindings array. sViewsWithIds is null, so no view is looked up by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each call pairs a parent slot with the slot that receives an included common_toolbar:
        // slot 15 holds slot 24, slot 1 holds slot 22 and slot 7 holds slot 23. The constructor
        // casts those three child slots to TitleBaseBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(15, new String[]{"common_toolbar"}, new int[]{24}, new int[]{R.layout.common_toolbar});
        sIncludes.setIncludes(1, new String[]{"common_toolbar"}, new int[]{22}, new int[]{R.layout.common_toolbar});
        sIncludes.setIncludes(7, new String[]{"common_toolbar"}, new int[]{23}, new int[]{R.layout.common_toolbar});
        sViewsWithIds = null;
    }

    /**
     * Final references to views taken from fixed slots of the bindings array. Apart from the tag
     * clearing in the constructor, executeBindings is the only code here that changes their text,
     * visibility, errors, counters or enabled state.
     */
    private final android.widget.LinearLayout mContainer;
    private final com.google.android.material.textfield.TextInputLayout mTitleLayout;
    private final android.widget.TextView mStatusText;
    private final android.widget.Button mSaveButton;
    private final android.widget.Button mCancelButton;
    private final android.widget.LinearLayout mContentLayout;
    private final com.google.android.material.textfield.TextInputLayout mPasswordLayout;
    private final com.google.android.material.textfield.TextInputEditText mPasswordField;
    private final com.google.android.material.textfield.TextInputLayout mConfirmLayout;
    private final com.google.android.material.textfield.TextInputEditText mConfirmField;
    private final com.google.android.material.textfield.TextInputLayout mFieldLayout;
    private final android.widget.TextView mHintText;
    private final android.widget.Button mActionButton;
    private final com.google.android.material.textfield.TextInputEditText mInputField;
    private final com.google.android.material.textfield.TextInputLayout mInputLayout;
    private final com.google.android.material.textfield.TextInputEditText mSecondInputField;
    private final android.widget.Button mSubmitButton;
    private final android.widget.LinearLayout mFooterLayout;
    private final com.google.android.material.textfield.TextInputLayout mCounterLayout;
    /**
     * Installed on currentPassword by a full rebind. It looks up the model when the text changes
     * rather than when it is installed, so it follows a later setViewModel without being
     * reinstalled.
     */
    private androidx.databinding.InverseBindingListener mNameCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the text of currentPassword back to viewModel.alphanumericConfirm
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(SecurityManageBinding.this.currentPassword);
            // localize variables for thread safety
            // viewModel.alphanumericConfirm
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCurrentPasswordAlphanumericConfirm = null;
            // viewModel
            com.evnevik.mvp.v2.security.manage.ManageLockViewModel viewModel = SecurityManageBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.alphanumericConfirm != null
            boolean viewModelCurrentPasswordJavaLangObjectNull = false;

            // Both checks are needed because the model is null before setViewModel and the model
            // may return a null LiveData. In either case the typed text is simply not stored and
            // nothing else happens.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCurrentPasswordAlphanumericConfirm = viewModel.getAlphanumericConfirm();

                viewModelCurrentPasswordJavaLangObjectNull = (viewModelCurrentPasswordAlphanumericConfirm) != (null);
                if (viewModelCurrentPasswordJavaLangObjectNull) {

                    // Storing the value notifies observers, including this binding under local
                    // field 4, so a later pass writes the same text back into currentPassword.
                    // TextViewBindingAdapter.setText leaves the view untouched when the text is
                    // unchanged, which ends that round trip.
                    viewModelCurrentPasswordAlphanumericConfirm.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same null-guarded pattern for mPasswordField. Its target numericVerify is the LiveData
     * registered under local field 0, so an accepted edit sets bit 0x1 and returns through the
     * 0x18001 block of executeBindings.
     */
    private androidx.databinding.InverseBindingListener mPasswordCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the text of mPasswordField back to viewModel.numericVerify
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(SecurityManageBinding.this.mPasswordField);
            // localize variables for thread safety
            // viewModel
            com.evnevik.mvp.v2.security.manage.ManageLockViewModel viewModel = SecurityManageBinding.this.viewModel;
            // viewModel.numericVerify
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPasswordNumericVerify = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.numericVerify != null
            boolean viewModelNewPasswordJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelNewPasswordNumericVerify = viewModel.getNumericVerify();

                viewModelNewPasswordJavaLangObjectNull = (viewModelNewPasswordNumericVerify) != (null);
                if (viewModelNewPasswordJavaLangObjectNull) {

                    viewModelNewPasswordNumericVerify.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Installed on mConfirmField. Its target alphanumericVerify is registered under local field
     * 10, so an accepted edit sets bit 0x400 and the 0x18400 block later re-applies the text to
     * the same field.
     */
    private androidx.databinding.InverseBindingListener mConfirmCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the text of mConfirmField back to viewModel.alphanumericVerify
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(SecurityManageBinding.this.mConfirmField);
            // localize variables for thread safety
            // viewModel
            com.evnevik.mvp.v2.security.manage.ManageLockViewModel viewModel = SecurityManageBinding.this.viewModel;
            // viewModel.alphanumericVerify
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPasswordAlphanumericVerify = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.alphanumericVerify != null
            boolean viewModelNewPasswordJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelNewPasswordAlphanumericVerify = viewModel.getAlphanumericVerify();

                viewModelNewPasswordJavaLangObjectNull = (viewModelNewPasswordAlphanumericVerify) != (null);
                if (viewModelNewPasswordJavaLangObjectNull) {

                    viewModelNewPasswordAlphanumericVerify.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Installed on mInputField. numericCode is registered under local field 8, so a stored edit
     * raises bit 0x100 and comes back through the 0x18100 block; mInputField also gets the
     * maxLength input limit.
     */
    private androidx.databinding.InverseBindingListener mInputCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the text of mInputField back to viewModel.numericCode
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(SecurityManageBinding.this.mInputField);
            // localize variables for thread safety
            // viewModel
            com.evnevik.mvp.v2.security.manage.ManageLockViewModel viewModel = SecurityManageBinding.this.viewModel;
            // viewModel.numericCode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPasswordNumericCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.numericCode != null
            boolean viewModelNewPasswordJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelNewPasswordNumericCode = viewModel.getNumericCode();

                viewModelNewPasswordJavaLangObjectNull = (viewModelNewPasswordNumericCode) != (null);
                if (viewModelNewPasswordJavaLangObjectNull) {

                    viewModelNewPasswordNumericCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Installed on mSecondInputField. alphanumericCode is registered under local field 12, so an
     * accepted edit sets bit 0x1000 and is re-applied by the 0x19000 block; unlike mInputField,
     * this field gets no maxLength limit here.
     */
    private androidx.databinding.InverseBindingListener mSecondInputCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the text of mSecondInputField back to viewModel.alphanumericCode
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(SecurityManageBinding.this.mSecondInputField);
            // localize variables for thread safety
            // viewModel
            com.evnevik.mvp.v2.security.manage.ManageLockViewModel viewModel = SecurityManageBinding.this.viewModel;
            // viewModel.alphanumericCode
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPasswordAlphanumericCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.alphanumericCode != null
            boolean viewModelNewPasswordJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelNewPasswordAlphanumericCode = viewModel.getAlphanumericCode();

                viewModelNewPasswordJavaLangObjectNull = (viewModelNewPasswordAlphanumericCode) != (null);
                if (viewModelNewPasswordJavaLangObjectNull) {

                    viewModelNewPasswordAlphanumericCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Installed on newPassword. numericConfirm is registered under local field 5, so a stored edit
     * sets bit 0x20 and returns through the 0x18020 block.
     */
    private androidx.databinding.InverseBindingListener mHintCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the text of newPassword back to viewModel.numericConfirm
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(SecurityManageBinding.this.newPassword);
            // localize variables for thread safety
            // viewModel
            com.evnevik.mvp.v2.security.manage.ManageLockViewModel viewModel = SecurityManageBinding.this.viewModel;
            // viewModel.numericConfirm
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNameNumericConfirm = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.numericConfirm != null
            boolean viewModelNameJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelNameNumericConfirm = viewModel.getNumericConfirm();

                viewModelNameJavaLangObjectNull = (viewModelNameNumericConfirm) != (null);
                if (viewModelNameJavaLangObjectNull) {

                    viewModelNameNumericConfirm.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Child bindings for the three included toolbars. invalidateAll, hasPendingBindings,
     * setLifecycleOwner and executeBindings each forward to all three, so the toolbars share this
     * binding's lifecycle owner and refresh in the same pass.
     */
    private final com.evnevik.binding.TitleBaseBinding mToolbarFirst;
    private final com.evnevik.binding.TitleBaseBinding mToolbarSecond;
    private final com.evnevik.binding.TitleBaseBinding mToolbarThird;
    /**
     * Slot 0 of the bindings array, the pager whose current item follows the model's step.
     */
    private final com.evnevik.util.android.view.StaticViewPager mboundView0;
    /**
     * One bit per reason to rebind, read and written only under synchronized(this). Bits 0x1 to
     * 0x4000 are local fields 0 to 14, 0x8000 is a new model and 0x10000 is a full rebind. The
     * field starts at -1 with all bits set, but the constructor's invalidateAll overwrites it with
     * 0x10000 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * The inflated views are mapped into 25 slots using the include table, and then the private
     * constructor casts them. The count passed here must match the 25 given to IncludedLayouts, or
     * slots 22 to 24 would not exist.
     */
    public SecurityManageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private SecurityManageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of LiveData slots this binding registers, matching ids 0 to 14 in
        // onFieldChange and executeBindings. The edit texts in slots 11 and 9 are handed to the
        // superclass constructor.
        super(bindingComponent, root, 15
                , (com.google.android.material.textfield.TextInputEditText) bindings[11]
                , (com.google.android.material.textfield.TextInputEditText) bindings[9]
        );
        // Clearing the tag once each view is captured removes the layout tag that mapBindings used
        // to find it.
        this.currentPassword.setTag(null);
        this.mboundView0 = (com.evnevik.util.android.view.StaticViewPager) bindings[0];
        this.mboundView0.setTag(null);
        this.mContainer = (android.widget.LinearLayout) bindings[1];
        this.mContainer.setTag(null);
        this.mTitleLayout = (com.google.android.material.textfield.TextInputLayout) bindings[10];
        this.mTitleLayout.setTag(null);
        // Slot 22 is the toolbar included inside mContainer (slot 1), per the include table.
        this.mToolbarFirst = (com.evnevik.binding.TitleBaseBinding) bindings[22];
        setContainedBinding(this.mToolbarFirst);
        this.mStatusText = (android.widget.TextView) bindings[12];
        this.mStatusText.setTag(null);
        this.mSaveButton = (android.widget.Button) bindings[13];
        this.mSaveButton.setTag(null);
        this.mCancelButton = (android.widget.Button) bindings[14];
        this.mCancelButton.setTag(null);
        this.mContentLayout = (android.widget.LinearLayout) bindings[15];
        this.mContentLayout.setTag(null);
        // Slot 24 is the toolbar included inside mContentLayout (slot 15).
        this.mToolbarSecond = (com.evnevik.binding.TitleBaseBinding) bindings[24];
        setContainedBinding(this.mToolbarSecond);
        this.mPasswordLayout = (com.google.android.material.textfield.TextInputLayout) bindings[16];
        this.mPasswordLayout.setTag(null);
        this.mPasswordField = (com.google.android.material.textfield.TextInputEditText) bindings[17];
        this.mPasswordField.setTag(null);
        this.mConfirmLayout = (com.google.android.material.textfield.TextInputLayout) bindings[18];
        this.mConfirmLayout.setTag(null);
        this.mConfirmField = (com.google.android.material.textfield.TextInputEditText) bindings[19];
        this.mConfirmField.setTag(null);
        this.mFieldLayout = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        this.mFieldLayout.setTag(null);
        this.mHintText = (android.widget.TextView) bindings[20];
        this.mHintText.setTag(null);
        this.mActionButton = (android.widget.Button) bindings[21];
        this.mActionButton.setTag(null);
        this.mInputField = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mInputField.setTag(null);
        this.mInputLayout = (com.google.android.material.textfield.TextInputLayout) bindings[4];
        this.mInputLayout.setTag(null);
        this.mSecondInputField = (com.google.android.material.textfield.TextInputEditText) bindings[5];
        this.mSecondInputField.setTag(null);
        this.mSubmitButton = (android.widget.Button) bindings[6];
        this.mSubmitButton.setTag(null);
        this.mFooterLayout = (android.widget.LinearLayout) bindings[7];
        this.mFooterLayout.setTag(null);
        // Slot 23 is the toolbar included inside mFooterLayout (slot 7).
        this.mToolbarThird = (com.evnevik.binding.TitleBaseBinding) bindings[23];
        setContainedBinding(this.mToolbarThird);
        this.mCounterLayout = (com.google.android.material.textfield.TextInputLayout) bindings[8];
        this.mCounterLayout.setTag(null);
        this.newPassword.setTag(null);
        // Stores this binding as the root view's tag so the binding can be recovered from its root
        // later.
        setRootTag(root);
        // listeners
        mWatchListener = new com.evnevik.callback.IndexedClickListener(this, 4);
        // Each listener carries this binding and an index that selects a case in onIndexedClick. A
        // full rebind wires index 1 to mSubmitButton, 2 to mSaveButton, 3 to mCancelButton and 4
        // to mActionButton, so only the save button toggles the lock type and the other three
        // advance.
        mEditListener = new com.evnevik.callback.IndexedClickListener(this, 1);
        mSecondListener = new com.evnevik.callback.IndexedClickListener(this, 3);
        mThirdListener = new com.evnevik.callback.IndexedClickListener(this, 2);
        // This call must come after every view and listener field is assigned, because it
        // schedules the first pass, and that pass attaches those listeners.
        invalidateAll();
    }

    /**
     * Replaces the flags with the full-rebind bit 0x10000 instead of ORing it in. Every fetch and
     * apply mask in executeBindings includes that bit, so the next pass re-reads and re-registers
     * all fifteen LiveData values and re-attaches every watcher and click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10000L;
        }
        mToolbarFirst.invalidateAll();
        mToolbarThird.invalidateAll();
        mToolbarSecond.invalidateAll();
        // The toolbars are invalidated before the rebind is scheduled, so their work is already
        // pending when executeBindingsOn reaches them.
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or any of the three toolbars has
     * pending bindings. The checks run in that order and stop at the first hit, and the lock
     * covers only the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mToolbarFirst.hasPendingBindings()) {
            return true;
        }
        if (mToolbarThird.hasPendingBindings()) {
            return true;
        }
        if (mToolbarSecond.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 83 and routes it to setViewModel; any other id returns false and
     * changes nothing. A value of the wrong type fails the cast with ClassCastException, and null
     * clears the model.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (83 == variableId) {
            setViewModel((com.evnevik.mvp.v2.security.manage.ManageLockViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x8000, which every fetch mask includes, so the next pass reads all fifteen
     * LiveData values from the new model and moves each registration onto them. With a null model
     * every registration is dropped and the views receive null, zero or false. Listeners are not
     * reattached, which works because each one reads viewModel when it fires.
     */
    @Override
    public void setViewModel(com.evnevik.mvp.v2.security.manage.ManageLockViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        // Property listeners on this binding hear about variable 83 before the rebind is
        // requested.
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    /**
     * LiveData registrations observe through the owner set here, and the same owner is passed on
     * to the three toolbars. Without an owner, changes in the model's LiveData do not reach
     * onFieldChange.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mToolbarFirst.setLifecycleOwner(lifecycleOwner);
        mToolbarThird.setLifecycleOwner(lifecycleOwner);
        mToolbarSecond.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed LiveData changes, with the slot id that was given to
     * updateLiveDataRegistration. Each case casts the object to that slot's type and marks bit 1
     * << localFieldId. Example: continueEnabled, registered at slot 11, goes to onEnabledChanged
     * and sets 0x800. Ids outside 0 to 14 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTitleStringChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onTitleIntChanged((com.evnevik.mvp.v2.DefaultValueLiveData<java.lang.Integer>) object, fieldId);
            case 2:
                return onErrorIntChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3:
                return onHintIntChanged((com.evnevik.mvp.v2.DefaultValueLiveData<java.lang.Integer>) object, fieldId);
            case 4:
                return onSubtitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5:
                return onLabelChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6:
                return onStatusIntChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7:
                return onColorIntChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8:
                return onDeviceNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9:
                return onCountIntChanged((com.evnevik.mvp.v2.DefaultValueLiveData<java.lang.Integer>) object, fieldId);
            case 10:
                return onDetailChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11:
                return onEnabledChanged((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 12:
                return onHelperChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 13:
                return onIconIntChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 14:
                return onMaxLengthChanged((com.evnevik.mvp.v2.DefaultValueLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Local field 0 is numericVerify, per registration 0 in executeBindings. Only fieldId 0 marks
     * the slot dirty, setting bit 0x1 under the lock; any other fieldId returns false and leaves
     * the flags alone. Each handler below follows this pattern with bit 1 << slot.
     */
    private boolean onTitleStringChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitleString, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Slot 1 is titleRes; bit 0x2 refreshes the title of all three toolbars.
     */
    private boolean onTitleIntChanged(com.evnevik.mvp.v2.DefaultValueLiveData<java.lang.Integer> ViewModelTitleInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Slot 2 is alphanumericKeypadVisibility; bit 0x4 re-applies the visibility of five views.
     */
    private boolean onErrorIntChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelErrorInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Slot 3 is confirmError; bit 0x8 re-applies the error on mTitleLayout and mCounterLayout.
     */
    private boolean onHintIntChanged(com.evnevik.mvp.v2.DefaultValueLiveData<java.lang.Integer> ViewModelHintInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Slot 4 is alphanumericConfirm; bit 0x10 rewrites the text of currentPassword.
     */
    private boolean onSubtitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Slot 5 is numericConfirm; bit 0x20 rewrites the text of newPassword.
     */
    private boolean onLabelChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLabel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Slot 6 is numericKeypadVisibility; bit 0x40 re-applies visibility on mPasswordLayout,
     * mFieldLayout and mCounterLayout.
     */
    private boolean onStatusIntChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelStatusInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    /**
     * Slot 7 is maxLength; bit 0x80 updates three counter limits and three input length limits.
     */
    private boolean onColorIntChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelColorInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }

    /**
     * Slot 8 is numericCode; bit 0x100 rewrites the text of mInputField.
     */
    private boolean onDeviceNameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDeviceName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }

    /**
     * Slot 9 is oldCodeError; bit 0x200 re-applies the error on mFieldLayout and mInputLayout.
     */
    private boolean onCountIntChanged(com.evnevik.mvp.v2.DefaultValueLiveData<java.lang.Integer> ViewModelCountInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
    }

    /**
     * Slot 10 is alphanumericVerify; bit 0x400 rewrites the text of mConfirmField.
     */
    private boolean onDetailChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDetail, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        return true;
    }

    /**
     * Slot 11 is continueEnabled; bit 0x800 sets the enabled state of three buttons.
     */
    private boolean onEnabledChanged(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        return true;
    }

    /**
     * Slot 12 is alphanumericCode; bit 0x1000 rewrites the text of mSecondInputField.
     */
    private boolean onHelperChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelHelper, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        return true;
    }

    /**
     * Slot 13 is alternateButtonText; bit 0x2000 refreshes the label of mSaveButton.
     */
    private boolean onIconIntChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelIconInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        return true;
    }

    /**
     * Slot 14 is step; bit 0x4000 moves the pager to the matching item.
     */
    private boolean onMaxLengthChanged(com.evnevik.mvp.v2.DefaultValueLiveData<java.lang.Integer> ViewModelMaxLength, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        return true;
    }

    /**
     * Works in two phases. First, for each slot whose own bit, the model bit 0x8000 or the full
     * bit 0x10000 is set, it fetches that LiveData from the model, re-registers it and reads its
     * value. It then pushes those values into the views under the same masks, installs listeners
     * only on a full rebind, and finally runs the toolbars. Example: flags 0x20 fetch only
     * numericConfirm and rewrite only newPassword.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change that arrives during the
        // pass sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.evnevik.mvp.v2.security.manage.ManageLockViewModel viewModel = this.viewModel;
        // viewModel.numericVerify
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPasswordNumericVerify = null;
        // viewModel.numericVerify != null ? viewModel.numericVerify.getValue() : null
        java.lang.String viewModelNewPasswordNumericVerifyViewModelNewPasswordNumericVerifyGetValueViewModelNewPasswordNumericVerifyJavaLangObjectNull = null;
        // viewModel.titleRes
        com.evnevik.mvp.v2.DefaultValueLiveData<java.lang.Integer> viewModelTitleRes = null;
        // viewModel.titleRes != null ? viewModel.titleRes.getValue() : null
        java.lang.Integer viewModelTitleResGetValueViewModelTitleResJavaLangObjectNull = null;
        // viewModel.alphanumericKeypadVisibility
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelAlphanumericKeypadVisibility = null;
        // ViewDataBinding.safeUnbox(viewModel.alphanumericKeypadVisibility != null ? viewModel.alphanumericKeypadVisibility.getValue() : null)
        int viewModelAlphanumericKeypadVisibilityViewModelAlphanumericKeypadVisibilityGetValueViewModelAlphanumericKeypadVisibilityJavaLangObjectNullViewDataBindingSafeUnboxViewModelAlphanumericKeypadVisibilityViewModelAlphanumericKeypadVisibilityGetValue = 0;
        // viewModel.confirmError
        com.evnevik.mvp.v2.DefaultValueLiveData<java.lang.Integer> viewModelConfirmError = null;
        // viewModel.confirmError != null ? viewModel.confirmError.getValue() : null
        java.lang.Integer viewModelConfirmErrorViewModelConfirmErrorGetValueViewModelConfirmErrorJavaLangObjectNull = null;
        // viewModel.alphanumericConfirm
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCurrentPasswordAlphanumericConfirm = null;
        // viewModel.alphanumericConfirm != null ? viewModel.alphanumericConfirm.getValue() : null
        java.lang.String viewModelCurrentPasswordAlphanumericConfirmViewModelCurrentPasswordAlphanumericConfirmGetValueViewModelCurrentPasswordAlphanumericConfirmJavaLangObjectNull = null;
        // viewModel.numericConfirm
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPasswordNumericConfirm = null;
        // viewModel.numericConfirm != null ? viewModel.numericConfirm.getValue() : null
        java.lang.String viewModelNewPasswordNumericConfirmViewModelNewPasswordNumericConfirmGetValueViewModelNewPasswordNumericConfirmJavaLangObjectNull = null;
        // viewModel.numericKeypadVisibility
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelNumericKeypadVisibility = null;
        // ViewDataBinding.safeUnbox(viewModel.numericKeypadVisibility != null ? viewModel.numericKeypadVisibility.getValue() : null)
        int viewModelNumericKeypadVisibilityViewModelNumericKeypadVisibilityGetValueViewModelNumericKeypadVisibilityJavaLangObjectNullViewDataBindingSafeUnboxViewModelNumericKeypadVisibilityViewModelNumericKeypadVisibilityGetValue = 0;
        // viewModel.maxLength
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelMaxLength = null;
        // ViewDataBinding.safeUnbox(viewModel.maxLength != null ? viewModel.maxLength.getValue() : null)
        int viewModelMaxLengthViewModelMaxLengthGetValueViewModelMaxLengthJavaLangObjectNullViewDataBindingSafeUnboxViewModelMaxLengthViewModelMaxLengthGetValue = 0;
        // viewModel.numericCode
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPasswordNumericCode = null;
        // viewModel.numericCode != null ? viewModel.numericCode.getValue() : null
        java.lang.String viewModelNewPasswordNumericCodeViewModelNewPasswordNumericCodeGetValueViewModelNewPasswordNumericCodeJavaLangObjectNull = null;
        // viewModel.oldCodeError
        com.evnevik.mvp.v2.DefaultValueLiveData<java.lang.Integer> viewModelOldCodeError = null;
        // viewModel.oldCodeError != null ? viewModel.oldCodeError.getValue() : null
        java.lang.Integer viewModelOldCodeErrorViewModelOldCodeErrorGetValueViewModelOldCodeErrorJavaLangObjectNull = null;
        // viewModel.alphanumericVerify
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAlphanumericVerify = null;
        // viewModel.alphanumericVerify != null ? viewModel.alphanumericVerify.getValue() : null
        java.lang.String viewModelAlphanumericVerifyViewModelAlphanumericVerifyGetValueViewModelAlphanumericVerifyJavaLangObjectNull = null;
        // viewModel.continueEnabled
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelContinueEnabled = null;
        // ViewDataBinding.safeUnbox(viewModel.continueEnabled != null ? viewModel.continueEnabled.getValue() : null)
        boolean viewModelContinueEnabledViewModelContinueEnabledGetValueViewModelContinueEnabledJavaLangObjectNullViewDataBindingSafeUnboxViewModelContinueEnabledViewModelContinueEnabledGetValue = false;
        // viewModel.alphanumericCode
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewPasswordAlphanumericCode = null;
        // viewModel.alphanumericCode != null ? viewModel.alphanumericCode.getValue() : null
        java.lang.String viewModelNewPasswordAlphanumericCodeViewModelNewPasswordAlphanumericCodeGetValueViewModelNewPasswordAlphanumericCodeJavaLangObjectNull = null;
        // viewModel.alternateButtonText
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelAlternateButtonText = null;
        // ViewDataBinding.safeUnbox(viewModel.alternateButtonText != null ? viewModel.alternateButtonText.getValue() : null)
        int viewModelAlternateButtonTextViewModelAlternateButtonTextGetValueViewModelAlternateButtonTextJavaLangObjectNullViewDataBindingSafeUnboxViewModelAlternateButtonTextViewModelAlternateButtonTextGetValue = 0;
        // viewModel.step
        com.evnevik.mvp.v2.DefaultValueLiveData<java.lang.Integer> viewModelStep = null;
        // ViewDataBinding.safeUnbox(viewModel.step != null ? viewModel.step.getValue() : null)
        int viewModelStepGetValueViewModelStepJavaLangObjectNullViewDataBindingSafeUnboxViewModelStepGetValue = 0;

        // 0x1ffff covers all seventeen bits. With no bit set, nothing is fetched and every local
        // below keeps its null, zero or false default.
        if ((dirtyFlags & 0x1ffffL) != 0) {
            if ((dirtyFlags & 0x18001L) != 0) {
                if (viewModel != null) {
                    viewModelNewPasswordNumericVerify = viewModel.getNumericVerify();
                }
                // Re-registering on every fetch moves slot 0's observer onto whatever LiveData the
                // current model returns, and unregisters the slot when that is null, so a replaced
                // model stops driving the views.
                updateLiveDataRegistration(0, viewModelNewPasswordNumericVerify);
                if (viewModelNewPasswordNumericVerify != null) {
                    viewModelNewPasswordNumericVerifyViewModelNewPasswordNumericVerifyGetValueViewModelNewPasswordNumericVerifyJavaLangObjectNull = viewModelNewPasswordNumericVerify.getValue();
                }
            }
            if ((dirtyFlags & 0x18002L) != 0) {
                if (viewModel != null) {
                    viewModelTitleRes = viewModel.getTitleRes();
                }
                updateLiveDataRegistration(1, viewModelTitleRes);
                if (viewModelTitleRes != null) {
                    viewModelTitleResGetValueViewModelTitleResJavaLangObjectNull = viewModelTitleRes.getValue();
                }
            }
            if ((dirtyFlags & 0x18004L) != 0) {
                if (viewModel != null) {
                    viewModelAlphanumericKeypadVisibility = viewModel.getAlphanumericKeypadVisibility();
                }
                updateLiveDataRegistration(2, viewModelAlphanumericKeypadVisibility);
                // safeUnbox turns a null model, a null LiveData or a null value into 0. Because 0
                // is View.VISIBLE, the five views bound to this value are shown in that case.
                viewModelAlphanumericKeypadVisibilityViewModelAlphanumericKeypadVisibilityGetValueViewModelAlphanumericKeypadVisibilityJavaLangObjectNullViewDataBindingSafeUnboxViewModelAlphanumericKeypadVisibilityViewModelAlphanumericKeypadVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelAlphanumericKeypadVisibility != null ? viewModelAlphanumericKeypadVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x18008L) != 0) {
                if (viewModel != null) {
                    viewModelConfirmError = viewModel.getConfirmError();
                }
                updateLiveDataRegistration(3, viewModelConfirmError);
                if (viewModelConfirmError != null) {
                    viewModelConfirmErrorViewModelConfirmErrorGetValueViewModelConfirmErrorJavaLangObjectNull = viewModelConfirmError.getValue();
                }
            }
            if ((dirtyFlags & 0x18010L) != 0) {
                if (viewModel != null) {
                    viewModelCurrentPasswordAlphanumericConfirm = viewModel.getAlphanumericConfirm();
                }
                updateLiveDataRegistration(4, viewModelCurrentPasswordAlphanumericConfirm);
                if (viewModelCurrentPasswordAlphanumericConfirm != null) {
                    viewModelCurrentPasswordAlphanumericConfirmViewModelCurrentPasswordAlphanumericConfirmGetValueViewModelCurrentPasswordAlphanumericConfirmJavaLangObjectNull = viewModelCurrentPasswordAlphanumericConfirm.getValue();
                }
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                if (viewModel != null) {
                    viewModelNewPasswordNumericConfirm = viewModel.getNumericConfirm();
                }
                updateLiveDataRegistration(5, viewModelNewPasswordNumericConfirm);
                if (viewModelNewPasswordNumericConfirm != null) {
                    viewModelNewPasswordNumericConfirmViewModelNewPasswordNumericConfirmGetValueViewModelNewPasswordNumericConfirmJavaLangObjectNull = viewModelNewPasswordNumericConfirm.getValue();
                }
            }
            if ((dirtyFlags & 0x18040L) != 0) {
                if (viewModel != null) {
                    viewModelNumericKeypadVisibility = viewModel.getNumericKeypadVisibility();
                }
                updateLiveDataRegistration(6, viewModelNumericKeypadVisibility);
                viewModelNumericKeypadVisibilityViewModelNumericKeypadVisibilityGetValueViewModelNumericKeypadVisibilityJavaLangObjectNullViewDataBindingSafeUnboxViewModelNumericKeypadVisibilityViewModelNumericKeypadVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelNumericKeypadVisibility != null ? viewModelNumericKeypadVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x18080L) != 0) {
                if (viewModel != null) {
                    viewModelMaxLength = viewModel.getMaxLength();
                }
                updateLiveDataRegistration(7, viewModelMaxLength);
                viewModelMaxLengthViewModelMaxLengthGetValueViewModelMaxLengthJavaLangObjectNullViewDataBindingSafeUnboxViewModelMaxLengthViewModelMaxLengthGetValue = ViewDataBinding.safeUnbox(viewModelMaxLength != null ? viewModelMaxLength.getValue() : null);
            }
            if ((dirtyFlags & 0x18100L) != 0) {
                if (viewModel != null) {
                    viewModelNewPasswordNumericCode = viewModel.getNumericCode();
                }
                updateLiveDataRegistration(8, viewModelNewPasswordNumericCode);
                if (viewModelNewPasswordNumericCode != null) {
                    viewModelNewPasswordNumericCodeViewModelNewPasswordNumericCodeGetValueViewModelNewPasswordNumericCodeJavaLangObjectNull = viewModelNewPasswordNumericCode.getValue();
                }
            }
            if ((dirtyFlags & 0x18200L) != 0) {
                if (viewModel != null) {
                    viewModelOldCodeError = viewModel.getOldCodeError();
                }
                updateLiveDataRegistration(9, viewModelOldCodeError);
                if (viewModelOldCodeError != null) {
                    viewModelOldCodeErrorViewModelOldCodeErrorGetValueViewModelOldCodeErrorJavaLangObjectNull = viewModelOldCodeError.getValue();
                }
            }
            if ((dirtyFlags & 0x18400L) != 0) {
                if (viewModel != null) {
                    viewModelAlphanumericVerify = viewModel.getAlphanumericVerify();
                }
                updateLiveDataRegistration(10, viewModelAlphanumericVerify);
                if (viewModelAlphanumericVerify != null) {
                    viewModelAlphanumericVerifyViewModelAlphanumericVerifyGetValueViewModelAlphanumericVerifyJavaLangObjectNull = viewModelAlphanumericVerify.getValue();
                }
            }
            if ((dirtyFlags & 0x18800L) != 0) {
                if (viewModel != null) {
                    viewModelContinueEnabled = viewModel.getContinueEnabled();
                }
                updateLiveDataRegistration(11, viewModelContinueEnabled);
                // A null anywhere along the chain becomes false, which disables the three buttons
                // bound to this value.
                viewModelContinueEnabledViewModelContinueEnabledGetValueViewModelContinueEnabledJavaLangObjectNullViewDataBindingSafeUnboxViewModelContinueEnabledViewModelContinueEnabledGetValue = ViewDataBinding.safeUnbox(viewModelContinueEnabled != null ? viewModelContinueEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x19000L) != 0) {
                if (viewModel != null) {
                    viewModelNewPasswordAlphanumericCode = viewModel.getAlphanumericCode();
                }
                updateLiveDataRegistration(12, viewModelNewPasswordAlphanumericCode);
                if (viewModelNewPasswordAlphanumericCode != null) {
                    viewModelNewPasswordAlphanumericCodeViewModelNewPasswordAlphanumericCodeGetValueViewModelNewPasswordAlphanumericCodeJavaLangObjectNull = viewModelNewPasswordAlphanumericCode.getValue();
                }
            }
            // 0x1a000 is 0x2000 | 0x8000 | 0x10000, so this block runs for an alternateButtonText
            // change, a new model or a full rebind.
            if ((dirtyFlags & 0x1a000L) != 0) {
                if (viewModel != null) {
                    viewModelAlternateButtonText = viewModel.getAlternateButtonText();
                }
                updateLiveDataRegistration(13, viewModelAlternateButtonText);
                viewModelAlternateButtonTextViewModelAlternateButtonTextGetValueViewModelAlternateButtonTextJavaLangObjectNullViewDataBindingSafeUnboxViewModelAlternateButtonTextViewModelAlternateButtonTextGetValue = ViewDataBinding.safeUnbox(viewModelAlternateButtonText != null ? viewModelAlternateButtonText.getValue() : null);
            }
            // 0x1c000 is 0x4000 | 0x8000 | 0x10000; step is the slot behind bit 0x4000.
            if ((dirtyFlags & 0x1c000L) != 0) {
                if (viewModel != null) {
                    viewModelStep = viewModel.getStep();
                }
                updateLiveDataRegistration(14, viewModelStep);
                viewModelStepGetValueViewModelStepJavaLangObjectNullViewDataBindingSafeUnboxViewModelStepGetValue = ViewDataBinding.safeUnbox(viewModelStep != null ? viewModelStep.getValue() : null);
            }
        }
        // Writes alphanumericConfirm into currentPassword. TextViewBindingAdapter.setText does
        // nothing when the text is already equal, so the echo of an inverse listener does not
        // reset the field.
        if ((dirtyFlags & 0x18010L) != 0) {
            TextViewBindingAdapter.setText(this.currentPassword, viewModelCurrentPasswordAlphanumericConfirmViewModelCurrentPasswordAlphanumericConfirmGetValueViewModelCurrentPasswordAlphanumericConfirmJavaLangObjectNull);
        }
        // Only a full rebind installs watchers and click listeners, and setViewModel alone does
        // not. Each watcher carries only the inverse callback, with the three plain text hooks
        // passed as null.
        if ((dirtyFlags & 0x10000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.currentPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mNameCallback);
            this.mSaveButton.setOnClickListener(mThirdListener);
            this.mCancelButton.setOnClickListener(mSecondListener);
            TextViewBindingAdapter.setTextWatcher(this.mPasswordField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mPasswordCallback);
            TextViewBindingAdapter.setTextWatcher(this.mConfirmField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mConfirmCallback);
            this.mActionButton.setOnClickListener(mWatchListener);
            TextViewBindingAdapter.setTextWatcher(this.mInputField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mInputCallback);
            TextViewBindingAdapter.setTextWatcher(this.mSecondInputField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mSecondInputCallback);
            this.mSubmitButton.setOnClickListener(mEditListener);
            TextViewBindingAdapter.setTextWatcher(this.newPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mHintCallback);
        }
        // A null step unboxes to 0, which selects item 0 of the pager.
        if ((dirtyFlags & 0x1c000L) != 0) {
            this.mboundView0.setCurrentItem(viewModelStepGetValueViewModelStepJavaLangObjectNullViewDataBindingSafeUnboxViewModelStepGetValue);
        }
        // These five views receive the same visibility value on every pass that touches bit 0x4 or
        // the model and full bits.
        if ((dirtyFlags & 0x18004L) != 0) {
            this.mTitleLayout.setVisibility(viewModelAlphanumericKeypadVisibilityViewModelAlphanumericKeypadVisibilityGetValueViewModelAlphanumericKeypadVisibilityJavaLangObjectNullViewDataBindingSafeUnboxViewModelAlphanumericKeypadVisibilityViewModelAlphanumericKeypadVisibilityGetValue);
            this.mStatusText.setVisibility(viewModelAlphanumericKeypadVisibilityViewModelAlphanumericKeypadVisibilityGetValueViewModelAlphanumericKeypadVisibilityJavaLangObjectNullViewDataBindingSafeUnboxViewModelAlphanumericKeypadVisibilityViewModelAlphanumericKeypadVisibilityGetValue);
            this.mConfirmLayout.setVisibility(viewModelAlphanumericKeypadVisibilityViewModelAlphanumericKeypadVisibilityGetValueViewModelAlphanumericKeypadVisibilityJavaLangObjectNullViewDataBindingSafeUnboxViewModelAlphanumericKeypadVisibilityViewModelAlphanumericKeypadVisibilityGetValue);
            this.mHintText.setVisibility(viewModelAlphanumericKeypadVisibilityViewModelAlphanumericKeypadVisibilityGetValueViewModelAlphanumericKeypadVisibilityJavaLangObjectNullViewDataBindingSafeUnboxViewModelAlphanumericKeypadVisibilityViewModelAlphanumericKeypadVisibilityGetValue);
            this.mInputLayout.setVisibility(viewModelAlphanumericKeypadVisibilityViewModelAlphanumericKeypadVisibilityGetValueViewModelAlphanumericKeypadVisibilityJavaLangObjectNullViewDataBindingSafeUnboxViewModelAlphanumericKeypadVisibilityViewModelAlphanumericKeypadVisibilityGetValue);
        }
        // mTitleLayout and mCounterLayout receive the same Integer, which may be null when the
        // model or confirmError is missing.
        if ((dirtyFlags & 0x18008L) != 0) {
            com.evnevik.util.animation.TextInputBindings.setErrorResId(this.mTitleLayout, viewModelConfirmErrorViewModelConfirmErrorGetValueViewModelConfirmErrorJavaLangObjectNull);
            com.evnevik.util.animation.TextInputBindings.setErrorResId(this.mCounterLayout, viewModelConfirmErrorViewModelConfirmErrorGetValueViewModelConfirmErrorJavaLangObjectNull);
        }
        // The three toolbars get the same Integer title, which is null when the model or titleRes
        // is missing. The change is applied when executeBindingsOn runs them at the end of this
        // pass.
        if ((dirtyFlags & 0x18002L) != 0) {
            this.mToolbarFirst.setTitle(viewModelTitleResGetValueViewModelTitleResJavaLangObjectNull);
            this.mToolbarSecond.setTitle(viewModelTitleResGetValueViewModelTitleResJavaLangObjectNull);
            this.mToolbarThird.setTitle(viewModelTitleResGetValueViewModelTitleResJavaLangObjectNull);
        }
        // 0 clears the label with setText(null), and any other value goes to setText(int), which
        // treats it as a string resource id. Example: a null LiveData unboxes to 0 and empties the
        // button.
        if ((dirtyFlags & 0x1a000L) != 0) {
            if (viewModelAlternateButtonTextViewModelAlternateButtonTextGetValueViewModelAlternateButtonTextJavaLangObjectNullViewDataBindingSafeUnboxViewModelAlternateButtonTextViewModelAlternateButtonTextGetValue != 0) {
                this.mSaveButton.setText(viewModelAlternateButtonTextViewModelAlternateButtonTextGetValueViewModelAlternateButtonTextJavaLangObjectNullViewDataBindingSafeUnboxViewModelAlternateButtonTextViewModelAlternateButtonTextGetValue);
            } else {
                this.mSaveButton.setText(null);
            }
        }
        // Three buttons share one enabled state. mSaveButton is not among them, so its enabled
        // state does not follow continueEnabled here.
        if ((dirtyFlags & 0x18800L) != 0) {
            this.mCancelButton.setEnabled(viewModelContinueEnabledViewModelContinueEnabledGetValueViewModelContinueEnabledJavaLangObjectNullViewDataBindingSafeUnboxViewModelContinueEnabledViewModelContinueEnabledGetValue);
            this.mActionButton.setEnabled(viewModelContinueEnabledViewModelContinueEnabledGetValueViewModelContinueEnabledJavaLangObjectNullViewDataBindingSafeUnboxViewModelContinueEnabledViewModelContinueEnabledGetValue);
            this.mSubmitButton.setEnabled(viewModelContinueEnabledViewModelContinueEnabledGetValueViewModelContinueEnabledJavaLangObjectNullViewDataBindingSafeUnboxViewModelContinueEnabledViewModelContinueEnabledGetValue);
        }
        // These three layouts follow numericKeypadVisibility, while the five in the 0x18004 block
        // follow alphanumericKeypadVisibility. Nothing here ties the two values together; both
        // come from the model independently.
        if ((dirtyFlags & 0x18040L) != 0) {
            this.mPasswordLayout.setVisibility(viewModelNumericKeypadVisibilityViewModelNumericKeypadVisibilityGetValueViewModelNumericKeypadVisibilityJavaLangObjectNullViewDataBindingSafeUnboxViewModelNumericKeypadVisibilityViewModelNumericKeypadVisibilityGetValue);
            this.mFieldLayout.setVisibility(viewModelNumericKeypadVisibilityViewModelNumericKeypadVisibilityGetValueViewModelNumericKeypadVisibilityJavaLangObjectNullViewDataBindingSafeUnboxViewModelNumericKeypadVisibilityViewModelNumericKeypadVisibilityGetValue);
            this.mCounterLayout.setVisibility(viewModelNumericKeypadVisibilityViewModelNumericKeypadVisibilityGetValueViewModelNumericKeypadVisibilityJavaLangObjectNullViewDataBindingSafeUnboxViewModelNumericKeypadVisibilityViewModelNumericKeypadVisibilityGetValue);
        }
        // One maxLength feeds the counter limit of three layouts and the input length limit of
        // mPasswordField, mInputField and newPassword. A null value unboxes to 0 for all six
        // calls.
        if ((dirtyFlags & 0x18080L) != 0) {
            this.mPasswordLayout.setCounterMaxLength(viewModelMaxLengthViewModelMaxLengthGetValueViewModelMaxLengthJavaLangObjectNullViewDataBindingSafeUnboxViewModelMaxLengthViewModelMaxLengthGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.mPasswordField, viewModelMaxLengthViewModelMaxLengthGetValueViewModelMaxLengthJavaLangObjectNullViewDataBindingSafeUnboxViewModelMaxLengthViewModelMaxLengthGetValue);
            this.mFieldLayout.setCounterMaxLength(viewModelMaxLengthViewModelMaxLengthGetValueViewModelMaxLengthJavaLangObjectNullViewDataBindingSafeUnboxViewModelMaxLengthViewModelMaxLengthGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.mInputField, viewModelMaxLengthViewModelMaxLengthGetValueViewModelMaxLengthJavaLangObjectNullViewDataBindingSafeUnboxViewModelMaxLengthViewModelMaxLengthGetValue);
            this.mCounterLayout.setCounterMaxLength(viewModelMaxLengthViewModelMaxLengthGetValueViewModelMaxLengthJavaLangObjectNullViewDataBindingSafeUnboxViewModelMaxLengthViewModelMaxLengthGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.newPassword, viewModelMaxLengthViewModelMaxLengthGetValueViewModelMaxLengthJavaLangObjectNullViewDataBindingSafeUnboxViewModelMaxLengthViewModelMaxLengthGetValue);
        }
        // Writes numericVerify into mPasswordField, the forward half of the round trip that
        // mPasswordCallback completes.
        if ((dirtyFlags & 0x18001L) != 0) {
            TextViewBindingAdapter.setText(this.mPasswordField, viewModelNewPasswordNumericVerifyViewModelNewPasswordNumericVerifyGetValueViewModelNewPasswordNumericVerifyJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            TextViewBindingAdapter.setText(this.mConfirmField, viewModelAlphanumericVerifyViewModelAlphanumericVerifyGetValueViewModelAlphanumericVerifyJavaLangObjectNull);
        }
        // oldCodeError goes to mFieldLayout and mInputLayout, just as confirmError goes to its
        // pair of layouts above.
        if ((dirtyFlags & 0x18200L) != 0) {
            com.evnevik.util.animation.TextInputBindings.setErrorResId(this.mFieldLayout, viewModelOldCodeErrorViewModelOldCodeErrorGetValueViewModelOldCodeErrorJavaLangObjectNull);
            com.evnevik.util.animation.TextInputBindings.setErrorResId(this.mInputLayout, viewModelOldCodeErrorViewModelOldCodeErrorGetValueViewModelOldCodeErrorJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            TextViewBindingAdapter.setText(this.mInputField, viewModelNewPasswordNumericCodeViewModelNewPasswordNumericCodeGetValueViewModelNewPasswordNumericCodeJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x19000L) != 0) {
            TextViewBindingAdapter.setText(this.mSecondInputField, viewModelNewPasswordAlphanumericCodeViewModelNewPasswordAlphanumericCodeGetValueViewModelNewPasswordAlphanumericCodeJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            TextViewBindingAdapter.setText(this.newPassword, viewModelNewPasswordNumericConfirmViewModelNewPasswordNumericConfirmGetValueViewModelNewPasswordNumericConfirmJavaLangObjectNull);
        }
        // The included toolbars run last, so the titles set on them earlier in this pass are
        // applied in this same pass.
        executeBindingsOn(mToolbarFirst);
        executeBindingsOn(mToolbarThird);
        executeBindingsOn(mToolbarSecond);
    }

    /**
     * Dispatches by listener index: 2 calls toggleLockType, while 1, 3 and 4 all call advance, and
     * an unknown index does nothing. Each case reads viewModel at click time and skips the call
     * when it is null, so taps before setViewModel are ignored.
     */
    @Override
    public final void onIndexedClick(int index, android.view.View callbackArg_0) {
        switch(index) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.evnevik.mvp.v2.security.manage.ManageLockViewModel viewModel = this.viewModel;
                // viewModel != null

                if ((viewModel != null)) {

                    viewModel.advance();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.evnevik.mvp.v2.security.manage.ManageLockViewModel viewModel = this.viewModel;
                // viewModel != null

                if ((viewModel != null)) {

                    viewModel.toggleLockType();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.evnevik.mvp.v2.security.manage.ManageLockViewModel viewModel = this.viewModel;
                // viewModel != null

                if ((viewModel != null)) {

                    viewModel.advance();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.evnevik.mvp.v2.security.manage.ManageLockViewModel viewModel = this.viewModel;
                // viewModel != null

                if ((viewModel != null)) {

                    viewModel.advance();
                }
                break;
            }
        }
    }
    // Listeners
    private final View.OnClickListener mWatchListener;
    /**
     * These fields are assigned in the constructor before invalidateAll, so they are already set
     * when the first full rebind attaches them to the buttons.
     */
    private final View.OnClickListener mEditListener;
    private final View.OnClickListener mSecondListener;
    private final View.OnClickListener mThirdListener;
}
