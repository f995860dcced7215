/*
 * Turns on Stetho network inspection when the config flag or SesameDoor allows it, except under
 * Robolectric. initStetho and createInterceptors both use that same check, so Stetho setup and its
 * OkHttp interceptor are added or left out together.
 */
package com.torlanix.base.debug

import android.content.Context
import android.os.Build

import com.facebook.stetho.Stetho
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.torlanix.base.config.NyConfigV2

import okhttp3.Interceptor

object NetworkInspector {

    @JvmStatic
    fun initStetho(context: Context) {
        if (isStethoEnabled()) {
            Stetho.initializeWithDefaults(context)
        }
    }

    fun createInterceptors(): List<Interceptor> {
        return buildList {
            if (isStethoEnabled()) {
                add(StethoInterceptor())
            }
        }
    }

    fun isStethoEnabled(): Boolean {
        return (NyConfigV2.isNetworkInspectorEnabled() || SesameDoor.isEnabled()) && !isRobolectric()
    }

    fun isRobolectric(): Boolean {
        // Robolectric reports this fingerprint, so unit tests skip Stetho setup.
        return "robolectric" == Build.FINGERPRINT
    }
}
