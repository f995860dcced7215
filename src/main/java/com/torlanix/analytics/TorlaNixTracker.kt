/*
 * Builds tracking hits as string maps and hands each one to TrackApiClient.collect on a background
 * coroutine. The constructor fills a shared params map with values fixed for the process: app
 * version, OS release, model, screen size, locale and density. Each sendEvent call first lets
 * refreshDeviceInfo update time zone, carrier and storage figures on a throttled schedule, then
 * copies them into params. It then layers params, the caller's extra map and per-hit values into a
 * fresh map. CPU count and carrier name are cached in fields after their first successful read.
 */
package com.torlanix.analytics

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager

import com.torlanix.IdManager
import com.torlanix.base.api.TrackApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.locale.LocaleConfig

import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TorlaNixTracker(
    private val context: Context,
    private val idManager: IdManager,
    private val timeProvider: TimeProvider,
    private val advertisingIdProvider: AdvertisingIdProvider
) {
    /**
     * Shared across all sendEvent calls: the constructor keys never change, while the device keys
     * written in sendEvent are overwritten on every call.
     */
    private val params: HashMap<String, String> = hashMapOf()
    private val localeConfig = LocaleConfig(context)
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * -1 means no refresh has run yet, which forces the first sendEvent to gather device info.
     */
    private var lastRefreshTime: Long = -1
    private var cpuCount: Int = 0
    /**
     * Holds bytes only briefly during an update, then whole gigabytes; stays -1 until the first
     * refresh.
     */
    private var totalStorage: Long = -1
    private var availableStorage: Long = -1
    private var timeZoneName: String = ""
    private var timeZoneId: String = ""
    /**
     * NoCarrier is both the default value sent and the marker updateCarrierName checks before
     * querying again.
     */
    private var carrierName: String = "NoCarrier"

    init {
        var versionName = ""
        var versionCode = -1
        try {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName, 0
            )
            // If the package lookup fails, av is sent as an empty string and asv as -1.
            versionName = packageInfo.versionName ?: ""
            versionCode = packageInfo.versionCode
        } catch (_: PackageManager.NameNotFoundException) {
        }
        params["aev"] = "a2"
        params["aid"] = NyConfigV2.getAid()
        params["av"] = versionName
        params["asv"] = versionCode.toString()
        params["aov"] = Build.VERSION.RELEASE
        params["adm"] = Build.MODEL
        // Example: a 1080 by 2340 display gives 1080x2340.
        params["sr"] =
            context.resources.displayMetrics.widthPixels.toString() + "x" + context.resources.displayMetrics.heightPixels.toString()
        val locale = Locale.getDefault()
        params["ul"] = "" + locale.language + "-" + locale.country
        params["v"] = "1"
        // US symbols keep a dot as the separator whatever the device locale; density 3.0 gives 3
        // and 2.75 gives 2.75.
        params["asd"] = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US)).format(context.resources.displayMetrics.density)
    }


    fun sendEvent(extraMaps: HashMap<String, String>, eventId: String = "") {
        val maps = hashMapOf<String, String>()
        // Must run before the params writes below so they pick up freshly refreshed values.
        refreshDeviceInfo(context)
        params["ata"] = timeZoneName
        params["ac"] = carrierName
        params["acc"] = getCpuCount().toString()
        params["aes"] = totalStorage.toString()
        params["afes"] = availableStorage.toString()
        params["adt"] = timeZoneId

        // Put first so a did key in params or extraMaps replaces it.
        maps["did"] =  advertisingIdProvider.getAdvertisingId()
        maps.putAll(params)
        // Caller values override params with the same key, while every key set after this line
        // overrides the caller.
        maps.putAll(extraMaps)
        maps["ht"] = timeProvider.getCurrentTimeMillis().toString()
        maps["cid"] = idManager.getCardId().toString()
        maps["ccode"] = NyConfigV2.getCountryCode()
        maps["ch"] = "android"
        maps["ld"] = localeConfig.switchLanguage
        maps["cud"] = localeConfig.switchCurrency

        val memberCode = idManager.getMemberCode()
        // An empty member code means no uid key is sent.
        if ("" != memberCode) {
            maps["uid"] = memberCode
        }
        if (NyConfigV2.hasOuid()) {
            maps["ouid"] = NyConfigV2.getOuid()
        }
        if (eventId.isNotEmpty()) {
            maps["evtid"] = eventId
        }
        maps["advt"] = "1"
        maps["appt"] = "1"
        val hashEm = FBAppEventUtils.getUserData(context, "em")
        val hashPh = FBAppEventUtils.getUserData(context, "ph")

        if (hashEm.isNotEmpty()) {
            maps["em"] = hashEm
        }
        if (hashPh.isNotEmpty()) {
            maps["ph"] = hashPh
        }

        // The upload runs on the Default dispatcher, and sendEvent returns before it finishes. Any
        // Throwable from collect is dropped, so failures never reach the caller.
        scope.launch {
            try {
                TrackApiClient.collect(maps)
            } catch (_: Throwable) {
            }
        }

    }

    private fun bytesToGb(gbs: Double): Long {
        // Divides by 1024 three times and rounds: 68719476736 bytes gives 64, and a leftover -1
        // gives 0.
        return Math.round(gbs / 1024 / 1024 / 1024)
    }

    // Device info is refreshed at most once every 30 minutes
    private fun refreshDeviceInfo(appContext: Context) {
        if (lastRefreshTime != -1L && System.currentTimeMillis() - lastRefreshTime < 1800000L) {
            return
        }
        // Stamped before the updates, so even if they fail the next attempt waits the full
        // interval.
        lastRefreshTime = System.currentTimeMillis()
        updateTimeZone()
        updateCarrierName(appContext)
        updateTotalStorage()
        updateAvailableStorage()
    }

    private fun updateTimeZone() {
        try {
            val timeZone = TimeZone.getDefault()
            // The short name follows whether daylight time applies right now, so it can change
            // between refreshes while timeZoneId stays the same.
            timeZoneName = timeZone.getDisplayName(timeZone.inDaylightTime(Date()), TimeZone.SHORT)
            timeZoneId = timeZone.id
            return
        } catch (_: AssertionError) {
            return
        } catch (_: Exception) {
            return
        }
    }

    private fun updateCarrierName(appContext: Context) {
        // Once a name other than NoCarrier is stored, it is kept for the tracker's lifetime.
        if (carrierName != "NoCarrier") {
            return
        }
        try {
            carrierName = (appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName
        } catch (_: Exception) {
        }
    }

    private fun isExternalStorageMounted(): Boolean {
        return "mounted" == Environment.getExternalStorageState()
    }

    private fun updateTotalStorage() {
        try {
            if (isExternalStorageMounted()) {
                val externalStorageDirectory = Environment.getExternalStorageDirectory()
                val statFs = StatFs(externalStorageDirectory.path)
                // Block count times block size gives bytes, which the next line converts to
                // gigabytes.
                totalStorage = statFs.getBlockCount().toLong() * statFs.blockSize
            }
            // Runs even when storage is not mounted, so the previous value is converted again; the
            // initial -1 becomes 0.
            totalStorage = bytesToGb(totalStorage.toDouble())
        } catch (e: Exception) {
        }
    }

    private fun updateAvailableStorage() {
        try {
            if (isExternalStorageMounted()) {
                val externalStorageDirectory = Environment.getExternalStorageDirectory()
                val statFs = StatFs(externalStorageDirectory.path)
                availableStorage = statFs.getAvailableBlocks().toLong() * statFs.blockSize
            }
            // Same pattern as updateTotalStorage: free bytes become gigabytes, and an unmounted
            // volume rescales the old value.
            availableStorage = bytesToGb(availableStorage.toDouble())
        } catch (e: Exception) {
        }
    }

    private fun getCpuCount(): Int {
        // Once a positive count is found it is returned without rescanning /sys.
        if (cpuCount > 0) {
            return cpuCount
        }
        try {
            // Count the cpuN entries exposed by the kernel
            val files = File("/sys/devices/system/cpu/").listFiles(
                { _, filenameParam: String -> Pattern.matches("cpu[0-9]+", filenameParam) })
            if (files != null) {
                cpuCount = files.size
            }
        } catch (ignored: Exception) {
        }
        // Falls back when the directory is unreadable or has no cpuN entries; the max keeps the
        // result at least 1.
        if (cpuCount <= 0) {
            cpuCount = kotlin.math.max(Runtime.getRuntime().availableProcessors(), 1)
        }
        return cpuCount
    }

    companion object
}
