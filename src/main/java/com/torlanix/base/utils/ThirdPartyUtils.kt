package com.torlanix.base.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Other apps the shop hands off to (Facebook, WhatsApp, payment apps).
 */
object ThirdPartyUtils {

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean =
        try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    /** Whether the app is installed at [minSupportVersion] or a later version. */
    @JvmStatic
    fun isAppAvailable(context: Context, packageName: String, minSupportVersion: Int): Boolean =
        try {
            context.packageManager.getPackageInfo(packageName, 0).longVersionCode >= minSupportVersion
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    /** Opens the app's page in the store, or in the browser when no store app is there. */
    @JvmStatic
    fun openPlayStore(activity: Activity, packageName: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
