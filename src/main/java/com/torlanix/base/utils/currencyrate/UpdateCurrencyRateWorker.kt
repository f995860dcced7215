/*
 * A WorkManager job that builds a CurrencyRateUpdater on the application context and runs one
 * exchange rate update each time the job runs.
 */
package com.torlanix.base.utils.currencyrate

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/** The periodic currency rate update that [UpdateCurrencyRateManager.schedulePeriodicUpdate] enqueues. */
class UpdateCurrencyRateWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        return try {
            CurrencyRateUpdater(applicationContext).updateCurrencyExchangeRate()
            Result.success()
        } catch (e: Exception) {
            // Any exception ends this run as a failure, without asking WorkManager to retry it.
            Result.failure()
        }
    }
}
