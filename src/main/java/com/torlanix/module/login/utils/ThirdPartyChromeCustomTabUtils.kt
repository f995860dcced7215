/*
 * Decides whether Custom Tabs can be used: the config flag must be on, and at least one installed
 * browser must expose a Custom Tabs service. Browsers are found by resolving a browsable https
 * view intent. Each resolved package is kept only if it also resolves the Custom Tabs connection
 * service.
 */
package com.torlanix.module.login.utils

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.browser.customtabs.CustomTabsService
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.config.NyConfigV2
import java.util.ArrayList

@StabilityInferred(parameters = 1)
object ThirdPartyChromeCustomTabUtils {

    private fun queryCustomTabBrowsers(context: Context): ArrayList<ResolveInfo> {
        val pm = context.packageManager

        val activityIntent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("https", "", null))

        val resolvedActivityList = pm.queryIntentActivities(
            activityIntent, 0
        )

        val packagesSupportingCustomTabs: MutableList<ResolveInfo> =
            ArrayList()
        for (info in resolvedActivityList) {
            val serviceIntent = Intent()
            serviceIntent.action =
                CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
            serviceIntent.setPackage(info.activityInfo.packageName)
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info)
            }
        }
        return packagesSupportingCustomTabs as ArrayList<ResolveInfo>
    }

    private fun hasCustomTabBrowser(context: Context): Boolean {
        return try {
            // Any exception from the package manager queries counts as no browser, so
            // isCustomTabSupported returns false instead of throwing.
            queryCustomTabBrowsers(context).size > 0
        } catch (ex: Exception) {
            false
        }
    }

    fun isCustomTabSupported(context: Context): Boolean {
        // The config check runs first, so the package manager is not queried when the flag is off.
        return NyConfigV2.isCustomTabEnabled() && hasCustomTabBrowser(context)
    }
}
