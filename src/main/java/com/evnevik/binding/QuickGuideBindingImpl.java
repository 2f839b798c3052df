/*
 * Binds a quick-guide screen: a pager of slides fed by a QuickGuideViewModel, a tab strip linked
 * to that pager, and a skip text and next button whose clicks go to a QuickGuideView.Listener
 * presenter. Setters and model notifications OR bits into mDirtyFlags, and executeBindings
 * snapshots them. On a full rebind it attaches the click handlers, styles the skip text and links
 * pager and tabs; on any model change it reinstalls the slide adapter.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;
import com.evnevik.callback.IndexedClickListener;

public class QuickGuideBindingImpl extends QuickGuideBinding implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; only the page indicator is found by id, in slot 4, and it
        // becomes the tabs passed to setupPager.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.page_indicator, 4);
    }
    /**
     * Bits: 0x1 is the navigator object, 0x2 the whole model, 0x4 the presenter, 0x8 and 0x10
     * single model properties, and 0x20 a full rebind.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public QuickGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private QuickGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields, matching cases 0 and 1 of onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.Button) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.skipText.setTag(null);
        this.contentLayout.setTag(null);
        this.nextButton.setTag(null);
        this.pager.setTag(null);
        setRootTag(root);
        // In onIndexedClick, index 1 leads to onNext (next button) and index 2 to onSkip (skip
        // text).
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback2 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 appears in every mask checked by executeBindings, so the first pass sets up
                // the listeners, the text, the pager and the adapter.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setPresenter((com.evnevik.mvp.quickguide.view.QuickGuideView.Listener) variable);
        }
        else if (59 == variableId) {
            setNavigator((com.evnevik.mvp.quickguide.model.QuickGuideSlide) variable);
        }
        else if (83 == variableId) {
            setViewModel((com.evnevik.mvp.quickguide.model.QuickGuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(com.evnevik.mvp.quickguide.view.QuickGuideView.Listener Presenter) {
        // Only onIndexedClick reads the presenter, so storing it is what lets clicks reach the new
        // listener.
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setNavigator(com.evnevik.mvp.quickguide.model.QuickGuideSlide Navigator) {
        // This only stores the value: it sets no dirty bit, makes no registration and sends no
        // notification, so setting it alone schedules no rebind.
        this.navigator = Navigator;
    }
    @Override
    public void setViewModel(com.evnevik.mvp.quickguide.model.QuickGuideViewModel ViewModel) {
        // Registering the model as local field 1 makes its property notifications arrive in
        // onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldChangeId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNavigator((com.evnevik.mvp.quickguide.model.QuickGuideSlide) object, fieldChangeId);
            case 1 :
                return onChangeViewModel((com.evnevik.mvp.quickguide.model.QuickGuideViewModel) object, fieldChangeId);
        }
        return false;
    }
    private boolean onChangeNavigator(com.evnevik.mvp.quickguide.model.QuickGuideSlide Navigator, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.evnevik.mvp.quickguide.model.QuickGuideViewModel ViewModel, int fieldId) {
        // Property ids 101 and 103 get separate bits, but both fall inside mask 0x3a, so either
        // one reinstalls the whole adapter.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 101) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 103) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnevik.mvp.quickguide.view.QuickGuideView.Listener presenter = this.presenter;
        java.util.List<com.evnevik.mvp.quickguide.model.QuickGuideSlide> viewModelSlides = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        com.evnevik.mvp.quickguide.model.QuickGuideViewModel viewModel = this.viewModel;

        // 0x3a covers the full-rebind bit, the whole model and both properties. Slides and item
        // binding are always read together, and a null model leaves both null.
        if ((dirtyFlags & 0x3aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.slides
                    viewModelSlides = viewModel.getSlides();
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.getItemBinding();
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.skipText.setOnClickListener(mCallback2);
            // The skip text is built from a string resource, the primary color and a font name;
            // because it sits under 0x20, it is set only on a full rebind.
            com.evnevik.util.animation.TextViewBindings.setFormattedText(this.skipText, this.skipText.getResources().getString(R.string.onboarding__log_in_button__highlightable), getColorFromResource(this.skipText, R.color.colorPrimary), null, "roboto_bold");
            this.nextButton.setOnClickListener(mCallback1);
            // Pager and tab strip are linked here before the adapter block below, which runs later
            // in the same pass.
            com.evnevik.util.animation.ViewPagerBindings.setupPager(this.pager, null, this.tabs, null);
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            // With a null model this call receives null for both the item binding and the slides.
            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.pager, viewModelItemBinding, viewModelSlides, null, null);
        }
    }

    public final void onIndexedClick(int sourceId , android.view.View callbackArg_0) {
        com.evnevik.mvp.quickguide.view.QuickGuideView.Listener presenter = this.presenter;
        // The presenter is copied into a local once; without a presenter, clicks are dropped.
        boolean presenterJavaLangObjectNull = false;
        // presenter != null
        presenterJavaLangObjectNull = (presenter) != (null);

        switch(sourceId) {
            case 2: {
                if (presenterJavaLangObjectNull) {
                    presenter.onSkip();
                }
                break;
            }
            case 1: {
                if (presenterJavaLangObjectNull) {
                    presenter.onNext();
                }
                break;
            }
        }
    }
}
