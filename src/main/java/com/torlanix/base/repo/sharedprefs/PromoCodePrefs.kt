/*
 * Stores a promo code and its pool group id as strings in a private preferences file. Both are
 * read-write properties backed by SharedPreferenceDelegate instances that share one
 * SharedPreferences, and clear resets both.
 */
package com.torlanix.base.repo.sharedprefs

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.repo.SharedPreferenceDelegate

@StabilityInferred(parameters = 0)
class PromoCodePrefs(private val context: Context) {

    /**
     * This must stay declared before the delegates, because building them reads prefs, which
     * forces this lazy, so the file is opened during construction.
     */
    private val prefsLazy: Lazy<SharedPreferences> = lazy {
        openSharedPreferences()
    }

    private val promoCodeDelegate = SharedPreferenceDelegate(
        prefs = prefs,
        key = PROMO_CODE_KEY,
        default = ""
    )

    var promoCode by promoCodeDelegate

    private val poolGroupIdDelegate = SharedPreferenceDelegate(
        prefs = prefs,
        key = PROMO_CODE_POOL_GROUP_ID_KEY,
        default = ""
    )

    var promoCodePoolGroupId by poolGroupIdDelegate

    /**
     * This writes empty strings, the same value as the delegates' defaults, instead of removing
     * the keys.
     */
    fun clear() {
        promoCode = ""
        promoCodePoolGroupId = ""
    }

    private fun openSharedPreferences(): SharedPreferences {
        return context.getSharedPreferences(PROMO_CODE_PREFS_KEY, Context.MODE_PRIVATE)
    }

    private val prefs: SharedPreferences
        get() = prefsLazy.value

    companion object {
        private const val PROMO_CODE_PREFS_KEY = "com.torlanix.module.shoppingcart.promocodeprefs"
        private const val PROMO_CODE_KEY = "com.torlanix.module.shoppingcart.promocode"
        private const val PROMO_CODE_POOL_GROUP_ID_KEY = "com.torlanix.module.shoppingcart.promocode.poolgroupid"
    }
}
