/*
 * Turns LocalDateTime values into user-facing text whose wording depends on how far they lie from
 * the clock's current time. Each public method runs its own cascade of checks (elapsed seconds,
 * today, yesterday, within 7, 30 or 365 days, same calendar month and year) and hands the first
 * match to a private formatter. The checks and formatters each call now() again, so one public
 * call may read the clock several times. Times inside the composed phrases come from
 * formatTimeOfDay, which picks a 24-hour or locale pattern from uses24HourClock.
 */
package com.evnevik.util;

import android.content.Context;
import android.text.format.DateUtils;

import com.tungsten.app.R;
import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.util.android.ResourceProvider;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.format.FormatStyle;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.LocalDateTime;

public class AndroidRelativeDateFormatter implements RelativeDateFormatter {
    /**
     * Used only by DateUtils to print a date without its year.
     */
    private final Context context;
    private final ResourceProvider stringProvider;
    /**
     * Sole source of now(); every relative check measures against it.
     */
    private final UpdateClock clock;
    /**
     * This and the next two texts are read once in the constructor rather than on each call.
     */
    private final String todayText;
    private final String yesterdayText;
    private final String atText;

    @Override
    public CharSequence formatRelative(LocalDateTime date) {
        // ChronoUnit.SECONDS counts whole seconds only, and a future date gives a negative count,
        // which the first branch below reports as just now.
        long secondsAgo = date.until(this.now(), ChronoUnit.SECONDS);
        // Branches are tried in order: under 60 s is just now; under an hour gives whole minutes,
        // e.g. 150 s gives 2; otherwise a same-day date gives whole hours, e.g. 7300 s gives 2;
        // then yesterday with its time, a weekday with time inside 7 days, a yearless date with
        // time inside 30 days, a yearless date alone inside 365 days, and a long localized date
        // beyond that. The minute check runs before the day checks, so 20 minutes ago just past
        // midnight still reads as minutes.
        return secondsAgo < 60L ? this.stringProvider.getString(R.string.time_relative_just_now) : (secondsAgo < 3600L ? this.stringProvider.getQuantityText(R.plurals.time_relative_minutes_ago_format, (int)(secondsAgo / 60L), new Object[]{secondsAgo / 60L}) : (this.isToday(date) ? this.stringProvider.getQuantityText(R.plurals.time_relative_hours_ago_format, (int)(secondsAgo / 3600L), new Object[]{secondsAgo / 3600L}) : (this.isYesterday(date) ? this.stringProvider.getText(R.string.time_relative_yesterday_at, new Object[]{this.formatWithPrefix("", date)}) : (this.isWithinWeek(date) ? this.formatDayOfWeekAtTime(date) : (this.isWithinMonth(date) ? this.formatDateAtTime(date) : (this.isWithinYear(date) ? this.formatDateTimeAbsolute(date) : this.formatFullDate(date)))))));
    }

    @Override
    public CharSequence formatShortRelative(LocalDateTime date) {
        // Today shows only the time, up to 7 days back the full weekday name, and anything older a
        // short month and day with no year.
        return this.isToday(date) ? this.formatWithPrefix("", date) : (this.isWithinWeek(date) ? this.formatDayOfWeekDate(date) : this.formatMonthDay(date));
    }

    @Override
    public CharSequence formatTodayOrYesterday(LocalDateTime date) {
        // Puts the cached today or yesterday word and a space before the time; other dates get
        // day, short month, year and time.
        return this.isToday(date) ? this.formatWithPrefix(this.todayText + ' ', date) : (this.isYesterday(date) ? this.formatWithPrefix(this.yesterdayText + ' ', date) : this.formatDateAndTime(date));
    }

    @Override
    public String formatFullDateTime(LocalDateTime date) {
        // Built on each call, so it follows the current default locale: long date plus short time,
        // independent of uses24HourClock.
        return DateTimeFormatter.ofLocalizedDateTime(FormatStyle.LONG, FormatStyle.SHORT).format(date);
    }

    @Override
    public String formatMessageTime(Conversation conversation) {
        // Relative text for the conversation's sort date, flattened to a String.
        return this.formatRelative(conversation.getSortDate()).toString();
    }

    @Override
    public CharSequence formatWeekRelative(LocalDateTime date) {
        if (this.isToday(date)) {
            return this.formatWithPrefix("", date);
        } else {
            // After today and yesterday: the weekday name within 7 days, then a week count when
            // the date shares now's month and year, e.g. 10 days back gives 1 because
            // ChronoUnit.WEEKS counts whole weeks, and otherwise the standalone month name.
            return (this.isYesterday(date) ? this.stringProvider.getString(R.string.date__yesterday) : (this.isWithinWeek(date) ? this.formatDayOfWeekDate(date) : (this.isSameWeek(date) ? this.stringProvider.getQuantityText(R.plurals.time_relative_weeks_ago, (int)date.until(this.now(), ChronoUnit.WEEKS), new Object[]{date.until(this.now(), ChronoUnit.WEEKS)}) : this.formatMonthName(date))));
        }
    }

    // A short time pattern without a 12-hour hour field means the locale uses a 24-hour clock.
    public boolean uses24HourClock() {
        // The locale is read on every call, so a locale change takes effect without rebuilding the
        // formatter.
        String pattern = ((SimpleDateFormat) SimpleDateFormat.getTimeInstance(DateFormat.SHORT)).toPattern().replaceAll("'[^']*'", "");
        // Example: "h:mm a" contains h and yields false, while "HH:mm" yields true; quoted
        // literals were removed first so their letters are not taken for hour fields.
        return pattern.indexOf('h') < 0 && pattern.indexOf('K') < 0;
    }

    private final String formatDayOfWeekAtTime(LocalDateTime date) {
        // The time is formatted beforehand and appended as a literal, so only the weekday is a
        // real field; output is weekday, the cached at word and the time, separated by spaces.
        return (new DateTimeFormatterBuilder()).appendText(ChronoField.DAY_OF_WEEK, TextStyle.FULL).appendLiteral(" ").appendLiteral(this.atText).appendLiteral(" ").appendLiteral(this.formatTimeOfDay(date)).toFormatter().format(date);
    }

    private final String formatDayOfWeekDate(LocalDateTime date) {
        return (new DateTimeFormatterBuilder()).appendText(ChronoField.DAY_OF_WEEK, TextStyle.FULL).toFormatter().format(date);
    }

    private final String formatDateTimeAbsolute(LocalDateTime date) {
        // DateUtils takes epoch milliseconds, and with no time flag only the date is shown.
        long epochMillis = this.toEpochMillis(date);
        // FORMAT_NO_YEAR leaves the year out.
        return DateUtils.formatDateTime(this.context, epochMillis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
    }

    private final String formatDateWithYear(LocalDateTime date) {
        // Day, short month and year always in this order, whatever order the locale would use.
        return (new DateTimeFormatterBuilder()).appendText(ChronoField.DAY_OF_MONTH, TextStyle.SHORT).appendLiteral(" ").appendText(ChronoField.MONTH_OF_YEAR, TextStyle.SHORT).appendLiteral(" ").appendText(ChronoField.YEAR, TextStyle.FULL_STANDALONE).toFormatter().format(date);
    }

    private final long toEpochMillis(LocalDateTime date) {
        // Multiplies epoch seconds by 1000; starting from a long 1000 keeps the product in long
        // arithmetic.
        return (long)1000 * DateTimesKt.toEpochSecond(date);
    }

    private final String formatMonthName(LocalDateTime date) {
        // "LLLL" is the full standalone month name; a new SimpleDateFormat per call picks up the
        // current default locale and is never shared between threads.
        return (new SimpleDateFormat("LLLL", Locale.getDefault())).format(new Date(this.toEpochMillis(date)));
    }

    private final String formatMonthDay(LocalDateTime date) {
        return (new DateTimeFormatterBuilder()).appendText(ChronoField.MONTH_OF_YEAR, TextStyle.SHORT).appendLiteral(" ").appendText(ChronoField.DAY_OF_MONTH, TextStyle.SHORT).toFormatter().format(date);
    }

    private final String formatFullDate(LocalDateTime date) {
        return DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG).format(date);
    }

    private final String formatDateAtTime(LocalDateTime date) {
        return this.formatDateTimeAbsolute(date) + ' ' + this.atText + ' ' + this.formatTimeOfDay(date);
    }

    private final String formatWithPrefix(String prefix, LocalDateTime date) {
        // A formatter holding only literals prints them unchanged, so this is prefix plus time of
        // day; an empty prefix gives the bare time.
        return (new DateTimeFormatterBuilder()).appendLiteral(prefix).appendLiteral(this.formatTimeOfDay(date)).toFormatter().format(date);
    }

    private final String formatDateAndTime(LocalDateTime date) {
        return this.formatDateWithYear(date) + ' ' + this.formatTimeOfDay(date);
    }

    private final String formatTimeOfDay(LocalDateTime date) {
        if (this.uses24HourClock()) {
            // A single H drops the hour's leading zero, e.g. 9:05 or 21:30; the locale short style
            // serves only 12-hour locales.
            return DateTimeFormatter.ofPattern("H:mm").format(date);
        } else {
            return DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).format(date);
        }
    }

    private final boolean isToday(LocalDateTime date) {
        return this.now().toLocalDate().compareTo(date.toLocalDate()) == 0;
    }

    private final boolean isYesterday(LocalDateTime date) {
        return this.now().toLocalDate().minusDays(1L).compareTo(date.toLocalDate()) == 0;
    }

    private final boolean isWithinWeek(LocalDateTime date) {
        // Strictly after now minus 7 days, to the second; isWithinMonth and isWithinYear apply the
        // same rule with 30 and 365 days.
        return this.now().minusDays(7L).isBefore(date);
    }

    private final boolean isWithinMonth(LocalDateTime date) {
        return this.now().minusDays(30L).isBefore(date);
    }

    private final boolean isWithinYear(LocalDateTime date) {
        return this.now().minusDays(365L).isBefore(date);
    }

    private final boolean isSameWeek(LocalDateTime date) {
       // Compares calendar month and year only, so week boundaries play no part in the result.
       return this.now().getYear() == date.getYear() && this.now().getMonthValue()  == date.getMonthValue();
    }

    private final LocalDateTime now() {
        return this.clock.currentDateTime();
    }

    /**
     * ResourceProvider results are turned into Strings here so the formatters can concatenate
     * them.
     */
    public AndroidRelativeDateFormatter(Context context, ResourceProvider stringProvider, UpdateClock clock) {
        this.context = context;
        this.stringProvider = stringProvider;
        this.clock = clock;
        this.todayText = this.stringProvider.getString(R.string.date__today).toString();
        this.yesterdayText = this.stringProvider.getString(R.string.date__yesterday).toString();
        this.atText = this.stringProvider.getString(R.string.time_relative_at).toString();
    }
}
