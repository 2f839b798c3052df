/*
 * Binds the profile edit screen to its model and listener and sends the user's edits back to them.
 * Each setter stores its variable, sets its dirty bit and asks for a rebind. executeBindings later
 * takes and clears the bits under the lock and writes the model's values into the views. The click
 * listener and the text watcher are attached only on a full rebind. From then on, typed text flows
 * back through nameChanged, and avatar taps reach the listener through onIndexedClick.
 */
package com.evnevik.binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.persona.edit.view.PersonaEditView;
import com.evnevik.mvp.persona.edit.view.viewmodel.PersonaEditViewModel;
import com.evnevik.util.android.view.AvatarImageView;
import com.evnevik.util.android.view.avatar.AvatarImageViewKt;

/**
 * Binds the profile edit screen to its view model (variable 83) and listener (variable 2). The
 * name field writes back into the model and reports each change; a tap on the avatar asks for a
 * new image. Dirty bits: 0x1 view model, 0x2 listener, 0x4 full rebind.
 */
public class PersonaEditBindingImpl extends PersonaEditBinding implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // The typed name goes back into viewModel.name and on to the listener.
    private final TextViewBindingAdapter.AfterTextChanged nameChanged = new TextViewBindingAdapter.AfterTextChanged() {
        @Override
        public void afterTextChanged(Editable editable) {
            // A null editable becomes a null name, which the model receives as it is.
            String name = editable == null ? null : editable.toString();
            PersonaEditViewModel model = viewModel;
            if (model != null) {
                model.setName(name);
            }
            PersonaEditView.Listener callback = listener;
            if (callback != null) {
                // The listener gets an empty string in place of null, so it never sees null from
                // here.
                callback.onPersonaNameChanged(name == null ? "" : name);
            }
        }
    };

    @NonNull
    private final LinearLayout rootLayout;
    private final View.OnClickListener avatarClick;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1L;

    public PersonaEditBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings reads five views from the root, and the private constructor uses indices 0
        // to 4 of that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PersonaEditBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (AvatarImageView) bindings[1], (EditText) bindings[2], (TextView) bindings[3], (ProgressBar) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The tags are cleared now that every view has been mapped into a field.
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.personaNameEdit.setTag(null);
        this.handleText.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // The single click source uses id 1; onIndexedClick does not look at the id.
        avatarClick = new IndexedClickListener(this, 1);
        // Marks a full rebind, so the first pass also attaches the click listener and the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, but 0x4 falls inside the 0x5 mask, so a full rebind
            // also rewrites every model value.
            dirtyFlags = 0x4L;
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
        switch (variableId) {
            case 2:
                setListener((PersonaEditView.Listener) variable);
                return true;
            case 83:
                setViewModel((PersonaEditViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(@Nullable PersonaEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Variable 83 is the id that setVariable routes to this setter.
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable PersonaEditView.Listener listener) {
        this.listener = listener;
        synchronized (this) {
            // Bit 0x2 is in neither mask that executeBindings tests, so a new listener alone
            // changes no view; the watcher and click handler read the field when an event arrives.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a setter called during this pass
            // sets fresh bits and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PersonaEditViewModel viewModel = this.viewModel;
        String name = null;
        String avatarUrl = null;
        String handle = null;
        boolean saving = false;

        // The mask 0x5 covers a new view model or a full rebind; for example, setViewModel sets
        // 0x1, and 0x1 & 0x5 is nonzero.
        if ((dirtyFlags & 0x5L) != 0) {
            if (viewModel != null) {
                // With a null model, every value stays null and saving stays false, so the fields
                // are emptied and the progress bar is hidden.
                name = viewModel.getName();
                avatarUrl = viewModel.getDescription();
                handle = viewModel.getHandle();
                saving = viewModel.getEnabled();
            }
            // TextViewBindingAdapter.setText leaves text that is already the same alone, so
            // writing the model's name back does not fire nameChanged again.
            TextViewBindingAdapter.setText(this.personaNameEdit, name);
            TextViewBindingAdapter.setText(this.handleText, handle);
            AvatarImageViewKt.bindProfileStrings(this.avatarImage, avatarUrl, name, false, 0, 0.0F, false, 0, false, false, (Integer) null);
            // While the change is being saved the progress shows and the name is locked.
            this.progressBar.setVisibility(saving ? View.VISIBLE : View.GONE);
            this.personaNameEdit.setEnabled(!saving);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Both of these run only on a full rebind, so they are attached once rather than on
            // every model change.
            this.avatarImage.setOnClickListener(avatarClick);
            // Only the after-text-changed slot is filled; the before-change and on-change slots
            // stay null.
            TextViewBindingAdapter.setTextWatcher(this.personaNameEdit, null, null, nameChanged, null);
        }
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        PersonaEditView.Listener callback = this.listener;
        if (callback != null) {
            // A null listener means the tap is dropped.
            callback.onAvatarClick();
        }
    }
}
