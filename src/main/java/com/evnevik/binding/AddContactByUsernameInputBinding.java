/*
 * Drives the username form (input, clear button, progress bar, label and message line) from one
 * AddContactViewModel. Changes to the model, its sharing and submitting observables, or the
 * listener set bits in mDirtyFlags, and executeBindings turns those bits into view updates. Text
 * typed into the input flows back to the model through usernameWatcher, and the clear button calls
 * the listener's onClearInput. The sharing state switches the label text and color, the input
 * tint, the clear button and the message text between two forms.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tungsten.app.R;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.contacts.add.username.view.AddContactView;
import com.evnevik.mvp.contacts.add.username.view.model.AddContactViewModel;
import com.evnevik.util.animation.EditTextBindings;
import com.evnevik.util.animation.TextViewBindings;
import com.j.binding.AnimatedVisibility;

public class AddContactByUsernameInputBinding extends AddContactByUsernameFormBinding implements IndexedClickListener.ClickCallback {

    /**
     * There are no included layouts, so mapBindings only needs the id table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {

        // These views have ids but no expressions: the guideline goes to slot 6, the icon to 7 and
        // the input layout to 8, matching the constructor's casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_top, 6);
        sViewsWithIds.put(R.id.contacts_icon, 7);
        sViewsWithIds.put(R.id.username_input_layout, 8);
    }

    private final ConstraintLayout rootLayout;
    private final ImageView clearButton;
    // Bit set of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;
    /**
     * The clear button's listener, index 1, is the only callback in this binding.
     */
    private final View.OnClickListener mCallback1;
    private final TextView errorText;

    private final ProgressBar progressBar;
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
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
        if (2 == variableId) {
            setListener((AddContactView.AddContactListener) variable);
        } else if (83 == variableId) {
            setViewModel((AddContactViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(AddContactView.AddContactListener listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(AddContactViewModel viewModel) {
        updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInputEnabledObservable((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeErrorObservable((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeLoadingObservable((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeMessageObservable((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModel((AddContactViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInputEnabledObservable(ObservableBoolean InputEnabledObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorObservable(ObservableBoolean ErrorObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingObservable(ObservableBoolean LoadingObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMessageObservable(ObservableBoolean MessageObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(AddContactViewModel ViewModel, int fieldId) {
        // Property 105 sets 0x40, which reruns the sharing read, the message and the username
        // text. 152 sets 0x80 for the label. 115 sets 0x100, which reruns only the message line's
        // visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 105) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 152) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 115) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs after each text change in usernameInput and copies the text into the model; with no
     * model, the edit stays only in the view.
     */
    private InverseBindingListener usernameWatcher = new InverseBindingListener(){

        @Override
        public void onChange() {
            String viewModelUsername = TextViewBindingAdapter.getTextString(usernameInput);
            AddContactViewModel viewModel = AddContactByUsernameInputBinding.this.viewModel;
            boolean viewModelNull = false;
            viewModelNull = viewModel != null;
            if (viewModelNull) {

                viewModel.setUsername(viewModelUsername);
            }
        }
    };
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AddContactView.AddContactListener listener = this.listener;
        AddContactViewModel viewModel = this.viewModel;
        int usernameInputUsernameInputAndroidColorGetErrorColorUsernameInputAndroidColorColorPrimary;
        int showClearClearButtonAndroid;
        int sharingLabelAndroidColorErrorLabelAndroidColorColorPrimary;
        int progressBarVisibility;
        boolean viewModelSharing;
        String viewModelUsername;
        boolean inputEnabledObservableInputEnabledObservableGet;
        int errorTextVisibility;

        // 0x3df covers every input bit except 0x20. Without any of them no branch marker gets set
        // either, so every setter below is skipped.
        if ((dirtyFlags & 0x3dfL) != 0L) {
            long sharingDirtyFlags = dirtyFlags & 0x211L;
            // Starts as GONE and becomes VISIBLE only when isClearVisible is true. The 0 from the
            // else branch is never applied, because the setter checks the same 0x310 mask.
            errorTextVisibility = View.GONE;
            if (sharingDirtyFlags != 0L) {
                ObservableBoolean sharingObservable;
                if (viewModel != null) {
                    sharingObservable = viewModel.getSharing();
                } else {
                    sharingObservable = null;
                }
                // Slot 0 follows the sharing observable, so its changes come back as 0x1 and rerun
                // this block through mask 0x211.
                updateRegistration(0, sharingObservable);
                boolean sharing;
                if (sharingObservable != null) {
                    sharing = sharingObservable.get();
                } else {
                    sharing = false;
                }
                if (sharingDirtyFlags != 0L) {
                    if (sharing) {
                        dirtyFlags = dirtyFlags | 0x8000L | 0x80000L | 0x800000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x4000L | 0x40000L | 0x400000L;
                    }
                }
                // When sharing is true, the clear button is VISIBLE and the label and input use
                // R.color.error; when false, it is GONE and both use R.color.colorPrimary.
                showClearClearButtonAndroid = sharing ? View.VISIBLE : View.GONE;
                sharingLabelAndroidColorErrorLabelAndroidColorColorPrimary = sharing ? getColorFromResource(label, R.color.error) : getColorFromResource(label, R.color.colorPrimary);
                usernameInputUsernameInputAndroidColorGetErrorColorUsernameInputAndroidColorColorPrimary = sharing ? getColorFromResource(usernameInput, R.color.error) : getColorFromResource(usernameInput, R.color.colorPrimary);
            } else {
                sharingLabelAndroidColorErrorLabelAndroidColorColorPrimary = 0;
                usernameInputUsernameInputAndroidColorGetErrorColorUsernameInputAndroidColorColorPrimary = 0;
                showClearClearButtonAndroid = 0;
            }
            if ((dirtyFlags & 0x212L) != 0L) {
                ObservableBoolean submittingObservable;
                if (viewModel != null) {
                    submittingObservable = viewModel.getSubmitting();
                } else {
                    submittingObservable = null;
                }
                updateRegistration(1, submittingObservable);
                // The input stays enabled unless the submitting observable exists and is true; a
                // null model or observable leaves it enabled.
                if (submittingObservable != null ? !submittingObservable.get() : true) {
                    inputEnabledObservableInputEnabledObservableGet = true;
                } else {
                    inputEnabledObservableInputEnabledObservableGet = false;
                }
            } else {
                inputEnabledObservableInputEnabledObservableGet = false;
            }
            long loadingDirtyFlags = dirtyFlags & 0x214L;
            if (loadingDirtyFlags != 0L) {
                ObservableBoolean loadingObservable;
                if (viewModel != null) {
                    // The progress bar follows the same submitting observable, registered again
                    // under slot 2 so its changes set 0x4.
                    loadingObservable = viewModel.getSubmitting();
                } else {
                    loadingObservable = null;
                }
                updateRegistration(2, loadingObservable);
                boolean loading;
                if (loadingObservable != null) {
                    loading = loadingObservable.get();
                } else {
                    loading = false;
                }
                if (loadingDirtyFlags != 0L) {
                    if (loading) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // When submitting is true the progress bar is VISIBLE; when false it is GONE.
                progressBarVisibility = loading ? View.VISIBLE : View.GONE;
            } else {
                progressBarVisibility = 0;
            }
            long clearDirtyFlags = dirtyFlags & 0x310L;
            if (clearDirtyFlags != 0L) {
                boolean clearVisible;
                if (viewModel != null) {
                    // isClearVisible is a plain method, not an observable, so this value is only
                    // refreshed when 0x200, 0x100 or 0x10 is dirty.
                    clearVisible = viewModel.isClearVisible();
                } else {
                    clearVisible = false;
                }
                if (clearDirtyFlags != 0L) {
                    if (clearVisible) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if (clearVisible) {
                    errorTextVisibility = View.VISIBLE;
                }
            } else {
                errorTextVisibility = 0;
            }
            // Slot 3 watches sharing again, for the label (0x298) and the message (0x258). 0x800
            // or 0x2000 records sharing as true, 0x400 or 0x1000 as false.
            if ((dirtyFlags & 0x2d8L) != 0L) {
                ObservableBoolean messageObservable;
                if (viewModel != null) {
                    messageObservable = viewModel.getSharing();
                } else {
                    messageObservable = null;
                }
                updateRegistration(3, messageObservable);
                if (messageObservable != null) {
                    viewModelSharing = messageObservable.get();
                } else {
                    viewModelSharing = false;
                }
                if ((dirtyFlags & 0x298L) != 0L) {
                    if (viewModelSharing) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x258L) != 0L) {
                    if (viewModelSharing) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                viewModelSharing = false;
            }
            // The username is read here only when 0x200, 0x40 or 0x10 is dirty; otherwise it stays
            // null.
            if ((dirtyFlags & 0x250L) != 0L && viewModel != null) {
                viewModelUsername = viewModel.getUsername();
            } else {
                viewModelUsername = null;
            }
        } else {
            viewModelUsername = null;
            sharingLabelAndroidColorErrorLabelAndroidColorColorPrimary = 0;
            usernameInputUsernameInputAndroidColorGetErrorColorUsernameInputAndroidColorColorPrimary = 0;
            showClearClearButtonAndroid = 0;
            errorTextVisibility = 0;
            progressBarVisibility = 0;
            viewModelSharing = false;
            inputEnabledObservableInputEnabledObservableGet = false;
        }

        String errorTextMessage;
        // 0x2000 can be set when only 0x8 is dirty, and then the block above left the username
        // null; so it is read again before being formatted into the not-found message.
        if ((dirtyFlags & 0x2000L) != 0L) {
            if (viewModel != null) {
                viewModelUsername = viewModel.getUsername();
            }
            errorTextMessage = errorText.getResources().getString(R.string.add_contact__by_username_input_error_user_not_found__highlightable, viewModelUsername);
        } else {
            errorTextMessage = null;
        }
        // When sharing is true (0x800), the model's error message becomes the label. When false,
        // the plain label string replaces it. Without 0x298 the label is not touched.
        String labelText = (dirtyFlags & 0x800L) != 0L && viewModel != null ? viewModel.getErrorMessage() : null;
        long labelDirtyFlags = dirtyFlags & 0x298L;
        if (labelDirtyFlags != 0L) {
            if (!viewModelSharing) {
                labelText = label.getResources().getString(R.string.add_contact__by_username_input_label);
            }
        } else {
            labelText = null;
        }
        long messageDirtyFlags = dirtyFlags & 0x258L;
        // When sharing is false, the message line always shows the default message string,
        // overriding the value set above.
        if (messageDirtyFlags != 0L) {
            if (!viewModelSharing) {
                errorTextMessage = errorText.getResources().getString(R.string.add_contact__by_username_input_message__highlightable);
            }
        } else {
            errorTextMessage = null;
        }

        if (labelDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(label, labelText);
        }

        if ((dirtyFlags & 0x211L) != 0L) {
            label.setTextColor(sharingLabelAndroidColorErrorLabelAndroidColorColorPrimary);
            AnimatedVisibility.setVisibility(clearButton, showClearClearButtonAndroid, null, null, null);
            EditTextBindings.setTextTint(usernameInput, usernameInputUsernameInputAndroidColorGetErrorColorUsernameInputAndroidColorColorPrimary);
        }

        if ((dirtyFlags & 0x200L) != 0L) {
            clearButton.setOnClickListener(mCallback1);
            EditTextBindings.addCustomInputFilter(usernameInput, true);
            // Installed once per full refresh: the input filter is added, and the text watcher
            // forwards each change to usernameWatcher.
            TextViewBindingAdapter.setTextWatcher(usernameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, usernameWatcher);
        }

        if ((dirtyFlags & 0x214L) != 0L) {
            AnimatedVisibility.setVisibility(progressBar, progressBarVisibility, null, null, null);
        }

        // The message is first set as plain text, then set again through TextViewBindings with the
        // bold font.
        if (messageDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(errorText, errorTextMessage);
            TextViewBindings.setFormattedText(errorText, errorTextMessage, null, null, "roboto_bold");
        }

        if ((dirtyFlags & 0x310L) != 0L) {
            AnimatedVisibility.setVisibility(errorText, errorTextVisibility, null, null, null);
        }

        if ((dirtyFlags & 0x212L) != 0L) {
            usernameInput.setEnabled(inputEnabledObservableInputEnabledObservableGet);
        }

        // TextViewBindingAdapter.setText leaves the view alone when its text already matches, so
        // pushing back the username that usernameWatcher just stored does not rewrite the field.
        if ((dirtyFlags & 0x250L) != 0L) {

            TextViewBindingAdapter.setText(usernameInput, viewModelUsername);
        }
    }

    public AddContactByUsernameInputBinding(DataBindingComponent bindingComponent, View root) {
        // Maps 9 views with no includes, using only the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AddContactByUsernameInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local slots, matching onFieldChange cases 0 to 4; bindings 7, 6, 4, 1 and 8 become the
        // base class's icon, guideline, label, input and input layout.
        super(bindingComponent, root, 5
                , (ImageView) bindings[7]
                , (Guideline) bindings[6]
                , (TextView) bindings[4]
                , (EditText) bindings[1]
                , (FrameLayout) bindings[8]
        );
        this.label.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clearButton = (ImageView) bindings[2];
        this.clearButton.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.errorText = (TextView) bindings[5];
        this.errorText.setTag(null);
        this.usernameInput.setTag(null);
        setRootTag(root);
        this.mCallback1 = new IndexedClickListener(this, 1);
        // Sets 0x200 so the first pass installs the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public final void onIndexedClick(int sourceId, View callbackArg_0) {
        AddContactView.AddContactListener listener = this.listener;
        boolean callbackBindingNull = false;
        callbackBindingNull = listener != null;
        if (callbackBindingNull) {

            listener.onClearInput();
        }
    }
}
