/*
 * Maps two date-format string resource ids to their text, looked up through
 * TorlaNixApp.getResources2(); both getters delegate to getDateFormat.
 */
package com.torlanix.reward.helper;

import com.torlanix.TorlaNixApp;
import com.torlanix.R;

public class RewardPointUtils {
    /**
     * Holds a string resource id, not a pattern; pass it to getDateFormat to get the text.
     */
    public static final int yyyyMMdd = R.string.date_format_yyyy_mm_dd;
    public static final int MMdd = R.string.date_format_mm_dd;

    public static String getMMdd() {
        return getDateFormat(MMdd);
    }

    public static String getyyyyMMdd() {
        return getDateFormat(yyyyMMdd);
    }

    public static String getDateFormat(int dateformat) {
        return TorlaNixApp.getResources2().getString(dateformat);
    }
}
