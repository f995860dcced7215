/*
 * Holds one instant or a start-to-end range and renders it with one of four fixed patterns. The
 * option flags choose the pattern inside format(), which writes the result to text. toString and
 * getDateText run format() whenever formatted is false. The offset comes from the TorlanixDate or
 * defaults to "+0800" and is appended to "GMT" to build the zone.
 */
package com.torlanix.base.utils.datetimeformatter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.data.model.gson.TorlanixDate;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class FormattedDateTime {
    /**
     * SimpleDateFormat is not thread-safe, so format() sets the timezone on a copy of these
     * shared instances rather than on the instances themselves.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd");
    public static final SimpleDateFormat DATE_MINUTE_FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    public static final SimpleDateFormat DATE_SECOND_FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    /**
     * The hours and minutes are separated by a full-width colon, not an ASCII colon.
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH：mm");

    public final boolean isRange;
    @NonNull
    public final Date startDate;
    @Nullable
    public final Date endDate;

    public boolean withMinutes = false;
    public boolean withSeconds = false;
    public boolean timeOnly = false;
    public String text = null;
    public boolean formatted = false;
    /**
     * Must be an offset that forms a valid ID after "GMT"; TimeZone.getTimeZone falls back to GMT
     * for an ID it cannot parse.
     */
    public String timeZone = "+0800";

    public FormattedDateTime(long dateMillis) {
        isRange = false;
        startDate = new Date(dateMillis);
        endDate = null;
    }

    public FormattedDateTime(long startDateMillis, long endDateMillis) {
        isRange = true;
        startDate = new Date(startDateMillis);
        endDate = new Date(endDateMillis);
    }

    public FormattedDateTime(TorlanixDate date) {
        isRange = false;
        startDate = new Date(date.getTimeLong());
        endDate = null;
        timeZone = date.getTimezone();
    }

    public FormattedDateTime(TorlanixDate startDate, TorlanixDate endDate) {
        isRange = true;
        this.startDate = new Date(startDate.getTimeLong());
        this.endDate = new Date(endDate.getTimeLong());
        timeZone = startDate.getTimezone();
    }

    /**
     * Later checks override earlier ones, so the order of precedence is timeOnly, then
     * withSeconds, then withMinutes, then date only; with withSecondsAndMinutes and timeOnly both
     * set, the result is just "HH：mm".
     */
    public final FormattedDateTime format() {
        DateFormat simpleDateFormat = DATE_FORMAT;
        if (withMinutes) {
            simpleDateFormat = DATE_MINUTE_FORMAT;
        }
        if (withSeconds) {
            simpleDateFormat = DATE_SECOND_FORMAT;
        }
        if (timeOnly) {
            simpleDateFormat = TIME_FORMAT;
        }

        simpleDateFormat = (DateFormat) simpleDateFormat.clone();
        // With the default "+0800", the zone is "GMT+0800", so startDate 0 ms formats as
        // "1970/01/01 08:00" with DATE_MINUTE_FORMAT.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT" + timeZone));

        String start = simpleDateFormat.format(startDate);
        if (isRange) {
            // Both ends use the same pattern and zone, joined by " ~ ", e.g. "1970/01/01 ~
            // 1970/01/02".
            text = String.format("%s ~ %s", start, simpleDateFormat.format(endDate));
        } else {
            text = start;
        }
        return this;
    }

    public FormattedDateTime withSecondsAndMinutes() {
        withMinutes = true;
        withSeconds = true;
        // Clearing formatted makes the next toString run format() again with the new pattern.
        formatted = false;
        return this;
    }

    public FormattedDateTime withMinutesOnly() {
        withMinutes = true;
        formatted = false;
        return this;
    }

    /** The formatted text (the same as toString()). */
    public String getDateText() {
        return toString();
    }

    @Override
    public String toString() {
        if (!formatted) {
            format();
        }
        return text;
    }
}
