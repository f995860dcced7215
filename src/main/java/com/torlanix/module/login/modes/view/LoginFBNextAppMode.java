/*
 * Keeps the Facebook login button's colours and background, but shows a next-step label and icon
 * id 0.
 */
package com.torlanix.module.login.modes.view;

import android.content.Context;

import com.torlanix.module.login.R;

public class LoginFBNextAppMode extends LoginFBLoginAppMode {

	public LoginFBNextAppMode(Context context) {
		super(context);
	}

	@Override
	public int getTextRes() {
		return R.string.login_fb_phonecheck_nextstep;
	}

	@Override
	public int getIcon() {
		return 0;
	}
}
