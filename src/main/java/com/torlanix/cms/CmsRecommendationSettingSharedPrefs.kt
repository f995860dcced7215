/*
 * Stores the on/off flag for Jooii recommendations in a private SharedPreferences file, reading
 * and writing it through SharedPreferenceDelegate with false as the default.
 */
package com.torlanix.cms

import android.content.Context
import android.content.SharedPreferences
import com.torlanix.base.repo.SharedPreferenceDelegate

class CmsRecommendationSettingSharedPrefs(
    context: Context
) {

    private val prefsLazy = lazy {
        openPrefs(context)
    }

    private val prefs by prefsLazy

    private val prefsDelegate = SharedPreferenceDelegate(
        prefs,
        "com.torlanix.cms.RecommendationSettingSharedPrefs.isJooiiActive",
        false
    )

    /**
     * Every instance uses the same file and key, so a new instance sees a value written through
     * another.
     */
    var isJooiiActive: Boolean by prefsDelegate

    companion object {
        private fun openPrefs(context: Context): SharedPreferences {
            return context.getSharedPreferences("com.torlanix.cms.RecommendationSettingSharedPrefs", Context.MODE_PRIVATE)
        }
    }

}
