/*
 * Schedules a one-time RefereeWorker that waits for a network connection and gets the caller's map
 * as its input data. All requests share one unique name with REPLACE, so a new call cancels any
 * pending or running referee job and queues the new one in its place.
 */
package com.torlanix.base.work

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

class NavWorkManager(private val appContext: Context) {

    private val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    fun enqueueRefereeWork(workMap: Map<String, Any>) {
        WorkManager.getInstance(appContext).apply {
            val data = Data.Builder()
            data.putAll(workMap)
            val workRequest = OneTimeWorkRequestBuilder<RefereeWorker>()
                .setInputData(data.build())
                .setConstraints(constraints)
                .build()
            enqueueUniqueWork(WorkType.REFEREE_WORK, ExistingWorkPolicy.REPLACE, workRequest)
        }
    }

    companion object {
        private object WorkType {
            const val REFEREE_WORK = "referee_work"
        }
    }
}
