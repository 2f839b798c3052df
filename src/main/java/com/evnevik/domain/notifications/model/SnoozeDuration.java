/*
 * Lists the snooze lengths, each stored as a number of minutes. The longer ones are written as
 * multiples of 60: for example, HOURS_4 is 4 * 60 = 240 and DAY is 24 * 60 = 1440.
 */
package com.evnevik.domain.notifications.model;

public enum  SnoozeDuration {
    MINUTES_20(20),
    HOUR_1(60),
    HOURS_4(4 * 60),
    HOURS_8(8 * 60),
    DAY(24 * 60),
    FOREVER(0);

    private final int minutes;

    SnoozeDuration(int minutes) {
        this.minutes = minutes;
    }

    public int getMinutes() {
        return minutes;
    }
}
