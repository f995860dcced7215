/*
 * Treats a stored auth cookie as logged in. Login is required only when logged out and the config
 * forces it.
 */
package com.torlanix.base.helper;

import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.repo.NyRepo;

public class LoginStatusHelper {

    public static boolean isLoggedIn() {
        return NyRepo.getInstance().getCookie() != null;
    }

    public static boolean isLoginRequired() {
        return !isLoggedIn() && NyConfigV2.isForceLoginEnabled();
    }
}
