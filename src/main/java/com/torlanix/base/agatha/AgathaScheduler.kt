/*
 * Queues one named upload job that runs AgathaLogWorker once a network connection is available, at
 * least three minutes after it is enqueued.
 */
package com.torlanix.base.agatha

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class AgathaScheduler(context: Context, private val workManager: WorkManager = WorkManager.getInstance(context)) {

    companion object {
        private const val AGATHA_UNIQUE_WORK = "agatha-unique-work"
    }

    private val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    fun enqueue(policy: ExistingWorkPolicy) {
        // 180_000 ms is three minutes, measured from each enqueue that actually creates or appends
        // work.
        val request = OneTimeWorkRequest.Builder(AgathaLogWorker::class.java)
            .setInitialDelay(180_000, TimeUnit.MILLISECONDS)
            .setConstraints(constraints)
            .build()
        // The unique name makes every enqueue target the same job, and the given policy decides
        // whether existing work is kept, appended to or replaced.
        workManager.enqueueUniqueWork(AGATHA_UNIQUE_WORK, policy, request)
    }

}
