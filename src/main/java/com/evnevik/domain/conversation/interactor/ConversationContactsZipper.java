/*
 * Pairs a conversation list with a contact list into one ConversationsAndContacts, as the raw
 * BiFunction that Single.zip calls with both results. The shared INSTANCE holds no state.
 */
package com.evnevik.domain.conversation.interactor;

import io.reactivex.functions.BiFunction;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.ConversationsAndContacts;
import com.evnevik.domain.profile.model3.Profile;
import java.util.List;

final class ConversationContactsZipper<T1, T2, R> implements BiFunction {
    public static final ConversationContactsZipper INSTANCE = new ConversationContactsZipper();

    public final ConversationsAndContacts combine(List<? extends Conversation> conversations, List<? extends Profile> contacts) {
        return new ConversationsAndContacts(conversations, contacts);
    }

    @Override
    public Object apply(Object o, Object o2) {
        // The casts are unchecked, so the zip sources must emit conversations first and contacts
        // second.
        return combine((List) o, (List) o2);
    }
}
