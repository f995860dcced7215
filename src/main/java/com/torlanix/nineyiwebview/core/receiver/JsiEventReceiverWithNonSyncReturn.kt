package com.torlanix.nineyiwebview.core.receiver

import com.google.gson.Gson
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.executor.JsExecutor
import com.torlanix.nineyiwebview.jsievent.JsiMethod

/**
 * Convenience factory for building a receiver whose event name and method come
 * from the [JsiEvent] annotation on [T].
 * The receiver returns nothing synchronously; [onReceive] sends its result back
 * to the web side by calling [NonSyncReturnCollector.emit].
 */
inline fun <reified T, R> JsiEventReceiverWithNonSyncReturn(
    noinline parse: (String) -> T? = { json -> Gson().fromJson(json, T::class.java) },
    noinline onReceive: NyWebControllerScope.(
        collector: NonSyncReturnCollector<R>,
        data: T?
    ) -> Unit
): JsiEventReceiver<T> {
    // Only a JsiEvent annotation directly on T counts; if T has none, eventName and method are
    // both null.
    val annotation = T::class.annotations.firstOrNull { it is JsiEvent } as? JsiEvent
    val parseFn = parse
    val receiveFn = onReceive

    // Each call builds a new receiver, so the executor stored here belongs to this receiver alone.
    return object : JsiEventReceiver<T> {
        override val eventName: String? = annotation?.eventName
        override val method: JsiMethod? = annotation?.method

        private var executor: JsExecutor? = null

        override fun injectJsTaskExecutor(executor: JsExecutor) {
            this.executor = executor
        }

        override fun parse(json: String): T? = parseFn(json)

        override fun onReceive(scope: NyWebControllerScope, data: T?, requestCode: String?): String? {
            // A fresh collector per event keeps each emit tied to that event's requestCode, even
            // when emit is called later.
            val collector = NonSyncReturnCollector<R>(executor, requestCode)
            scope.receiveFn(collector, data)
            // Returning null means no synchronous result; the web side gets its answer only
            // through emit.
            return null
        }
    }
}
