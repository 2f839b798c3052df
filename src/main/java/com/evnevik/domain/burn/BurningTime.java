package com.evnevik.domain.burn;

import org.threeten.bp.Duration;

/**
 * The burn-on-read intervals a conversation can use; NONE means messages do not burn. The choice
 * dialog lists them in this order.
 */
public enum BurningTime {
    NONE(Duration.ZERO),
    SECONDS_5(Duration.ofSeconds(5)),
    SECONDS_30(Duration.ofSeconds(30)),
    MINUTE_1(Duration.ofMinutes(1)),
    MINUTES_5(Duration.ofMinutes(5)),
    HOUR_1(Duration.ofHours(1)),
    DAY_1(Duration.ofDays(1)),
    WEEK_1(Duration.ofDays(7));

    private final Duration duration;

    BurningTime(Duration duration) {
        this.duration = duration;
    }

    public Duration getDuration() {
        return duration;
    }
}
