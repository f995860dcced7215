/*
 * Checks whether a permission is declared in the manifest of the package named by NyConfigV2, not
 * whether the permission has been granted.
 */
package com.torlanix.base.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.torlanix.base.config.NyConfigV2

class PackageInfoUtils {
    @Suppress("DEPRECATION")
    fun hasPermission(
        context: Context,
        permission: String
    ): Boolean {
        val packageManager = context.packageManager
        return try {
            // API 33 added the PackageInfoFlags overload. Older levels take int flags, which is
            // why deprecation is suppressed.
            val packageInfo =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.getPackageInfo(
                        NyConfigV2.getPackageName(),
                        PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS.toLong()),
                    )
                } else {
                    packageManager.getPackageInfo(
                        NyConfigV2.getPackageName(),
                        PackageManager.GET_PERMISSIONS,
                    )
                }
            (packageInfo.requestedPermissions != null) && packageInfo.requestedPermissions.any {
                it == permission
            }
        } catch (e: Exception) {
            false
        }
    }

    companion object
}
