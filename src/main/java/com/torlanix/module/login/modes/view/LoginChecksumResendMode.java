/*
 * Gives the resend-code button its look. The label comes from a fixed string resource that
 * StaticCompMode resolves once, at construction. The text colour comes from the base module's
 * palette, and the background and icon come from this module.
 */
package com.torlanix.module.login.modes.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.torlanix.module.login.R;

public class LoginChecksumResendMode extends StaticCompMode {

    @Override
    public int getTextRes() {
        return R.string.login_checksum_resent_checksum;
    }

    @Override
    public int getTextColor() {
        return context.getResources().getColor(com.torlanix.module.base.R.color.cms_color_black_20);
    }

    @Override
    public Drawable getBackground() {
        return context.getDrawable(R.drawable.bg_login_resend_checksum_btn);
    }

    @Override
    public int getIcon() {
        return R.drawable.icon_login_resend;
    }

    public LoginChecksumResendMode(Context context) {
        super(context);
    }
}
