package com.torlanix.base.hibernation

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.datetimeformatter.TimeUtils
import com.torlanix.base.work.HibernationRemindWorker
import java.util.concurrent.TimeUnit

/**
 * A helper to remind users to exempt the app from the system's auto revoke of unused apps.
 */
class HibernationRemindHelper {

    /**
     * When enabled by config, resets the last scheduled time and switches the reminder interval
     * between 1 and 60 days. Returns the current reminder interval in days.
     */
    fun scheduleRemind(context: Context): Long {
        // Each call flips the interval between 1 and 60 days and clears the last scheduled time so
        // the new interval can be enqueued right away.
        if (NyConfigV2.isHibernationRemindIntervalToggleEnabled()) {
            val prefs = HibernationPrefs(context)
            prefs.lastScheduledTime = 0L
            setReminderInterval(if (isOneDayInterval()) 60 else 1)
        }
        return getReminderInterval()
    }

    private fun isAutoRevokeEnabled(context: Context) = !context.packageManager.isAutoRevokeWhitelisted

    private fun isOneDayInterval(): Boolean = getReminderInterval() == 1L

    /** Days from scheduling to the reminder. */
    private fun getReminderInterval(): Long = reminderIntervalDays

    private fun setReminderInterval(days: Long) {
        reminderIntervalDays = days
    }

    /**
     * Enqueues a WorkManager job to remind a user of granting the whitelist permission
     * after the reminder interval, at most once a day.
     */
    fun enqueueRemindWork(context: Context) {
        val prefs = HibernationPrefs(context)
        // Only schedules when the app is still subject to auto revoke and at least one day has
        // passed since the last scheduling.
        if (isAutoRevokeEnabled(context) &&
            isReminderDue(prefs.lastScheduledTime)
        ) {
            // Stored before enqueueing so repeated calls on the same day skip scheduling.
            prefs.lastScheduledTime = System.currentTimeMillis()
            val request = OneTimeWorkRequest.Builder(HibernationRemindWorker::class.java)
                .setInitialDelay(getReminderInterval(), TimeUnit.DAYS)
                .build()
            // REPLACE cancels any pending reminder, so only the latest delay applies.
            WorkManager.getInstance(context).enqueueUniqueWork(
                UNIQUE_JOB_NAME,
                ExistingWorkPolicy.REPLACE,
                request,
            )
        }
    }

    /**
     * With lastScheduledTime 0 the day count is very large, so the first call is always due.
     */
    private fun isReminderDue(lastScheduledTime: Long): Boolean =
        (TimeUtils.daysBetween(lastScheduledTime, System.currentTimeMillis()) >= 1)

    companion object {
        private const val UNIQUE_JOB_NAME = "hibernation_prevent"

        @Volatile
        private var reminderIntervalDays = 60L
    }
}
