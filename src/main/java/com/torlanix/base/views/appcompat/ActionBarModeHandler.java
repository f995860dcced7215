/*
 * Puts custom content into an activity's support action bar in place of its standard title. The
 * content can be a styled single-line text title, any view at a chosen gravity, a view stretched
 * from the left, or the app logo. Each public method first checks that the activity and its
 * support action bar exist, and does nothing if either is missing. It then switches the bar to
 * custom-view-only display and hides the built-in title before installing the view. setLogoImage
 * builds an image and hands it to setCustomView, so the logo and caller views share one placement
 * path.
 */
package com.torlanix.base.views.appcompat;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.provider.application.ApplicationProvider;
import com.torlanix.base.utils.ui.CmsColor;
import com.torlanix.module.base.R;

public class ActionBarModeHandler {

	public void setCustomTitle(@NonNull String title, AppCompatActivity activity) {

		if (activity != null && activity.getSupportActionBar() != null) {
			ActionBar actionBar = activity.getSupportActionBar();

			// Passing only DISPLAY_SHOW_CUSTOM clears every other display flag, so home, logo and
			// the standard title are all turned off in one call.
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

			TextView text = new TextView(activity);
			text.setText(title);

			text.setSingleLine(true);
			text.setEllipsize(TextUtils.TruncateAt.END);

			text.setTextAppearance(activity, R.style.MyTitleText);

			// Set after the text appearance so the color from CmsColor overrides whatever color
			// the style supplies.
			text.setTextColor(CmsColor.getInstance().getSubThemeColor());

			ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
					ActionBar.LayoutParams.MATCH_PARENT,
					ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT);

			activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

			activity.getSupportActionBar().setCustomView(text, lp);

		}
	}

	public void setCustomView(View view, AppCompatActivity activity,
			int gravity) {
		if (activity != null && activity.getSupportActionBar() != null) {
			ActionBar actionBar = activity.getSupportActionBar();
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			// Unlike setCustomViewLeft, the width wraps the view's content, so the gravity
			// argument decides where the view sits within the bar.
			ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
					ActionBar.LayoutParams.WRAP_CONTENT,
					ActionBar.LayoutParams.WRAP_CONTENT, gravity);
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setCustomView(view, lp);

		}
	}

	public void setCustomViewLeft(View view, AppCompatActivity activity) {
		if (activity != null && activity.getSupportActionBar() != null) {
			ActionBar actionBar = activity.getSupportActionBar();
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
					ActionBar.LayoutParams.MATCH_PARENT,
					ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT);
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setCustomView(view, lp);
		}
	}

	public void setLogoImage(AppCompatActivity activity, int gravity) {
		if (activity != null && activity.getSupportActionBar() != null) {
			ActionBar actionBar = activity.getSupportActionBar();
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

			ImageView image = new ImageView(activity);
			// The logo choice follows the config flag; setCustomView then places the image using
			// the caller's gravity.
			Drawable imgLogo = NyConfigV2.INSTANCE.useSecondaryLogo() ?
					ApplicationProvider.getInstance().getSecondaryLogo(): ApplicationProvider.getInstance().getLogo();
			image.setImageDrawable(imgLogo);
			setCustomView(image, activity, gravity);
		}
	}
}
