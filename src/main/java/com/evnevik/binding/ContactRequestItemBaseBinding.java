/*
 * Holds what the contact request row binding shares: an avatar view, a username, a name and a
 * status text view, plus a request item and a presenter that the subclass writes in its setters
 * and reads when it binds or handles a click.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.contacts.request.list.view.ContactRequestListView;
import com.evnevik.mvp.contacts.request.list.view.model.ContactRequestViewModel;
import com.evnevik.util.android.view.AvatarImageView;

public abstract class ContactRequestItemBaseBinding extends ViewDataBinding  {
    // views
    public final AvatarImageView avatar;
    public final TextView usernameText;
    public final TextView nameText;
    public final TextView statusText;
    // variables
    protected ContactRequestViewModel item;
    protected ContactRequestListView.ContactRequestListener presenter;

    /**
     * Stores the four views that the subclass finds through its mapping; localFieldCount passes
     * straight to the base class as the number of observable slots.
     */
    protected ContactRequestItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AvatarImageView avatar
        , TextView usernameText
        , TextView nameText
        , TextView statusText
    ) {
            super(bindingComponent, root, localFieldCount);
                this.avatar = avatar;
                this.usernameText = usernameText;
                this.nameText = nameText;
                this.statusText = statusText;
        }
}
