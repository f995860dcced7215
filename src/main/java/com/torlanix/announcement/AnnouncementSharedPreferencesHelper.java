/*
 * Persists a single Announcement as JSON under one key in the default shared preferences, using
 * TorlaNixWSConfig's Gson for both directions. When nothing is stored, readers get a freshly
 * constructed Announcement, and writes and removals commit synchronously.
 */
package com.torlanix.announcement;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlanix.base.repo.sharedprefs.DefaultSharedPrefs;
import com.torlanix.data.TorlaNixWSConfig;
import com.torlanix.data.model.appmain.Announcement;

public class AnnouncementSharedPreferencesHelper {

	public SharedPreferences prefs;
	public static String actionsKey = "com.announcementsharepreferences.actions";

	public AnnouncementSharedPreferencesHelper(Context context) {
		this.prefs = DefaultSharedPrefs.getSharedPreferences(context);
	}

	public Announcement getAnnouncement() {
		if (prefs.contains(actionsKey)) {
			String actionsJson = prefs.getString(actionsKey, "");
			// Gson returns null for empty input, so a stored empty string yields null here rather
			// than a new Announcement.
			return TorlaNixWSConfig.gson.fromJson(actionsJson, Announcement.class);
		}
		return new Announcement();
	}

	public void clearAnnouncement() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(actionsKey);
		editor.commit();
	}

	public void saveAnnouncement(Announcement announcement) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(actionsKey, TorlaNixWSConfig.gson.toJson(announcement));
		editor.commit();
	}
}
