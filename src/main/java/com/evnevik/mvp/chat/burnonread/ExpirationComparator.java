/*
 * Orders chat messages by expiration time, earliest first; elements that are not
 * ChatMessageViewModel fail the cast.
 */
package com.evnevik.mvp.chat.burnonread;

import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;

import java.util.Comparator;

public final class ExpirationComparator<T> implements Comparator<T>
{
    @Override
    public final int compare( T first, T second ) {
        // compareValues puts a null time before any set time.
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable)((ChatMessageViewModel)first).getExpirationTime(), (Comparable)((ChatMessageViewModel)second).getExpirationTime());
    }
}
