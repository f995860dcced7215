/*
 * Keeps referral details from a scanned deep link in a private preferences file.
 * parseDeepLinkParams pulls the location and employee ids out of a URL and stamps the current
 * time. saveReferralData then writes that map and marks the scan flow as active, and clear resets
 * every field to its default. While the flow is active, formatClickScanCodeTime renders the saved
 * click time using the first locale in the device configuration.
 */
package com.torlanix.base.config.data

import android.content.Context
import android.content.SharedPreferences
import androidx.core.os.ConfigurationCompat
import com.torlanix.base.repo.SharedPreferenceDelegate
import com.torlanix.base.utils.DeepLinkActionParser
import java.text.SimpleDateFormat
import java.util.Date

class EmployeeReferralCodeInfo(private val context: Context) {

    private val preferences: SharedPreferences by lazy { context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE) }

    var isInScanCodeFlow: Boolean by SharedPreferenceDelegate(preferences, KEY_IN_SCAN_CODE_FLOW, false)
    var locationId: Int by SharedPreferenceDelegate(preferences, KEY_LOCATION_ID, 0)
    var locationEmployeeId: Int by SharedPreferenceDelegate(preferences, KEY_EMPLOYEE_ID, 0)
    var clickScanCodeTime: Long by SharedPreferenceDelegate(preferences, KEY_CLICK_SCAN_CODE_TIME, DEFAULT_CLICK_TIME)

    /**
     * Captured once at construction, so a later locale change does not affect the formatted time.
     */
    private val locale = ConfigurationCompat.getLocales(context.resources.configuration).get(0)

    /**
     * -1 means no employee id, so it becomes null; any other value, for example 42, is returned
     * unchanged.
     */
    fun getLocationEmployeeIdOrNull(): Int? = locationEmployeeId.let { if (it == DEFAULT_IDS) null else it }

    fun formatClickScanCodeTime(): String? {
        return if (isInScanCodeFlow) {
            SimpleDateFormat(CLICK_SCAN_CODE_TIME_FORMAT, locale).format(Date(clickScanCodeTime))
        } else {
            null
        }
    }

    fun clear() {
        isInScanCodeFlow = false
        locationId = DEFAULT_IDS
        locationEmployeeId = DEFAULT_IDS
        clickScanCodeTime = DEFAULT_CLICK_TIME
    }

    fun saveReferralData(saveMap: Map<String, Any>?) {
        // A null map leaves every stored field untouched.
        if (saveMap != null) {
            // 這邊 value 必須是 primitive 的變數
            locationId = saveMap[KEY_LOCATION_ID] as? Int ?: DEFAULT_IDS
            locationEmployeeId = saveMap[KEY_EMPLOYEE_ID] as? Int ?: DEFAULT_IDS
            clickScanCodeTime = saveMap[KEY_CLICK_SCAN_CODE_TIME] as? Long ?: DEFAULT_CLICK_TIME
            // This is set even when every key was missing, so the flow counts as active with
            // default values.
            isInScanCodeFlow = true
        }
    }

    fun parseDeepLinkParams(url: String): Map<String, Any> {
        val keyList = listOf(KEY_LOCATION_ID, KEY_EMPLOYEE_ID)
        val map = mutableMapOf<String, Any>()
        val parser = DeepLinkActionParser(context)
        keyList.forEach { key ->
            map[key] = parser.parseIntParam(key, url, DEFAULT_IDS)
        }
        // Stored as a Long so that it passes the as? Long cast in saveReferralData.
        map[KEY_CLICK_SCAN_CODE_TIME] = System.currentTimeMillis()
        return map
    }

    companion object {

        // DO NOT MODIFY
        private const val KEY_IN_SCAN_CODE_FLOW = "is_in_scan_code_flow"
        private const val KEY_LOCATION_ID = "LocationId"
        private const val KEY_EMPLOYEE_ID = "EmployeeId"
        private const val KEY_CLICK_SCAN_CODE_TIME = "RefereeClickTime"
        private const val CLICK_SCAN_CODE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"
        private const val FILE_NAME = "com.base.employee_deferral_code.shared_preference"
        private const val DEFAULT_IDS = -1
        private const val DEFAULT_CLICK_TIME = 0L

    }

}
