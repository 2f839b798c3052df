/*
 * Declares the typed holder for the chat-group list layout. Its public final fields expose the
 * container, add button, title, empty-state text, icon and RecyclerView, plus the binding of the
 * included toolbar. The protected mViewModel and mPresenter hold the two bound variables, which a
 * subclass sets through the abstract setViewModel and setPresenter and then renders. The static
 * inflate methods inflate R.layout.view_chat_group_list through DataBindingUtil and cast the
 * result.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;

public abstract class ChatGroupListBinding extends ViewDataBinding {
    public final android.widget.FrameLayout containerLayout;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton addButton;
    public final TextImageBinding toolbarBinding;
    public final android.widget.TextView titleText;
    protected com.evnevik.mvp.chatgroup.list.model.ChatGroupListViewModel mViewModel;
    protected com.evnevik.mvp.chatgroup.list.ChatGroupListView.ChatGroupListViewListener mPresenter;
    public final android.widget.TextView emptyText;
    public final android.widget.ImageView iconImage;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected ChatGroupListBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout containerLayout
        , com.google.android.material.floatingactionbutton.FloatingActionButton addButton
        , TextImageBinding toolbarBinding
        , android.widget.TextView titleText
        , android.widget.TextView emptyText
        , android.widget.ImageView iconImage
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.addButton = addButton;
        this.toolbarBinding = toolbarBinding;
        // Registering the included toolbar binding as contained makes ViewDataBinding treat it as
        // a child of this binding.
        setContainedBinding(this.toolbarBinding);
        this.titleText = titleText;
        this.emptyText = emptyText;
        this.iconImage = iconImage;
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(com.evnevik.mvp.chatgroup.list.model.ChatGroupListViewModel ViewModel);
    public abstract void setPresenter(com.evnevik.mvp.chatgroup.list.ChatGroupListView.ChatGroupListViewListener Presenter);

    public static ChatGroupListBinding inflate(LayoutInflater inflater) {
        // Falls back to whatever component DataBindingUtil currently holds as its default.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ChatGroupListBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        // Inflates with a null parent and attachToParent false, so the caller must add getRoot()
        // to a view hierarchy itself.
        return (ChatGroupListBinding) DataBindingUtil.inflate(inflater, R.layout.view_chat_group_list, null, false, component);
    }
}
