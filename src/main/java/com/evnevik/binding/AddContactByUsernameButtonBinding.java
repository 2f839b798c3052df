/*
 * Binds the add-contact-by-username screen: the add button, the invite-link row with its
 * container, and two included child bindings (toolbar and username form). Setters and observable
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes those
 * bits and updates only the views whose inputs changed, then runs both child bindings. The view
 * model's sharing and submitting observables decide whether the add button or the invite link is
 * shown and enabled. Clicks land in onIndexedClick, which passes the current username to the
 * presenter.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tungsten.app.R;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.contacts.add.username.view.AddContactView;
import com.evnevik.mvp.contacts.add.username.view.model.AddContactViewModel;
import com.evnevik.util.animation.ClickBindings;
import com.evnevik.util.animation.TextViewBindings;
import com.j.binding.AnimatedVisibility;

public class AddContactByUsernameButtonBinding extends ViewContactAddByUsernameBinding implements IndexedClickListener.ClickCallback {

    /**
     * Describes the included layouts among the 9 mapped views; the static block fills it before
     * any constructor calls mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);

    private static final SparseIntArray sViewsWithIds;

    static {
        // The root (index 0) includes the toolbar layout as binding 6, and the view at index 5
        // includes the form page layout as binding 7; these are the indices the constructor casts.
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{6}, new int[]{
                R.layout.toolbar});
        sIncludes.setIncludes(5, new String[]{"view_contact_add_by_username_form_page"},
                new int[]{7}, new int[]{R.layout.view_contact_add_by_username_form_page});
        // Views that have an id but no binding expression are found by id; button_container goes
        // to slot 8, which the constructor hands to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_container, 8);
    }

    private final RelativeLayout rootLayout;
    private final FrameLayout buttonContainer;
    private final LinearLayout inviteLinkLayout;
    // Bit set of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;
    /**
     * The add button's listener is built with index 1 and the invite row's with index 2; each
     * index matches a case in onIndexedClick.
     */
    private final View.OnClickListener mCallback1;
    private final TextView inviteLinkText;
    private final FrameLayout toolbarContainer;
    private final AddContactByUsernameFormBinding usernameForm;
    private final View.OnClickListener mCallback2;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        toolbarBinding.invalidateAll();
        usernameForm.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (usernameForm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setPresenter((AddContactView.AddContactListener) variable);
        } else if (83 == variableId) {
            setViewModel((AddContactViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(AddContactView.AddContactListener presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(AddContactViewModel viewModel) {
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        usernameForm.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAvailabilityObservable((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeLoadingObservable((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeToolbar((ToolbarBindingBase) object, fieldId);
            case 3:
                return onChangeViewModel((AddContactViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAvailabilityObservable(ObservableBoolean AvailabilityObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingObservable(ObservableBoolean LoadingObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBindingBase Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Property id 0 marks the whole model (0x8). Ids 48 and 105 both set 0x20, which through mask
     * 0xa8 only reruns the add button's enabled state.
     */
    private boolean onChangeViewModel(AddContactViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 48) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 105) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AddContactView.AddContactListener presenter = this.presenter;
        AddContactViewModel viewModel = this.viewModel;
        // 0 equals View.VISIBLE, so the add button stays visible unless the submitting logic below
        // switches it to GONE.
        int addButtonVisibility = 0;
        boolean addButtonEnabled;
        boolean viewModelSharing;
        boolean viewModelNotSharing;
        int inviteLinkVisibility;

        // 0xeb covers 0x1, 0x2, 0x8, 0x20, 0x40 and 0x80. If none of these changed, every local
        // keeps a neutral default and the guarded setters below do not run.
        if ((dirtyFlags & 0xebL) != 0L) {
            addButtonEnabled = (dirtyFlags & 0xa8L) != 0L && viewModel != null ? viewModel.isSubmittable() : false;
            long sharingDirtyFlags = dirtyFlags & 0x8bL;
            if (sharingDirtyFlags != 0L) {
                ObservableBoolean sharingObservable;
                if (viewModel != null) {
                    sharingObservable = viewModel.getSharing();
                } else {
                    sharingObservable = null;
                }
                // Registering again on each pass keeps slot 1 on the current model's sharing
                // observable, so the listener moves when the model is replaced.
                updateRegistration(1, sharingObservable);
                if (sharingObservable != null) {
                    viewModelSharing = sharingObservable.get();
                } else {
                    viewModelSharing = false;
                }
                if (sharingDirtyFlags != 0L) {
                    // The branch markers are 0x200 or 0x100 here and 0x2000 or 0x1000 below; one
                    // of 0x200 and 0x2000 is always set, which opens the submitting read at mask
                    // 0x2200.
                    if (viewModelSharing) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x8aL) != 0L) {
                    if (viewModelSharing) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                inviteLinkVisibility = (dirtyFlags & 0x8aL) != 0L
                        ? viewModelSharing ? View.VISIBLE : View.GONE
                        : 0;
                viewModelNotSharing = !viewModelSharing;
                if ((dirtyFlags & 0x8bL) != 0L) {
                    if (viewModelNotSharing) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                viewModelSharing = false;
                inviteLinkVisibility = 0;
                viewModelNotSharing = false;
            }
            if ((dirtyFlags & 0xc8L) != 0L && viewModel != null) {
                viewModel.getUsername();
            }
        } else {
            addButtonEnabled = false;
            viewModelSharing = false;
            inviteLinkVisibility = 0;
            viewModelNotSharing = false;
        }

        // A null model or a null observable counts as not submitting, so the add button stays
        // visible in that case.
        boolean notSubmitting;
        if ((dirtyFlags & 0x2200L) != 0L) {
            ObservableBoolean submittingObservable;
            if (viewModel != null) {
                submittingObservable = viewModel.getSubmitting();
            } else {
                submittingObservable = null;
            }
            updateRegistration(0, submittingObservable);
            if (submittingObservable != null ? !submittingObservable.get() : true) {
                notSubmitting = true;
            } else {
                notSubmitting = false;
            }
        } else {
            notSubmitting = false;
        }

        long visibilityDirtyFlags = dirtyFlags & 0x8bL;
        boolean inviteLinkEnabled;
        // When sharing and not submitting, the invite row is enabled and the add button is hidden.
        // When not sharing and not submitting, the add button is shown. When not sharing but
        // submitting, the add button is hidden. Forcing notSubmitting to false while sharing is
        // what makes the add button GONE.
        if (visibilityDirtyFlags != 0L) {
            inviteLinkEnabled = viewModelSharing ? notSubmitting : false;
            if (!viewModelNotSharing) {
                notSubmitting = false;
            }
            if (visibilityDirtyFlags != 0L) {
                if (notSubmitting) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if (!notSubmitting) {
                addButtonVisibility = View.GONE;
            }
        } else {
            inviteLinkEnabled = false;
        }

        if ((dirtyFlags & 0xa8L) != 0L) {
            addButton.setEnabled(addButtonEnabled);
        }

        // 0x80 comes only from invalidateAll, so listeners and formatted texts are installed once
        // per full refresh, not on every model change.
        if ((dirtyFlags & 0x80L) != 0L) {
            ClickBindings.setHideKeyboardClickListener(addButton, mCallback1);
            TextViewBindings.setFormattedText(addButton, addButton.getResources().getString(R.string.add_contact__add_contact_button__highlightable), null, null, "roboto_bold");
            inviteLinkLayout.setOnClickListener(mCallback2);
            TextViewBindings.setFormattedText(inviteLinkText, inviteLinkText.getResources().getString(R.string.add_contact__by_username_button_share_invite_link__highlightable), getColorFromResource(inviteLinkText, R.color.colorPrimary), null, "roboto_bold");
        }

        if ((dirtyFlags & 0x8bL) != 0L) {
            AnimatedVisibility.setVisibility(addButton, addButtonVisibility, null, null, null);
            inviteLinkLayout.setEnabled(inviteLinkEnabled);
        }

        if ((dirtyFlags & 0x8aL) != 0L) {
            AnimatedVisibility.setVisibility(buttonContainer, inviteLinkVisibility, null, null, null);
        }

        // The form gets the presenter as its listener and the same model instance, so both
        // bindings react to one model.
        if ((dirtyFlags & 0x90L) != 0L) {
            usernameForm.setListener(presenter);
        }

        if ((dirtyFlags & 0x88L) != 0L) {
            usernameForm.setViewModel(viewModel);
        }

        // The children run after this binding has pushed presenter and model into the form, so the
        // form sees the new values in this same pass.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(usernameForm);
    }

    public AddContactByUsernameButtonBinding(DataBindingComponent bindingComponent, View root) {
        // Maps the 9 views under root in one pass, using the include and id tables, and hands the
        // array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AddContactByUsernameButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local observable slots and matches the cases in onFieldChange.
        super(bindingComponent, root, 4
                , (Button) bindings[1]
                , (FrameLayout) bindings[8]
                , (ToolbarBindingBase) bindings[6]
        );
        this.addButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.buttonContainer = (FrameLayout) bindings[2];
        this.buttonContainer.setTag(null);
        this.inviteLinkLayout = (LinearLayout) bindings[3];
        this.inviteLinkLayout.setTag(null);
        this.inviteLinkText = (TextView) bindings[4];
        this.inviteLinkText.setTag(null);
        this.toolbarContainer = (FrameLayout) bindings[5];
        this.toolbarContainer.setTag(null);
        this.usernameForm = (AddContactByUsernameFormBinding) bindings[7];
        setContainedBinding(this.usernameForm);
        setRootTag(root);
        this.mCallback1 = new IndexedClickListener(this, 1);
        this.mCallback2 = new IndexedClickListener(this, 2);
        // Sets 0x80 so the first pass fills every view and installs the listeners.
        invalidateAll();
    }

    @Override
    public final void onIndexedClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                AddContactView.AddContactListener presenter = this.presenter;
                AddContactViewModel viewModel = this.viewModel;
                boolean callbackBindingNull = false;
                callbackBindingNull = presenter != null;
                boolean viewModelNull = false;
                viewModelNull = viewModel != null;
                if ((callbackBindingNull) && (viewModelNull)) {
                    presenter.onAddContact(viewModel.getUsername());
                }
                break;
            }
            case 2: {
                AddContactView.AddContactListener presenter = this.presenter;
                AddContactViewModel viewModel = this.viewModel;
                boolean callbackBindingNull = false;
                callbackBindingNull = presenter != null;
                boolean viewModelNull = false;
                viewModelNull = viewModel != null;
                if ((callbackBindingNull) && (viewModelNull)) {
                    presenter.onShareInviteLink(viewModel.getUsername());
                }
                break;
            }
        }
    }
}
