/*
 * Shows an encrypted image in a zoomable photo view, with an included decrypting indicator whose
 * visibility and progress follow the view model. The view model is observed as field 0: its
 * property changes set dirty bits (0x4 title, 0x8 image, 0x10 loading, 0x20 progress), a new model
 * sets 0x1 and invalidateAll sets 0x40. executeBindings reads only the properties the set bits
 * need, applies them, then runs the included binding's own pass. The presenter (0x2) is read only
 * when the dismiss callback fires, not during binding.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ImageViewerBinding2 extends ImageViewerBinding implements com.evnevik.callback.IndexedAction.IndexedCallback {

    /**
     * Four view slots: 0 the root frame, 1 the photo view, 2 the included indicator, 3 the
     * toolbar.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // The indicator layout is included inside the root (index 0) and its binding lands in slot
        // 2.
        includes.setIncludes(0, new String[]{"thumbnail_decrypting_indicator"}, new int[]{2}, new int[]{com.tungsten.app.R.layout.thumbnail_decrypting_indicator});
        viewsWithIds = new android.util.SparseIntArray();
        // The toolbar is found by id and mapped to slot 3 so it can be handed to the parent
        // constructor.
        viewsWithIds.put(com.tungsten.app.R.id.toolbar, 3);
    }

    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout frameLayout;
    private final com.evnevik.binding.DecryptingProgressBindingBase decryptingProgress;
    // listeners
    private final rx.functions.Action0 callback;

    public ImageViewerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private ImageViewerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.github.chrisbanes.photoview.PhotoView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.photoView.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.decryptingProgress = (com.evnevik.binding.DecryptingProgressBindingBase) bindings[2];
        // Registering the included binding as contained makes it a child of this one;
        // setLifecycleOwner and invalidateAll also forward to it explicitly.
        setContainedBinding(this.decryptingProgress);
        setRootTag(root);
        // listeners
        callback = new com.evnevik.callback.IndexedAction(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // The included binding is invalidated too, so a full rebind refreshes both.
        decryptingProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (decryptingProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 2 takes the dismiss presenter and 83 the image view model; any other id returns
            // false.
            if (2 == variableId) {
                setPresenter((com.evnevik.mvp.viewer.image.presenter2.ImageViewerView.DismissListener) variable);
            }
            else if (83 == variableId) {
                setViewModel((com.evnevik.mvp.viewer.image.model2.ImageViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setPresenter(com.evnevik.mvp.viewer.image.presenter2.ImageViewerView.DismissListener presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(com.evnevik.mvp.viewer.image.model2.ImageViewModel viewModel) {
        // Slot 0 must match the case in onFieldChange; registering also drops the listener on a
        // previous model.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.decryptingProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((com.evnevik.mvp.viewer.image.model2.ImageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChange(com.evnevik.mvp.viewer.image.model2.ImageViewModel viewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 means all properties changed and is handled like a new model.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 180: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 8: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 10: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 75: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnevik.mvp.viewer.image.presenter2.ImageViewerView.DismissListener presenter = this.presenter;
        int decryptingProgressGONEVISIBLE = 0;
        java.lang.String viewModelTitle = null;
        int decryptingProgressProgress = 0;
        boolean isLoading = false;
        com.evnevik.domain.conversations.models.CipherParams viewModelImage = null;
        com.evnevik.mvp.viewer.image.model2.ImageViewModel viewModel = this.viewModel;

        // 0x7d is every bit except the presenter's 0x2, so a presenter change alone reads nothing
        // from the model.
        if ((dirtyFlags & 0x7dL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.progress
                    decryptingProgressProgress = viewModel.getProgress();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isLoading
                    isLoading = viewModel.isLoading();
                }
                if((dirtyFlags & 0x51L) != 0) {
                    if(isLoading) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // Example: isLoading true shows the indicator root as VISIBLE; false gives GONE,
                // which is also the result when the model is null.
                if(isLoading) {
                    decryptingProgressGONEVISIBLE = android.view.View.VISIBLE;
                }
                else {
                    decryptingProgressGONEVISIBLE = android.view.View.GONE;
                }
            }
            if ((dirtyFlags & 0x4dL) != 0) {
                if (viewModel != null) {
                    // read viewModel.image
                    viewModelImage = viewModel.getImage();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
            }
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // View.setTransitionName exists only from API 21, so older devices skip it; the title,
            // possibly null, names the transition.
            if(getBuildSdkInt() >= 21) {
                this.photoView.setTransitionName(viewModelTitle);
            }
        }
        if ((dirtyFlags & 0x4dL) != 0) {
            // Runs when the model, title, image or full bit is set, since the load takes the image
            // params and the title together.
            com.evnevik.mvp.common.EncryptedImageKt.loadEncryptedImage(this.photoView, viewModelImage, viewModelTitle, callback, true, false);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.decryptingProgress.getRoot().setVisibility(decryptingProgressGONEVISIBLE);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.decryptingProgress.setProgress(decryptingProgressProgress);
        }
        // Runs the included binding's pending pass after its visibility and progress are set
        // above.
        executeBindingsOn(decryptingProgress);
    }

    public final void onIndexed(int callbackArg_0) {
        com.evnevik.mvp.viewer.image.presenter2.ImageViewerView.DismissListener presenter = this.presenter;

        // The presenter is read at call time, so one set after the last pass is still used; with
        // none set the dismiss is dropped. The index argument is not used.
        if (presenter != null) {
            presenter.onDismiss();
        }
    }
}
