/*
 * Gives the Facebook login button its look: white text, a Facebook background from this module,
 * and an icon taken from the base module's drawables. The label is resolved once through
 * StaticCompMode.
 */
package com.torlanix.module.login.modes.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.torlanix.module.login.R;

public class LoginFBLoginAppMode extends StaticCompMode {

	public LoginFBLoginAppMode(Context context) {
		super(context);
	}

	@Override
	public int getTextRes() {
		return R.string.login_main_fbbtn;
	}

	@Override
	public int getTextColor() {
		return context.getResources().getColor(com.torlanix.module.base.R.color.cms_color_white);
	}

	@Override
	public Drawable getBackground() {
		return context.getDrawable(R.drawable.bg_facebook_login_btn);
	}

	@Override
	public int getIcon() {
		return com.torlanix.module.base.R.drawable.ic_icon_login_fb;
	}
}
