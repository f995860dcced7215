/*
 * Starts each block concurrently; under supervisorScope a failing block leaves its siblings
 * running.
 */
package com.quasatra.app.morpheus.misc.asyncUtils

import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

// 使用 launch 来“异步执行”每个 block
// supervisorScope 会等待所有子协程完成

suspend fun awaitAll(vararg blocks: suspend () -> Unit) = supervisorScope {
    blocks.forEach { block ->
        launch {
            block()
        }
    }
}
