/*
 * Abstract binding base holding an invite contact item and its selection listener for a contact
 * list row; subclasses fill and use both fields.
 */
package com.evnevik.binding;

import android.view.View;

abstract public class ContactListItemBaseBinding extends androidx.databinding.ViewDataBinding {

    protected com.evnevik.mvp.contacts.invite2.InviteItem contact;
    protected com.evnevik.mvp.contacts.invite.view.InviteView.InviteItemListener listItem;



    protected ContactListItemBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);

    }

}
