/*
 * Binds a QrCodeState model and a QrCodeListener presenter onto a QR-code screen with two included
 * layouts, a share button, a floating button, title and subtitle texts, a footer and a progress
 * bar. Setters and model change notifications OR bits into mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, pushes only the values whose bits are
 * set, and then binds both includes. Clicks on the share button and the floating button go through
 * onIndexedClick to the presenter. The constructor must end with invalidateAll so that the first
 * pass sets every view and attaches the click listeners.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tungsten.app.R;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.contacts.add.qrcode.view.AddContactByQrCodeView;
import com.evnevik.mvp.contacts.add.qrcode.state.QrCodeState;
import com.evnevik.util.animation.ViewLayoutBindings;

public class AddByQrCodeBindingImpl extends QrCodeAddBinding2 implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots match the count given to mapBindings: the root (slot 0) includes the
        // toolbar layout into slot 8, and slot 4 includes the QR code view into slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(4, new String[] {"qr_code_view"}, new int[] {9}, new int[] {R.layout.qr_code_view});
        sIncludes.setIncludes(0, new String[] {"toolbar_add_by_qr_code"}, new int[] {8}, new int[] {R.layout.toolbar_add_by_qr_code});
        // Views looked up by id rather than by tag go into slots 10 to 14, and the constructor
        // casts them to the pager, the two scanner frames, the no-permission icon and the caption.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 10);
        sViewsWithIds.put(R.id.scan_code_container, 11);
        sViewsWithIds.put(R.id.scan_code_scanner, 12);
        sViewsWithIds.put(R.id.scan_code_no_permission_icon, 13);
        sViewsWithIds.put(R.id.scan_code_no_permission_caption, 14);
    }
    /**
     * Bit map: 0x1 and 0x2 are changes reported by the QrCodeAddBindingBase and
     * QrProfileBindingBase objects, 0x4 is the whole model, 0x8 the presenter, 0x10 to 0x100
     * single model properties, and 0x200 a full rebind. The field starts at -1, so every bit is
     * set until invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    private final ProgressBar mboundView5;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public AddByQrCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills a 15-slot array, which the private
        // constructor casts view by view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private AddByQrCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields and matches cases 0 to 2 in onFieldChange; each
        // cast must agree with the slot numbers set up in the static block.
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[4]
            , (QrProfileBindingBase) bindings[9]
            , (FloatingActionButton) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (FrameLayout) bindings[11]
            , (ConstraintLayout) bindings[2]
            , (Button) bindings[3]
            , (TextView) bindings[14]
            , (ImageView) bindings[13]
            , (FrameLayout) bindings[12]
            , (QrCodeAddBindingBase) bindings[8]
            , (ViewPager) bindings[10]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.contentRoot.setTag(null);
        this.mboundView5 = (ProgressBar) bindings[1];
        this.mboundView5.setTag(null);
        this.qrCodeContainer.setTag(null);
        this.fab.setTag(null);
        this.titleTextView.setTag(null);
        this.subtitleTextView.setTag(null);
        this.footerContainer.setTag(null);
        this.shareButton.setTag(null);
        setRootTag(root);
        // Index 1 matches case 1 in onIndexedClick (camera request) and index 2 matches case 2
        // (image pick); executeBindings attaches them to the share button and the floating button.
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback2 = new IndexedClickListener(this, 2);
        // This must come last: it sets the full-rebind bit only after every field above is
        // assigned, so the first executeBindings can touch all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This replaces the bits instead of ORing them in: 0x200 is in every mask that
        // executeBindings tests, so one pass refreshes everything. The includes are invalidated
        // too because they keep their own flags.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        pagerInclude.invalidateAll();
        actionsInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes keep separate flags, so a pending child on its own also reports this
        // binding as pending.
        if (pagerInclude.hasPendingBindings()) {
            return true;
        }
        if (actionsInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only ids 2 and 83 are accepted; any other id returns false, which tells the caller this
        // layout has no such variable.
        if (2 == variableId) {
            setPresenter((AddContactByQrCodeView.QrCodeListener) variable);
        }
        else if (83 == variableId) {
            setViewModel((QrCodeState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(AddContactByQrCodeView.QrCodeListener Presenter) {
        // The presenter is not registered for notifications, so only replacing it (bit 0x8)
        // rebinds, and only the pager include's listener depends on it.
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(QrCodeState ViewModel) {
        // Registering the model as local field 2 routes its property notifications to
        // onChangeViewModel; passing a new model moves the observer to that object.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in every model mask, so a new model refreshes all model-driven views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Both includes get the same owner, so any LiveData they observe follows this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        pagerInclude.setLifecycleOwner(lifecycleOwner);
        actionsInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldChangeId) {
        // localFieldId is the slot given at registration. A true return requests a rebind, while
        // an unknown slot returns false and leaves the binding untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((QrCodeAddBindingBase) object, fieldChangeId);
            case 1 :
                return onChangeQrCodeView((QrProfileBindingBase) object, fieldChangeId);
            case 2 :
                return onChangeViewModel((QrCodeState) object, fieldChangeId);
        }
        return false;
    }
    private boolean onChangeToolbar(QrCodeAddBindingBase Toolbar, int fieldId) {
        // Field id 0 means the whole object changed; any other id is ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQrCodeView(QrProfileBindingBase QrCodeView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(QrCodeState ViewModel, int fieldId) {
        // Each known property id sets its own bit, so a later pass refreshes only the views that
        // read that property; unknown ids return false and trigger nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 189) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 159) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 183) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 139) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes that arrive while views are
        // being set mark fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelAvatarUrl = null;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        boolean viewModelLoading = false;
        float fabViewModelCodeLoadedMarginBigMarginRegular = 0;
        int viewModelCodeLoadedViewVISIBLEViewINVISIBLE = 0;
        int viewModelCodeLoadedViewVISIBLEViewGONE = 0;
        boolean viewModelCodeLoaded = false;
        AddContactByQrCodeView.QrCodeListener presenter = this.presenter;
        QrCodeState viewModel = this.viewModel;
        String stringViewModelQrCodeData = null;
        String viewModelQrCodeData = null;
        String viewModelAvatarName = null;

        // 0x3f4 is the union of every model-related bit, so all model getters are skipped when
        // only the presenter or an include changed.
        if ((dirtyFlags & 0x3f4L) != 0) {
            if ((dirtyFlags & 0x284L) != 0) {
                    // With a null model each value keeps its default (null, false or 0), and those
                    // defaults are still pushed to the views.
                    if (viewModel != null) {
                        // read viewModel.avatarUrl
                        viewModelAvatarUrl = viewModel.getSubtitle();
                    }
            }
            // The title is "@" plus getMessage() by plain string concatenation, so a null message
            // or a null model shows "@null".
            if ((dirtyFlags & 0x304L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.qrCodeData
                        viewModelQrCodeData = viewModel.getMessage();
                    }
                    // read ("@") + (viewModel.qrCodeData)
                    stringViewModelQrCodeData = ("@") + (viewModelQrCodeData);
            }
            // Example: a notification for property id 159 sets only 0x20. 0x20 is in 0x224 but not
            // in 0x284, 0x304, 0x214 or 0x244, so this pass rereads only getReady and updates the
            // floating button margin, the footer and the share button.
            if ((dirtyFlags & 0x224L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.codeLoaded
                        viewModelCodeLoaded = viewModel.getReady();
                    }
                if((dirtyFlags & 0x224L) != 0) {
                    // When ready is false, the footer collapses (GONE), the share button only
                    // hides (INVISIBLE) and keeps its space, and the floating button gets the
                    // regular margin instead of the big one.
                    if(viewModelCodeLoaded) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // read viewModel.codeLoaded ? View.VISIBLE : View.GONE
                    viewModelCodeLoadedViewVISIBLEViewGONE = ((viewModelCodeLoaded) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.codeLoaded ? @dimen/qr_code_scanner_open_image_bottom_margin_big : @dimen/margin_regular
                    fabViewModelCodeLoadedMarginBigMarginRegular = ((viewModelCodeLoaded) ? (this.fab.getResources().getDimension(R.dimen.qr_code_scanner_open_image_bottom_margin_big)) : (this.fab.getResources().getDimension(R.dimen.margin_regular)));
                    // read viewModel.codeLoaded ? View.VISIBLE : View.INVISIBLE
                    viewModelCodeLoadedViewVISIBLEViewINVISIBLE = ((viewModelCodeLoaded) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // getError drives the progress bar: true shows it, and false removes it from the
            // layout.
            if ((dirtyFlags & 0x214L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getError();
                    }
                if((dirtyFlags & 0x214L) != 0) {
                    if(viewModelLoading) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read viewModel.loading ? View.VISIBLE : View.GONE
                    viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoading) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x244L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.avatarName
                        viewModelAvatarName = viewModel.getTitle();
                    }
            }
        }
        if ((dirtyFlags & 0x214L) != 0) {
            this.mboundView5.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x244L) != 0) {
            this.actionsInclude.setAvatarName(viewModelAvatarName);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            this.actionsInclude.setAvatarUrl(viewModelAvatarUrl);
            TextViewBindingAdapter.setText(this.subtitleTextView, viewModelAvatarUrl);
        }
        // This runs only on a full rebind, so the click listeners are attached once here rather
        // than on every property change.
        if ((dirtyFlags & 0x200L) != 0) {
            this.actionsInclude.setQrCodeSize(getColorFromResource(getRoot(), R.color.profile_info_qr_code_color));
            this.fab.setOnClickListener(mCallback2);
            this.shareButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.actionsInclude.setQrCodeData(viewModelQrCodeData);
            TextViewBindingAdapter.setText(this.titleTextView, stringViewModelQrCodeData);
        }
        if ((dirtyFlags & 0x224L) != 0) {
            ViewLayoutBindings.setBottomMargin(this.fab, fabViewModelCodeLoadedMarginBigMarginRegular);
            this.footerContainer.setVisibility(viewModelCodeLoadedViewVISIBLEViewGONE);
            this.shareButton.setVisibility(viewModelCodeLoadedViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            // Only this block needs the presenter, so a presenter change alone touches nothing
            // else.
            this.pagerInclude.setListener(presenter);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            this.pagerInclude.setState(viewModel);
        }
        // The children bind last, after this pass has handed them their new values.
        executeBindingsOn(this.pagerInclude);
        executeBindingsOn(this.actionsInclude);
    }

    public final void onIndexedClick(int sourceId , android.view.View callbackArg_0) {
        // The presenter is read once into a local so that the null check and the call see the same
        // object; with no presenter a click does nothing.
        AddContactByQrCodeView.QrCodeListener presenter = this.presenter;
        boolean presenterJavaLangObjectNull = false;
        // presenter != null
        presenterJavaLangObjectNull = (presenter) != (null);

        switch(sourceId) {
            // Index 2 belongs to the floating button and index 1 to the share button; any other
            // index is ignored.
            case 2: {
                if (presenterJavaLangObjectNull) {
                    presenter.onPickImageClicked();
                }
                break;
            }
            case 1: {
                if (presenterJavaLangObjectNull) {
                    presenter.onCameraRequested();
                }
                break;
            }
        }
    }
}
