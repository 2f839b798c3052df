/*
 * Binds a security settings screen to a SecuritySettingsPresenter: two switches, a clickable lock
 * label, the visibility of several sections and the title of an included toolbar. Values come from
 * plain getters and from three DefaultValueLiveData objects. The presenter's notifications and the
 * LiveData changes OR bits into mDirtyFlags, and executeBindings reads only the values whose bits
 * are set. Switch toggles flow back through two inverse listeners that call the presenter's
 * setters, and the lock label's click calls changeAppCode. A lifecycle owner must be set for the
 * LiveData values to be observed.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.tungsten.app.R;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.v2.DefaultValueLiveData;
import com.evnevik.mvp.v2.security.settings.SecuritySettingsPresenter;

public class SecuritySettingsBindingImpl extends SecuritySettingsBinding implements IndexedClickListener.ClickCallback {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are nine slots: the root in slot 0 includes the common toolbar, stored in slot 8.
        // With no id table, every other view is found by its tag.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"common_toolbar"}, new int[] {8}, new int[] {R.layout.common_toolbar});
        sViewsWithIds = null;
    }
    private final TitleBaseBinding toolbarBinding;
    private final LinearLayout appLockSection;
    private final LinearLayout loadingSection;
    private final LinearLayout appCodeSection;
    private final Switch enabledSwitch;
    private final LinearLayout appCodeVisibilitySection;
    private final TextView lockLabel;
    private final LinearLayout fingerprintSection;
    private final Switch lockSwitch;
    private final View.OnClickListener mCallback1;
    /**
     * Bits: 0x1 is the fingerprint visibility LiveData, 0x2 the loading LiveData, 0x4 the app code
     * visibility LiveData, 0x8 the whole presenter, 0x10 and 0x20 single presenter properties, and
     * 0x40 a full rebind. The field is -1 until invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    // Writes the switch state back to the view model
    private InverseBindingListener enabledSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // This runs when the switch changes. The presenter is copied into a local before the
            // null check, and with no presenter the new state is not stored anywhere.
            boolean isChecked = enabledSwitch.isChecked();
            boolean viewModelJavaLangObjectNull = false;
            SecuritySettingsPresenter viewModel = mViewModel;
            // mViewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setAppCodeEnabled(isChecked);
            }
        }
    };
    private InverseBindingListener lockSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern for the lock switch, writing through setFingerprintEnabled.
            boolean isChecked = lockSwitch.isChecked();
            boolean viewModelJavaLangObjectNull = false;
            SecuritySettingsPresenter viewModel = mViewModel;
            // mViewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setFingerprintEnabled(isChecked);
            }
        }
    };

    public SecuritySettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SecuritySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed local fields: three LiveData slots (0 to 2) and the presenter (3), matching
        // onFieldChange.
        super(bindingComponent, root, 4);
        this.toolbarBinding = (TitleBaseBinding) bindings[8];
        setContainedBinding(this.toolbarBinding);
        this.appLockSection = (LinearLayout) bindings[0];
        this.appLockSection.setTag(null);
        this.loadingSection = (LinearLayout) bindings[1];
        this.loadingSection.setTag(null);
        this.appCodeSection = (LinearLayout) bindings[2];
        this.appCodeSection.setTag(null);
        this.enabledSwitch = (Switch) bindings[3];
        this.enabledSwitch.setTag(null);
        this.appCodeVisibilitySection = (LinearLayout) bindings[4];
        this.appCodeVisibilitySection.setTag(null);
        this.lockLabel = (TextView) bindings[5];
        this.lockLabel.setTag(null);
        this.fingerprintSection = (LinearLayout) bindings[6];
        this.fingerprintSection.setTag(null);
        this.lockSwitch = (Switch) bindings[7];
        this.lockSwitch.setTag(null);
        setRootTag(root);
        // Only one click index exists, and onIndexedClick does not look at the index anyway.
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask, so a full pass sets both switches, all visibilities and
                // the title, and attaches the listeners once.
                mDirtyFlags = 0x40L;
        }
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
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (83 == variableId) {
            setViewModel((SecuritySettingsPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SecuritySettingsPresenter ViewModel) {
        // Slot 3 routes the presenter's own notifications to onChangeViewModel; the LiveData
        // objects it exposes are registered separately inside executeBindings.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on to the toolbar too; the LiveData values here update views only
        // once an owner is set.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldChangeId) {
        switch (localFieldId) {
            case 0 :
                // Slots 0 to 2 each set one bit when their LiveData value changes; the
                // updateLiveDataRegistration calls in executeBindings decide which LiveData sits
                // in each slot.
                return onChangeIntValue((DefaultValueLiveData<Integer>) object, fieldChangeId);
            case 1 :
                return onChangeBoolValue((DefaultValueLiveData<Boolean>) object, fieldChangeId);
            case 2 :
                return onChangeCountValue((DefaultValueLiveData<Integer>) object, fieldChangeId);
            case 3 :
                return onChangeViewModel((SecuritySettingsPresenter) object, fieldChangeId);
        }
        return false;
    }
    private boolean onChangeIntValue(DefaultValueLiveData<Integer> IntValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBoolValue(DefaultValueLiveData<Boolean> BoolValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountValue(DefaultValueLiveData<Integer> CountValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(SecuritySettingsPresenter ViewModel, int fieldId) {
        // Property ids 197 and 166 get separate bits, so each one rereads just one switch state
        // (masks 0x58 and 0x68).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 197) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 166) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes made during the pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelFingerprintEnabled = false;
        DefaultValueLiveData<Integer> viewModelFingerprintVisibility = null;
        boolean viewModelAppCodeEnabled = false;
        DefaultValueLiveData<Boolean> viewModelLoading = null;
        boolean viewModelLoadingValue = false;
        int viewModelFingerprintVisibilityValueInt0 = 0;
        int viewModelTitleRes = 0;
        int viewModelLoadingViewGONEViewVISIBLE = 0;
        SecuritySettingsPresenter viewModel = mViewModel;
        int viewModelAppCodeVisibilityValueInt = 0;
        DefaultValueLiveData<Integer> viewModelAppCodeVisibility = null;

        if ((dirtyFlags & 0x7fL) != 0) {
            // Example: a presenter notification for id 166 sets 0x20, which lies only in mask
            // 0x68. This pass therefore rereads isFingerprintEnabled and re-checks the lock
            // switch, while every other block is skipped.
            if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.fingerprintEnabled
                        viewModelFingerprintEnabled = viewModel.isFingerprintEnabled();
                    }
            }
            if ((dirtyFlags & 0x48L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.titleRes
                        viewModelTitleRes = viewModel.getTitleRes();
                    }
            }
            if ((dirtyFlags & 0x58L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.appCodeEnabled
                        viewModelAppCodeEnabled = viewModel.isAppCodeEnabled();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.fingerprintVisibility
                        viewModelFingerprintVisibility = viewModel.getFingerprintVisibility();
                    }
                    // Registration reruns whenever this block runs, so a different LiveData from
                    // the presenter receives the observer instead. safeUnbox turns a null
                    // presenter, LiveData or value into 0, which is View.VISIBLE, so the
                    // fingerprint section stays shown until a value arrives.
                    updateLiveDataRegistration(0, viewModelFingerprintVisibility);
                    // read viewModel.fingerprintVisibility.getValue()
                    viewModelFingerprintVisibilityValueInt0 = ViewDataBinding.safeUnbox(viewModelFingerprintVisibility != null ? viewModelFingerprintVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x4aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loadingData
                        viewModelLoading = viewModel.getLoadingData();
                    }
                    // Same registration for the loading LiveData in slot 1; a null value unboxes
                    // to false.
                    updateLiveDataRegistration(1, viewModelLoading);
                    // read viewModel.loadingData.getValue()
                    viewModelLoadingValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if((dirtyFlags & 0x4aL) != 0) {
                    // Inverted mapping: true hides the loading section (GONE), while false or no
                    // value shows it.
                    if(viewModelLoadingValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read viewModel.loadingData.getValue() ? View.GONE : View.VISIBLE
                    viewModelLoadingViewGONEViewVISIBLE = ((viewModelLoadingValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x4cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.appCodeVisibility
                        viewModelAppCodeVisibility = viewModel.getAppCodeVisibility();
                    }
                    updateLiveDataRegistration(2, viewModelAppCodeVisibility);
                    // read viewModel.appCodeVisibility.getValue()
                    viewModelAppCodeVisibilityValueInt = ViewDataBinding.safeUnbox(viewModelAppCodeVisibility != null ? viewModelAppCodeVisibility.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // titleRes stays 0 when the presenter is null, and that 0 is still passed to setTitle.
            this.toolbarBinding.setTitle(viewModelTitleRes);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            this.loadingSection.setVisibility(viewModelLoadingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            // setChecked touches the switch only when its state differs, so the inverse listener
            // writing back does not start a loop.
            CompoundButtonBindingAdapter.setChecked(this.enabledSwitch, viewModelAppCodeEnabled);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // These are attached once, on a full rebind; no plain change listener is passed, only
            // the inverse listener that writes back to the presenter.
            CompoundButtonBindingAdapter.setListeners(this.enabledSwitch, (CompoundButton.OnCheckedChangeListener)null, this.enabledSwitchListener);
            this.lockLabel.setOnClickListener(mCallback1);
            CompoundButtonBindingAdapter.setListeners(this.lockSwitch, (CompoundButton.OnCheckedChangeListener)null, this.lockSwitchListener);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            // The LiveData integer is passed straight to setVisibility, so it has to hold one of
            // the View visibility constants.
            this.appCodeVisibilitySection.setVisibility(viewModelAppCodeVisibilityValueInt);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.fingerprintSection.setVisibility(viewModelFingerprintVisibilityValueInt0);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.lockSwitch, viewModelFingerprintEnabled);
        }
        // The toolbar binds last, after setTitle has given it its value.
        executeBindingsOn(this.toolbarBinding);
    }

    public final void onIndexedClick(int sourceId , android.view.View callbackArg_0) {
        SecuritySettingsPresenter viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        // mViewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);

        // There is no switch on sourceId: any index calls changeAppCode, and a null presenter
        // makes the click do nothing.
        if (viewModelJavaLangObjectNull) {
            viewModel.changeAppCode();
        }
    }
}
