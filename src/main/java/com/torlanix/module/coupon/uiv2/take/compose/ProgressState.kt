package com.torlanix.module.coupon.uiv2.take.compose

/**
 * Progress of the store choice: loading shows the spinner; idle (nothing fetched yet) hides the
 * list while the first fetch runs.
 */
data class ProgressState(
    private val loading: Boolean,
    private val idle: Boolean,
) {
    fun isLoading(): Boolean = loading

    fun isIdle(): Boolean = idle
}
