package com.torlanix.base.modulecontract.login;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/**
 * Lets other modules start the login flow without depending on the login module directly.
 */
public interface ILoginHelper {

    void startLogin(Context context);

    void startLoginFromActivity(FragmentActivity fragmentActivity);
}
