/*
 * Item binder for the contact list. Every row gets the same layout under the contactItem variable,
 * plus the shared listener as an extra so row layouts can call back into it. Neither the position
 * nor the contact affects the choice of layout.
 */
package com.evnevik.mvp.chat.forward.choose.viewmodel;

import com.tungsten.app.R;
import com.tungsten.app.BR;
import com.evnevik.mvp.chat.forward.choose.view.ChooseView;
import com.evnevik.mvp.contacts.item.ContactViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

final class ContactItemBinder<T> implements OnItemBind {

    final ChooseView.ChooseListener listener;

    /**
     * A non-contact item fails this cast with ClassCastException before any binding is set.
     */
    @Override
    public void onItemBind(ItemBinding itemBinding, int position, Object item) {
        bindContact(itemBinding, position, (ContactViewModel) item);
    }

    public final void bindContact(final ItemBinding<Object> binding, int position, ContactViewModel contact) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(binding, "binding");
        binding.set(BR.contactItem, R.layout.item_forward_contact_list).bindExtra(BR.listener, listener);
    }

    ContactItemBinder(ChooseView.ChooseListener listener) {
        super();
        this.listener = listener;
    }

}
