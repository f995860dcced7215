/*
 * Decides whether the app runs in its restricted censor mode. init fixes the mode. Version code,
 * expiry time and the cancelable flag come from the static fields that updateInfo sets, and fall
 * back to NyRepo's stored values while a field is null. shouldCensor combines all four checks, so
 * NyRepo must be initialised before it is called.
 */
package com.torlanix.base.helper;

import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.repo.NyRepo;
import com.torlanix.data.model.censor.CensorInfo;

public class CensorHelper {

    /**
     * Null until updateInfo runs.
     */
    public static Integer versionCode, expireTime;

    public static Boolean cancelable;

    public static CensorHelper instance;

    public int mode;

    public CensorHelper(int mode) {
        this.mode = mode;
    }

    public static CensorHelper getInstance() {
        return instance;
    }

    public static void init(int mode) {
        // Only the first call sets the mode, and getInstance returns null until it happens.
        if (instance == null) {
            instance = new CensorHelper(mode);
        }
    }

    public boolean isCancelable() {
        return cancelable != null ? cancelable : NyRepo.getInstance().isAdultVerified();
    }

    /**
     * 審查期限內
     */
    public final boolean isNotExpired() {
        // 審查開關時間
        int expired = expireTime != null ? expireTime : NyRepo.getInstance().getExpireTime();
        // Compares whole seconds: an expiry of 1000 with the clock at 999.5 s still counts as
        // active.
        if (expired > (int) (System.currentTimeMillis() / 1000)) {
            return true;
        }
        return false;
    }

    /**
     * 狀態:是否登入
     *
     * @return true/false
     */
    public final boolean isLoggedIn() {
        return LoginStatusHelper.isLoggedIn();
    }

    /**
     * check版本是否一致, 一致才需要啟動審查
     */
    public final boolean isVersionMatched() {
        int nowVersionCode = versionCode != null ? versionCode : NyRepo.getInstance().getVersionCode();
        return nowVersionCode == NyConfigV2.getVersionCode();
    }

    /**
     * 啟動審查
     *
     * @return true啟動/false不需要
     */
    public boolean shouldCensor() {
        // A logged-in member whose flag is cancelable is never censored. Anyone else is censored
        // only while mode is 1, the version matches and the expiry lies ahead.
        return isEnabled() && !((isLoggedIn()) && isCancelable()) && isVersionMatched() && isNotExpired();
    }

    /**
     * 檢查 CensorMode 狀態
     *
     * @return CensorMode is enable
     */
    public boolean isEnabled() {
        return mode == 1;
    }

    public void updateInfo(CensorInfo censorInfo) {
        int _versionCode = censorInfo.getVersionCode();
        int _expireTime = censorInfo.getExpireTime();
        boolean _cancelable = censorInfo.isCancelable();

        // Fills the static cache and also persists the same values, so a fresh process with null
        // fields reads them back through NyRepo.
        expireTime = _expireTime;
        versionCode = _versionCode;
        cancelable = _cancelable;
        NyRepo.getInstance().setExpireTime(_expireTime);
        NyRepo.getInstance().setVersionCode(_versionCode);
        NyRepo.getInstance().setCancelable(_cancelable);
    }

}
