/*
 * Runs a debounced callback: after a fixed delay it invokes trigger.callback, but if isPending
 * turns true again during a wait, it skips the callback and waits again. The finally block puts
 * isPending back to true when the loop ends.
 */
package com.torlanix.base.utils

import com.torlanix.base.retrofit.ApiErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 防抖動迴圈
 *
 * 等待 debounce timer, 呼叫 callback, 可能因為 trigger 觸發而再執行一次.
 */
suspend fun CoroutineScope.resettableDebounceLoop(
    trigger: ResettableDebounceTrigger,
    handleErrors: Boolean
) {
    try {
        // Only starts when isPending is true, so a call made while a loop is running returns at
        // once.
        if (!trigger.isPending) return
        trigger.isPending = false
        delay(ResettableDebounceTrigger.delayMillis)
        while (true) {
            if (!trigger.isPending) {
                trigger.job?.cancel()
                trigger.callback?.invoke()
            }
            if (!trigger.isPending) break
            trigger.isPending = false
            delay(ResettableDebounceTrigger.delayMillis)
        }
    } catch (e: Throwable) {
        if (handleErrors) {
            ApiErrorHandler.handleError(e)
        }
    } finally {
        trigger.isPending = true
    }
}
