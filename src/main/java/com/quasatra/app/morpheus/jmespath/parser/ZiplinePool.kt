/*
 * Keeps a fixed set of Zipline engines and lends them out one at a time through a channel that
 * acts as a queue of idle workers. All engines are created in the constructor on one dispatcher.
 * initializeAll configures them and loads a script, withZipline borrows one for a block and
 * returns it afterward, and cleanup closes the channel and every engine.
 */
package com.quasatra.app.morpheus.jmespath.parser

import app.cash.zipline.Zipline
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import unnamed.dispatcher

class ZiplinePool(poolSize: Int = com.quasatra.app.morpheus.jmespath.parser.ziplinePoolSize) {
    private val ziplineDispatcher = dispatcher()

    data class ZiplineWorker(val zipline: Zipline)

    private val workers: List<ZiplineWorker>

    init {

        workers = List(poolSize) {
            ZiplineWorker(Zipline.create(ziplineDispatcher))
        }
    }

    /**
     * Unlimited capacity means trySend never fails for lack of room, so every worker fits while
     * the channel is open.
     */
    private val availableWorkers = Channel<ZiplineWorker>(Channel.UNLIMITED)

    init {
        workers.forEach { worker ->
            availableWorkers.trySend(worker)
        }
    }

    /**
     * Suspends while all workers are borrowed, and throws once cleanup has closed the channel and
     * no idle worker remains.
     */
    private suspend fun getWorker(): ZiplineWorker {
        return availableWorkers.receive()
    }

    fun cleanup() {
        availableWorkers.close()
        workers.forEach { worker ->
            worker.zipline.close()
        }
    }

    suspend fun initializeAll(script: String?) {
        supervisorScope {
            withContext(ziplineDispatcher) {
                workers.forEach { worker ->
                    launch {
                        worker.zipline.quickJs.memoryLimit = -1
                        worker.zipline.quickJs.maxStackSize = 0
                        script?.let {
                            worker.zipline.quickJs.evaluate(it, "jmespathScript")
                        }
                    }
                }
            }
        }

    }

    suspend fun <T> withZipline(block: suspend (Zipline) -> T): T {
        val worker = getWorker()
        try {
            return withContext(ziplineDispatcher) {
                block(worker.zipline)
            }
        } finally {
            // The worker goes back to the pool even when the block fails.
            availableWorkers.trySend(worker)
        }
    }
}
