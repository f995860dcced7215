package com.torlanix.base.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.torlanix.base.api.LoginApiClient

/**
 * Tells the server that the member's session is still in use (enqueued by
 * [SessionManager.enqueueKeepAliveWork] while API calls go out).
 */
class KeepSessionAliveWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        return try {
            LoginApiClient.keepSessionAlive2()
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
