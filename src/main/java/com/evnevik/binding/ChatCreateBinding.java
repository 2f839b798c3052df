/*
 * Abstract base for the create-chat screen binding. It keeps the toolbar handed in by a subclass
 * and holds the presenter and enabled values, whose setters subclasses implement so that each
 * change marks views for rebinding.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.create.interlocutors.CreateChatContract;

public abstract class ChatCreateBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.Toolbar toolbar;
    protected CreateChatContract.ViewListener presenter;
    protected boolean enabled;

    protected ChatCreateBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setPresenter(CreateChatContract.ViewListener Presenter);

    public abstract void setEnabled(boolean Enabled);

}
