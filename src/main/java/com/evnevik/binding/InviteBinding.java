/*
 * Abstract binding for the invite view. It holds the message text view, the InviteItemList view
 * model and the item listener that a concrete subclass binds. inflate builds the view_invite
 * layout and casts the result to this type; the one-argument form uses the default binding
 * component.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;
import com.evnevik.mvp.contacts.invite.view.InviteView;
import com.evnevik.mvp.contacts.invite2.InviteItemList;

public abstract class InviteBinding extends ViewDataBinding {

    public final TextView messageText;

    protected InviteItemList viewModel;
    protected InviteView.InviteItemListener presenter;

    protected InviteBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.messageText = messageText;
    }

    public abstract void setPresenter(InviteView.InviteItemListener presenter);

    public abstract void setViewModel(InviteItemList viewModel);

    public static InviteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static InviteBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is given and nothing is attached, so the caller must place the returned root
        // itself.
        return (InviteBinding) DataBindingUtil.inflate(inflater, R.layout.view_invite, null, false, bindingComponent);
    }

}
