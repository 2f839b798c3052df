package com.evnevik.util;

import android.content.Context;
import android.text.format.DateUtils;

import com.tungsten.app.R;
import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.util.android.ResourceProvider;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The current time always comes from the injected clock, never from the system clock.
 */
public class AndroidRelativeDateFormatter implements RelativeDateFormatter {
    private final Context context;
    private final ResourceProvider stringProvider;
    private final UpdateClock clock;
    private final String todayText;
    private final String yesterdayText;
    private final String atText;

    @Override
    public CharSequence formatRelative(org.c.a.g_2 date) {
        long secondsAgo = date.a(this.now(), org.c.a.d.b_2.SECONDS);
        // Branches are tried in order and the first match wins, so a date over an hour old that is
        // not today falls through to the yesterday check. Counts use integer division: 150 seconds
        // gives 2 minutes, and 7199 seconds gives 1 hour.
        return secondsAgo < 60L ? this.stringProvider.getString(R.string.time_relative_just_now) : (secondsAgo < 3600L ? this.stringProvider.getQuantityText(R.plurals.time_relative_minutes_ago_format, (int)(secondsAgo / 60L), new Object[]{secondsAgo / 60L}) : (this.isToday(date) ? this.stringProvider.getQuantityText(R.plurals.time_relative_hours_ago_format, (int)(secondsAgo / 3600L), new Object[]{secondsAgo / 3600L}) : (this.isYesterday(date) ? (CharSequence)this.stringProvider.getText(R.string.time_relative_yesterday_at, new Object[]{this.formatWithPrefix("", date)}) : (this.isWithinWeek(date) ? (CharSequence)this.formatDayOfWeekAtTime(date) : (this.isWithinMonth(date) ? (CharSequence)this.formatDateAtTime(date) : (this.isWithinYear(date) ? (CharSequence)this.formatDateTimeAbsolute(date) : (CharSequence)this.formatFullDate(date)))))));
    }

    @Override
    public CharSequence formatShortRelative(org.c.a.g_2 date) {
        // Today shows only the time; otherwise the weekday name is tried before falling back to
        // month and day.
        return this.isToday(date) ? (CharSequence)this.formatWithPrefix("", date) : (this.isWithinWeek(date) ? (CharSequence)this.formatDayOfWeekDate(date) : (CharSequence)this.formatMonthDay(date));
    }

    @Override
    public CharSequence formatTodayOrYesterday(org.c.a.g_2 date) {
        // The trailing space separates the label from the time that follows it.
        return this.isToday(date) ? (CharSequence)this.formatWithPrefix(this.todayText + ' ', date) : (this.isYesterday(date) ? (CharSequence)this.formatWithPrefix(this.yesterdayText + ' ', date) : (CharSequence)this.formatDateAndTime(date));
    }

    @Override
    public String formatFullDateTime(org.c.a.g_2 date) {
        return org.c.a.b.c_2.a(org.c.a.b.h_2.LONG, org.c.a.b.h_2.SHORT).a(date);
    }

    @Override
    public String formatMessageTime(Conversation conversation) {
        // Returns a String, so any styling carried by the relative text is dropped.
        return this.formatRelative(conversation.getSortDate()).toString();
    }

    @Override
    public CharSequence formatWeekRelative(org.c.a.g_2 date) {
        if (this.isToday(date)) {
            return this.formatWithPrefix("", date);
        } else {
            // The plural quantity is picked from the week count cast to int, while the format
            // argument keeps the long value.
            return (CharSequence)(this.isYesterday(date) ? this.stringProvider.getString(R.string.date__yesterday) : (this.isWithinWeek(date) ? (CharSequence)this.formatDayOfWeekDate(date) : (this.isSameWeek(date) ? this.stringProvider.getQuantityText(R.plurals.time_relative_weeks_ago, (int)date.a(this.now(), org.c.a.d.b_2.WEEKS), new Object[]{date.a(this.now(), org.c.a.d.b_2.WEEKS)}) : (CharSequence)this.formatMonthName(date))));
        }
    }

    // A short time format without an AM/PM marker means the locale uses a 24-hour clock.
    public boolean uses24HourClock() {
        // Style 3 is DateFormat.SHORT. The locale is read on every call, so a locale change takes
        // effect without rebuilding the formatter.
        String formattedTime = SimpleDateFormat.getTimeInstance(3).format(new Date());
        return !formattedTime.contains("AM") && !formattedTime.contains("PM");
    }

    private final String formatDayOfWeekAtTime(org.c.a.g_2 date) {
        return (new org.c.a.b.d_2()).a(org.c.a.d.a_2.DAY_OF_WEEK, org.c.a.b.m.FULL).a(" ").a(this.atText).a(" ").a(this.formatTimeOfDay(date)).j().a(date);
    }

    private final String formatDayOfWeekDate(org.c.a.g_2 date) {
        return (new org.c.a.b.d_2()).a(org.c.a.d.a_2.DAY_OF_WEEK, org.c.a.b.m.FULL).j().a(date);
    }

    private final String formatDateTimeAbsolute(org.c.a.g_2 date) {
        long epochMillis = this.toEpochMillis(date);
        // Flag 24 is FORMAT_SHOW_DATE | FORMAT_NO_YEAR, so the year is left out.
        String formatted = DateUtils.formatDateTime(this.context, epochMillis, 24);
        return formatted;
    }

    private final String formatDateWithYear(org.c.a.g_2 date) {
        return (new org.c.a.b.d_2()).a(org.c.a.d.a_2.DAY_OF_MONTH, org.c.a.b.m.SHORT).a(" ").a(org.c.a.d.a_2.MONTH_OF_YEAR, org.c.a.b.m.SHORT).a(" ").a(org.c.a.d.a_2.YEAR, org.c.a.b.m.FULL_STANDALONE).j().a(date);
    }

    private final long toEpochMillis(org.c.a.g_2 date) {
        return (long)1000 * DateTimesKt.toMillis(date);
    }

    private final String formatMonthName(org.c.a.g_2 date) {
        // Pattern LLLL is the standalone full month name, used without a day number. The default
        // locale is read on each call.
        String monthName = (new SimpleDateFormat("LLLL", Locale.getDefault())).format(new Date(this.toEpochMillis(date)));
        return monthName;
    }

    private final String formatMonthDay(org.c.a.g_2 date) {
        return (new org.c.a.b.d_2()).a(org.c.a.d.a_2.MONTH_OF_YEAR, org.c.a.b.m.SHORT).a(" ").a(org.c.a.d.a_2.DAY_OF_MONTH, org.c.a.b.m.SHORT).j().a(date);
    }

    private final String formatFullDate(org.c.a.g_2 date) {
        return org.c.a.b.c_2.a(org.c.a.b.h_2.LONG).a(date);
    }

    private final String formatDateAtTime(org.c.a.g_2 date) {
        // Date, at text and time, separated by single spaces.
        return this.formatDateTimeAbsolute(date) + ' ' + this.atText + ' ' + this.formatTimeOfDay(date);
    }

    private final String formatWithPrefix(String prefix, org.c.a.g_2 date) {
        return (new org.c.a.b.d_2()).a(prefix).a(this.formatTimeOfDay(date)).j().a(date);
    }

    private final String formatDateAndTime(org.c.a.g_2 date) {
        // Date with year, then the time after one space, with no at text.
        return this.formatDateWithYear(date) + ' ' + this.formatTimeOfDay(date);
    }

    private final String formatTimeOfDay(org.c.a.g_2 date) {
        if (this.uses24HourClock()) {
            // H is unpadded, so 09:05 renders as 9:05.
            return org.c.a.b.c_2.a("H:mm").a(date);
        } else {
            return org.c.a.b.c_2.b(org.c.a.b.h_2.SHORT).a(date);
        }
    }

    private final boolean isToday(org.c.a.g_2 date) {
        return this.now().f().a(date.f()) == 0;
    }

    private final boolean isYesterday(org.c.a.g_2 date) {
        return this.now().f().g(1L).a(date.f()) == 0;
    }

    private final boolean isWithinWeek(org.c.a.g_2 date) {
        return this.now().f(7L).c(date);
    }

    private final boolean isWithinMonth(org.c.a.g_2 date) {
        return this.now().f(30L).c(date);
    }

    private final boolean isWithinYear(org.c.a.g_2 date) {
        return this.now().f(365L).c(date);
    }

    private final boolean isSameWeek(org.c.a.g_2 date) {
       return this.now().b() == date.b() && this.now().c()  == date.c();
    }

    private final org.c.a.g_2 now() {
        return this.clock.currentDateTime();
    }

    public AndroidRelativeDateFormatter(Context context, ResourceProvider stringProvider, UpdateClock clock) {
        this.context = context;
        this.stringProvider = stringProvider;
        this.clock = clock;
        // Labels are read once here; later changes to what the provider returns are not seen by
        // this instance.
        this.todayText = this.stringProvider.getString(R.string.date__today).toString();
        this.yesterdayText = this.stringProvider.getString(R.string.date__yesterday).toString();
        this.atText = this.stringProvider.getString(R.string.time_relative_at).toString();
    }
}
