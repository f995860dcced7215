/*
 * Decides whether the device is secure by combining the ADB setting with Crashlytics and RootBeer
 * root checks and a Magisk check read from the bound RootDetectionService. The first
 * requestSecureState binds the service; onServiceConnected builds one SecureState, hands it to
 * every queued callback, clears the queue and unbinds. Later requests receive that cached state at
 * once, and skipped detection never binds.
 */
package com.torlanix.security

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.provider.Settings
import androidx.compose.runtime.internal.StabilityInferred
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.torlanix.IRootDetectionService
import com.torlanix.base.config.NyConfigV2
import com.scottyab.rootbeer.RootBeer

/**
 * 此類別負責裝置 root 狀態偵測與管理，透過結合 Crashlytics CommonUtils、RootBeer 與 RootDetectionService，確保裝置安全性。
 *
 * 主要功能包括：
 * - 綁定 RootDetectionService 偵測 Magisk
 * - 回調與檢查 root 狀態
 * - 裝置安全判斷邏輯
 */
@StabilityInferred(parameters = 0)
class RootDetector(val context: Context) {

    /**
     * Set only in onServiceConnected; reading it earlier through isMagiskPresent throws, because
     * it is lateinit.
     */
    private lateinit var serviceBinder: IRootDetectionService
    private var isServiceBound = false
    /**
     * Stays true after the service is unbound, so requestSecureState never issues a second bind.
     */
    var bindRequested = false
    private val rootBeer = RootBeer(context)

    private var secureState: SecureState? = null

    private val callbacks = ArrayList<(SecureState) -> Unit>()

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            serviceBinder = IRootDetectionService.Stub.asInterface(iBinder)
            isServiceBound = true

            // Arguments are in the order secure, compromised, ADB enabled, skip. isServiceBound
            // must already be true here, or isDeviceCompromised throws.
            secureState = SecureState(checkSecure(), isDeviceCompromised(), checkAdbEnabled(), shouldSkipDetection())
            dispatchCallbacks()
            context.applicationContext.unbindService(this)
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            isServiceBound = false
        }
    }
    private fun dispatchCallbacks() {
        if (callbacks.size <= 0) return
        // Returns without clearing while the state is still null, so queued callbacks wait for the
        // connection.
        val s = secureState ?: return

        for (callback in callbacks) {
            callback.invoke(s)
        }

        callbacks.clear()
    }

    fun requestSecureState(callback: (SecureState) -> Unit) {
        // 不需偵測時直接回傳安全狀態，不綁定 Service
        if (shouldSkipDetection()) {
            // Reports secure and not compromised even when ADB is on; only the third value
            // reflects the real setting.
            callback(SecureState(true, false, checkAdbEnabled(), shouldSkipDetection()))
            return
        }

        this.callbacks.add(callback)

        if (bindRequested == false) {
            bindDetectionService()
        }
        dispatchCallbacks()
    }

    private fun checkAdbEnabled(): Boolean {
        return Settings.Secure.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1
    }

    private fun isRooted(): Boolean = CommonUtils.isRooted()

    private fun isMagiskPresent(): Boolean = serviceBinder.isMagiskPresent

    private fun isDeviceCompromised(): Boolean {
        if (!isServiceBound) throw IllegalStateException("RootDetectionService not bound yet.")

        return isRooted() || isRootBeerDetected() || isMagiskPresent()
    }

    private fun isRootBeerDetected(): Boolean {
        return rootBeer.isRooted()
    }

    private fun checkSecure(): Boolean = checkAdbEnabled() == false && isDeviceCompromised() == false

    /**
     * 是否需要跳過 root 偵測
     */
    fun shouldSkipDetection(): Boolean = NyConfigV2.isRootDetectionEnabled() == false || NyConfigV2.isRootDetectionBypassed()

    fun bindDetectionService() {
        val service = Intent(context, RootDetectionService::class.java)
        context.applicationContext.bindService(service, serviceConnection, Context.BIND_AUTO_CREATE)
        bindRequested = true
    }
}
