/*
 * Gives a third-party sign-in button its look from a caller-supplied label rather than a string
 * resource. It uses white text and this module's third-party background, and its icon id is 0.
 */
package com.torlanix.module.login.modes.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.torlanix.module.base.R;
import com.torlanix.module.login.modes.CompMode;

public class LoginThirdPartyMode implements CompMode {

    public final Context context;
    public final String text;

    public LoginThirdPartyMode(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public int getTextColor() {
        // The bare R here is the base module's R, imported above, so this colour comes from the
        // base palette.
        return context.getResources().getColor(R.color.cms_color_white);
    }

    @Override
    public Drawable getBackground() {
        // Qualified to the login module's R because the imported R is the base module's.
        return context.getDrawable(com.torlanix.module.login.R.drawable.bg_login_thirdparty_btn);
    }

    @Override
    public int getIcon() {
        return 0;
    }

    @Override
    public String getText() {
        // Returns the constructor argument exactly as passed, including null.
        return text;
    }
}
