/*
 * Turns the app's standby bucket, as reported by UsageStatsManager, into a fixed label string.
 */
package com.torlanix.base.utils

import android.app.usage.UsageStatsManager
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object UsageUtils {

    /**
     * 获取应用的 standby bucket 名称
     * @param context 上下文
     * @return bucket 名称，如果无法取得则返回 "UNKNOWN"
     */
    fun getStandbyBucketName(context: Context): String {
        // If the service is missing or is not a UsageStatsManager, the value is null, which
        // reaches the else branch and returns "UNKNOWN".
        val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager
        return when (usageStatsManager?.appStandbyBucket) {
            UsageStatsManager.STANDBY_BUCKET_ACTIVE -> "ACTIVE_BUCKET"
            UsageStatsManager.STANDBY_BUCKET_FREQUENT -> "FREQUENT_BUCKET"
            UsageStatsManager.STANDBY_BUCKET_RARE -> "RARE_BUCKET"
            UsageStatsManager.STANDBY_BUCKET_RESTRICTED -> "RESTRICTED_BUCKET"
            // This label is "WORKING_BUCKET", not "WORKING_SET_BUCKET". Any bucket value not
            // listed here gives "UNKNOWN".
            UsageStatsManager.STANDBY_BUCKET_WORKING_SET -> "WORKING_BUCKET"
            else -> "UNKNOWN"
        }
    }
}
