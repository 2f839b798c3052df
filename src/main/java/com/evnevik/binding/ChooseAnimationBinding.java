/*
 * Binds a ChooseViewModel into two Lottie animations. The top animation's progress follows the
 * presenter's page offset, the bottom one's alpha follows its scroll progress, and the bottom
 * one's speed is set to 0.75 on each full invalidation. Property callbacks become dirty bits in
 * onChangePresenter, and executeBindings later takes and clears those bits under the object lock
 * and updates only the affected views.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tungsten.app.R;
import com.evnevik.mvp.signup.choose.model.ChooseViewModel;
import com.evnevik.util.animation.LottieBindings;

public class ChooseAnimationBinding extends BaseChooseAnimationBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the guideline is located by id, at index 3; the root and the two animations at
        // indices 0 to 2 are found by their binding tags.
        sViewsWithIds.put(R.id.guideVerticalCenter, 3);
    }

    /**
     * Bit meanings: 0x1 is presenter set or wholly changed, 0x2 is field id 118, 0x4 is field id
     * 64, and 0x8 is full invalidation. The all-ones start value is overwritten with 0x8 by the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRoot;

    public ChooseAnimationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ChooseAnimationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Uses one local field slot, index 0, for the presenter; bindings 1 to 3 are the two
        // animations and the guideline, and bindings[0] is the root.
        super(bindingComponent, root, 1
                , (LottieAnimationView) bindings[1]
                , (LottieAnimationView) bindings[2]
                , (Guideline) bindings[3]
        );
        mAnimationTop.setTag(null);
        mAnimationBottom.setTag(null);
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        setRootTag(root);
        // Schedules the first pass with bit 0x8, so the fixed bottom animation speed is applied at
        // least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        // Variable id 83 is the only id accepted; other ids return false, and a value that is not
        // a ChooseViewModel throws ClassCastException.
        if (83 == variableId) {
            setPresenter((ChooseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(ChooseViewModel Presenter) {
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
                return onChangePresenter((ChooseViewModel)object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 means the whole presenter changed and sets 0x1, as setPresenter does. For
     * example, a change with id 118 sets 0x2, which mask 0xb contains but 0xd does not, so only
     * the top animation's progress is rebound.
     */
    private boolean onChangePresenter(ChooseViewModel Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 118) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 64) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the bits inside the lock means a change that lands during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float presenterScrollProgress = 0f;
        ChooseViewModel presenter = mPresenter;
        Float presenterPageOffset = null;
        Float presenterScrollProgress1 = null;
        // 0xb is 0x8|0x2|0x1 and 0xd is 0x8|0x4|0x1, so a new presenter refreshes both animations,
        // while each field change refreshes just one.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                if (presenter != null) {
                    presenterPageOffset = presenter.getPageOffset();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (presenter != null) {
                    presenterScrollProgress1 = presenter.getScrollProgress();
                }
                // safeUnbox turns a null progress, including the null-presenter case, into 0f,
                // which sets the bottom animation's alpha to 0.
                presenterScrollProgress = ViewDataBinding.safeUnbox(presenterScrollProgress1);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            LottieBindings.setAnimationProgress(this.mAnimationTop, presenterPageOffset);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // View.setAlpha exists only from API 11, so builds below that skip the alpha update.
            if (getBuildSdkInt() >= 11) {
                this.mAnimationBottom.setAlpha(presenterScrollProgress);
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only a full invalidation sets 0x8, so presenter changes never reapply the speed.
            LottieBindings.setAnimationSpeed(this.mAnimationBottom, 0.75f);
        }
    }

}
