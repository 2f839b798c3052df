/*
 * Declares the chat list layout binding: its refresh layout, coordinator, floating button and list
 * are exposed as final fields, and a view model and presenter are held for a subclass to bind.
 * Callers obtain an instance through the static inflate methods.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tungsten.app.R;
import com.evnevik.mvp.avatar.ConversationView;
import com.evnevik.mvp.avatar.model.ChatListViewModel;

public abstract class ViewChatListBinding extends ViewDataBinding {

    public final SwipeRefreshLayout refreshLayout;

    public final CoordinatorLayout coordinatorLayout;

    public final FloatingActionButton fab;

    public final RecyclerView recyclerView;

    /**
     * Written by the subclass setter, which also starts observing it; read on each binding pass.
     */
    protected ChatListViewModel viewModel;

    protected ConversationView.ListCallback presenter;

    /**
     * localFieldCount is the number of observable slots the subclass registers; the views arrive
     * already mapped from the layout.
     */
    protected ViewChatListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, SwipeRefreshLayout refreshLayout, CoordinatorLayout coordinatorLayout, FloatingActionButton fab, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.fab = fab;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(ChatListViewModel ViewModel);

    public abstract void setPresenter(ConversationView.ListCallback Presenter);

    public static ViewChatListBinding inflate(LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, which is null unless the app sets one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewChatListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, so the caller must add the root view to
        // a hierarchy. The cast relies on this layout's binding being this type.
        return (ViewChatListBinding) DataBindingUtil.inflate(inflater, R.layout.view_chat_list, null, false, bindingComponent);
    }
}
