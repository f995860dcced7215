/*
 * Persists one boolean debug switch in a private SharedPreferences file, and reads and writes it
 * through SharedPreferenceDelegate, which is given false as its default.
 */
package com.torlanix.productcard

import android.content.Context
import android.content.SharedPreferences
import com.torlanix.base.repo.SharedPreferenceDelegate

class ProductCardDebugSwitch(private val context: Context) {
    //region prefs
    private val prefsLazy = lazy {
        createPrefs(this)
    }
    private val prefs: SharedPreferences
        get() = prefsLazy.value
    //endregion

    //region 新版結帳車動態額外加購按鈕
    private val switchDelegate =
        SharedPreferenceDelegate(prefs, "com.torlanix.productcard.Switch.isEnable", false)
    /**
     * The initializer of switchDelegate reads prefs, so the file opens when the object is
     * constructed, and prefsLazy must stay declared above switchDelegate.
     */
    var isNewVersionShoppingCartExtraBuyEnable by switchDelegate
    //endregion

    companion object {
        private fun createPrefs(pcds: ProductCardDebugSwitch): SharedPreferences {
            return pcds.context.getSharedPreferences("com.torlanix.productcard.Switch", Context.MODE_PRIVATE)
        }
    }
}
