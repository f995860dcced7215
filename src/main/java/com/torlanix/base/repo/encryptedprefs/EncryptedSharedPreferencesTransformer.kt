/*
 * Copies plain preference entries into an encrypted store once and removes them from the plain
 * file, leaving only the two crypto keysets behind. writeEntries does the typed copying for both
 * editors.
 */
package com.torlanix.base.repo.encryptedprefs

import android.content.SharedPreferences

// Moves all plain entries into encryptedPrefs once; only the crypto keysets stay here.
internal fun SharedPreferences.migrateToEncrypted(encryptedPrefs: SharedPreferences) {
    // The flag lives in the encrypted store, so every later call returns before touching either
    // file.
    val isMigrated = encryptedPrefs.getBoolean("com.torlanix.shareprefs.crypto.is_migrated", false)
    if (isMigrated) return

    val plainEntities = all.filterKeys {
        it != "__androidx_security_crypto_encrypted_prefs_key_keyset__" &&
                it != "__androidx_security_crypto_encrypted_prefs_value_keyset__"
    }

    val cryptoKeySet = all.filterKeys {
        it == "__androidx_security_crypto_encrypted_prefs_key_keyset__" ||
                it == "__androidx_security_crypto_encrypted_prefs_value_keyset__"
    }

    // The plain file is cleared and its keysets rewritten first. The encrypted commit then stores
    // the moved entries together with the flag.
    edit()
        .clear()
        .also { it.writeEntries(cryptoKeySet) }
        .commit()

    encryptedPrefs.edit()
        .putBoolean("com.torlanix.shareprefs.crypto.is_migrated", true)
        .also { it.writeEntries(plainEntities) }
        .commit()
}

/**
 * Dispatches on each value's runtime type. A null value, a set of non-Strings or an empty set such
 * as emptySet() throws IllegalArgumentException, which ends the loop partway through.
 */
internal fun SharedPreferences.Editor.writeEntries(entries: Map<String, Any?>) {
    entries.forEach { (key, value) ->
        when (value) {
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            is Boolean -> putBoolean(key, value)
            is Set<*> -> if (value.isNotEmpty() && value.iterator().next() is String) {
                @Suppress("UNCHECKED_CAST")
                putStringSet(key, value as Set<String>)
            } else {
                throw IllegalArgumentException("This type cannot be saved into Preferences")
            }
            else -> throw IllegalArgumentException("This type cannot be saved into Preferences")
        }
    }
}
