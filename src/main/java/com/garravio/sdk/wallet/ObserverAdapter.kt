/*
 * Wraps a function as a LiveData Observer whose equality and hash follow the wrapped function, so
 * adapters around one function compare equal.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.Observer

class ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is ObserverAdapter<*>) {
            return function == other.function
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

}
