/*
 * Static factories that wrap millisecond values or TorlanixDate objects in a FormattedDateTime, as
 * a single instant or a start-to-end range. Callers then chain options such as withMinutesOnly and
 * read the text through toString.
 */
package com.torlanix.base.utils.datetimeformatter;

import com.torlanix.data.model.gson.TorlanixDate;

public class DateTimeFormatter {
    public static FormattedDateTime fromMillis(long dateMillis) {
        return new FormattedDateTime(dateMillis);
    }

    public static FormattedDateTime fromMillisRange(long startDateMillis, long endDateMillis) {
        return new FormattedDateTime(startDateMillis, endDateMillis);
    }

    public static FormattedDateTime fromDate(TorlanixDate date) {
        return new FormattedDateTime(date);
    }

    /**
     * The range uses the timezone of the first argument for both ends.
     */
    public static FormattedDateTime fromDateRange(TorlanixDate startDateMillis, TorlanixDate endDateMillis) {
        return new FormattedDateTime(startDateMillis, endDateMillis);
    }
}
