/*
 * Returns a conversation list unchanged, so flatMapIterable can use it as the raw Function that
 * turns one emitted list into its elements; the shared INSTANCE holds no state.
 */
package com.evnevik.domain.conversation.interactor;

import io.reactivex.functions.Function;
import com.evnevik.domain.conversations.models.Conversation;
import java.util.List;

final class ConversationListIdentity<T, R> implements Function {
    public static final ConversationListIdentity INSTANCE = new ConversationListIdentity();

    public final List<Conversation> identity(List<Conversation> list) {
        return list;
    }

    @Override
    public Object apply(Object o) {
        return identity((List) o);
    }
}
