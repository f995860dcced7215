/*
 * Turns periodic currency-rate updates on and off in step with whether the app process is in the
 * foreground. One shared instance owns an UpdateCurrencyRateManager. observeAppLifecycle schedules
 * updates at once and registers an observer on the process lifecycle, whose start and stop events
 * call startRateUpdates and stopRateUpdates. Whether to schedule, and how often, is read from the
 * remote config each time updates start.
 */
package com.torlanix.utils

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.currencyrate.UpdateCurrencyRateManager
import java.util.concurrent.TimeUnit

/***
 * 負責 UpdateCurrencyRateManager 的開關任務
 */
class CurrencyRateProcessor(context: Context) {

    private val rateManager: UpdateCurrencyRateManager = UpdateCurrencyRateManager(context)

    /**
     * Process start and stop follow the app's visible activities as a whole, so updates are
     * scheduled only while the app is in the foreground.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            startRateUpdates()
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
            stopRateUpdates()
        }
    }

    /**
     * Cancels unconditionally, even when the remote flag kept anything from being scheduled.
     */
    fun stopRateUpdates() {
        rateManager.cancelPeriodicUpdate()
    }

    /***
     * 根據後台設定，新開定期排程任務
     */
    fun startRateUpdates() {
        val remoteConfig = NyConfigV2.getRemoteConfigMap()
        val (shouldFrequentlyUpdate, updateIntervalSec) =
            remoteConfig.updateCurrencyRateShouldFrequentlyUpdate to remoteConfig.updateCurrencyRateIntervalSec
        // When the flag is off, nothing is scheduled and nothing is cancelled. A configured
        // interval of 300 gives a repeat every 300 seconds.
        if (shouldFrequentlyUpdate) {
            rateManager.schedulePeriodicUpdate(
                repeatInterval = updateIntervalSec.toLong(),
                repeatIntervalTimeUnit = TimeUnit.SECONDS
            )
        }
    }


    /***
     * App 進入背景後，會取消上次排程的匯率更新任務；
     * 反之回到前景就會重開任務
     */
    fun observeAppLifecycle() {
        startRateUpdates()
        // A newly added lifecycle observer is replayed events up to the current state, so onStart
        // can also fire here, right after the direct start call.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }

    companion object {
        private var instance: CurrencyRateProcessor? = null

        /**
         * Creation is checked again inside the companion lock. The application context is stored,
         * so the instance never keeps a caller's activity alive.
         */
        fun getInstance(context: Context): CurrencyRateProcessor =
            instance ?: synchronized(this) {
                instance ?: CurrencyRateProcessor(context.applicationContext).also {
                    instance = it
                }
            }
    }
}
