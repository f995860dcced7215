/*
 * Schedules, replaces and cancels a periodic UpdateCurrencyRateWorker job that runs only while a
 * network connection is available. It also offers a direct suspend call that updates the rates at
 * once through CurrencyRateUpdater. Cancelling finds the job by its tag, while scheduling finds it
 * by its unique name.
 */
package com.torlanix.base.utils.currencyrate

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil.Page
import java.util.concurrent.TimeUnit

class UpdateCurrencyRateManager(context: Context) {

    companion object {

        private const val TAG_UPDATE_CURRENCY_RATE = "UPDATE_CURRENCY_RATE"
        private const val UNIQUE_WORK_NAME_UPDATE_CURRENCY_RATE_PERIODICALLY = "UPDATE_CURRENCY_RATE_PERIODICALLY"
    }

    private val workManager = WorkManager.getInstance(context)
    private val currencyRateUpdater = CurrencyRateUpdater(context)

    private val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    fun cancelPeriodicUpdate() {
        // This cancels by tag rather than by unique name, so every work request carrying this tag
        // is cancelled, whatever name it was enqueued under.
        workManager.cancelAllWorkByTag(TAG_UPDATE_CURRENCY_RATE)
    }

    fun schedulePeriodicUpdate(
        repeatInterval: Long,
        repeatIntervalTimeUnit: TimeUnit
    ) {

        val request = PeriodicWorkRequestBuilder<UpdateCurrencyRateWorker>(
            repeatInterval,
            repeatIntervalTimeUnit
        ).setConstraints(constraints)
            .addTag(TAG_UPDATE_CURRENCY_RATE)
            .build()
        // With REPLACE, each call cancels any existing periodic work under this unique name and
        // enqueues the new request, so a new interval takes effect.
        workManager.enqueueUniquePeriodicWork(
            UNIQUE_WORK_NAME_UPDATE_CURRENCY_RATE_PERIODICALLY,
            ExistingPeriodicWorkPolicy.REPLACE,
            request
        )
    }

    suspend fun updateCurrencyRate(page: Page) {
        // Failures are logged by the updater and then propagate to this method's caller.
        currencyRateUpdater.updateCurrencyExchangeRate(pageForErrorCode = page)
    }
}
