/*
 * Item binder for the profile spinner. Each entry uses the same contactItem variable as the
 * contact list, but with the spinner row layout, plus the shared listener as an extra. Neither the
 * position nor the contact affects the choice of layout.
 */
package com.evnevik.mvp.chat.forward.choose.viewmodel;

import com.tungsten.app.R;
import com.tungsten.app.BR;
import com.evnevik.mvp.chat.forward.choose.view.ChooseView;
import com.evnevik.mvp.contacts.item.ContactViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

final class SpinnerItemBinder<T> implements OnItemBind {

    final ChooseView.ChooseListener listener;

    @Override
    public void onItemBind(ItemBinding itemBinding, int position, Object item) {
        bindSpinnerItem(itemBinding, position, (ContactViewModel) item);
    }

    public final void bindSpinnerItem(final ItemBinding<Object> binding, int position, ContactViewModel contact) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(binding, "binding");
        binding.set(BR.contactItem, R.layout.forward_message_spinner_item).bindExtra(BR.listener, listener);
    }

    SpinnerItemBinder(ChooseView.ChooseListener listener) {
        super();
        this.listener = listener;
    }

}
