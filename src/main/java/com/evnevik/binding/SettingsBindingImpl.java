/*
 * Binds the settings layout. A SettingsViewModel drives the visibility of the header container and
 * the bottom frame, seven text views forward clicks to a SettingsListener, and seven included
 * bindings are refreshed on each pass. Setters and observable change callbacks only OR bits into
 * mDirtyFlags under a lock and request a rebind. executeBindings takes and clears the bits,
 * updates the views whose masks match, then runs each included binding. Bits: 0x1 a new or changed
 * view model, 0x2 the presenter, 0x4 the view model field reported as 141, 0x8 full invalidation.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class SettingsBindingImpl extends SettingsBinding implements com.evnevik.callback.IndexedClickListener.ClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots: six included layouts inside the view at slot 1 take slots 12 to 17, and
        // one inside slot 2 takes slot 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"widget_vertical_separator", "widget_horizontal_line_with_start_margin", "widget_vertical_separator", "widget_horizontal_line_with_start_margin", "widget_horizontal_line_with_start_margin", "widget_vertical_separator"},
            new int[] {12, 13, 14, 15, 16, 17},
            new int[] {com.tungsten.app.R.layout.widget_vertical_separator, com.tungsten.app.R.layout.widget_horizontal_line_with_start_margin, com.tungsten.app.R.layout.widget_vertical_separator, com.tungsten.app.R.layout.widget_horizontal_line_with_start_margin, com.tungsten.app.R.layout.widget_horizontal_line_with_start_margin, com.tungsten.app.R.layout.widget_vertical_separator});
        sIncludes.setIncludes(2, 
            new String[] {"widget_vertical_separator"},
            new int[] {11},
            new int[] {com.tungsten.app.R.layout.widget_vertical_separator});
        // No view here is located by id; every bound view is found by its binding tag.
        sViewsWithIds = null;
    }
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.FrameLayout frameTop;
    @NonNull
    private final android.widget.LinearLayout rowContainer;
    @NonNull
    private final android.widget.FrameLayout frameBottom;
    @Nullable
    private final com.evnevik.binding.AltVisibilityBinding includeRowOne;
    @Nullable
    private final com.evnevik.binding.VisibilityBinding includeSeparatorOne;
    @Nullable
    private final com.evnevik.binding.AltVisibilityBinding includeRowTwo;
    @Nullable
    private final com.evnevik.binding.VisibilityBinding includeSeparatorTwo;
    @Nullable
    private final com.evnevik.binding.VisibilityBinding includeSeparatorThree;
    @Nullable
    private final com.evnevik.binding.AltVisibilityBinding includeRowThree;
    @NonNull
    private final android.widget.LinearLayout headerContainer;
    @Nullable
    private final com.evnevik.binding.AltVisibilityBinding includeDivider;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView firstOptionView;
    @NonNull
    private final android.widget.TextView secondOptionView;
    @NonNull
    private final android.widget.TextView thirdOptionView;
    @NonNull
    private final android.widget.TextView fourthOptionView;
    @NonNull
    private final android.widget.TextView fifthOptionView;
    @NonNull
    private final android.widget.TextView sixthOptionView;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public SettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an eighteen-slot array from the root's binding tags and the include
        // table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, id 0, used to observe the view model.
        super(bindingComponent, root, 1
            );
        this.frameTop = (android.widget.FrameLayout) bindings[0];
        this.frameTop.setTag(null);
        this.rowContainer = (android.widget.LinearLayout) bindings[1];
        this.rowContainer.setTag(null);
        this.frameBottom = (android.widget.FrameLayout) bindings[10];
        this.frameBottom.setTag(null);
        this.includeRowOne = (com.evnevik.binding.AltVisibilityBinding) bindings[12];
        // Each included binding is marked as contained, so its rebind requests go through this
        // binding.
        setContainedBinding(this.includeRowOne);
        this.includeSeparatorOne = (com.evnevik.binding.VisibilityBinding) bindings[13];
        setContainedBinding(this.includeSeparatorOne);
        this.includeRowTwo = (com.evnevik.binding.AltVisibilityBinding) bindings[14];
        setContainedBinding(this.includeRowTwo);
        this.includeSeparatorTwo = (com.evnevik.binding.VisibilityBinding) bindings[15];
        setContainedBinding(this.includeSeparatorTwo);
        this.includeSeparatorThree = (com.evnevik.binding.VisibilityBinding) bindings[16];
        setContainedBinding(this.includeSeparatorThree);
        this.includeRowThree = (com.evnevik.binding.AltVisibilityBinding) bindings[17];
        setContainedBinding(this.includeRowThree);
        this.headerContainer = (android.widget.LinearLayout) bindings[2];
        this.headerContainer.setTag(null);
        this.includeDivider = (com.evnevik.binding.AltVisibilityBinding) bindings[11];
        setContainedBinding(this.includeDivider);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        this.firstOptionView = (android.widget.TextView) bindings[4];
        this.firstOptionView.setTag(null);
        this.secondOptionView = (android.widget.TextView) bindings[5];
        this.secondOptionView.setTag(null);
        this.thirdOptionView = (android.widget.TextView) bindings[6];
        this.thirdOptionView.setTag(null);
        this.fourthOptionView = (android.widget.TextView) bindings[7];
        this.fourthOptionView.setTag(null);
        this.fifthOptionView = (android.widget.TextView) bindings[8];
        this.fifthOptionView.setTag(null);
        this.sixthOptionView = (android.widget.TextView) bindings[9];
        this.sixthOptionView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.evnevik.callback.IndexedClickListener(this, 4);
        mCallback4 = new com.evnevik.callback.IndexedClickListener(this, 2);
        mCallback2 = new com.evnevik.callback.IndexedClickListener(this, 5);
        mCallback1 = new com.evnevik.callback.IndexedClickListener(this, 1);
        mCallback3 = new com.evnevik.callback.IndexedClickListener(this, 3);
        mCallback7 = new com.evnevik.callback.IndexedClickListener(this, 6);
        mCallback5 = new com.evnevik.callback.IndexedClickListener(this, 7);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in masks 0xd and 0x9 and also gates the listener block, so one full pass
                // rebuilds every bound property.
                mDirtyFlags = 0x8L;
        }
        // Each included binding has its own flags and must be invalidated on its own.
        includeDivider.invalidateAll();
        includeRowOne.invalidateAll();
        includeSeparatorOne.invalidateAll();
        includeRowTwo.invalidateAll();
        includeSeparatorTwo.invalidateAll();
        includeSeparatorThree.invalidateAll();
        includeRowThree.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding makes this binding pending too.
        if (includeDivider.hasPendingBindings()) {
            return true;
        }
        if (includeRowOne.hasPendingBindings()) {
            return true;
        }
        if (includeSeparatorOne.hasPendingBindings()) {
            return true;
        }
        if (includeRowTwo.hasPendingBindings()) {
            return true;
        }
        if (includeSeparatorTwo.hasPendingBindings()) {
            return true;
        }
        if (includeSeparatorThree.hasPendingBindings()) {
            return true;
        }
        if (includeRowThree.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, showing the caller the variable has no slot here.
        if (2 == variableId) {
            setPresenter((com.evnevik.mvp.settings.view.SettingsView.SettingsListener) variable);
        }
        else if (83 == variableId) {
            setViewModel((com.evnevik.mvp.settings.view.model.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.evnevik.mvp.settings.view.SettingsView.SettingsListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 is in no mask of executeBindings. onIndexedClick reads the presenter at the
            // moment of each click instead, so a new presenter takes effect without a view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evnevik.mvp.settings.view.model.SettingsViewModel ViewModel) {
        // Observes the view model as local field 0, replacing any earlier registration, so its
        // property changes arrive through onFieldChange; passing null ends the observation.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in both 0xd and 0x9, so the enabled and visibility values are both
            // reread.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each included binding needs the owner as well.
        this.includeDivider.setLifecycleOwner(lifecycleOwner);
        this.includeRowOne.setLifecycleOwner(lifecycleOwner);
        this.includeSeparatorOne.setLifecycleOwner(lifecycleOwner);
        this.includeRowTwo.setLifecycleOwner(lifecycleOwner);
        this.includeSeparatorTwo.setLifecycleOwner(lifecycleOwner);
        this.includeSeparatorThree.setLifecycleOwner(lifecycleOwner);
        this.includeRowThree.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.evnevik.mvp.settings.view.model.SettingsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.evnevik.mvp.settings.view.model.SettingsViewModel ViewModel, int fieldId) {
        // Field id 0 means the whole object changed, and bit 0x1 rereads both values. Field id 141
        // sets 0x4, which is in 0xd but not in 0x9, so only the enabled value and the bottom frame
        // are refreshed. Any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 141) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock, so bits set while views are updating are kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelVisibility = 0;
        com.evnevik.mvp.settings.view.SettingsView.SettingsListener presenter = mPresenter;
        com.evnevik.mvp.settings.view.model.SettingsViewModel viewModel = mViewModel;
        boolean viewModelEnabled = false;
        int frameBottomVisibility1 = 0;

        if ((dirtyFlags & 0xdL) != 0) {



                // A null view model leaves enabled false, so the bottom frame is set to GONE.
                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.getEnabled();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelEnabled) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.enabled ? 0 : GONE
                frameBottomVisibility1 = ((viewModelEnabled) ? (0) : (android.view.View.GONE));
            // Visibility is reread only for a whole view model change or an invalidation (mask
            // 0x9). A null view model yields 0, which is View.VISIBLE.
            if ((dirtyFlags & 0x9L) != 0) {
                // read (viewModel != null) ? viewModel.visibility : 0
                viewModelVisibility = ((viewModel != null) ? (viewModel.getVisibility()) : (0));
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full invalidation, because the listener objects never change
            // after construction.
            this.titleView.setOnClickListener(mCallback1);
            this.firstOptionView.setOnClickListener(mCallback4);
            this.secondOptionView.setOnClickListener(mCallback3);
            this.thirdOptionView.setOnClickListener(mCallback6);
            this.fourthOptionView.setOnClickListener(mCallback2);
            this.fifthOptionView.setOnClickListener(mCallback7);
            this.sixthOptionView.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // For example, enabled true gives 0 (VISIBLE), and enabled false gives View.GONE.
            this.frameBottom.setVisibility(frameBottomVisibility1);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The int from getVisibility is passed straight to setVisibility, so it is expected to
            // be one of the View visibility constants.
            this.headerContainer.setVisibility(viewModelVisibility);
        }
        // The included bindings run after this binding's own views, on every pass, whatever bits
        // were set.
        executeBindingsOn(includeDivider);
        executeBindingsOn(includeRowOne);
        executeBindingsOn(includeSeparatorOne);
        executeBindingsOn(includeRowTwo);
        executeBindingsOn(includeSeparatorTwo);
        executeBindingsOn(includeSeparatorThree);
        executeBindingsOn(includeRowThree);
    }

    @Override
    public final void onIndexedClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.evnevik.mvp.settings.view.SettingsView.SettingsListener presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // mPresenter is copied to a local once, so a concurrent setPresenter cannot make it null
        // between the check and the call. With no presenter, a click does nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        // Dispatches on the index each listener was built with; an index outside 1 to 7 falls
        // through and does nothing.
        switch(sourceId) {
            case 4: {
                // presenter != null
                if (presenterJavaLangObjectNull) {



                    presenter.onFifthOptionClicked();
                }
                break;
            }
            case 2: {
                // presenter != null
                if (presenterJavaLangObjectNull) {



                    presenter.onFirstOptionClicked();
                }
                break;
            }
            case 5: {
                // presenter != null
                if (presenterJavaLangObjectNull) {



                    presenter.onFourthOptionClicked();
                }
                break;
            }
            case 1: {
                // presenter != null
                if (presenterJavaLangObjectNull) {



                    presenter.onTitleClicked();
                }
                break;
            }
            case 3: {
                // presenter != null
                if (presenterJavaLangObjectNull) {



                    presenter.onSecondOptionClicked();
                }
                break;
            }
            case 6: {
                // presenter != null
                if (presenterJavaLangObjectNull) {



                    presenter.onSixthOptionClicked();
                }
                break;
            }
            case 7: {
                // presenter != null
                if (presenterJavaLangObjectNull) {



                    presenter.onThirdOptionClicked();
                }
                break;
            }
        }
    }
}
