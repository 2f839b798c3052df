/*
 * Declares two time readings: a long millisecond count and a LocalDateTime.
 */
package com.evnevik.domain.clock;

import org.threeten.bp.LocalDateTime;

public interface UpdateClock {

    long currentMillis();

    LocalDateTime currentDateTime();

}
