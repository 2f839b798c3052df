/*
 * Declares the three text views of the phone-book invite row, along with the listener and contact
 * fields. The concrete binding fills those fields in its setters and reads them when it binds text
 * and handles clicks.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.contacts.list.ContactsView;
import com.evnevik.mvp.contacts.item.ContactItem;

public abstract class ContactInviteItemBaseBinding extends ViewDataBinding {
    public final TextView inviteLabel;
    public final TextView inviteSubtitle;
    public final TextView inviteName;
    /**
     * Is read when a click arrives rather than bound to a view, so replacing it takes effect on
     * the next click.
     */
    protected ContactsView.ContactsListener itemClickListener;
    protected ContactItem itemModel;

    protected ContactInviteItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView inviteLabel, TextView inviteSubtitle, TextView inviteName) {
        super(bindingComponent, root, localFieldCount);
        this.inviteLabel = inviteLabel;
        this.inviteSubtitle = inviteSubtitle;
        this.inviteName = inviteName;
    }
}
