/*
 * Checks AndroidRelativeDateFormatter's English phrases at fixed offsets from a pinned now, with
 * Robolectric supplying the Android context and resources. formatterAt builds a clock whose
 * millisecond and date-time readings describe the same instant.
 */
package com.evnevik.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.util.android.AndroidResourceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDateTime;

@RunWith(RobolectricTestRunner.class)
public class AndroidRelativeDateFormatterTest {

    // A Wednesday afternoon
    private final LocalDateTime now = LocalDateTime.of(2026, 3, 18, 15, 0);

    /**
     * Built once per test instance from the fixed now.
     */
    private final AndroidRelativeDateFormatter formatter = formatterAt(now);

    @Test
    public void formatRelativeCountsSecondsMinutesAndHoursThenNamesYesterday() {
        assertEquals("Just now", formatter.formatRelative(now.minusSeconds(30)).toString());
        // 150 seconds, two and a half minutes, reads as 2 minutes, so partial minutes are dropped.
        assertEquals("2 minutes ago", formatter.formatRelative(now.minusSeconds(150)).toString());
        assertEquals("3 hours ago", formatter.formatRelative(now.minusHours(3)).toString());
        // 29 hours back from 15:00 is 10:00 the day before, named Yesterday with its time.
        assertTrue(formatter.formatRelative(now.minusHours(29)).toString().startsWith("Yesterday at "));
    }

    @Test
    public void formatWeekRelativeCountsWeeksWithinTheSameMonth() {
        assertEquals("Yesterday", formatter.formatWeekRelative(now.minusDays(1)).toString());
        // Ten days back stays in the same month and counts as one whole week.
        assertEquals("1 week ago", formatter.formatWeekRelative(now.minusDays(10)).toString());
    }

    private static AndroidRelativeDateFormatter formatterAt(LocalDateTime now) {
        Context context = RuntimeEnvironment.getApplication();
        UpdateClock clock = new UpdateClock() {
            @Override
            public long currentMillis() {
                // Epoch seconds of the same now, times 1000, so both clock readings agree.
                return DateTimesKt.toEpochSecond(now) * 1000;
            }

            @Override
            public LocalDateTime currentDateTime() {
                return now;
            }
        };
        return new AndroidRelativeDateFormatter(context, new AndroidResourceProvider(context), clock);
    }
}
