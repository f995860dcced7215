package unnamed

import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * The engine's expression work runs here: one thread, shared, so that a script host (which must
 * be used from one thread) and the in-process parser never run on the caller's thread.
 */
private val jmesPathDispatcher: CoroutineDispatcher by lazy {
    Executors.newSingleThreadExecutor { runnable -> Thread(runnable, "quasatra-jmespath").apply { isDaemon = true } }
        .asCoroutineDispatcher()
}

fun dispatcher(): CoroutineDispatcher = jmesPathDispatcher
