/*
 * Binds a PersonaItem presenter into two text views: the description resource goes to mTitle and
 * the header resource to mSubtitle. setPresenter registers the item at slot 0, and
 * onChangePresenter maps field ids 0, 91 and 89 to bits 0x1, 0x2 and 0x4, while invalidateAll sets
 * 0x8. executeBindings reads only the resources whose masks (0xb for header, 0xd for description)
 * intersect the snapshot.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.legacy.widget.Space;

import com.tungsten.app.R;
import com.evnevik.mvp.signup.choose.model.PersonaItem;
import com.evnevik.util.animation.TextViewBindings;

public class SignUpPersonaBinding extends BaseSignUpPersonaBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The spacer is located by id at index 3; the root and both text views at 0 to 2 are found
        // by tag.
        sViewsWithIds.put(R.id.space, 3);
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRoot;

    public SignUpPersonaBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SignUpPersonaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] becomes mTitle and bindings[1] becomes mSubtitle; the one local field slot
        // holds the observed presenter.
        super(bindingComponent, root, 1
                , (Space) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        mTitle.setTag(null);
        mSubtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both masks, so a full invalidation rewrites both text views.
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
        // Only id 83 is accepted; a value that is not a PersonaItem throws ClassCastException.
        if (83 == variableId) {
            setPresenter((PersonaItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(PersonaItem Presenter) {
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
                return onChangePresenter((PersonaItem) object, fieldId);
        }
        return false;
    }

    /**
     * For example, field id 91 sets 0x2, which only mask 0xb tests, so only the header is reread
     * and mSubtitle rewritten. Id 89 sets 0x4, found only in 0xd, which updates mTitle.
     */
    private boolean onChangePresenter(PersonaItem Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 91) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 89) {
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
        // Taking and clearing the bits inside the lock keeps changes made during this pass for the
        // next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both ids stay 0 when the presenter is null.
        int presenterGetDescriptionRes = 0;
        int presenterGetHeaderRes = 0;
        PersonaItem presenter = mPresenter;

        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xbL) != 0) {

                if (presenter != null) {
                    presenterGetHeaderRes = presenter.getHeaderRes();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (presenter != null) {
                    presenterGetDescriptionRes = presenter.getDescriptionRes();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A resource id of 0 is treated as no text, so setText(null) clears the view instead
            // of resolving id 0.
            if (presenterGetDescriptionRes != 0) {
                this.mTitle.setText(presenterGetDescriptionRes);
            } else {
                this.mTitle.setText(null);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            if (presenterGetHeaderRes != 0) {
                this.mSubtitle.setText(presenterGetHeaderRes);
            } else {
                this.mSubtitle.setText(null);
            }
            // After the plain setText, the header id is boxed and passed with "roboto_bold" to
            // TextViewBindings.setTextFromResource, so mSubtitle is written twice in each pass
            // that touches it.
            TextViewBindings.setTextFromResource(this.mSubtitle, (Integer) presenterGetHeaderRes, null, (Float) null, "roboto_bold");
        }
    }
}
