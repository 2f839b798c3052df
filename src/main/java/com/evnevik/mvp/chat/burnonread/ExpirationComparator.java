package com.evnevik.mvp.chat.burnonread;

import com.evnevik.mvp.chat.view.message.item.model.ChatMessageViewModel;

import java.util.Comparator;

/**
 * Both items must be ChatMessageViewModel instances or the casts throw. It compares their
 * expiration times.
 */
public final class ExpirationComparator<T> implements Comparator<T>
{
    @Override
    public final int compare( T first, T second ) {
        return e.b.a_2.a((Comparable)((ChatMessageViewModel)first).getExpirationTime(), (Comparable)((ChatMessageViewModel)second).getExpirationTime());
    }
}
