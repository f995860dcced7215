package com.torlanix.ecoupon.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlanix.base.repo.sharedprefs.DefaultSharedPrefs;
import com.torlanix.data.TorlaNixWSConfig;
import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.ecoupon.ECouponShopECoupon;
import com.torlanix.data.model.ecoupon.ECouponShopECouponList;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * All flags are kept in the default shared preferences. Writes use commit(), which blocks until
 * the value is stored on disk.
 */
public class PromotionSharePreferenceHelper {

    public SharedPreferences sharedPreferences;

    public PromotionSharePreferenceHelper(Context context) {
        sharedPreferences = DefaultSharedPrefs.getSharedPreferences(context);
    }

    public boolean isFirstDownloadDialogShown() {
        return sharedPreferences.getBoolean("com.coupon.is.firstdownload.dialog.showed", false);
    }

    public void markFirstDownloadDialogShown() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("com.coupon.is.firstdownload.dialog.showed", true);
        editor.commit();
    }

    public boolean isFirstDownloadPicked() {
        return sharedPreferences.getBoolean("com.coupon.is.firstdownload.picked", false);
    }

    public void markFirstDownloadPicked() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("com.coupon.is.firstdownload.picked", true);
        editor.commit();
    }

    public boolean isECouponFirstDownloadDialogShown() {
        return sharedPreferences.getBoolean("com.ecoupon.is.firstdownload.dialog.showed", false);
    }

    public void markECouponFirstDownloadDialogShown() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("com.ecoupon.is.firstdownload.dialog.showed", true);
        editor.commit();
    }

    public boolean isECouponFirstDownloadPicked() {
        return sharedPreferences.getBoolean("com.ecoupon.is.firstdownload.picked", false);
    }

    public void markECouponFirstDownloadPicked() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("com.ecoupon.is.firstdownload.picked", true);
        editor.commit();
    }

    public boolean isFirstDownloadV2DialogShown() {
        return sharedPreferences.getBoolean("com.ecoupon.is.firstdownload.v2.dialog.showed", false);
    }

    public void markFirstDownloadV2DialogShown() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("com.ecoupon.is.firstdownload.v2.dialog.showed", true);
        editor.commit();
    }

    /**
     * Get eCoupon share promotion from shared preferences.
     *
     * @return List of eCoupon shop eCoupons in the promotion.
     */
    public ECouponShopECouponList getECouponShareList() {
        if (sharedPreferences.contains("com.ecouponshare.promotion")) {
            String json = sharedPreferences.getString("com.ecouponshare.promotion", "");
            // The key is present here, so the "" default is not used; an unparsable value will
            // make gson throw.
            return TorlaNixWSConfig.gson.fromJson(json, ECouponShopECouponList.class);
        }

        return null;
    }

    /**
     * Get eCoupon share broadcast status.
     *
     * @return eCoupon share broadcast status.
     */
    public boolean isECouponShareBroadcast() {
        // contains() is redundant with the false default, but it keeps an absent key reading as
        // false.
        return sharedPreferences.contains("com.ecouponshare.broadcast") &&
                sharedPreferences.getBoolean("com.ecouponshare.broadcast", false);
    }

    /**
     * Finds first built-in issue type eCoupon which is not shared yet.
     *
     * @return Index of first eCoupon which is not shared yet. If there is none,
     *         return -1
     */
    public int findFirstUnsharedIndex(List<ECouponDetail> eCouponDetails) {
        ECouponShopECouponList shareList = getECouponShareList();

        // With no share list, the first built-in issue coupon is returned.
        if (shareList != null) {
            // Check if eCoupon is in the share list.
            final HashMap<String, Long> shareMap = buildSharedECouponMap(shareList);

            for (int i = 0; i < eCouponDetails.size(); i++) {
                // Ids are compared as strings, which matches the keys built in
                // buildSharedECouponMap.
                if (!shareMap.containsKey(String.valueOf(eCouponDetails.get(i).Id)) &&
                        (ECouponUtils.isBuiltInIssueType(eCouponDetails.get(i).TypeDef))) {
                    return i;
                }
            }
        } else {
            for (int i = 0; i < eCouponDetails.size(); i++) {
                if (ECouponUtils.isBuiltInIssueType(eCouponDetails.get(i).TypeDef)) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Gets last trigger time of eCoupon promotion.
     *
     * @return Last trigger time of eCoupon promotion in milliseconds.
     */
    public long getLastTriggerTime() {
        if (sharedPreferences.contains("com.ecouponshare.last.trigger")) {
            return sharedPreferences.getLong("com.ecouponshare.last.trigger", 0);
        }

        // A missing key reads as 0, so a first run always counts as expired.
        return 0;
    }

    /**
     * Determines if there are shareable eCoupons, meaning eCoupon exists but not shared yet.
     *
     * @param eCoupons List of eCoupons in shop.
     * @return True if there are shareable eCoupons, false otherwise.
     */
    public boolean hasUnsharedECoupons(List<ECouponDetail> eCoupons) {
        if (eCoupons == null) {
            return false;
        }
        ECouponShopECouponList list = getECouponShareList();
        if (list != null) {
            // Check if eCoupon is in the share list.
            final HashMap<String, Long> shareMap = buildSharedECouponMap(list);

            // Any coupon not in the share list counts, whatever its type.
            for (ECouponDetail eCoupon : eCoupons) {
                if (!shareMap.containsKey(String.valueOf(eCoupon.Id))) {
                    return true;
                }
            }
        } else {
            // Promotion is never triggered.
            return true;
        }

        return false;
    }

    public boolean isLastTriggerExpired() {
        // Check if it haven't been 24 hours.
        long diff = System.currentTimeMillis() - getLastTriggerTime();
        // toHours truncates, so 23h59m gives 23 and still counts as not expired. If the clock goes
        // backwards, diff is negative and this stays false.
        long hours = TimeUnit.MILLISECONDS.toHours(diff);
        return hours >= 24;
    }

    public boolean isFirstDownloadCanAutoDraw() {
        return sharedPreferences.getBoolean("com.ecoupon.is.firstdownload.can.auto.draw", false);
    }

    public void setFirstDownloadCanAutoDraw(boolean status) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("com.ecoupon.is.firstdownload.can.auto.draw", status);
        editor.commit();
    }


    public boolean isFirstDownloadShowEnabled() {
        // Defaults to true, unlike the other flags, which default to false.
        return sharedPreferences.getBoolean("com.is.show.firstdownload", true);
    }

    public void setFirstDownloadShowEnabled(boolean status) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("com.is.show.firstdownload", status);
        editor.commit();
    }

    /**
     * Set eCoupon share promotion to shared preferences.
     *
     * @param shareList List of eCoupon shop eCoupons in the promotion.
     */
    public void setECouponShareList(ECouponShopECouponList shareList) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String json = TorlaNixWSConfig.gson.toJson(shareList);
        editor.putString("com.ecouponshare.promotion", json);
        editor.commit();
    }

    /**
     * Set eCoupon share broadcast status to shared preferences.
     */
    public void setECouponShareBroadcast(boolean broadcast) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("com.ecouponshare.broadcast", broadcast);
        editor.commit();
    }

    /**
     * Sets last trigger time of eCoupon promotion in shared preferences.
     *
     * @param time Last trigger time of eCoupon promotion in milliseconds.
     */
    public void setLastTriggerTime(long time) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("com.ecouponshare.last.trigger", time);
        editor.commit();
    }

    /**
     * Build eCoupon share map. Key is eCoupon ID as string.
     *
     * @param shareList e-Coupon share list.
     * @return eCoupon share map.
     */
    public final HashMap<String, Long> buildSharedECouponMap(ECouponShopECouponList shareList) {
        HashMap<String, Long> shareMap = new HashMap<>();

        // Null coupons inside the list are skipped; a null ShopECouponList or ECouponList would
        // throw.
        for (ECouponShopECoupon seCoupon : shareList.ShopECouponList) {
            for (ECouponDetail eCoupon : seCoupon.ECouponList) {
                if (eCoupon != null) {
                    shareMap.put(String.valueOf(eCoupon.Id), eCoupon.Id);
                }
            }
        }

        return shareMap;
    }
}
