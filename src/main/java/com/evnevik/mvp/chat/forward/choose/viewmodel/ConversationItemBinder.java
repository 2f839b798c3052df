/*
 * Item binder for the conversation list. Every row gets the same chat layout under the chatItem
 * variable, plus the shared listener as an extra so row layouts can call back into it. Neither the
 * position nor the conversation affects the choice of layout.
 */
package com.evnevik.mvp.chat.forward.choose.viewmodel;

import com.tungsten.app.R;
import com.tungsten.app.BR;
import com.evnevik.mvp.chat.forward.choose.view.ChooseView;
import com.evnevik.mvp.chat.forward.item.ForwardConversation;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

final class ConversationItemBinder<T> implements OnItemBind {

    final ChooseView.ChooseListener listener;

    @Override
    public void onItemBind(ItemBinding itemBinding, int position, Object item) {
        bindConversation(itemBinding, position, (ForwardConversation) item);
    }

    public final void bindConversation(final ItemBinding<Object> binding, int position, ForwardConversation conversation) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(binding, "binding");
        binding.set(BR.chatItem, R.layout.item_forward_chat_list).bindExtra(BR.listener, listener);
    }

    ConversationItemBinder(ChooseView.ChooseListener listener) {
        super();
        this.listener = listener;
    }

}
