/*
 * Keeps one ad tracking id in the default shared preferences together with an expiry time set one
 * day after it is stored. isNotOver24Hour reports whether that window is still open, and
 * getAdTrackIdTimeStamp formats the stored time for display. setup hands the incoming intent to
 * AdTrackingHelperKt, passing this helper along. clearAdTrackId removes the id and its time
 * together, and every write is committed synchronously.
 */
package com.torlanix.adtracking;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.torlanix.TorlaNixApp;
import com.torlanix.R;
import com.torlanix.base.repo.sharedprefs.DefaultSharedPrefs;
import com.torlanix.base.utils.datetimeformatter.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AdTrackingHelper {

	public static final String REF_FRCODE = "ref";
	public static final String FROM_APP_FRCODE = "direct";

	private SharedPreferences mPrefs;
	public static final String ADTRACK_KEY = "AdTrackingHelper.adtrackid";
	public static final String TIME_KEY = "AdTrackingHelper.timekey";
	/**
	 * Default returned when no time is stored, so callers can tell "absent" from a real time.
	 */
	private static final long NOT_VAILD = -1L;

	public AdTrackingHelper(Context context) {
		mPrefs = DefaultSharedPrefs.getSharedPreferences(context);
	}

	private String getTimeStampFormat(long milliSec, String format) {
		Date result = new Date();
		result.setTime(milliSec);
		return new SimpleDateFormat(format, Locale.getDefault()).format(result);
	}

	public void setup(@NonNull Intent intent) {
		new AdTrackingHelperKt(this).setupAdTrack(intent);
	}

	public void clearAdTrackId() {
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.remove(ADTRACK_KEY);
		editor.remove(TIME_KEY);
		editor.commit();
	}

	public String getAdTrackId() {
		return mPrefs.getString(ADTRACK_KEY, "");
	}

	public String getAdTrackIdTimeStamp() {
		long currentTicks = mPrefs.getLong(TIME_KEY, NOT_VAILD);
		// TIME_KEY holds the expiry rather than the moment of storing, so the formatted value is
		// when the id stops counting.
		return currentTicks == NOT_VAILD ? "" :
				getTimeStampFormat(currentTicks,
						TorlaNixApp.getResources2().getString(R.string.date_format_yyyy_mm_dd_hh_mm));
	}

	public boolean hasAdTrackId() {
		return mPrefs.contains(ADTRACK_KEY);
	}

	public boolean isNotOver24Hour() {
		boolean ret = false;
		if (hasAdTrackId()) {
			long time = mPrefs.getLong(TIME_KEY, NOT_VAILD);
			long now = System.currentTimeMillis();
			// True only while now is still before the expiry. An id stored at time T expires at T
			// plus one day, so it stays valid for any check made before that point.
			if (time != NOT_VAILD && time > now) {
				ret = true;
			}
		}
		return ret;
	}

	public void putAdTrackId(String adtid) {
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putString(ADTRACK_KEY, adtid);
		// The stored time is the expiry: now plus one day, converted to milliseconds by
		// TimeUtils.daysToMillis.
		editor.putLong(TIME_KEY, System.currentTimeMillis() + TimeUtils.daysToMillis(1L));
		editor.commit();
	}
}
