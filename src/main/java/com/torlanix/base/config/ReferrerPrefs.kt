/*
 * Keeps the referring shop's name in its own private preferences file. getInstance creates one
 * process-wide instance on its first call and returns that instance afterwards.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import com.torlanix.base.repo.SharedPreferenceDelegate

class ReferrerPrefs(context: Context) {
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(
            "com.torlanix.referrer.config",
            Context.MODE_PRIVATE
        )
    }

    var referrerShopName: String by SharedPreferenceDelegate(prefs, "com.torlanix.shop.referrershopname", "")

    companion object {
        private var instance: ReferrerPrefs? = null

        @JvmStatic
        fun getInstance(context: Context): ReferrerPrefs =
            instance ?: synchronized(this) {
                instance ?: ReferrerPrefs(context).also { instance = it }
            }
    }
}
