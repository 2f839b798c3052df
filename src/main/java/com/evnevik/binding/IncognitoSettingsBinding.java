/*
 * Binds an IncognitoKeyboardViewModel to the incognito keyboard settings screen. A switch and an
 * on/off status text follow the view model's enabled value, and a hint layout and clear button
 * show only while suggestions are disabled. The switch is two-way: toggling it writes the new
 * checked state back through setEnabled. Setters and observed field changes set bits in
 * mDirtyFlags and request a rebind, and executeBindings updates only the views whose mask matches.
 * A button click reaches the presenter through onIndexedClick, and the included toolbar is
 * invalidated, checked and executed with this binding.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.tungsten.app.R;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.settings.incognito.view.IncognitoKeyboardView;
import com.evnevik.mvp.settings.incognito.view.model.IncognitoKeyboardViewModel;

public class IncognitoSettingsBinding extends IncognitoKeyboardSettingsBinding implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(7);
        // The root at index 0 includes the toolbar layout, whose binding is placed at index 6.
        includes.setIncludes(0, new String[]{"toolbar"}, new int[]{6}, new int[]{R.layout.toolbar});
        viewsWithIds = new SparseIntArray();
        // The divider is found by id at index 5 and handed to the superclass constructor.
        viewsWithIds.put(R.id.divider, 5);
    }

    private final TextView statusText;
    private final LinearLayout rootLayout;
    private final Switch incognitoSwitch;
    private final LinearLayout hintLayout;
    private final Button clearButton;
    private final View.OnClickListener clickListener;

    /**
     * The write-back side of the two-way switch binding: it reads the switch's current state and
     * stores it in the view model. It does nothing while no view model is set.
     */
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean newValue = incognitoSwitch.isChecked();
            IncognitoKeyboardViewModel vm = viewModel;
            if (vm != null) {
                vm.setEnabled(newValue);
            }
        }
    };

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x20.
     */
    private long mDirtyFlags = -1L;

    public IncognitoSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private IncognitoSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 is the toolbar and 1 the view model.
        super(bindingComponent, root, 2
                , (View) bindings[5]
                , (ToolbarBindingBase) bindings[6]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (TextView) bindings[1];
        this.statusText.setTag(null);
        this.incognitoSwitch = (Switch) bindings[2];
        this.incognitoSwitch.setTag(null);
        this.hintLayout = (LinearLayout) bindings[3];
        this.hintLayout.setTag(null);
        this.clearButton = (Button) bindings[4];
        this.clearButton.setTag(null);
        // Associates this binding with the root so DataBindingUtil can find it from that view.
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask, and on its own it triggers the one-time listener setup in
            // executeBindings.
            mDirtyFlags = 0x20;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 2 or 83 returns false, telling the caller this layout has no such
        // variable.
        boolean variableSet = true;
        // 2: presenter, 83: viewModel
        if (2 == variableId) {
            setPresenter((IncognitoKeyboardView.Listener) variable);
        } else if (83 == variableId) {
            setViewModel((IncognitoKeyboardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(IncognitoKeyboardView.Listener presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 0x4 is in no mask, so a new presenter rewrites no view; onIndexedClick reads the
            // field at click time instead.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(IncognitoKeyboardViewModel viewModel) {
        // Points observation slot 1 at the new view model so its field changes reach
        // onViewModelChanged.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onToolbarChanged((ToolbarBindingBase) object, fieldId);
            case 1:
                return onViewModelChanged((IncognitoKeyboardViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onToolbarChanged(ToolbarBindingBase Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModelChanged(IncognitoKeyboardViewModel ViewModel, int fieldId) {
        // Field id 0 (whole object) marks 0x2, 133 marks 0x8 and 37 marks 0x10; any other id
        // returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 133) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 37) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IncognitoKeyboardView.Listener presenter = this.presenter;
        boolean viewModelEnabled1 = false;
        String viewModelEnabledGetResourcesGetStringViewModelEnabled = null;
        int hintLayoutAndroidDatabindingViewDataBindingVISIBLEViewModeBooleanViewINVISIBLE = 0;
        IncognitoKeyboardViewModel viewModel = this.viewModel;
        boolean viewModelEnabled = false;

        // 0x3a joins the suggestions mask 0x32 (0x20, 0x10, 0x2) with the enabled mask 0x2a (0x20,
        // 0x8, 0x2).
        if ((dirtyFlags & 0x3aL) != 0) {

            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    viewModelEnabled = viewModel.getSuggestionsEnabled();
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModelEnabled) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // Suggestions enabled gives GONE and disabled gives VISIBLE. With no view model
                // the value stays false, so the hint shows.
                hintLayoutAndroidDatabindingViewDataBindingVISIBLEViewModeBooleanViewINVISIBLE = ((viewModelEnabled) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                if (viewModel != null) {
                    viewModelEnabled1 = viewModel.getEnabled();
                }
                if ((dirtyFlags & 0x2aL) != 0) {
                    if (viewModelEnabled1) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // The strings are looked up through the status text's resources at bind time:
                // enabled true gives the generic__on string, false gives generic__off.
                viewModelEnabledGetResourcesGetStringViewModelEnabled
                        = ((viewModelEnabled1) ? (statusText.getResources().getString(R.string.generic__on))
                        : (statusText.getResources().getString(R.string.generic__off)));
            }
        }

        if ((dirtyFlags & 0x2aL) != 0) {
            TextViewBindingAdapter.setText(this.statusText, viewModelEnabledGetResourcesGetStringViewModelEnabled);
            // The adapter's setChecked leaves the switch alone when it already holds the value, so
            // the write-back from checkedListener does not start another change.
            CompoundButtonBindingAdapter.setChecked(this.incognitoSwitch, (boolean) viewModelEnabled1);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only on a full rebind, so the checked-change and click listeners are installed
            // once rather than on every view-model change.
            CompoundButtonBindingAdapter.setListeners(this.incognitoSwitch, (CompoundButton.OnCheckedChangeListener) null, checkedListener);
            this.clearButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.hintLayout.setVisibility(hintLayoutAndroidDatabindingViewDataBindingVISIBLEViewModeBooleanViewINVISIBLE);
            // The clear button shares the hint layout's visibility value.
            this.clearButton.setVisibility(hintLayoutAndroidDatabindingViewDataBindingVISIBLEViewModeBooleanViewINVISIBLE);
        }
        // Runs the toolbar's pending bindings after this screen's views.
        executeBindingsOn(toolbar);
    }

    @Override
    public final void onIndexedClick(int position, android.view.View clickedView) {
        // The position and view are ignored, and a click while no presenter is set does nothing.
        IncognitoKeyboardView.Listener presenter = IncognitoSettingsBinding.this.presenter;
        boolean presenterNotNull = false;
        presenterNotNull = (presenter) != (null);
        if (presenterNotNull) {
            presenter.onKeyboardSettingsClicked();
        }
    }
}
