/*
 * Holds what the contact item binding shares: an avatar view and two text views, plus a contact
 * item and a presenter that the subclass writes in its setters and reads when it binds or handles
 * a click.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.contacts.list.ContactsView;
import com.evnevik.mvp.contacts.item.ContactViewModel;
import com.evnevik.util.android.view.AvatarImageView;

public abstract class ContactItemBaseBinding extends ViewDataBinding  {
    // views
    public final AvatarImageView avatar;
    public final TextView usernameText;
    public final TextView nameText;
    // variables
    protected ContactViewModel item;
    protected ContactsView.ContactsListener presenter;

    /**
     * Stores the views that the subclass finds through its mapping; localFieldCount passes
     * straight to the base class as the number of observable slots.
     */
    protected ContactItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AvatarImageView avatar
        , TextView usernameText
        , TextView nameText
    ) {
            super(bindingComponent, root, localFieldCount);
                this.avatar = avatar;
                this.usernameText = usernameText;
                this.nameText = nameText;
        }
}
