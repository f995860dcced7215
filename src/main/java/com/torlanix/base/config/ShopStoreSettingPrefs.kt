/*
 * Holds one switch for the shop store info, stored in its own private preferences file and reached
 * through a shared instance that is created on first request.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import com.torlanix.base.repo.SharedPreferenceDelegate

class ShopStoreSettingPrefs(context: Context) {
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(
            "com.torlanix.store.setting.config",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Unlike the false defaults of the other flags in this package, the default passed here is
     * true.
     */
    var enableShopStoreInfo: Boolean by SharedPreferenceDelegate(prefs, "com.torlanix.shop.store.info.enable", true)

    companion object {
        private var instance: ShopStoreSettingPrefs? = null

        @JvmStatic
        fun getInstance(context: Context): ShopStoreSettingPrefs =
            instance ?: synchronized(this) {
                instance ?: ShopStoreSettingPrefs(context).also { instance = it }
            }
    }
}
