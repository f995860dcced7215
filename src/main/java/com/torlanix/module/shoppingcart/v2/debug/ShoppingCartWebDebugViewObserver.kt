/*
 * Adapts a plain function into a LiveData Observer, forwarding each value, possibly null, to it
 * and comparing wrappers by the function they hold.
 */
package com.torlanix.module.shoppingcart.v2.debug

import androidx.lifecycle.Observer

internal class ShoppingCartWebDebugViewObserver<T>(
    private val function: Function1<T?, Unit>
) : Observer<T?> {

    override fun onChanged(value: T?) {
        function.invoke(value)
    }

    // Observers wrapping the same function are treated as equal
    override fun equals(other: Any?): Boolean =
        other is ShoppingCartWebDebugViewObserver<*> && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
