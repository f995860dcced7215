/*
 * Decides whether the user must be logged out after an app update. Server-provided versions are
 * parsed into integer lists and sorted newest first. The first entry that the current app version
 * has reached but the last-login version had not yet reached is chosen. Its message is handed to
 * the action controller, and the listener receives whether a logout is due. Versions are compared
 * part by part, with missing parts counted as 0. showForceLogoutDialog is separate: it shows a
 * dialog that cannot be dismissed, and its button logs out and opens the login route.
 */
package com.torlanix.announcement;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.torlanix.MainActivityActionController;
import com.torlanix.R;
import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.modulecontract.login.ILoginManager;
import com.torlanix.base.utils.NyCrashlytics;
import com.torlanix.data.model.appmain.ForceLogoutVersion;
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations;
import com.torlanix.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ForceLogoutHelper {

	public interface ForceLogoutHelperListener {
		/**
		 * Receives true when a matching version was found, so a logout is pending.
		 */
		void onResult(boolean stillProcessing);
	}

	public Context context;
	public ILoginManager loginManager;

	public MainActivityActionController actionController;
	public ForceLogoutHelperListener listener;

	public ForceLogoutHelper(Context context,
							 ILoginManager loginManager,
							 MainActivityActionController mainActivityActionController,
							 @Nullable ForceLogoutHelperListener forceLogoutHelperListener) {
		this.context = context;
		this.loginManager = loginManager;
		this.listener = forceLogoutHelperListener;
		this.actionController = mainActivityActionController;
	}

	public static Context getContext(ForceLogoutHelper helper) {
		return helper.context;
	}

	public static ILoginManager getLoginManager(ForceLogoutHelper helper) {
		return helper.loginManager;
	}

	@VisibleForTesting
	public List<Integer> parseVersion(String version) {

		// A null or empty version splits into a single empty part, so it parses to [0].
		if (version == null) {
			version = "";
		}

		// A malformed version is only logged. Parsing goes on, and a part with no digits then
		// counts as 0.
		if (!version.matches("\\d+\\.\\d+\\.\\d+")) {
			NyCrashlytics.getInstance().logForceLogoutWrongVersion(version);
		}

		String[] stringSplit = version.split("\\.");
		List<String> toBeFormat = new ArrayList<>(Arrays.asList(stringSplit));

		for (int i = 0; i < toBeFormat.size(); i++) {
			// use regex to filter out non-digit characters, i.e. t1.30
			toBeFormat.set(i, toBeFormat.get(i).replaceAll("[^0-9]", ""));
		}

		List<Integer> res = new ArrayList<>();
		for (String string : toBeFormat) {
			// Stripping leaves only digits, so each part is non-negative; "1.2b.3" becomes [1, 2,
			// 3]. A part with more digits than an int holds makes parseInt throw
			// NumberFormatException, which is not caught here.
			res.add(string.isEmpty() ? 0 : Integer.parseInt(string));
		}
		return res;
	}

	public void checkVersions(List<ForceLogoutVersion> forceLogoutVersions) {

		List<ForceLogoutVersionBreakdown> logoutVersionBreakdowns = buildBreakdowns(forceLogoutVersions);

		if (logoutVersionBreakdowns.size() > 1) {
			sortVersions(logoutVersionBreakdowns);
		}

		String curVer = NyConfigV2.getAppVersion();
		// A missing last-login version parses to [0], which is below any real forced version.
		String lastVer = this.loginManager.getLastLoginVersion();

		boolean forceLogout = false;
		// The list is sorted descending, so this is the highest matching version. With current
		// 1.30, last 1.12 and entries [1.30, 1.20, 1.10], 1.30 is returned: 1.30 is at least 1.30,
		// and 1.12 is below 1.30.
		ForceLogoutVersionBreakdown breakdown = findForceLogoutVersion(curVer, lastVer, logoutVersionBreakdowns);
		if (breakdown != null) {
			forceLogout = true;
			// Without a controller the message is dropped, but the listener is still told a logout
			// is due.
			if (actionController != null) {
				actionController.setForceLogoutMessage(breakdown.message);
			}
		}

		if (listener != null) {
			listener.onResult(forceLogout);
		}
	}

	public final List<ForceLogoutVersionBreakdown> buildBreakdowns(List<ForceLogoutVersion> forceLogoutVersions) {
		List<ForceLogoutVersionBreakdown> logoutVersionBreakdowns = new ArrayList<>();
		for (ForceLogoutVersion forceLogoutVersion : forceLogoutVersions) {
			ForceLogoutVersionBreakdown breakdown = new ForceLogoutVersionBreakdown();
			breakdown.version = forceLogoutVersion.Version;
			breakdown.message = forceLogoutVersion.Message;
			// The raw string is kept for logging, and the parsed numbers are used for every
			// comparison.
			breakdown.versionNumbers = parseVersion(breakdown.version);
			logoutVersionBreakdowns.add(breakdown);
		}
		return logoutVersionBreakdowns;
	}

	@VisibleForTesting
	public ForceLogoutVersionBreakdown findForceLogoutVersion(String curVer, String lastVer,
													   List<ForceLogoutVersionBreakdown> logoutVersionBreakdowns) {
		List<Integer> curVerNums = parseVersion(curVer);
		List<Integer> lastVerNums = parseVersion(lastVer);
		Utils.logCaller("curVer:" + curVer + ", lastVer:" + lastVer);
		for (ForceLogoutVersionBreakdown breakdown : logoutVersionBreakdowns) {
			Utils.logCaller("forceLogoutVersion:" + breakdown.version);
			// Both conditions must hold: the update crossed this version, going from below it to
			// at or above it.
			if (isVersionAtLeast(curVerNums, breakdown.versionNumbers) && isVersionLessThan(lastVerNums, breakdown.versionNumbers)) {
				Utils.logCaller("curVer:" + curVer + ", lastVer:" + lastVer + ", forceLogoutVer:" + breakdown.version);
				return breakdown;
			}
		}
		return null;
	}

	public final boolean hasIndex(List<Integer> list, int i) {
		// i.e. when we compare 1.30 == 1.30.0, when looping to i = 2, we try to access list[2] on 1.30,
		// which throws out of bounds exception, return 0 if so
		return list.size() - 1 >= i;
	}

	@VisibleForTesting
	public boolean isVersionAtLeast(List<Integer> curVerNumbers, List<Integer> forceLogoutVersionNumbers) {
		// Looping to the longer length with 0 padding makes 1.30 and 1.30.0 compare equal.
		int largerLength = curVerNumbers.size() > forceLogoutVersionNumbers.size() ? curVerNumbers.size() : forceLogoutVersionNumbers.size();

		for (int i = 0; i < largerLength; i++) {
			int curNum = hasIndex(curVerNumbers, i) ? curVerNumbers.get(i) : 0;
			int targetNum = hasIndex(forceLogoutVersionNumbers, i) ? forceLogoutVersionNumbers.get(i) : 0;

			if (curNum != targetNum) {
				// seq start from 1.0 -> 1.0.1
				// if cur == 1.0.1 && forceLogoutSeq == 1.0.1
				// then we should return true
				return curNum >= targetNum;
			}
		}
		// Every part is equal, so the versions are the same and "at least" holds.
		return true;
	}

	@VisibleForTesting
	public boolean isVersionLessThan(List<Integer> lastVerNumbers, List<Integer> forceLogoutVersionNumbers) {
		// case: cur= 1.30, lastHit= 1.12, forceLogout= 1.10
		// we only needed cur and lastHit

		int largerLength = lastVerNumbers.size() > forceLogoutVersionNumbers.size() ? lastVerNumbers.size() : forceLogoutVersionNumbers.size();

		for (int i = 0; i < largerLength; i++) {
			int lastNum = hasIndex(lastVerNumbers, i) ? lastVerNumbers.get(i) : 0;
			int targetNum = hasIndex(forceLogoutVersionNumbers, i) ? forceLogoutVersionNumbers.get(i) : 0;

			if (lastNum != targetNum) {
				// seq start from 1.0 -> 1.0.1
				// if lastHit == 1.0.1 && forceLogoutSeq == 1.0.1
				// then we should return false
				return lastNum < targetNum;
			}
		}
		// Equal versions are not "less than", so a user who last logged in on the forced version
		// itself is not logged out again.
		return false;
	}

	public void showForceLogoutDialog(String msg) {
		// The dialog cannot be dismissed by cancelling, so the only way out is the confirm button.
		// That button logs out first and then navigates to the login route.
		new AlertDialog.Builder(context)
				.setMessage(msg)
				.setPositiveButton(R.string.force_logout_confirm,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								ForceLogoutHelper.getLoginManager(ForceLogoutHelper.this).logout();
								NyRouteDestinations.loginMainRoute().navigate(ForceLogoutHelper.getContext(ForceLogoutHelper.this));
							}
						}
				).setCancelable(false)
				.show();
	}

	@VisibleForTesting
	public void sortVersions(List<ForceLogoutVersionBreakdown> versions) {
		Comparator<ForceLogoutVersionBreakdown> comparator = new Comparator<ForceLogoutVersionBreakdown>() {
			// sort version in desc, compare nums one by one
			// i.e. 1.30 > 1.12
			@Override
			public int compare(ForceLogoutVersionBreakdown o1, ForceLogoutVersionBreakdown o2) {
				List<Integer> lhs = o1.versionNumbers;
				List<Integer> rhs = o2.versionNumbers;

				int largerLength = lhs.size() > rhs.size() ? lhs.size() : rhs.size();

				for (int i = 0; i < largerLength; i++) {
					int lhsNum = checkIndex(ForceLogoutHelper.this, lhs, i) ? lhs.get(i) : 0;
					int rhsNum = checkIndex(ForceLogoutHelper.this, rhs, i) ? rhs.get(i) : 0;

					if (lhsNum != rhsNum) {
						// Returning rhs minus lhs sorts newest first. The parsed parts are never
						// negative, so the subtraction cannot overflow.
						return rhsNum - lhsNum;
					}
				}
				return 0;
			}
		};

		// Collections.sort is stable, so entries with equal versions keep their server order, and
		// the first of them wins in findForceLogoutVersion.
		Collections.sort(versions, comparator);
	}

	/**
	 * Static bridge that lets the comparator call hasIndex on this helper.
	 */
	public static boolean checkIndex(ForceLogoutHelper helper, List<Integer> list, int i) {
		return helper.hasIndex(list, i);
	}
}
