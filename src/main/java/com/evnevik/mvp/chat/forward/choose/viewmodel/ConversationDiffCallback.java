package com.evnevik.mvp.chat.forward.choose.viewmodel;

import com.evnevik.mvp.chat.forward.item.ForwardConversation;

import e.e.b.j;

import me.a.a.a.b_2;

/**
 * a compares only conversation ids and b compares whole objects. A conversation with the same id
 * but changed fields passes a and fails b.
 */
public final class ConversationDiffCallback implements b_2.a_2<ForwardConversation> {


    @Override
    public boolean a(ForwardConversation oldItem, ForwardConversation newItem) {
        j.b(oldItem, "oldItem");
        j.b(newItem, "newItem");
        return j.a((Object) oldItem.getConversationId(), (Object) newItem.getConversationId());
    }

    @Override
    public boolean b(ForwardConversation oldItem, ForwardConversation newItem) {
        j.b(oldItem, "oldItem");
        j.b(newItem, "newItem");
        return j.a(oldItem, newItem);
    }

    ConversationDiffCallback() {
        super();
    }

}
