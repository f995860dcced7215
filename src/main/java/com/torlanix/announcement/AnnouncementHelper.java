package com.torlanix.announcement;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torlanix.MainActivityActionController;
import com.torlanix.data.model.appmain.Announcement;
import com.torlanix.data.model.appmain.AnnouncementAction;

import java.util.List;

/**
 * Shows announcement actions, skipping "once" actions already recorded in preferences.
 */
public class AnnouncementHelper {

	public interface AnnouncementHelperListener {
		void onResult(boolean stillProcessing);
	}

	public AnnouncementSharedPreferencesHelper sharedPrefsHelper;
	public MainActivityActionController actionController;
	public AnnouncementHelperListener listener;

	public AnnouncementHelper(@NonNull Context context,
					   @NonNull MainActivityActionController mainActivityActionController,
					   @NonNull AnnouncementHelperListener announcementHelperListener) {

		this.sharedPrefsHelper = new AnnouncementSharedPreferencesHelper(context);
		this.listener = announcementHelperListener;
		this.actionController = mainActivityActionController;
	}

	public void processAction(List<AnnouncementAction> actions, int position) {

		AnnouncementAction action = actions.get(position);
		boolean result = true;
		// a "once" action is only shown if it has not been shown before
		if ("once".equals(action.getFrequency())) {
			if (hasActionBeenShown(action)) {
				// An action that was already shown moves on to the next one. Only the last call's
				// result reaches the listener after the nested calls, since every call reports.
				if (actions.size() > (position + 1)) {
					processAction(actions, position + 1);
				}
				result = false;
			} else {
				Announcement previousAnnouncement = sharedPrefsHelper.getAnnouncement();
				// The action is recorded before it is shown, so it is skipped on later runs.
				previousAnnouncement.getActions().add(action);
				sharedPrefsHelper.saveAnnouncement(previousAnnouncement);
				actionController.setAnnouncement(action.getCode(), action.getMessage());
			}
		} else {
			actionController.setAnnouncement(action.getCode(), action.getMessage());
		}

		listener.onResult(result);
	}

	public final boolean hasActionBeenShown(AnnouncementAction action) {
		// getAnnouncement is read from preferences and parsed on each call in this method.
		if (sharedPrefsHelper.getAnnouncement() == null
				|| sharedPrefsHelper.getAnnouncement().getActions().size() <= 0) {
			return false;
		}

		for (AnnouncementAction announcementAction : sharedPrefsHelper.getAnnouncement().getActions()) {
			// Matching is by announcement id only, not by action code.
			if (announcementAction.getAnnouncementId().equals(action.getAnnouncementId())) {
				return true;
			}
		}

		return false;
	}
}
