/*
 * Holds the view model and listener that a concrete subclass pushes into the username form's
 * views, and exposes those views as final fields. Callers set both variables through the abstract
 * setters, as the button binding does during its own rebind.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.contacts.add.username.view.AddContactView;
import com.evnevik.mvp.contacts.add.username.view.model.AddContactViewModel;

public abstract class AddContactByUsernameFormBinding extends ViewDataBinding {

    protected AddContactViewModel viewModel;

    protected AddContactView.AddContactListener listener;
    public final ImageView contactsIcon;
    public final Guideline guideline;
    public final TextView label;
    public final EditText usernameInput;
    public final FrameLayout usernameInputLayout;

    public abstract void setListener(AddContactView.AddContactListener listener);

    public abstract void setViewModel(AddContactViewModel viewModel);

    /**
     * The subclass supplies its count of local observable slots and the views it has already
     * mapped; this base only stores them.
     */
    protected AddContactByUsernameFormBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView contactsIcon
            , Guideline guideline
            , TextView label
            , EditText usernameInput
            , FrameLayout usernameInputLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contactsIcon = contactsIcon;
        this.guideline = guideline;
        this.label = label;
        this.usernameInput = usernameInput;
        this.usernameInputLayout = usernameInputLayout;
    }
}
