/*
 * Forwards every SharedPreferences call to the private file com.torlanix.shared.preference. It
 * adds referrer accessors built on its own getString, getBoolean and edit, so all reads and writes
 * stay in that one file.
 */
package com.torlanix.base.repo.sharedprefs

import android.content.Context
import android.content.SharedPreferences

internal class TorlaNixSharedPrefs(context: Context) : SharedPreferences {

    private val prefs = context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)

    private val appContext = context

    override fun getAll(): Map<String, *> = prefs.all

    override fun getString(key: String?, defValue: String?): String? = prefs.getString(key, defValue)

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? = prefs.getStringSet(key, defValues)

    override fun getInt(key: String?, defValue: Int): Int = prefs.getInt(key, defValue)

    override fun getLong(key: String?, defValue: Long): Long = prefs.getLong(key, defValue)

    override fun getFloat(key: String?, defValue: Float): Float = prefs.getFloat(key, defValue)

    override fun getBoolean(key: String?, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    override fun contains(key: String?): Boolean = prefs.contains(key)

    /**
     * Each call returns a fresh editor from the wrapped file, and its changes only land once the
     * caller applies or commits it.
     */
    override fun edit(): SharedPreferences.Editor = prefs.edit()

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        prefs.registerOnSharedPreferenceChangeListener(listener)

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) =
        prefs.unregisterOnSharedPreferenceChangeListener(listener)

    /**
     * Referrer message. Setting it uses apply(), which writes to disk in the background and does
     * not report whether the write failed.
     */
    var referrerMessage: String?
        get() = getString("referrer_message", null)
        set(message) = edit().putString("referrer_message", message).apply()
    /**
     * A missing key reads as true, so before setReferrerProcessed is ever called the referrer
     * counts as already processed.
     */
    fun isReferrerProcessed(): Boolean = getBoolean("referrer_processed", true)
    /**
     * Uses apply(), so the write happens in the background, and a later isReferrerProcessed in the
     * same process still sees the new value.
     */
    fun setReferrerProcessed(processed: Boolean) = edit().putBoolean("referrer_processed", processed).apply()
}
