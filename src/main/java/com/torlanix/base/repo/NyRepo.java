/*
 * Process-wide access point for the stored session and censor settings. After init, getInstance
 * returns the one instance, and each getter or setter goes straight to the cookie store or
 * AdultPrefs with the saved context.
 */
package com.torlanix.base.repo;

import android.content.Context;

import com.torlanix.base.repo.sharedprefs.AdultPrefs;
import com.torlanix.base.repo.sharedprefs.TorlaNixCookieStore;

public class NyRepo {

    public Context context;

    public static NyRepo instance;

    public NyRepo(Context context) {
        // Keeps the application context so the singleton does not hold on to an activity passed
        // in.
        this.context = context.getApplicationContext();
    }

    public static NyRepo getInstance() {
        if (instance == null) {
            // Calling getInstance before init fails here rather than returning null.
            throw new IllegalStateException("NyRepo is not init");
        }
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new NyRepo(context);
        }
    }

    public String getCookie() {
        return TorlaNixCookieStore.getInstance(context).getAuth();
    }

    public boolean isAdultVerified() {
        // Reads the cancelable flag that CensorHelper.updateInfo persists.
        return AdultPrefs.getInstance(context).isCancelable();
    }

    public int getExpireTime() {
        return AdultPrefs.getInstance(context).getExpireTime();
    }

    public int getVersionCode() {
        return AdultPrefs.getInstance(context).getVersionCode();
    }

    public void setCancelable(boolean cancelable) {
        AdultPrefs.getInstance(context).setCancelable(cancelable);
    }

    public void setExpireTime(int expireTime) {
        AdultPrefs.getInstance(context).setExpireTime(expireTime);
    }

    public void setVersionCode(int versionCode) {
        AdultPrefs.getInstance(context).setVersionCode(versionCode);
    }

}
