package com.evnevik.mvp.chat.forward.choose.viewmodel;

import com.tungsten.app.R;
import com.evnevik.mvp.chat.forward.choose.view.ChooseView;
import com.evnevik.mvp.chat.forward.item.ForwardConversation;

import me.a.a.i;
import me.a.a.j;

/**
 * Every conversation row gets item_forward_chat_list whatever its position or content. The same
 * listener is passed to each row.
 */
final class ConversationItemBinder<T> implements j {

    final ChooseView.ChooseListener listener;

    @Override
    public void onItemBind(i itemBinding, int position, Object item) {
        // An item in the list that is not a ForwardConversation throws ClassCastException here.
        bindConversation(itemBinding, position, (ForwardConversation) item);
    }

    public final void bindConversation(final i<Object> binding, int position, ForwardConversation conversation) {
        e.e.b.j.b(binding, "binding");
        binding.b(128, R.layout.item_forward_chat_list).a(2, listener);
    }

    ConversationItemBinder(ChooseView.ChooseListener listener2) {
        super();
        listener = listener2;
    }

}
