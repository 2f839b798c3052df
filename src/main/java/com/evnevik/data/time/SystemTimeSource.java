/*
 * Supplies the current time from the system clock, as whole epoch seconds from currentMillis and
 * as a local date-time from currentDateTime.
 */
package com.evnevik.data.time;

import java.util.Date;

import org.threeten.bp.LocalDateTime;

import com.evnevik.domain.clock.UpdateClock;

public class SystemTimeSource implements UpdateClock {
    // Unix time in whole seconds
    @Override
    public long currentMillis() {
        return new Date().getTime() / 1000;
    }

    @Override
    public LocalDateTime currentDateTime() {
        return LocalDateTime.now();
    }
}
