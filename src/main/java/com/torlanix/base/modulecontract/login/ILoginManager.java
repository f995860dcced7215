package com.torlanix.base.modulecontract.login;

import android.content.Context;

/**
 * Login operations that modules call through this interface rather than a concrete class.
 */
public interface ILoginManager {

    @Deprecated
    boolean isLogin();
    void logout();
    Class<?> getLoginActivityClass();
    void reset();
    void update();

    /**
     * Preferred over isLogin, which is deprecated.
     */
    boolean isLoggedIn();

    String getToken();

    void login(Context context);

    /** Opens the login screen (over the main screen), e.g. when the server has ended the session. */
    void navigateToLogin(Context context);

    /**
     * True when the member signed in through a third party (e.g. LINE), whose password can't be
     * changed here.
     */
    boolean isThirdPartyLogin();

    /** The app version of the member's last login (ForceLogoutHelper compares it with the listed versions). */
    String getLastLoginVersion();

}
