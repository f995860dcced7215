/*
 * Adapts a Kotlin function to a lifecycle Observer. Each value passed to onChanged goes straight
 * to the wrapped function, and equality and hashing both follow that function. Two wrappers around
 * one lambda therefore count as the same observer.
 */
package com.torlanix.module.login.checksum

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LoginChecksumObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    // Two observers are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    /**
     * Hashes the same delegate that equals compares, so equal observers always share a hash code.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
