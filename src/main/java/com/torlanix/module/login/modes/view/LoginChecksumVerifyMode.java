/*
 * Gives the checksum next-step button the primary-button theme by taking its text colour and
 * background from the shared CmsColor instance. The icon id is 0.
 */
package com.torlanix.module.login.modes.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.torlanix.base.utils.ui.CmsColor;
import com.torlanix.module.login.R;

public class LoginChecksumVerifyMode extends StaticCompMode {

	public LoginChecksumVerifyMode(Context context) {
		super(context);
	}

	@Override
	public int getTextRes() {
		return R.string.login_checksum_nextstep;
	}

	@Override
	public int getTextColor() {
		return CmsColor.getInstance().getPrimaryBtnTextColor();
	}

	@Override
	public Drawable getBackground() {
		return CmsColor.getInstance().createPrimaryButtonDrawable(context);
	}

	@Override
	public int getIcon() {
		return 0;
	}
}
