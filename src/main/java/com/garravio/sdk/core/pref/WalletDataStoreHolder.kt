package com.garravio.sdk.core.pref

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Holds the wallet's DataStore instance, created through the `preferencesDataStore` delegate.
 */
object WalletDataStoreHolder {

  // The wallet DataStore, defined as an extension property on Context.
  private val Context.walletPreferences: DataStore<Preferences> by preferencesDataStore(
    name = "wallet_preferences",
  )

  /**
   * Retrieves the wallet DataStore instance.
   *
   * @param context The context the DataStore is read from.
   */
  fun walletDataStore(context: Context): DataStore<Preferences> = context.getWalletDataStore()

  /**
   * The preferencesDataStore delegate keeps one DataStore per process for this file name, so every
   * context resolves to the same instance; building a second DataStore on the same file fails when
   * used.
   */
  private fun Context.getWalletDataStore(): DataStore<Preferences> = walletPreferences
}
