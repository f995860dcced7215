/*
 * Keeps one on/off flag for the new coupon center in its own private SharedPreferences file,
 * separate from AppSettingPrefs. The flag is read and written through isNewCouponCenterEnable and
 * defaults to false.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.repo.SharedPreferenceDelegate

@StabilityInferred(parameters = 0)
class CouponCenterSwitch(private val context: Context) {
    private val prefsLazy by lazy { context.getSharedPreferences("com.torlanix.base.config.CouponCenterDebugSwitch", Context.MODE_PRIVATE) }

    fun getPreferences(): SharedPreferences = prefsLazy

    private val enableDelegate = SharedPreferenceDelegate<Boolean>(getPreferences(), "com.torlanix.base.config.CouponCenterDebugSwitch.isEnable", false)
    var isNewCouponCenterEnable: Boolean by enableDelegate
}
