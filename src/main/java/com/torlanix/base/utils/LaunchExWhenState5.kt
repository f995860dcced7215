/*
 * Launches block in a child coroutine of this scope via launchExBlock, which reports errors when
 * asked, then calls onError, and always ends with onFinally.
 */
package com.torlanix.base.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@JvmSynthetic
inline fun CoroutineScope.launchExWhenState5(
    reportErrors: Boolean,
    crossinline onError: CoroutineScope.(Throwable) -> Unit,
    crossinline onFinally: CoroutineScope.() -> Unit,
    crossinline block: suspend CoroutineScope.() -> Unit,
) {
    launch(
        block = {
            launchExBlock(block, reportErrors, onError, onFinally)
        }
    )
}
