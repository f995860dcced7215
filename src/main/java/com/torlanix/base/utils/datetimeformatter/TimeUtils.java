/*
 * Static helpers for converting time units, parsing and formatting with SimpleDateFormat, and
 * comparing instants against the device clock. The parse and truncate methods read their patterns
 * from string resources through ApplicationProvider's context, so they need that context to be
 * set. Truncation formats a value and parses it back, which drops any field the pattern leaves
 * out. The Calendar and pattern-based methods use the default time zone.
 */
package com.torlanix.base.utils.datetimeformatter;

import androidx.annotation.Nullable;

import com.torlanix.base.provider.application.ApplicationProvider;
import com.torlanix.module.base.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
    /**
     * getDateFormatPattern reads this resource, so parseDate and truncateToDay use it;
     * DATE_ONLY_FORMAT_PATTERN_RES is read only by getDateOnlyFormatPattern.
     */
    public static final int DATE_FORMAT_PATTERN_RES_1 = R.string.date_format_yyyy_mm_dd_1;
    public static final int DATE_TIME_FORMAT_PATTERN_RES = R.string.date_format_yyyy_mm_dd_hh_mm_ss;
    public static final int DATE_ONLY_FORMAT_PATTERN_RES = R.string.date_format_yyyy_mm_dd;

    /**
     * Integer division truncates toward zero: a gap of 36 hours gives 1, and -36 hours gives -1
     * when right is earlier.
     */
    public static int daysBetween(long time_left, long time_right) {
        return (int) ((time_right - time_left) / daysToMillis(1));
    }

    public static long daysToMillis(long days) {
        // 24 * 60 * 60 * 1000 = 86,400,000 ms per day, computed in long because days is long.
        return days * 24 * 60 * 60 * 1000;
    }

    public static long hoursToMillis(long hours) {
        return hours * 60 * 60 * 1000;
    }

    public static long secondsToMillis(long seconds) {
        return seconds * 1000;
    }

    /**
     * null returns 0 instead of throwing; the input must carry milliseconds and a literal trailing
     * Z, and it is read as UTC, so text without ".SSS" throws ParseException.
     */
    public static long parseIsoUtc(@Nullable final String isoUtc) throws ParseException {
        final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        if (isoUtc == null) {
            return 0;
        }
        final Date d = dateFormat.parse(isoUtc);
        return d != null ? d.getTime() : 0;
    }

    public static long parseDateTime(final String dateTime) throws ParseException {
        final SimpleDateFormat sdf = new SimpleDateFormat(getDateTimeFormatPattern());
        return sdf.parse(dateTime).getTime();
    }

    public static long parseDate(final String date) throws ParseException {
        final SimpleDateFormat sdf = new SimpleDateFormat(getDateFormatPattern());
        return sdf.parse(date).getTime();
    }

    public static String getOneYearAgo() {
        final Calendar cal = new GregorianCalendar();
        cal.add(Calendar.YEAR, -1);
        // Returns Date.toString() text in the default zone, not a millisecond value.
        return cal.getTime().toString();
    }

    public static Long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Keeps only the precision the date-time resource pattern holds, by formatting and re-parsing
     * in the default zone.
     */
    public static long truncateToSeconds(final long milliseconds) throws ParseException {
        final Date date = new Date();
        date.setTime(milliseconds);
        final SimpleDateFormat sdf = new SimpleDateFormat(getDateTimeFormatPattern());
        return parseDateTime(sdf.format(date));
    }

    public static long truncateToDay(final long milliseconds) throws ParseException {
        final Date date = new Date();
        date.setTime(milliseconds);
        final SimpleDateFormat sdf = new SimpleDateFormat(getDateFormatPattern());
        // If the pattern holds only date fields, the result is midnight of that day in the default
        // zone.
        return parseDate(sdf.format(date));
    }

    public static String formatMillis(final long timeInMillis, final String formatPattern) {
        final Date date = new Date();
        date.setTime(timeInMillis);
        final SimpleDateFormat sdf = new SimpleDateFormat(formatPattern, Locale.getDefault());
        return sdf.format(date);
    }

    public static String formatMillisInZone(final long timeInMillis, final String formatPattern, final TimeZone timeZone) {
        final Date date = new Date();
        date.setTime(timeInMillis);
        final DateFormat sdf = new SimpleDateFormat(formatPattern, Locale.getDefault());
        // A null zone leaves the formatter on the default zone.
        if(timeZone != null)
            sdf.setTimeZone(timeZone);
        return sdf.format(date);
    }

    public static String getDateFormatPattern() {
        return getStringRes(DATE_FORMAT_PATTERN_RES_1);
    }

    public static String getDateTimeFormatPattern() {
        return getStringRes(DATE_TIME_FORMAT_PATTERN_RES);
    }

    public static String getDateOnlyFormatPattern() {
        return getStringRes(DATE_ONLY_FORMAT_PATTERN_RES);
    }

    public static long getDaysFromNowMillis(final int daysFrom) {
        Calendar calendar = Calendar.getInstance();
        // A negative daysFrom moves into the past, and adding to DAY_OF_YEAR rolls over into the
        // next or previous year.
        calendar.add(Calendar.DAY_OF_YEAR, daysFrom);
        return calendar.getTimeInMillis();
    }

    public static String getStringRes(final int resId) {
        // Resources are read on each call, so this needs ApplicationProvider's context to be
        // available.
        return ApplicationProvider.getInstance().getContext().getString(resId);
    }

    public static boolean isBeforeDaysFromNow(final long timeInMillis, final int daysFrom) {
        // The comparison is strict, so a value exactly at the boundary returns false.
        return timeInMillis < getDaysFromNowMillis(daysFrom);
    }

    public static int getYear(final long timeInMillis) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return calendar.get(Calendar.YEAR);
    }

    public static boolean isNotToday(@Nullable final Long timeInMillis) {
        // null counts as not today; otherwise the day-of-year numbers of now and of the value are
        // compared in the default zone.
        if (timeInMillis == null) return true;
        final int todayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        final Calendar comparisonCalendar = Calendar.getInstance();
        comparisonCalendar.setTimeInMillis(timeInMillis);
        return todayOfYear != comparisonCalendar.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isInRange(final long beginMillis, final long endMillis) {
        final long nowMillis = new Date().getTime();
        // Both bounds are inclusive; if beginMillis is greater than endMillis, the result is
        // false.
        return nowMillis >= beginMillis && nowMillis <= endMillis;
    }
}
