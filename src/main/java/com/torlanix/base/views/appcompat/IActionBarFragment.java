/*
 * Fragments implementing this set the action bar title by text or resource.
 */
package com.torlanix.base.views.appcompat;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public interface IActionBarFragment {
	public void setActionBarTitle(@NonNull String title);
	public void setActionBarTitleRes(@StringRes int titleRes);
}
