/*
 * Declares the binding for the add-contact-by-username layout: its add button, content frame and
 * included toolbar binding are exposed as final fields, and a view model and presenter are held
 * for a subclass to bind. Instances come from the static inflate methods.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;
import com.evnevik.mvp.contacts.add.username.view.AddContactView;
import com.evnevik.mvp.contacts.add.username.view.model.AddContactViewModel;

public abstract class ViewContactAddByUsernameBinding extends ViewDataBinding {

    public final Button addButton;

    public final FrameLayout contentFrame;

    /**
     * Binding of the included toolbar layout; the constructor links it to this binding.
     */
    public final ToolbarBindingBase toolbarBinding;

    protected AddContactViewModel viewModel;

    protected AddContactView.AddContactListener presenter;

    protected ViewContactAddByUsernameBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button addButton, FrameLayout contentFrame, ToolbarBindingBase toolbarBinding) {
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.contentFrame = contentFrame;
        this.toolbarBinding = toolbarBinding;
        // Makes this binding the toolbar binding's container, so rebind requests from the toolbar
        // go through this binding.
        setContainedBinding(this.toolbarBinding);
    }

    public abstract void setViewModel(AddContactViewModel ViewModel);

    public abstract void setPresenter(AddContactView.AddContactListener Presenter);

    public static ViewContactAddByUsernameBinding inflate(LayoutInflater inflater) {
        // Passes DataBindingUtil's default component, which is null unless the app sets one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewContactAddByUsernameBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must place the root view.
        return (ViewContactAddByUsernameBinding) DataBindingUtil.inflate(inflater, R.layout.view_contact_add_by_username, null, false, bindingComponent);
    }
}
