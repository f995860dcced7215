/*
 * Builds anonymous NySubscriber instances that forward each emitted value to a caller-supplied
 * lambda, which by default does nothing.
 */
package com.torlanix.base.retrofit

import android.util.Log

fun <T> createSubscriber(
    _onNext: (T) -> Unit = {},
): NySubscriber<T> {
    return object : NySubscriber<T>() {
        override fun onNext(t: T) {
            _onNext.invoke(t)
        }
    }
}

fun <T> createSilentSubscriber(
    _onNext: (T) -> Unit = {},
): NySubscriber<T> {
    return object : NySubscriber<T>() {
        /**
         * Replaces the inherited error handling with a log entry only, without calling the
         * superclass.
         */
        override fun onError(e: Throwable?) {
            Log.e(
                "SilentSubscriber",
                e.toString(),
                e,
            )
        }

        override fun onNext(t: T) {
            _onNext.invoke(t)
        }
    }
}
