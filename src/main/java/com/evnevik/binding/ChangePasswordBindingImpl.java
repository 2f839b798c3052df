/*
 * Keeps the change-password screen and its observable view model in sync in both directions. Text
 * typed into the three inputs is pushed into the view model by inverse listeners. Changes the view
 * model reports under its property ids set matching dirty bits, and executeBindings rewrites only
 * the views whose mask meets those bits: the input texts, the submit button's enabled state, a
 * password layout's visibility, and the title's text and colour, which switch between an error
 * message and a hint. A submit click goes to the presenter, and the included toolbar binding is
 * invalidated, flushed and given the lifecycle owner along with this one.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputEditText;
import com.tungsten.app.R;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.persona.changepassword.view.ChangePasswordView;
import com.evnevik.mvp.persona.changepassword.viewmodel.ChangePasswordViewModel;

public class ChangePasswordBindingImpl extends ChangePasswordBinding implements IndexedClickListener.ClickCallback {

    @NonNull
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final LinearLayout contentLayout;

    @NonNull
    private final ScrollView scrollView;

    @NonNull
    private final Button submitButton;

    @NonNull
    private final FrameLayout passwordLayout;

    // listeners
    @NonNull
    private final View.OnClickListener mCallback;

    // Inverse Binding Event Handlers
    @NonNull
    private InverseBindingListener oldPasswordTextWatcher = new InverseBindingListener() {
        // Called when the old-password input's text changes; copies the current text into the view
        // model, and does nothing while no view model is set.
        @Override
        public void onChange() {
            String oldPassword = TextViewBindingAdapter.getTextString(oldPasswordInput);
            ChangePasswordViewModel l__mViewModel = viewModel;
            if (l__mViewModel != null) {
                l__mViewModel.setOldPassword(oldPassword);
            }
        }
    };
    @NonNull
    private InverseBindingListener newPasswordTextWatcher = new InverseBindingListener() {
        // Same pattern for the new-password input, writing through setNewPassword.
        @Override
        public void onChange() {
            String newPassword = TextViewBindingAdapter.getTextString(newPasswordInput);
            ChangePasswordViewModel l__mViewModel = viewModel;
            if (l__mViewModel != null) {
                l__mViewModel.setNewPassword(newPassword);
            }
        }
    };
    @NonNull
    private InverseBindingListener confirmPasswordTextWatcher = new InverseBindingListener() {
        // Same pattern for the confirmation input, writing through setNewPasswordReentered.
        @Override
        public void onChange() {
            String confirmPassword = TextViewBindingAdapter.getTextString(confirmPasswordInput);
            ChangePasswordViewModel l__mViewModel = viewModel;
            if (l__mViewModel != null) {
                l__mViewModel.setNewPasswordReentered(confirmPassword);
            }
        }
    };

    static {
        sIncludes = new IncludedLayouts(9);
        // The toolbar layout is included inside the view at slot 1 and takes slot 8 of the nine
        // slots filled by mapBindings.
        sIncludes.setIncludes(1, new String[]{"toolbar"}, new int[]{8}, new int[]{R.layout.toolbar});
        sViewsWithIds = null;
    }

    public ChangePasswordBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ChangePasswordBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] pBindings
    ) {
        // Slots map as follows: 0 scroll view root, 1 content layout, 2 confirmation input, 3
        // old-password input, 4 new-password input, 5 title, 6 submit button, 7 password layout, 8
        // toolbar. Two local field slots are kept: 0 for the toolbar and 1 for the view model.
        super(bindingComponent, root, 2,
                (TextView) pBindings[5],
                (TextInputEditText) pBindings[3],
                (TextInputEditText) pBindings[4],
                (TextInputEditText) pBindings[2],
                (ToolbarBindingBase) pBindings[8]);

        titleText.setTag(null);

        scrollView = (ScrollView) pBindings[0];
        scrollView.setTag(null);

        contentLayout = (LinearLayout) pBindings[1];
        contentLayout.setTag(null);

        submitButton = (Button) pBindings[6];
        submitButton.setTag(null);

        passwordLayout = (FrameLayout) pBindings[7];
        passwordLayout.setTag(null);

        oldPasswordInput.setTag(null);
        newPasswordInput.setTag(null);
        confirmPasswordInput.setTag(null);

        setRootTag(root);
        mCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is the full-refresh bit. Every view mask in executeBindings includes it, and
            // it alone installs the click listener and the three text watchers.
            mDirtyFlags = 0x400L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        if (2 == variableId) {
            setPresenter((ChangePasswordView.ChangePasswordListener) variable);
        } else if (83 == variableId) {
            setViewModel((ChangePasswordViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ChangePasswordView.ChangePasswordListener presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // The presenter's bit 0x4 is in no mask in executeBindings; the presenter is read only
            // at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ChangePasswordViewModel viewModel) {
        // Registers slot 1 to listen to the new view model, replacing the listener on any previous
        // one, so its property change notifications reach onChangeViewModel.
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
        // Forwarded so the included toolbar observes with the same lifecycle owner.
        this.toolbar.setLifecycleOwner(lifecycleOwner);

    }
    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        switch (index) {
            case 0:
                return onChangeToolbar((ToolbarBindingBase) localFieldObject, fieldId);
            case 1:
                return onChangeViewModel((ChangePasswordViewModel) localFieldObject, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeToolbar(ToolbarBindingBase Toolbar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(ChangePasswordViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Each property id the view model reports sets its own bit: 73 confirmation text, 131
            // old password, 84 new password, 153 title colour and text, 152 title text only, 76
            // button enabled, 141 password layout. fieldId 0 marks the whole view model changed
            // and sets 0x2, which is in every value mask.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 73:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 131:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            case 84:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            case 153:
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            case 152:
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            case 76:
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            case 141:
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ChangePasswordView.ChangePasswordListener l__mPresenter = presenter;
        ChangePasswordViewModel l__mViewModel = viewModel;

        boolean hasError = false;
        String newPassword;
        String confirmPassword;
        int passwordLayoutVisibility;
        String oldPassword;
        boolean buttonEnabled;
        int titleTextColor;

        // 0x7fa is the union of all value masks; when none of its bits is set, each value keeps a
        // placeholder that no setter below will apply.
        if ((dirtyFlags & 0x7faL) != 0) {
            // Example: a change to property 76 gives dirty 0x100, so only buttonEnabled is read
            // and only the button is updated.
            if ((dirtyFlags & 0x502L) != 0 && l__mViewModel != null) {
                // read viewModel.isButtonEnabled()
                buttonEnabled = l__mViewModel.buttonEnabled();
            } else {
                buttonEnabled = false;
            }
            if ((dirtyFlags & 0x422L) != 0 && l__mViewModel != null) {
                // read viewModel.newPassword
                newPassword = l__mViewModel.getNewPassword();
            } else {
                newPassword = null;
            }
            if ((dirtyFlags & 0x40aL) != 0 && l__mViewModel != null) {
                // read viewModel.confirmPassword
                confirmPassword = l__mViewModel.getNewPasswordReentered();
            } else {
                confirmPassword = null;
            }
            long visibilityFlags = dirtyFlags & 0x602L;
            if (visibilityFlags != 0) {
                boolean passwordLayoutVisible;
                if (l__mViewModel != null) {
                    // read viewModel.isPasswordLayoutVisible()
                    passwordLayoutVisible = l__mViewModel.isErrorShown();
                } else {
                    passwordLayoutVisible = false;
                }
                if (visibilityFlags != 0) {
                    if (passwordLayoutVisible) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }

                passwordLayoutVisibility = passwordLayoutVisible ? View.VISIBLE : View.GONE;
            } else {
                passwordLayoutVisibility = 0;
            }
            if ((dirtyFlags & 0x412L) != 0 && l__mViewModel != null) {
                // read viewModel.oldPassword
                oldPassword = l__mViewModel.getOldPassword();
            } else {
                oldPassword = null;
            }
            if ((dirtyFlags & 0x4c2L) != 0) {
                if (l__mViewModel != null) {
                    // read viewModel.hasError()
                    hasError = l__mViewModel.errorShown();
                } else {
                    hasError = false;
                }
                if ((dirtyFlags & 0x442L) != 0) {
                    if (hasError) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x4c2L) != 0) {
                    if (hasError) {
                        // Bit 0x10000, set only when hasError is true, is what later allows
                        // errorMessage() to be read.
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // Example: a change to property 152 alone (0x80) passes mask 0x4c2 but not 0x442,
                // so the title text is recomputed while its colour stays as it was.
                if ((dirtyFlags & 0x442L) != 0) {
                    titleTextColor = getColorFromResource(this.titleText, hasError ? R.color.error : R.color.colorPrimary);
                } else {
                    titleTextColor = 0;
                }
            } else {
                titleTextColor = 0;
            }
        } else {
            oldPassword = null;
            newPassword = null;
            confirmPassword = null;
            titleTextColor = 0;
            buttonEnabled = false;
            passwordLayoutVisibility = 0;
        }

        // read viewModel.errorMessage
        String titleTextValue = (dirtyFlags & 0x10000L) != 0 && l__mViewModel != null ? l__mViewModel.errorMessage() : null;
        long titleFlags = dirtyFlags & 0x4c2L;
        if (titleFlags != 0) {
            // without an error the title shows the password hint
            if (!hasError) {
                titleTextValue = this.titleText.getResources().getString(R.string.sign_up_anonymous_persona_password_entry__password_hint);
            }
        } else {
            // This null is never shown, since the title is only written under the same mask.
            titleTextValue = null;
        }

        if (titleFlags != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleTextValue);
        }
        if ((dirtyFlags & 0x442L) != 0) {
            this.titleText.setTextColor(titleTextColor);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            this.submitButton.setEnabled(buttonEnabled);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Installed once per full refresh: the submit click goes through mCallback, and each
            // input gets its inverse listener as the text-changed hook.
            this.submitButton.setOnClickListener(mCallback);
            TextViewBindingAdapter.setTextWatcher(this.oldPasswordInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, oldPasswordTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.newPasswordInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, newPasswordTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, confirmPasswordTextWatcher);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            this.passwordLayout.setVisibility(passwordLayoutVisibility);
        }
        if ((dirtyFlags & 0x412L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the input already holds the same
            // text, so a value that came from the input through its watcher does not cause another
            // write.
            TextViewBindingAdapter.setText(this.oldPasswordInput, oldPassword);
        }
        if ((dirtyFlags & 0x422L) != 0) {
            TextViewBindingAdapter.setText(this.newPasswordInput, newPassword);
        }
        if ((dirtyFlags & 0x40aL) != 0) {
            TextViewBindingAdapter.setText(this.confirmPasswordInput, confirmPassword);
        }
        // Flushes the toolbar's own pending bindings after this screen's views are set.
        executeBindingsOn(toolbar);
    }

    @Override
    public final void onIndexedClick(int sourceId, View callbackArg0) {
        ChangePasswordView.ChangePasswordListener l__mPresenter = presenter;

        // Only the submit button is given this callback, so sourceId is not checked; with no
        // presenter the click is ignored.
        if (l__mPresenter != null) {
            l__mPresenter.onChangePasswordButtonClick();
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
