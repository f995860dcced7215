/*
 * Backs a Kotlin property with one SharedPreferences key. The getter or setter is chosen from the
 * runtime class of the default value on reads, or of the assigned value on writes. Lists are
 * stored as JSON strings and string sets natively. Any other class throws
 * IllegalArgumentException. Writes build an editor and then commit or apply it according to
 * strategy.
 */
package com.torlanix.base.repo

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SharedPreferenceDelegate<T>(
    private val prefs: SharedPreferences,
    private val key: String,
    private val default: () -> T,
    private val strategy: Strategy = Strategy.SYNC
) : ReadWriteProperty<Any?, T> {

    private val gson = Gson()

    /**
     * Wraps a plain default in a lambda; the primary constructor re-runs its default lambda on
     * every read.
     */
    constructor(
        prefs: SharedPreferences,
        key: String,
        default: T,
        strategy: Strategy = Strategy.SYNC
    ) : this(prefs, key, { default }, strategy)

    @Suppress("UNCHECKED_CAST")
    fun <T> getPreference(name: String, defaultValue: T): T {
        // A null default matches no branch and throws, so a nullable T works only with a non-null
        // default.
        val value: Any? = when (defaultValue) {
            is Long -> prefs.getLong(name, defaultValue)
            is String -> prefs.getString(name, defaultValue) ?: ""
            is Int -> prefs.getInt(name, defaultValue)
            is Boolean -> prefs.getBoolean(name, defaultValue)
            is Float -> prefs.getFloat(name, defaultValue)
            is Set<*> -> prefs.getStringSet(name, (defaultValue as? Set<String>) ?: HashSet()) ?: HashSet<String>()
            is List<*> -> getListPreference(name, defaultValue) ?: defaultValue
            else -> throw IllegalArgumentException("This type cannot be saved into Preferences")
        }
        // The cast is unchecked, so a stored value of another type fails with ClassCastException
        // inside the prefs getter, not here.
        return value as T
    }

    // Lists are stored as JSON strings; falls back to the default when missing or unreadable
    @Suppress("UNCHECKED_CAST")
    fun <U> getListPreference(name: String, defaultValue: U): U {
        var result = defaultValue
        try {
            val listAsString = prefs.getString(name, null)
            if (!listAsString.isNullOrEmpty()) {
                // Example: a stored string such as a JSON array of "a" and "b" yields that
                // two-element list, while an empty or missing string keeps defaultValue.
                val list: List<*> = if (defaultValue is List<*>) {
                    val type = object : TypeToken<List<String>>() {}.type
                    gson.fromJson<List<String>>(listAsString, type) ?: defaultValue
                } else {
                    emptyList<Any>()
                }
                result = list as U
            }
        } catch (e: Exception) {
            Log.e("SharedPreferenceDelegate", "Error parsing list preference", e)
        }
        return result
    }

    /**
     * Only stages the change on a new editor; setValue decides whether to commit or apply it.
     */
    @SuppressLint("ApplySharedPref")
    @Suppress("UNCHECKED_CAST")
    fun <T> putPreference(name: String, value: T): SharedPreferences.Editor {
        val editor = prefs.edit()
        when (value) {
            is Long -> editor.putLong(name, value)
            is String -> editor.putString(name, value)
            is Int -> editor.putInt(name, value)
            is Boolean -> editor.putBoolean(name, value)
            is Float -> editor.putFloat(name, value)
            is Set<*> -> {
                // Only non-empty sets of strings can be stored
                if (value.isEmpty() || value.iterator().next() !is String) {
                    // Only the first element is checked, and an empty set always throws, so an
                    // empty set cannot be written.
                    throw IllegalArgumentException("This type cannot be saved into Preferences")
                }
                editor.putStringSet(name, value as Set<String>)
            }
            is List<*> -> editor.putString(name, gson.toJson(value))
            else -> throw IllegalArgumentException("This type cannot be saved into Preferences")
        }
        return editor
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // default() runs on every read, so a lambda default is evaluated each time the key is
        // missing.
        return getPreference(key, default())
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = putPreference(key, value)
        when (strategy) {
            // commit blocks until the write is done; apply returns at once and writes in the
            // background.
            Strategy.SYNC -> editor.commit()
            Strategy.ASYNC -> editor.apply()
        }
    }
}
