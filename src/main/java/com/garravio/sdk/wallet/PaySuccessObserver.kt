/*
 * Wraps a lambda as a LiveData Observer and forwards each value to it.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.Observer

class PaySuccessObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
