/*
 * Implements SharedPreferences over an in-memory map, with one instance kept per name in a
 * process-wide registry so every create call for a name shares the same data. Edits queue in an
 * editor and reach the map only on commit or apply, which then call each registered listener once
 * per queued key. Nothing is written to disk, so values last only as long as the process.
 */
package com.torlanix.base.repo.encryptedprefs

import android.content.SharedPreferences
import android.content.SharedPreferences.Editor
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import java.util.concurrent.ConcurrentHashMap

class MemorySharedPreferences : SharedPreferences {

    private val data: MutableMap<String, Any?> = mutableMapOf()

    private val listeners = mutableListOf<OnSharedPreferenceChangeListener>()

    override fun contains(key: String?): Boolean = data.containsKey(key)

    override fun edit(): Editor = MemoryCachedSharedPreferencesEditor()

    /**
     * Returns the live backing map, not a copy, so later commits show through it.
     */
    override fun getAll(): Map<String, *> = data

    override fun getBoolean(key: String?, defValue: Boolean): Boolean = data[key] as? Boolean ?: defValue

    override fun getFloat(key: String?, defValue: Float): Float = data[key] as? Float ?: defValue

    override fun getInt(key: String?, defValue: Int): Int = data[key] as? Int ?: defValue

    override fun getLong(key: String?, defValue: Long): Long = data[key] as? Long ?: defValue

    override fun getString(key: String?, defValue: String?): String? = data[key] as? String ?: defValue

    /**
     * A missing value, or one of another type, falls back to defValues, and a null defValues
     * yields a new empty set.
     */
    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String> =
        data[key] as? MutableSet<String> ?: defValues ?: mutableSetOf()

    override fun registerOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener) {
        listeners.add(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener) {
        listeners.remove(listener)
    }

    inner class MemoryCachedSharedPreferencesEditor : Editor {

        /**
         * Queued edits. A removal is queued with the editor itself as its value. A requested clear
         * empties the committed data before the queued edits are written.
         */
        private val pending = mutableMapOf<String, Any?>()

        private var clearRequested = false

        override fun clear(): Editor = this.apply { clearRequested = true }

        /**
         * Writes synchronously and always reports success; apply does the same work without
         * returning a result.
         */
        override fun commit(): Boolean {
            writePending()
            notifyListeners()
            return true
        }

        override fun apply() {
            writePending()
            notifyListeners()
        }

        private fun writePending() {
            // Because the clear happens first, keys put in the same editor survive it.
            if (clearRequested) data.clear()
            // An identity comparison with the editor picks out queued removals; any other value,
            // null included, is stored.
            pending.forEach { (key, value) -> if (value === this) data.remove(key) else data[key] = value }
        }

        override fun putFloat(key: String, value: Float): Editor = this.apply { pending[key] = value }

        override fun putLong(key: String, value: Long): Editor = this.apply { pending[key] = value }

        override fun putInt(key: String, value: Int): Editor = this.apply { pending[key] = value }

        override fun putBoolean(key: String, value: Boolean): Editor = this.apply { pending[key] = value }

        override fun putString(key: String, value: String?): Editor = this.apply { pending[key] = value }

        override fun putStringSet(key: String, values: MutableSet<String>?): Editor =
            this.apply { pending[key] = values }

        override fun remove(key: String): Editor = this.apply { pending[key] = this }

        /**
         * A clear with nothing queued notifies no one. pending is never emptied, so committing the
         * same editor again repeats its writes and notifications.
         */
        private fun notifyListeners() {
            listeners.forEach { listener ->
                pending.forEach { (key, _) -> listener.onSharedPreferenceChanged(this@MemorySharedPreferences, key) }
            }
        }

    }

    companion object {

        private val instances = ConcurrentHashMap<String, MemorySharedPreferences>()
        /**
         * Returns the registered instance for name or registers a new empty one; isExisting
         * reports whether one was ever made.
         */
        fun create(name: String) = instances[name] ?: MemorySharedPreferences().also { instances[name] = it }
        fun isExisting(name: String) = instances.containsKey(name)
    }

}
