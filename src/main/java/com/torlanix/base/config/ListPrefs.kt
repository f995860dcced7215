/*
 * Stores a list of strings as a single JSON string in a private preferences file, using the shared
 * Gson from TorlaNixWSConfig. setExternalBrowserList serializes the list on each write, and the
 * externalBrowserList getter parses it again on each read. Callers therefore get a new list every
 * time and must pass it back to setExternalBrowserList to persist any change.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import com.torlanix.base.repo.SharedPreferenceDelegate
import com.torlanix.data.TorlaNixWSConfig

class ListPrefs(
    context: Context
) {

    private val preferencesLazy = lazy {
        createPreferences(context)
    }

    private val preferences: SharedPreferences
        get() = preferencesLazy.value

    private val externalBrowserListDelegate = SharedPreferenceDelegate(
        preferences,
        EXTERNAL_BROWSER_LIST_KEY,
        ""
    )
    private var externalBrowserListPrefs: String by externalBrowserListDelegate

    val externalBrowserList: ArrayList<String>
        get() {
            // Until something is saved this holds the default empty string; Gson returns null for
            // empty input, so the elvis below yields an empty list.
            val json = externalBrowserListPrefs
            // The anonymous TypeToken subclass keeps the ArrayList<String> element type at
            // runtime, so Gson knows to build a list of strings.
            return TorlaNixWSConfig.gson.fromJson(json, object : TypeToken<ArrayList<String>>() {}.type)
                ?: arrayListOf()
        }

    fun setExternalBrowserList(list: List<String>) {
        externalBrowserListPrefs = TorlaNixWSConfig.gson.toJson(list)
    }

    companion object {
        private fun createPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences(
                EXTERNAL_BROWSER_LIST,
                Context.MODE_PRIVATE
            )
        }
    }
}

private const val EXTERNAL_BROWSER_LIST = "com.torlanix.externalBrowserList"
private const val EXTERNAL_BROWSER_LIST_KEY = "com.torlanix.externalBrowserList.key"
