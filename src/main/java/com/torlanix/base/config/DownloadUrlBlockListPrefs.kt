/*
 * Persists a list of URLs in a private SharedPreferences file as a single JSON string.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torlanix.base.repo.SerializedJsonObjectDelegate
import com.torlanix.base.repo.SharedPreferenceDelegate

@StabilityInferred(parameters = 0)
class DownloadUrlBlockListPrefs(private val context: Context) {
    private val prefsLazy by lazy { context.getSharedPreferences("com.torlanix.downloadBlockList", Context.MODE_PRIVATE) }

    fun getPreferences(): SharedPreferences = prefsLazy

    /**
     * Gson serializes the list into a String preference, and the stored default is the JSON of an
     * empty list. The TypeToken carries List<String> because generic types are erased at runtime.
     */
    private val urlsDelegate = SerializedJsonObjectDelegate<List<String>>(
        SharedPreferenceDelegate<String>(
            getPreferences(),
            "com.torlanix.downloadBlockList.url",
            Gson().toJson(emptyList<String>())
        ),
        object : TypeToken<List<String>>() {}.type
    )

    var urls: List<String> by urlsDelegate

}
