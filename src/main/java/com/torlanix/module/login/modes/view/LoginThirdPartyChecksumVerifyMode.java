/*
 * Keeps the checksum-verify mode's primary-themed colour, background and 0 icon id, and changes
 * only the label to the completed string.
 */
package com.torlanix.module.login.modes.view;

import android.content.Context;

import com.torlanix.module.login.R;

public class LoginThirdPartyChecksumVerifyMode extends LoginChecksumVerifyMode {

    public LoginThirdPartyChecksumVerifyMode(Context context) {
        super(context);
    }

    @Override
    public int getTextRes() {
        return R.string.login_fb_checksum_completed;
    }
}
