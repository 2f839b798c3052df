/*
 * Chooses the largest unit that divides the interval exactly and formats the count through a
 * plural resource, so 7200 seconds reads as 2 hours while 90 seconds stays 90 seconds. formatShort
 * and formatLong differ only in which four plural resources they pass.
 */
package com.evnevik.data.burning;

import com.tungsten.app.R;
import com.evnevik.domain.burn.BurningTime;
import com.evnevik.util.android.ResourceProvider;

import org.threeten.bp.Duration;

/**
 * Names a burn-on-read interval for the interval chooser (long form, "5 minutes") and for the
 * technical messages and the settings row (short form, "5 min"). NONE reads as "Off".
 */
public class BurningTimeFormatter {

    private final ResourceProvider resourceProvider;

    public BurningTimeFormatter(ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    public CharSequence formatShort(BurningTime time) {
        return format(time, R.plurals.burn_on_read__interval_seconds_short, R.plurals.burn_on_read__interval_minutes_short,
                R.plurals.burn_on_read__interval_hours_short, R.plurals.burn_on_read__interval_days_short);
    }

    public CharSequence formatLong(BurningTime time) {
        return format(time, R.plurals.burn_on_read__interval_seconds, R.plurals.burn_on_read__interval_minutes,
                R.plurals.burn_on_read__interval_hours, R.plurals.burn_on_read__interval_days);
    }

    private CharSequence format(BurningTime time, int seconds, int minutes, int hours, int days) {
        Duration duration = time.getDuration();
        if (duration.isZero()) {
            return resourceProvider.getString(R.string.burn_on_read__interval_off);
        }
        long value = duration.getSeconds();
        // Units are tested from largest to smallest. 86400 also divides by 3600 and 60, so this
        // order is what makes it show as 1 day.
        if (value % 86400 == 0) {
            return quantity(days, value / 86400);
        }
        if (value % 3600 == 0) {
            return quantity(hours, value / 3600);
        }
        if (value % 60 == 0) {
            return quantity(minutes, value / 60);
        }
        return quantity(seconds, value);
    }

    private CharSequence quantity(int resId, long count) {
        // The count, cast to int, picks the plural form, and the long value is also passed as the
        // format argument.
        return resourceProvider.getQuantityText(resId, (int) count, count);
    }
}
