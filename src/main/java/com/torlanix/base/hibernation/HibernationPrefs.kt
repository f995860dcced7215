package com.torlanix.base.hibernation

import android.content.Context
import android.content.SharedPreferences
import com.torlanix.base.repo.SharedPreferenceDelegate

/**
 * We record the last scheduled time with a local [SharedPreferences] to ensure that a particular scheduler runs
 * only once in a day.
 */
class HibernationPrefs(private val context: Context) {

    /**
     * Opened lazily so the file is not read until the first access.
     */
    private val sharedPrefs = lazy { openPreferences(this) }
    val preferences: SharedPreferences get() = sharedPrefs.value

    /**
     * A stored value of 0 means nothing has been scheduled yet, which makes the next reminder due
     * at once.
     */
    var lastScheduledTime by SharedPreferenceDelegate<Long>(preferences, KEY_LAST_SCHEDULED_TIME, 0L)

    companion object {
        private const val HIBERNATION_SHARED_PREFERENCES_NAME = "com.torlanix.hibernation.key"
        private const val KEY_LAST_SCHEDULED_TIME = "com.torlanix.hibernation.last.scheduled.key"

        private fun openPreferences(prefs: HibernationPrefs): SharedPreferences =
            prefs.context.getSharedPreferences(HIBERNATION_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
    }
}
