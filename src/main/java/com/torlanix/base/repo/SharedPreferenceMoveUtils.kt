/*
 * Moves typed preference keys from one SharedPreferences file to another and records completion in
 * the destination. Callers check hasMigrated on the destination before running migratePreferences,
 * which copies only keys that exist in the old file. It sets the flag even when no keys are found.
 */
@file:JvmName("SharedPreferenceMoveUtils")

package com.torlanix.base.repo

import android.content.SharedPreferences

fun SharedPreferences.hasMigrated(): Boolean {
    return getBoolean("com.torlanix.sharepreference.migration.hasmigrated", false)
}

// Copies the listed keys from oldPrefs into this one, removes them from oldPrefs and marks the migration done
fun SharedPreferences.migratePreferences(
    oldPrefs: SharedPreferences,
    migrateTarget: List<SharedPreferenceDataType>
) {
    val oldEditor = oldPrefs.edit()
    val newEditor = edit()
    for (dataType in migrateTarget) {
        // A key absent from the old file is skipped, so the destination keeps its existing value
        // or nothing.
        if (oldPrefs.contains(dataType.key)) {
            migrateValue(oldPrefs, newEditor, dataType)
            oldEditor.remove(dataType.key)
        }
    }
    newEditor.putBoolean("com.torlanix.sharepreference.migration.hasmigrated", true)
    // The removals are committed before the copies, and each commit writes to disk synchronously.
    oldEditor.commit()
    newEditor.commit()
}

/**
 * Each default below is never used, because the caller copies only keys that exist. A key stored
 * as another type makes the prefs getter throw ClassCastException.
 */
fun migrateValue(
    oldPrefs: SharedPreferences,
    newEditor: SharedPreferences.Editor,
    dataType: SharedPreferenceDataType
) {
    when (dataType.type) {
        SharedPreferenceType.String ->
            newEditor.putString(dataType.key, oldPrefs.getString(dataType.key, ""))
        SharedPreferenceType.Int ->
            newEditor.putInt(dataType.key, oldPrefs.getInt(dataType.key, 0))
        SharedPreferenceType.Long ->
            newEditor.putLong(dataType.key, oldPrefs.getLong(dataType.key, 0L))
        SharedPreferenceType.Float ->
            newEditor.putFloat(dataType.key, oldPrefs.getFloat(dataType.key, 0.0f))
        SharedPreferenceType.Boolean ->
            newEditor.putBoolean(dataType.key, oldPrefs.getBoolean(dataType.key, false))
        SharedPreferenceType.StringSet ->
            newEditor.putStringSet(dataType.key, oldPrefs.getStringSet(dataType.key, HashSet()))
    }
}
