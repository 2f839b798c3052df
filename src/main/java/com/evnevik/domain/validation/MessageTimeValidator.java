/*
 * Decides whether a message's send time falls within one hour before the current date-time that
 * UpdateClock supplies.
 */
package com.evnevik.domain.validation;

import com.evnevik.domain.clock.UpdateClock;

import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.chrono.ChronoLocalDateTime;
import org.threeten.bp.temporal.TemporalAmount;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Duration;

public final class MessageTimeValidator {
    private final UpdateClock currentTimeProvider;
    private final Duration maxAge;

    public MessageTimeValidator(UpdateClock currentTimeProvider) {
        Intrinsics.checkParameterIsNotNull(currentTimeProvider, "currentTimeProvider");
        this.currentTimeProvider = currentTimeProvider;
        this.maxAge = Duration.ofHours(1L);
    }

    public final boolean isRecent(LocalDateTime messageSendTime) {
        Intrinsics.checkParameterIsNotNull(messageSendTime, "messageSendTime");
        // The send time must be strictly after now minus one hour. At 12:00 the cutoff is 11:00,
        // so 11:30 is recent, exactly 11:00 is not, and any future time also counts.
        return currentTimeProvider.currentDateTime().minus((TemporalAmount) maxAge).isBefore((ChronoLocalDateTime) messageSendTime);
    }
}
