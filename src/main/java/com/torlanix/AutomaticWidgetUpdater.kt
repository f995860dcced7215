/*
 * Keeps the member barcode and invoice carrier widgets in step with two encrypted
 * SharedPreferences stores. registerListeners refreshes both widget modes once, then puts a change
 * listener on the cookie store and another on the member zone store. The prefs instances and
 * listeners are built lazily and then held in fields. A change to AUTH_INFO in the cookie store,
 * or to a watched key in the member zone store, calls refreshWidgets, which runs a full update for
 * each barcode mode.
 */
package com.torlanix

import android.content.Context
import android.content.SharedPreferences

import com.torlanix.base.repo.encryptedprefs.NyEncryptedSharedPreferencesManager
import com.torlanix.base.repo.encryptedprefs.NyEncryptedSharedPreferencesName
import com.torlanix.widget.BarcodeMode
import com.torlanix.widget.MemberBarcodeWidgetUpdater
import com.torlanix.widget.worker.UpdateType

/**
 * 自動註冊 SharedPreference 監聽器，並在資料變化時自動更新對應的元件
 * */
class AutomaticWidgetUpdater(private val context: Context) {
    // cookie storage
    private val cookiePrefsLazy = lazy { createCookiePrefs(context) }
    private val cookiePrefs: SharedPreferences by cookiePrefsLazy
    /**
     * SharedPreferences holds its listeners only weakly, so this field is what keeps the cookie
     * listener alive for as long as the updater lives.
     */
    private val cookieListenerLazy = lazy { createCookieListener(this) }
    private val cookieChangeListener by cookieListenerLazy

    fun registerListeners() {
        // 啟動時先跑一次 update
        refreshWidgets()
        // 確保 SharedPreferences 已透過 Lazy 建立，listener 註冊在 local SharedPreferences 實例上，
        // 以維持 SharedPreferences API 中 weak-reference listener 生命週期契約。
        // It is crucial to keep a strong reference to the localized SharedPreferences
        // so the listener is not GC'ed immediately.
        cookiePrefs.registerOnSharedPreferenceChangeListener(cookieChangeListener)

        // member info
        zonePrefs.registerOnSharedPreferenceChangeListener(zoneChangeListener)
    }

    // member info storage
    private val zonePrefsLazy = lazy { createZonePrefs(context) }
    private val zonePrefs: SharedPreferences by zonePrefsLazy
    /**
     * These are the only member-zone keys that cause a refresh; writes to any other key in that
     * store are ignored.
     */
    private val watchedKeys: List<String> = listOf(
        // barcode
        "com.login.member.barcode",
        // type of barcode
        "com.login.member.barcodetype",
        // invoice carrier
        "com.login.member.einvoicecarrier",
    )
    private val zoneListenerLazy = lazy { createZoneListener(this) }
    private val zoneChangeListener by zoneListenerLazy

    /**
     * 當有變更的時候，重新更新元件
     * */
    private fun refreshWidgets() {
        // member barcode
        MemberBarcodeWidgetUpdater(context).update(UpdateType.All, BarcodeMode.MemberBarcode)

        // invoice carrier
        MemberBarcodeWidgetUpdater(context).update(UpdateType.All, BarcodeMode.InvoiceCarrier)
    }

    /**
     * The listeners are built by these static helpers, which take the updater as an argument, so
     * the lambdas reach its private state only through that reference.
     */
    companion object {

        private fun createZonePrefs(context: Context): SharedPreferences {
            return NyEncryptedSharedPreferencesManager.getPreferences(
                context,
                NyEncryptedSharedPreferencesName.MemberZone,
            )
        }

        private fun createZoneListener(updater: AutomaticWidgetUpdater) =
            SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                onZoneChanged(updater, key)
            }

        private fun onZoneChanged(updater: AutomaticWidgetUpdater, key: String?) {
            // A null key (sent when the store is cleared) is not in the list, so it does not cause
            // a refresh.
            if (key in updater.watchedKeys) {
                updater.refreshWidgets()
            }
        }

        private fun createCookiePrefs(
            context: Context,
        ): SharedPreferences {
            return NyEncryptedSharedPreferencesManager.getPreferences(
                context,
                NyEncryptedSharedPreferencesName.CookieStore,
            )
        }

        private fun createCookieListener(updater: AutomaticWidgetUpdater) =
            SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                onCookieChanged(updater, key)
            }

        private fun onCookieChanged(updater: AutomaticWidgetUpdater, key: String?) {
            // This matches only the exact AUTH_INFO key; other cookie entries leave the widgets
            // untouched.
            if (key == AUTH_INFO) {
                updater.refreshWidgets()
            }
        }
    }
}
