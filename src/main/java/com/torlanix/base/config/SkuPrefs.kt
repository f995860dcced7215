/*
 * Keeps one flag, isEnableAddMultipleQuantities, with a default of false, in its own private
 * preferences file.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import com.torlanix.base.repo.SharedPreferenceDelegate

class SkuPrefs(context: Context) {
    /**
     * Resolved during construction, because the delegate below receives prefs as soon as it is
     * created.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.sku.config", Context.MODE_PRIVATE)
    }

    var isEnableAddMultipleQuantities: Boolean by SharedPreferenceDelegate(
        prefs,
        "com.torlanix.is.enabled.add.multiple.quantities",
        false
    )
}
