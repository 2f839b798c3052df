/*
 * Binds a LoginPasswordViewModel to a password form. The model's busy value sets the login
 * button's enabled state, and its error and helper texts go to the TextInputLayout. setPresenter
 * registers the model as an observable in slot 0, and each property change sets one bit.
 * executeBindings copies and clears the bits under the lock and updates only the views whose bit
 * is set. Bit 0x10 forces every update, and it is the only bit invalidateAll leaves set.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;

public class PasswordFormBindingImpl extends PasswordBinding  {

    /**
     * With no included layouts, mapBindings fills only tagged views and the two id-mapped edit
     * texts in slots 3 and 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.handle, 3);
        sViewsWithIds.put(R.id.password, 4);
    }
    private final android.widget.LinearLayout formLayout;
    private final com.google.android.material.textfield.TextInputLayout inputLayout;

    public PasswordFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root form layout, 1 the input layout, 2 the login button, and 3 and
        // 4 the edit texts found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PasswordFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the single observer slot 0 to the view model.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.Button) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            );
        this.loginButton.setTag(null);
        this.formLayout = (android.widget.LinearLayout) bindings[0];
        this.formLayout.setTag(null);
        this.inputLayout = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.inputLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the first pass can reach every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 alone is enough, because every mask in executeBindings includes
                // it.
                mDirtyFlags = 0x10L;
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
        // Only variable id 83 is accepted; any other id returns false without changing anything.
        if (83 == variableId) {
            setPresenter((com.evnevik.mvp.login.password.viewmodel.LoginPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(com.evnevik.mvp.login.password.viewmodel.LoginPasswordViewModel Presenter) {
        // Moves observer slot 0 onto the new model, so its later property changes reach
        // onFieldChange.
        updateRegistration(0, Presenter);
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFieldChange((com.evnevik.mvp.login.password.viewmodel.LoginPasswordViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onFieldChange(com.evnevik.mvp.login.password.viewmodel.LoginPasswordViewModel Presenter, int fieldId) {
        // Field id 0 marks the whole model with 0x1, which all three masks include. Ids 109, 79
        // and 38 set 0x2, 0x4 and 0x8, each refreshing one view, and any other id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 109: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 79: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 38: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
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
        com.evnevik.mvp.login.password.viewmodel.LoginPasswordViewModel presenter = this.presenter;
        // 0x1f matches any bit. For example, field id 79 sets only 0x4, which matches just 0x15,
        // so only the helper text is reread and rewritten.
        if ((dirtyFlags & 0x1fL) != 0) {
                // read presenter != null
                boolean presenterJavaLangObjectNull = false;
                // read presenter.busy
                boolean presenterBusy = false;
                // read presenter.errorText
                java.lang.String presenterErrorText = null;
                // read presenter.helperText
                java.lang.String presenterHelperText = null;


                // read presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);


                // With a null model, busy stays false and both texts stay null, so the writes
                // below clear the error and helper text.
                if ((dirtyFlags & 0x19L) != 0) {
                    if(presenterJavaLangObjectNull) {
                            // read presenter.busy
                            presenterBusy = presenter.getBusy();
                    }
                }
                if ((dirtyFlags & 0x13L) != 0) {
                    if(presenterJavaLangObjectNull) {
                            // read presenter.errorText
                            presenterErrorText = presenter.getErrorText();
                    }
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    if(presenterJavaLangObjectNull) {
                            // read presenter.helperText
                            presenterHelperText = presenter.getHelperText();
                    }
                }
        if ((dirtyFlags & 0x19L) != 0) {
            this.loginButton.setEnabled(presenterBusy);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.inputLayout.setError(presenterErrorText);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.inputLayout.setHelperText(presenterHelperText);
        }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): presenter.errorText
        flag 2 (0x4L): presenter.helperText
        flag 3 (0x8L): presenter.busy
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
