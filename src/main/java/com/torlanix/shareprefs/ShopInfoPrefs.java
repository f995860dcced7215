package com.torlanix.shareprefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlanix.base.config.NyConfigV2;

/**
 * The shop's own information kept on the device; the shop name falls back to the app's name until
 * one is stored.
 */
public class ShopInfoPrefs {

    private static final String PREFS_NAME = "com.torlanix.shareprefs.shopinfo";
    private static final String KEY_SHOP_NAME = "com.torlanix.shop.name";

    private final SharedPreferences prefs;

    public ShopInfoPrefs(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getShopName() {
        return prefs.getString(KEY_SHOP_NAME, NyConfigV2.getAppName());
    }

    public void setShopName(String shopName) {
        prefs.edit().putString(KEY_SHOP_NAME, shopName).apply();
    }
}
