/*
 * Gives the dial-to-verify button its look. The label is a fixed string resolved once at
 * construction, the text colour comes from the base module's palette, and the background and call
 * icon are drawables from this module.
 */
package com.torlanix.module.login.modes.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.torlanix.module.login.R;

public class LoginDialVerifyMode extends StaticCompMode {

    @Override
    public int getTextRes() {
        return R.string.login_checksum_dial_verify;
    }

    @Override
    public int getTextColor() {
        return context.getResources().getColor(com.torlanix.module.base.R.color.cms_color_black_20);
    }

    @Override
    public Drawable getBackground() {
        return context.getDrawable(R.drawable.bg_login_dial_verify_btn);
    }

    @Override
    public int getIcon() {
        return R.drawable.icon_login_call;
    }

    public LoginDialVerifyMode(Context context) {
        super(context);
    }
}
