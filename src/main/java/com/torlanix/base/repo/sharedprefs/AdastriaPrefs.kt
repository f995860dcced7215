/*
 * Stores an entity's type, id and update time under fixed keys in the private preferences file
 * opened by openPrefs.
 */
package com.torlanix.base.repo.sharedprefs

import android.content.Context
import android.content.SharedPreferences
import com.torlanix.base.repo.SharedPreferenceDelegate

/**
 * 處理 entity 相關存儲
 */
class AdastriaPrefs(context: Context) {

    /**
     * The delegates below take prefs as a constructor argument, so this lazy value is read while
     * the object is built and the file opens at construction.
     */
    private val prefs: SharedPreferences by lazy { openPrefs(context) }

    // -------------------------
    // Type, ID
    // -------------------------

    var entityType by SharedPreferenceDelegate(
        prefs = prefs,
        key = "com.torlanix.adastria.entity.type",
        default = "",
    )

    var entityId by SharedPreferenceDelegate(
        prefs = prefs,
        key = "com.torlanix.adastria.entity.id",
        default = "",
    )

    var entityUpdateTime by SharedPreferenceDelegate(
        prefs = prefs,
        key = "com.torlanix.adastria.entity.update.time",
        default = 0L,
    )

    companion object {
        private fun openPrefs(context: Context): SharedPreferences = context.getSharedPreferences(
            "com.torlanix.adastria",
            Context.MODE_PRIVATE,
        )
    }
}
