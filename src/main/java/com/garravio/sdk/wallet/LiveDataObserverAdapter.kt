/*
 * Adapts a Kotlin function into a LiveData Observer that forwards each changed value.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.Observer

internal class LiveDataObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}
