/*
 * Holds popup-ad settings: an update timestamp, a daily display frequency that defaults to 1, and
 * the last show time in epoch seconds. It is reachable through getInstance or through a fresh
 * constructor.
 */
package com.torlanix.base.repo.sharedprefs

import android.content.Context
import android.content.SharedPreferences
import com.torlanix.base.repo.SharedPreferenceDelegate

class PopupAdPrefs(context: Context) {

    private val prefs: SharedPreferences by lazy { openPrefs(context) }

    var updateTimestamp by SharedPreferenceDelegate(prefs, "com.torlanix.shareprefs.popup.ad.update.timestamp", String())

    var displayFrequencyPerDay by SharedPreferenceDelegate(
        prefs,
        "com.torlanix.shareprefs.popup.ad.popup.display.frequency.per.day",
        1,
    )

    /**
     * commit() writes synchronously. Null is stored as 0, which getLastShowTime treats as never
     * shown.
     */
    fun setLastShowTime(epochSecond: Long?) {
        prefs
            .edit()
            .putLong("com.torlanix.shareprefs.popup.ad.last.show.time", epochSecond ?: 0L)
            .commit()
    }

    fun getLastShowTime(): Long? {
        // 0 maps back to null, so setLastShowTime(null) reads back as null, while
        // setLastShowTime(1234) reads back 1234.
        return prefs.getLong("com.torlanix.shareprefs.popup.ad.last.show.time", 0L).let {
            if (it == 0L) null else it
        }
    }

    companion object {

        private var instance: PopupAdPrefs? = null

        private fun openPrefs(context: Context): SharedPreferences = context.getSharedPreferences(
            "com.torlanix.popup.ad",
            Context.MODE_PRIVATE
        )

        @JvmStatic
        fun getInstance(context: Context): PopupAdPrefs {
            return instance ?: synchronized(this) {
                instance ?: PopupAdPrefs(context).also {
                    instance = it
                }
            }
        }
    }
}
