/*
 * Keeps referee attribution (a has-info flag, shop, location and employee ids, and a click time)
 * in one SharedPreferences file through delegated properties. buildRefereeParams pulls the ids out
 * of a URL into a map with the current time and a GUID. updateFromMap writes such a map back and
 * sets hasInfo. getClickTimeText, getBindRefereeAction and nullIfNoInfo return null until hasInfo
 * is true.
 */
package com.torlanix.base.config.data

import android.content.Context
import android.content.SharedPreferences
import androidx.core.os.ConfigurationCompat
import com.torlanix.base.repo.SharedPreferenceDelegate
import com.torlanix.base.repo.sharedprefs.TorlaNixSharedPrefs
import com.torlanix.base.utils.DeepLinkActionParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RefereeInfo(
    private val context: Context
) {

    companion object {
        private const val PREF_NAME = "com.base.nav_work_manager.shared_preference"
        private fun openPreferences(info: RefereeInfo): SharedPreferences {
            return info.context.getSharedPreferences(PREF_NAME, 0)
        }
    }

    private val sharedPrefs = lazy {
        openPreferences(this)
    }
    val preferences: SharedPreferences by sharedPrefs
    /**
     * Reading preferences here forces the lazy above, so the file opens as soon as the object is
     * built; ids that were never written read 0.
     */
    private val hasInfoPref = SharedPreferenceDelegate<Boolean>(preferences, "HasInfo", false)
    private val shopIdPref = SharedPreferenceDelegate<Int>(preferences, "ShopId", 0)
    private val locationIdPref = SharedPreferenceDelegate<Int>(preferences, "LocationId", 0)
    private val employeeIdPref = SharedPreferenceDelegate<Int>(preferences, "EmployeeId", 0)
    private val clickTimePref = SharedPreferenceDelegate<Long>(preferences, "RefereeClickTime", 0)

    private val locale: Locale? = ConfigurationCompat.getLocales(context.resources.configuration)[0]

    var hasInfo: Boolean by hasInfoPref
    var shopId: Int by shopIdPref
    var locationId: Int by locationIdPref
    private var locationEmployeeId: Int by employeeIdPref
    var clickTime: Long by clickTimePref

    /**
     * Location and employee ids reset to -1 rather than their 0 defaults, so after clear
     * getEmployeeIdOrNull gives null, while a never-written id gives 0.
     */
    fun clear() {
        hasInfo = false
        shopId = 0
        locationId = -1
        locationEmployeeId = -1
        clickTime = 0
    }

    fun getEmployeeId(): Int = locationEmployeeId

    // -1 marks an employee id that was not given
    fun getEmployeeIdOrNull() = if (getEmployeeId() == -1) null else getEmployeeId()

    fun getGuid(): String =
        TorlaNixSharedPrefs(context).getString("com.torlanix.app.guid", "")
            ?: ""

    /**
     * Returns null while hasInfo is false, so a leftover clickTime is not formatted.
     */
    fun getClickTimeText(): String? =
        if (!hasInfo) {
            null
        } else {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale).format(Date(clickTime))
        }

    fun getBindRefereeAction(): String? =
        if (hasInfo) DeepLinkActionParser.ActionType.BIND_REFEREE.value else null

    fun nullIfNoInfo() = if (hasInfo) this else null

    /**
     * Leaves stored values untouched and passes -1 as each id's default. The keys match those
     * updateFromMap reads, though that method ignores ShopId and GUID_Key.
     */
    fun buildRefereeParams(url: String): Map<String, Any> {
        val parser = DeepLinkActionParser(context)
        return mapOf(
            *listOf(
                "ShopId",
                "LocationId",
                "EmployeeId"
            )
                .map {
                    it to parser.parseIntParam(
                        it,
                        url,
                        -1
                    )
                }
                .toTypedArray(),
            "RefereeClickTime" to System.currentTimeMillis(),
            "GUID_Key" to getGuid()
        )
    }

    /**
     * A null map changes nothing. A missing or wrongly typed value falls back to -1, -1 or 0,
     * shopId keeps its old value, and hasInfo turns true regardless.
     */
    fun updateFromMap(saveMap: Map<String, Any?>?) {
        saveMap?.let {
            locationId = it["LocationId"] as? Int ?: -1
            setEmployeeId(it["EmployeeId"] as? Int ?: -1)
            clickTime = it["RefereeClickTime"] as? Long ?: 0
            hasInfo = true
        }
    }

    fun setEmployeeId(value: Int) {
        locationEmployeeId = value
    }
}
