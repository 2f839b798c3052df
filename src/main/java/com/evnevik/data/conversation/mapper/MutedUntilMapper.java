package com.evnevik.data.conversation.mapper;

import com.evnevik.data.conversation.entity.MutedUntil;
import com.evnevik.util.DateTimesKt;

import org.threeten.bp.LocalDateTime;

// In millis form, 0 means not muted and -1 means muted forever
public final class MutedUntilMapper {

    public static LocalDateTime fromEntity(MutedUntil mutedUntil) {
        if (mutedUntil == null || mutedUntil.isNone()) {
            return LocalDateTime.MIN;
        } else if (mutedUntil.isInfinity()) {
            return LocalDateTime.MAX;
        } else {
            return DateTimesKt.fromEpochSecond(mutedUntil.getMillis());
        }
    }

    /**
     * Compared by reference: only the exact LocalDateTime.MIN and LocalDateTime.MAX instances map to 0 and -1. Everything
     * else goes through DateTimesKt.toEpochSecond.
     */
    public static Long toMillis(LocalDateTime mutedState) {
        if (mutedState == null || mutedState == LocalDateTime.MIN) {
            return 0L;
        } else if (mutedState == LocalDateTime.MAX) {
            return -1L;
        } else {
            long e = DateTimesKt.toEpochSecond(mutedState);
            return e;
        }
    }

    public static LocalDateTime fromMillis(Long timeout) {
        // Other negatives, such as -5, are read as real times, not as forever.
        if (timeout == null || timeout == 0) {
            return LocalDateTime.MIN;
        } else if (timeout == -1) {
            return LocalDateTime.MAX;
        } else {
            return DateTimesKt.fromEpochSecond(timeout);
        }
    }


}
