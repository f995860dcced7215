package com.torlanix.base.modulecontract.login;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/**
 * Lets other modules start the login flow without depending on the login module directly.
 */
public interface ILoginHelper {

    void startLogin(Context context);

    void startLoginFromActivity(FragmentActivity fragmentActivity);

    void logout(Context context);

    /** After login: opens what the login screen's route arguments name (fragment, scheme or URL). */
    void navigateFromArgs(FragmentActivity activity);
}
