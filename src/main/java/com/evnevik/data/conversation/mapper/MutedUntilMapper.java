package com.evnevik.data.conversation.mapper;

import com.evnevik.data.conversation.entity.MutedUntil;
import com.evnevik.util.DateTimesKt;

import org.c.a.g_2;

// In millis form, 0 means not muted and -1 means muted forever
public final class MutedUntilMapper {

    public static g_2 fromEntity(MutedUntil mutedUntil) {
        if (mutedUntil == null || mutedUntil.isNone()) {
            return g_2.a;
        } else if (mutedUntil.isInfinity()) {
            return g_2.b;
        } else {
            return DateTimesKt.fromMillis(mutedUntil.getMillis());
        }
    }

    /**
     * Compared by reference: only the exact g_2.a and g_2.b instances map to 0 and -1. Everything
     * else goes through DateTimesKt.toMillis.
     */
    public static Long toMillis(g_2 mutedState) {
        if (mutedState == null || mutedState == g_2.a) {
            return 0L;
        } else if (mutedState == g_2.b) {
            return -1L;
        } else {
            long e = DateTimesKt.toMillis(mutedState);
            return e;
        }
    }

    public static g_2 fromMillis(Long timeout) {
        // Other negatives, such as -5, are read as real times, not as forever.
        if (timeout == null || timeout == 0) {
            return g_2.a;
        } else if (timeout == -1) {
            return g_2.b;
        } else {
            return DateTimesKt.fromMillis(timeout);
        }
    }


}
