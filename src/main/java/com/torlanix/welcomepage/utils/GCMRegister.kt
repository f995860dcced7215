/*
 * Registers this device's push token and advertising id with the API server, or refreshes them.
 * updateRegisterToken is the entry point: it calls registerFirstTime when no guid is stored, and
 * otherwise sends an update only when the token changed or the advertising id is flagged. The two
 * flows share state through IdManager (guid and token), the cookie store's uauth and
 * AdvertisingIdProvider's update flag. The VisibleForTesting getters give tests one place to swap
 * each dependency. Any return code other than API0001 is thrown through errorCodeFactory.
 */
package com.torlanix.welcomepage.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import androidx.annotation.VisibleForTesting
import com.emarsys.Emarsys
import com.torlanix.IdManager
import com.torlanix.MigrationUtils
import com.torlanix.analytics.AdvertisingIdProvider
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.repo.sharedprefs.TorlaNixCookieStore
import com.torlanix.base.utils.errorcode.bodyOrThrow
import com.torlanix.data.ReturnCodeType
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.thirdpartysdk.EmarsysService
import com.torlanix.utils.CookieHelper
import com.torlanix.welcomepage.exception.WelcomePageErrorCodeFactory

/**
 * GCMRegister register the guid and gcmToken to api server.
 */
class GCMRegister(private val context: Context) {

    private val errorCodeFactory = WelcomePageErrorCodeFactory()

    @VisibleForTesting
    fun getAdvertisingIdProvider(): AdvertisingIdProvider {
        return AdvertisingIdProvider.getInstance()
    }

    @SuppressLint("HardwareIds", "UnknownNullness")
    @VisibleForTesting
    fun getAndroidId(): String = Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.ANDROID_ID
    )

    @VisibleForTesting
    fun getWebApiClient(): WebApiClient {
        return WebApiClient
    }

    @VisibleForTesting
    fun getCookieStore(): TorlaNixCookieStore {
        return TorlaNixCookieStore.getInstance(context)
    }

    @VisibleForTesting
    fun getIdManager(): IdManager {
        return IdManager()
    }

    @VisibleForTesting
    fun getConfig(): NyConfigV2 {
        return NyConfigV2
    }

    @VisibleForTesting
    fun clearCookies() {
        CookieHelper.refreshCookieCache(context)
    }

    /**
     * Sends the Android ID, shop id, token, advertising id and version name. The response body is
     * read through bodyOrThrow with apiCode011Handler.
     */
    @Suppress("NestedBlockDepth")
    suspend fun registerFirstTime(firebaseId: String?, advertisingId: String) {
        val deviceId = getAndroidId()

        val client = getWebApiClient()
        val returnCode: ReturnCode = client.registerNotify(
            deviceId,
            getConfig().getShopId(),
            firebaseId,
            advertisingId,
            getAppId()
        ).bodyOrThrow(errorCodeFactory.apiCode011Handler)

        // This runs before the return code is checked, so the register date is saved even when
        // registration then throws.
        runMigration()

        if (returnCode.returnCode == ReturnCodeType.API0001.toString()) {
            // On success the response data becomes the guid and the token is stored and passed to
            // Emarsys. The new uauth is then saved and cookies are refreshed, and the advertising
            // id flag is cleared.
            val idManager = getIdManager()
            idManager.setGuid(returnCode.data)
            idManager.setGcmToken(firebaseId)
            updatePushToken(firebaseId)
            val cookieStore = getCookieStore()
            cookieStore.uauth = returnCode.uauth
            clearCookies()
            getAdvertisingIdProvider().resetUpdateFlag()
        } else {
            throw errorCodeFactory.apiCode011GcmHandler(Exception("Error when register GCM token"))
        }
    }

    /**
     * The app version name is what the API receives as the app id.
     */
    private fun getAppId(): String {
        val config = getConfig()
        return config.getVersionName()
    }

    @VisibleForTesting
    fun runMigration() {
        MigrationUtils.getInstance().saveAppRegisterDate()
    }

    fun updatePushToken(firebaseId: String?) {
        // Does nothing when Emarsys is disabled or the token is null.
        if (EmarsysService.isEnabled() && firebaseId != null) {
            Emarsys.push.setPushToken(firebaseId)
        }
    }

    @Suppress("ComplexCondition")
    suspend fun updateRegisterToken(firebaseId: String?, advertisingId: String) {
        val idManager = getIdManager()
        val guid = idManager.getGuid()
        val adIdNeedUpdate: Boolean = getAdvertisingIdProvider().isAdIdUpdated()

        // This runs before any branch, so the first-time path pushes the token to Emarsys twice.
        updatePushToken(firebaseId)

        // For example, an empty guid means register. If guid is "g", the token equals the stored
        // one and the flag is false, it returns. A null or empty token also returns, even with the
        // flag set. A changed token or a set flag sends an update.
        if (guid.isNullOrEmpty()) {
            registerFirstTime(firebaseId, advertisingId)
        } else if ((firebaseId == idManager.getGcmToken() && !adIdNeedUpdate) || firebaseId.isNullOrEmpty()) {
            return
        } else {
            val client = getWebApiClient()
            val returnCode: ReturnCode = client.updateNotifyToken(
                guid,
                firebaseId,
                advertisingId,
                getAppId()
            ).bodyOrThrow(errorCodeFactory.apiCode012Handler)

            if (returnCode.returnCode == ReturnCodeType.API0001.toString()) {
                idManager.setGcmToken(firebaseId)
                // The flag is reset only when it was set, and only after the server accepts the
                // update.
                if (adIdNeedUpdate) {
                    getAdvertisingIdProvider().resetUpdateFlag()
                }
            } else {
                throw errorCodeFactory.apiCode012GcmHandler(Exception("Error when update GCM token"))
            }
        }
    }
}
