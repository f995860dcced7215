/*
 * Reuses the checksum-verify mode but replaces its label, text colour and background with white
 * text on the Facebook button background. The icon id stays the inherited 0.
 */
package com.torlanix.module.login.modes.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.torlanix.module.login.R;

public class LoginFBChecksumVerifyMode extends LoginChecksumVerifyMode {

	public LoginFBChecksumVerifyMode(Context context) {
		super(context);
	}

	@Override
	public int getTextRes() {
		return R.string.login_fb_checksum_completed;
	}

	@Override
	public int getTextColor() {
		return context.getResources().getColor(com.torlanix.module.base.R.color.cms_color_white);
	}

	@Override
	public Drawable getBackground() {
		return context.getDrawable(R.drawable.bg_facebook_login_btn);
	}
}
