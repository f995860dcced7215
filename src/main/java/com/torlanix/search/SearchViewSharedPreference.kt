/*
 * Keeps recent search queries as one JSON array string under a single key in a private preference
 * file. addHistory reads the list, moves a repeated query to the newest end and trims it to ten
 * before writing it back, so the list runs from oldest to newest.
 */
package com.torlanix.search

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import com.torlanix.base.repo.SharedPreferenceDelegate
import com.torlanix.data.TorlaNixWSConfig

class SearchViewSharedPreference(context: Context) {
    private val preferencesLazy = lazy { context.getSharedPreferences("com.torlanix.searchview.searchResult", Context.MODE_PRIVATE) }

    private val preferences: SharedPreferences by preferencesLazy

    private val historyDelegate = SharedPreferenceDelegate(preferences, "historyItem", "")
    private var historyMergedString by historyDelegate

    fun getHistoryList(): ArrayList<String> {
        // An empty stored string makes Gson return null, which falls back to an empty list.
        return TorlaNixWSConfig.gson.fromJson(historyMergedString, object : TypeToken<ArrayList<String>>() {}.type)
                ?: ArrayList()
    }

    fun clearHistory() {
        // clear() wipes every key in this preference file, and commit writes synchronously.
        preferences.edit().clear().commit()
    }

    fun addHistory(query: String) {
        val list: ArrayList<String> = getHistoryList()
        // Example: [a, b, c] plus b becomes [a, c, b], with no duplicate.
        if (list.contains(query)) {
            list.remove(query)
        }
        list.add(query)

        // 再筆數超過 10 筆的話就清掉最舊的那一筆.
        if (isOverLimit(list.size)) {
            // One removal is enough because each call adds at most one entry, so 11 drops back to
            // 10.
            list.removeAt(0)
        }

        historyMergedString = TorlaNixWSConfig.gson.toJson(list)
    }

    private fun isOverLimit(listSize: Int): Boolean {
        // Strictly greater, so exactly ten entries are kept.
        return listSize > 10
    }
}
