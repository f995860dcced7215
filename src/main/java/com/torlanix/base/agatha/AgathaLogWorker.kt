/*
 * A WorkManager job that uploads stored log rows in batches. It reads the oldest stored log and
 * takes up to 30 rows with that log's meta id. It sends them with that log's metadata and deletes
 * them only after a successful response. Each run that reaches the send step asks the logger to
 * schedule another upload, so groups drain one batch per run.
 */
package com.torlanix.base.agatha

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.torlanix.base.api.AgathaApiClient
import com.torlanix.core.database.room.dao.DaoFactory
import com.torlanix.core.database.room.entity.AgathaLogModel
import com.torlanix.data.agatha.AgathaMetaData
import com.torlanix.data.agatha.AgathaRequestBody

class AgathaLogWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {
    /**
     * Copies the stored row into request metadata; appVersionSha becomes gitSha and deviceName
     * becomes model.
     */
    fun AgathaLogModel.toMetaData(): AgathaMetaData {
        return AgathaMetaData(
            lang = this.lang,
            gitSha = this.appVersionSha,
            version = this.appVersion,
            shopId = this.shopId,
            market = this.market,
            env = this.env,
            guid = this.guid,
            userId = this.userId,
            osVersion = this.osVersion,
            model = this.deviceName
        )
    }

    override suspend fun doWork(): Result {
        val dao = DaoFactory(applicationContext).provideAgathaDao()

        // An empty table ends the run as success, so WorkManager does not count an idle run as
        // failed.
        if (dao.countLogs() == 0L) {
            return Result.success()
        }

        // A null oldest log is also treated as nothing to send.
        val oldestMetaData = dao.getOldestLog() ?: return Result.success()
        // Reads at most 30 rows for that meta id, so a group of 70 rows takes three runs: 30, 30,
        // then 10.
        val logData = dao.getLogs(oldestMetaData.metaId, 30)

        val data = AgathaRequestBody(
            data = logData,
            meta = oldestMetaData.toMetaData()
        )

        val response = AgathaApiClient.uploadLogs(data)
        val logger = AppProxyLogger.getInstance(applicationContext)

        // next in queue.
        logger.scheduleUpload()
        if (response.isSuccessful) {
            // Passes the batch size so that deletion is limited to the number of rows just
            // uploaded.
            dao.deleteOldestLogs(oldestMetaData.metaId, logData.size)
        }
        return if (response.isSuccessful) {
            Result.success()
        } else {
            // Rows stay stored on failure, and because this is failure rather than retry,
            // WorkManager will not rerun this request itself.
            Result.failure()
        }
    }
}
