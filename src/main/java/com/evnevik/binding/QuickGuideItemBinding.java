/*
 * The dirty mask uses five bits. setPresenter and field id 0 set 0x1; field ids 71, 91 and 89 set
 * 0x2, 0x4 and 0x8; invalidateAll sets 0x10. executeBindings reads the slide's image, title and
 * description resource ids only for masks whose bits are set, then writes them to the image view
 * and the two text views.
 */
package com.evnevik.binding;

import android.view.View;

/**
 * Binds a QuickGuideSlide presenter into an image, a title and a description. Each view is rebound
 * only when its own dirty bits are set.
 */
public class QuickGuideItemBinding extends com.evnevik.binding.BaseQuickGuideBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * The constructor's invalidateAll replaces this start value with 0x10.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    private final android.widget.TextView mDescription;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public QuickGuideItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private QuickGuideItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices 1 and 2 become the base class's image and title; the root (0) and the
        // description (3) are kept in private fields here.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.mImage.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mDescription = (android.widget.TextView) bindings[3];
        this.mDescription.setTag(null);
        this.mTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every view mask (0x13, 0x15, 0x19), so a full invalidation rewrites
            // all three views.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 83 is accepted; any other id changes nothing and returns false.
        if (83 == variableId) {
            setPresenter((com.evnevik.mvp.quickguide.model.QuickGuideSlide) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(com.evnevik.mvp.quickguide.model.QuickGuideSlide Presenter) {
        // Registration at slot 0 sends the slide's property changes to onFieldChange with local id
        // 0.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePresenter((com.evnevik.mvp.quickguide.model.QuickGuideSlide) object, fieldId);
        }
        return false;
    }

    /**
     * For example, field id 91 sets 0x4, and only mask 0x15 contains it, so only the title
     * resource is fetched and set.
     */
    private boolean onChangePresenter(com.evnevik.mvp.quickguide.model.QuickGuideSlide Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 71) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 91) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 89) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits inside the lock keeps any change made during this pass for
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These ids stay 0 when the presenter is null and are still passed to the view setters
        // below.
        int presenterGetImageRes = 0;
        int presenterGetTitle = 0;
        int presenterGetDescription = 0;
        com.evnevik.mvp.quickguide.model.QuickGuideSlide presenter = mPresenter;

        // 0x1f is the union of all five bits. Each inner mask is 0x10|0x1 plus one view's own bit:
        // 0x2 for the image, 0x4 for the title and 0x8 for the description.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x15L) != 0) {
                if (presenter != null) {
                    presenterGetTitle = presenter.getTitleRes();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (presenter != null) {
                    presenterGetDescription = presenter.getDescriptionRes();
                }
            }

            if ((dirtyFlags & 0x13L) != 0) {

                if (presenter != null) {
                    presenterGetImageRes = presenter.getImageRes();
                }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.mImage.setImageResource(presenterGetImageRes);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.mDescription.setText(presenterGetDescription);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.mTitle.setText(presenterGetTitle);
        }
    }
}
