package com.evnevik.domain.validation;

import com.evnevik.domain.clock.UpdateClock;

import e.e.b.j;

public final class MessageTimeValidator {
    /**
     * The time is read at each isRecent call, not at construction, so a long-lived validator
     * follows the clock.
     */
    private final UpdateClock currentTimeProvider;
    private final org.c.a.d_2 maxAge;

    public MessageTimeValidator(UpdateClock currentTimeProvider) {
        j.b(currentTimeProvider, "currentTimeProvider");
        this.currentTimeProvider = currentTimeProvider;
        this.maxAge = org.c.a.d_2.b(1L);
    }

    public final boolean isRecent(org.c.a.g_2 messageSendTime) {
        j.b(messageSendTime, "messageSendTime");
        return currentTimeProvider.currentDateTime().a((org.c.a.d.h_2) maxAge).c((org.c.a.a.b_2) messageSendTime);
    }
}
