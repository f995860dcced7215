/*
 * Gives the combined login-and-register button the primary theme from CmsColor. It implements
 * CompMode directly rather than through StaticCompMode, so nothing is cached when it is
 * constructed.
 */
package com.torlanix.module.login.modes.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.torlanix.base.utils.ui.CmsColor;
import com.torlanix.module.login.R;
import com.torlanix.module.login.modes.CompMode;

public class LoginPhoneLoginAppMode implements CompMode {

    /**
     * Public and not final: getBackground and getText read whatever value this holds at call time.
     */
    public Context context;

    public LoginPhoneLoginAppMode(Context context) {
        this.context = context;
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

    @Override
    public String getText() {
       return context.getString(R.string.login_main_login_and_register);
    }
}
