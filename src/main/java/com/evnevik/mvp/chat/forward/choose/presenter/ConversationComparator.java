/*
 * Orders conversations newest first by last message date; because the arguments to compareValues
 * are swapped and it ranks null lowest, conversations without a date come last.
 */
package com.evnevik.mvp.chat.forward.choose.presenter;

import com.evnevik.domain.conversations.models.Conversation;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ConversationComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t1, T t2) {
        return ComparisonsKt.compareValues((Comparable)((Conversation)t2).getLastMessageDate(),
                (Comparable)((Conversation)t1).getLastMessageDate());
    }
}
