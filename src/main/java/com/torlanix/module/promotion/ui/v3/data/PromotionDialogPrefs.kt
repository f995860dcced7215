/*
 * Stores the ids of promotion dialogs already checked, as a JSON string in a private
 * SharedPreferences file. The string preference delegate is wrapped by a JSON delegate typed as a
 * list of ints, and the checkedDialogPromotionIdList property reads and writes through that
 * delegate.
 */
package com.torlanix.module.promotion.ui.v3.data

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torlanix.base.repo.SerializedJsonObjectDelegate
import com.torlanix.base.repo.SharedPreferenceDelegate

class PromotionDialogPrefs(private val context: Context) {

    private val prefsLazy = lazy {
        context.getSharedPreferences(
            "com.torlanix.module.promotion.ui.v3.data.dialog.prefs",
            Context.MODE_PRIVATE
        )
    }

    val prefs: SharedPreferences
        get() = prefsLazy.value

    /**
     * Passing prefs here evaluates the lazy value, so the preferences file is opened when this
     * object is constructed. An unset key starts from the JSON text of an empty list.
     */
    private val checkedIdsDelegate =
        SerializedJsonObjectDelegate<List<Int>>(
            SharedPreferenceDelegate<String>(
                prefs = prefs,
                key = "com.torlanix.module.promotion.ui.v3.data.dialog.prefs.checked.dialog",
                default = Gson().toJson(emptyList<Int>())
            ),
            object : TypeToken<List<Int>>() {}.type
        )

    var checkedDialogPromotionIdList: List<Int> by checkedIdsDelegate
}
