/*
 * Sends a Firebase messaging token, together with the advertising ID, through GCMRegister.
 * updateFirebaseToken checks Google Play availability and user auth on the caller's thread, then
 * does the lookups on an IO coroutine. Every dependency the update path uses comes from the
 * internal factory and check methods.
 */
package com.torlanix.firebase

import android.content.Context
import com.torlanix.analytics.AdvertisingIdProvider
import com.torlanix.utils.CookieHelper
import com.torlanix.utils.Utils
import com.torlanix.welcomepage.utils.GCMRegister
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 用於更新 Firebase token 的工具類別，
 * 在有需要重新取得 token 的情境時可以透過此類別更新 token。
 */
class FirebaseServiceTokenUpdater(context: Context) {

    private val appContext: Context = context.applicationContext

    fun updateFirebaseToken(token: String?) {
        // Both checks must pass; without Google Play or a user auth cookie nothing is sent.
        if (!canUpdateToken() || !hasValidCookie()) {
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            // Errors from the advertising ID lookup or the registration are swallowed, and a null
            // or empty token still runs the advertising ID lookup but sends nothing.
            runCatching {
                val advertisingId = getAdvertisingIdProvider().getAdvertisingId()
                token?.takeIf { it.isNotEmpty() }?.let {
                    createGcmRegister().updateRegisterToken(it, advertisingId)
                }
            }
        }
    }

    internal fun getAdvertisingIdProvider(): AdvertisingIdProvider = AdvertisingIdProvider.getInstance()

    internal fun createGcmRegister(): GCMRegister = GCMRegister(appContext)

    internal fun canUpdateToken(): Boolean = Utils.isGooglePlayAvailable(appContext)

    internal fun hasValidCookie(): Boolean = CookieHelper.hasUserAuth(appContext)
}
