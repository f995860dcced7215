/*
 * A process-wide singleton that persists one nullable template field string in a private
 * preferences file. The file is opened lazily on the first read or write, using the context passed
 * to the first getInstance call.
 */
package com.torlanix.base.repo.sharedprefs

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class TemplateFieldPrefs private constructor(context: Context) {
    companion object {
        private var instance: TemplateFieldPrefs? = null

        fun getInstance(context: Context): TemplateFieldPrefs {
            // The second null check inside synchronized stops concurrent first callers from
            // building two instances.
            return instance ?: synchronized(this) {
                instance ?: TemplateFieldPrefs(context).also {
                    instance = it
                }
            }
        }

        private const val TEMPLATE_FIELD_KEY = "com.template.preference"
        private const val TEMPLATE_FIELD = "com.torlanix.shareprefs.template.field"
        private fun openSharedPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences(TEMPLATE_FIELD_KEY, Context.MODE_PRIVATE)
        }
    }

    private val prefsLazy: Lazy<SharedPreferences> = lazy {
        openSharedPreferences(context)
    }

    private val prefs: SharedPreferences by prefsLazy

    fun getTemplateField(): String? {
        return prefs.getString(TEMPLATE_FIELD, null)
    }

    fun setTemplateField(value: String?) {
        // This is written with commit, so the call blocks until the value is saved; a read before
        // any write returns null.
        prefs.edit().putString(TEMPLATE_FIELD, value).commit()
    }
}
