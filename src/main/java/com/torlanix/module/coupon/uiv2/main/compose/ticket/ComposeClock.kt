/*
 * Publishes the wall-clock time as Compose state that a background coroutine refreshes about once
 * per second, so composables reading timeMillis recompose on each tick; it reads 0 until start
 * runs.
 */
package com.torlanix.module.coupon.uiv2.main.compose.ticket

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ComposeClock {

    private val timeMillisState = mutableStateOf(0L)
    val timeMillis: Long
        get() = timeMillisState.value

    private var job: Job? = null

    fun start() {
        // Prevents a second loop when start is called again while one is running.
        if (job == null || job?.isCancelled == true) {
            job = CoroutineScope(Dispatchers.Default).launch {
                while (true) {
                    timeMillisState.value = System.currentTimeMillis()
                    delay(1000)
                }
            }
        }
    }

    fun stop() {
        if (job?.isActive == true) {
            job?.cancel()
        }
        job = null
    }
}
