/*
 * Keeps migration-related values in a private SharedPreferences file named
 * "com.torlanix.app.migration", reached through a lazily created shared instance. The app register
 * date is stored as text formatted with the date_format_yyyy_mm_dd_hh_mm resource pattern and
 * parsed back to epoch milliseconds with that same pattern. ServerTimeHelper returns the device
 * clock.
 */
package com.torlanix;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlanix.base.provider.application.ApplicationProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MigrationUtils {

    public SharedPreferences prefs;
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static MigrationUtils instance;

    public static MigrationUtils getInstance() {
        if (instance == null) {
            instance = new MigrationUtils();
        }
        return instance;
    }

    public MigrationUtils() {
        this.prefs = ApplicationProvider.getInstance().getContext().getSharedPreferences(
                "com.torlanix.app.migration"
                , Context.MODE_PRIVATE);
    }

    public long getAppRegisterDate() {
        // When no date has been saved, the fixed default string is parsed instead.
        String appRegisterDate = this.prefs.getString("appRegisterDate", "2013/07/01 00:00");
        long date = 0;
        try {
            SimpleDateFormat format;
            //noinspection deprecation
            format = new SimpleDateFormat(TorlaNixApp.getResources2().getString(R.string.date_format_yyyy_mm_dd_hh_mm));

            Date mDate = format.parse(appRegisterDate);
            date = mDate.getTime();
        } catch (ParseException e) {
            // On a parse failure the method returns 0, the value date was set to before the try.
            e.getStackTrace();
        }

        return date;
    }

    public void saveAppRegisterDate() {
        SimpleDateFormat format;
        //noinspection deprecation
        format = new SimpleDateFormat(TorlaNixApp.getResources2().getString(R.string.date_format_yyyy_mm_dd_hh_mm));
        Date mDate = new Date();

        SharedPreferences.Editor editor = this.prefs.edit();
        // Uses the same pattern that getAppRegisterDate parses with, and commits synchronously.
        editor.putString("appRegisterDate", format.format(mDate));
        editor.commit();
    }

    /**
     * The shop server's clock as the app knows it. No offset from the server is kept, so it reads
     * the device clock.
     */
    public static ServerTimeHelper getServerTimeHelper() {
        return new ServerTimeHelper();
    }

    public static class ServerTimeHelper {
        public long getServerTime() {
            // Returns device epoch milliseconds with no adjustment.
            return System.currentTimeMillis();
        }
    }
}
