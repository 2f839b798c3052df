/*
 * Abstract binding for the contact-request list screen. It holds the list, the empty-state text
 * and the included toolbar views, plus the view model and listener that a concrete subclass binds
 * into them. Callers get an instance through inflate, which builds the view_list_contact_requests
 * layout without a parent and casts the result to this type. They then pass the presenter and view
 * model in through the abstract setters.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tungsten.app.R;
import com.evnevik.mvp.contacts.request.list.view.ContactRequestListView;
import com.evnevik.mvp.contacts.request.list.view.model.ContactRequestListViewModel;

public abstract class ContactRequestsBinding extends ViewDataBinding {

    public final RecyclerView list;
    public final TextView emptyText;
    public final ToolbarBindingBase toolbar;

    protected ContactRequestListViewModel viewModel;
    protected ContactRequestListView.ContactRequestListener presenter;

    protected ContactRequestsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView list, TextView emptyText, ToolbarBindingBase toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
        // Marks the toolbar binding as contained by this one, so the toolbar's rebind requests are
        // routed through this binding.
        setContainedBinding(this.toolbar);
    }

    public abstract void setPresenter(ContactRequestListView.ContactRequestListener presenter);

    public abstract void setViewModel(ContactRequestListViewModel viewModel);

    public static ContactRequestsBinding inflate(LayoutInflater inflater) {
        // Uses the process-wide default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ContactRequestsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The null parent and false attach flag leave the root detached, so the caller must add it
        // to a view hierarchy itself.
        return (ContactRequestsBinding) DataBindingUtil.inflate(inflater, R.layout.view_list_contact_requests, null, false, bindingComponent);
    }

}
