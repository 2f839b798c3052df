package com.evnevik.mvp.chat.forward.choose.viewmodel;

import com.evnevik.mvp.chat.forward.item.ForwardConversation;

import kotlin.jvm.internal.Intrinsics;

import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;

/**
 * areItemsTheSame compares only conversation ids and areContentsTheSame compares whole objects. A
 * conversation with the same id but changed fields passes the first and fails the second.
 */
public final class ConversationDiffCallback implements DiffObservableList.Callback<ForwardConversation> {


    @Override
    public boolean areItemsTheSame(ForwardConversation oldItem, ForwardConversation newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.getConversationId(), newItem.getConversationId());
    }

    @Override
    public boolean areContentsTheSame(ForwardConversation oldItem, ForwardConversation newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    ConversationDiffCallback() {
        super();
    }

}
