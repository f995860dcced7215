/*
 * Builds a client description string and handles CPDL parameters from install referrers or scheme
 * URIs. Both entry points launch on a main-thread scope and meet in processCpdlParameter. That
 * method decodes on the IO dispatcher, navigates to the decoded text, then reports a CpdlResult to
 * the caller's callback on the main thread.
 */
package com.torlanix.cpdl

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.modulecontract.NaviClassifierProvider
import com.torlanix.base.utils.DeepLinkActionParser
import com.torlanix.utils.ActivityNavUtils
import java.net.Inet4Address
import java.net.NetworkInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.getCpdlParameter

class CpdlManager(private val context: Context) {

    private val decoder = CpdlDecoder()
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    @SuppressLint("DefaultLocale")
    fun buildClientInfo(): String {
        val osVersion = "Android_${Build.VERSION.RELEASE}"
        // Uses the default locale, so the decimal separator follows the device settings.
        val dpr = String.format("%.2f", context.resources.displayMetrics.density)
        // Pixel size is divided by density and truncated, so 1080 x 2400 px at density 2.75 gives
        // 392x872.
        val displayPxInDp = "${(context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density).toInt()}x${(context.resources.displayMetrics.heightPixels / context.resources.displayMetrics.density).toInt()}"
        val platformVersion = "Linux"
        var ipAddress = getLocalIpAddress()
        if(ipAddress == null) ipAddress = "unknown"
        val env = if (NyConfigV2.isQaEnvironment()) "qa" else "prod"
        val domain = NyConfigV2.getDomain()
        val libVersion = NyConfigV2.getLibVersion()
        
        // Fields are joined with hyphens in a fixed order, starting with the IP address or
        // unknown.
        return "$ipAddress-$platformVersion-$osVersion-$dpr-$displayPxInDp-$env-$domain-$libVersion"
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, or null if none
     * exists or enumeration throws.
     */
    private fun getLocalIpAddress(): String? {
        try {
            val en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val netInterface = en.nextElement()
                val enumIpAddr = netInterface.inetAddresses
                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress = enumIpAddr.nextElement()
                    if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                        return inetAddress.hostAddress
                    }
                }
            }
        } catch (e: Exception) {
            // Log error
            Log.e("CpdlManager", "Error getting IP address", e)
        }
        return null
    }

    // Main processing functions
    fun handleInstallReferrer(cpdlParam: String, callback: (CpdlResult<String?>) -> Unit) {
        scope.launch {
            processCpdlParameter(cpdlParam, callback)
        }
    }

    fun handleSchemeDeepLink(uri: Uri, callback: (CpdlResult<String?>) -> Unit) {
        scope.launch {
            val param = getCpdlParameter(uri)

            // A URI without the parameter fails at once without decoding.
            if(param == null) {
                callback(CpdlResult.Error(Exception("Missing CPDL parameter")))
            } else {
                processCpdlParameter(param, callback)
            }
        }
    }

    /**
     * A null decode result ends here, so nothing is opened. Otherwise the deep-link parser sees
     * the string first. A classifier navigator is then used if one exists and parses the string;
     * if not, the string opens in a web view.
     */
    private fun navigateToDeepLink(deeplink: String?) {
        deeplink ?:return
        val deepLinkActionParser = DeepLinkActionParser(context)
        deepLinkActionParser.handleDeepLink(deeplink)

        val torlaNixNavigator = NaviClassifierProvider.getClassifier()?.parse(deeplink)
        if (torlaNixNavigator != null) {
            torlaNixNavigator.navigate(context)
        } else {
            ActivityNavUtils.startWebViewWithUrl(context, deeplink)
        }
    }

    private suspend fun processCpdlParameter(cpdlParam: String, callback: (CpdlResult<String?>) -> Unit) {
        val cpdlResult: CpdlResult<String?> = try {
            val result = withContext(Dispatchers.IO) {
                decoder.decodeCpdlParam(cpdlParam)
            }
            // Execution is back on the main thread here. Decode failures return null instead of
            // throwing, so they end as Success(null) with no navigation.
            navigateToDeepLink(result)
            CpdlResult.Success(result)
        } catch (e: Exception) {
            CpdlResult.Error(e)
        }
        callback(cpdlResult)
    }
}
