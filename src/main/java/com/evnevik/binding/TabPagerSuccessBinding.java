/*
 * Binds the success wizard's pager, page dots and button to two LiveData values and the slide list
 * of the view model. The setter and onFieldChange only set dirty bits and request work.
 * executeBindings then clears the bits and applies each part only when its mask matches. Both
 * directions of the page share viewModel.currentPage: a new value moves the pager, and a swipe
 * writes the position back through currentPageListener. A button tap calls onNextClicked.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.v2.securitykey.success.PairSecurityKeySuccessViewModel;
import com.evnevik.util.animation.ViewPagerBindings;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;

/**
 * Binds the security key success wizard (view_pair_security_key_success) to its view model
 * (variable 83): the slides go to the pager, the pager follows and reports the current page, the
 * button shows the page's label and moves on. Dirty bits: 0x1 current page, 0x2 button label, 0x4
 * view model replaced, 0x8 full rebind.
 */
public class TabPagerSuccessBinding extends TabPagerBinding implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // The pager's page goes back into viewModel.currentPage when the user swipes.
    private final InverseBindingListener currentPageListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The position is read from the pager itself, not taken from the event.
            int position = ViewPagerBindings.getCurrentPosition(pager);
            PairSecurityKeySuccessViewModel model = viewModel;
            if (model != null) {
                MutableLiveData<Integer> currentPage = model.getCurrentPage();
                // With no LiveData the swipe is not stored, and the pager simply stays on the page
                // the user chose.
                if (currentPage != null) {
                    currentPage.setValue(position);
                }
            }
        }
    };

    @NonNull
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener nextClick;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x8.
     */
    private long dirtyFlags = -1L;

    public TabPagerSuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings maps four views, at indices 0 to 3, from the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TabPagerSuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Two observed slots: 0 the current page and 1 the button label.
        super(bindingComponent, root, 2, (ViewPager) bindings[1], (TabLayout) bindings[2], (Button) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pager.setTag(null);
        this.tabs.setTag(null);
        this.nextButton.setTag(null);
        setRootTag(root);
        // The single click source uses id 1, which onIndexedClick ignores.
        nextClick = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 lies inside every mask that executeBindings tests (0xf, 0xc, 0x8, 0xd and
            // 0xe), so a full rebind runs every step.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (83 == variableId) {
            setViewModel((PairSecurityKeySuccessViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PairSecurityKeySuccessViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 lies in the masks 0xf, 0xc, 0xd and 0xe. A new model therefore re-registers
            // the LiveData and reloads the slides, the page and the label, but it does not attach
            // the listeners again.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the current page, which sets 0x1, and slot 1 is the label, which sets 0x2; any
        // other slot is ignored and returns false.
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            case 1:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PairSecurityKeySuccessViewModel viewModel = this.viewModel;
        MutableLiveData<Integer> currentPage = null;
        MutableLiveData<Integer> nextButtonLabel = null;
        Integer page = null;
        Integer label = null;

        // Any dirty bit at all means the LiveData are fetched and read again.
        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                currentPage = viewModel.getCurrentPage();
                nextButtonLabel = viewModel.getNextButtonLabel();
            }
            // The live data are observed with the lifecycle owner, so a new value rebinds.
            updateLiveDataRegistration(0, currentPage);
            // Passing null, as happens with a null model, drops whatever was registered in that
            // slot before.
            updateLiveDataRegistration(1, nextButtonLabel);
            if (currentPage != null) {
                page = currentPage.getValue();
            }
            if (nextButtonLabel != null) {
                label = nextButtonLabel.getValue();
            }
        }
        // The mask 0xc covers only a model change or a full rebind; a label update sets 0x2, and
        // 0x2 & 0xc is 0, so the adapter is kept.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingCollectionAdapters.setAdapter(this.pager,
                    viewModel != null ? viewModel.getItemBinding() : null,
                    viewModel != null ? viewModel.getSlides() : null, null, null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.nextButton.setOnClickListener(nextClick);
            // The inverse listener is attached here, once per full rebind.
            ViewPagerBindings.bindPageListeners(this.pager, null, null, null, currentPageListener);
            // The dots follow the pager.
            ViewPagerBindings.setupPager(this.pager, null, this.tabs, null);
        }
        // The mask 0xd covers a page change, a model change or a full rebind; a label change
        // alone, 0x2, skips this step.
        if ((dirtyFlags & 0xdL) != 0) {
            // A null page, or the page already shown, leaves the pager where it is.
            if (page != null && this.pager.getCurrentItem() != page) {
                // Scrolls with animation; the equality check above stops a swipe's write-back from
                // setting the same item again.
                this.pager.setCurrentItem(page, true);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The Integer unboxes to TextView.setText(int), so the label must be a string resource
            // id.
            if (label != null) {
                this.nextButton.setText(label);
            } else {
                // A null label clears the button text.
                this.nextButton.setText(null);
            }
        }
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        PairSecurityKeySuccessViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // With no model, the tap does nothing.
            viewModel.onNextClicked();
        }
    }
}
