/*
 * Stores two member-related flags, both false by default, in a private preferences file. The
 * private constructor means callers can only get an instance through getInstance, which builds a
 * single shared one.
 */
package com.torlanix.base.config

import android.content.Context
import com.torlanix.base.repo.SharedPreferenceDelegate

class ShopContractPrefs private constructor(context: Context) {
    private val prefs by lazy {
        context.getSharedPreferences("com.torlanix.shopcontract", Context.MODE_PRIVATE)
    }

    var locationMember: Boolean by SharedPreferenceDelegate(prefs, "com.torlanix.shareprefs.locationmember", false)
    var memberModule: Boolean by SharedPreferenceDelegate(prefs, "com.torlanix.shareprefs.membermodule", false)

    companion object {
        private var instance: ShopContractPrefs? = null

        // Only the first caller's context is used; later calls return the cached instance and
        // never read their argument.
        fun getInstance(context: Context): ShopContractPrefs = instance ?: synchronized(this) {
            instance ?: ShopContractPrefs(context).also { instance = it }
        }
    }
}
