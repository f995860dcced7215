/*
 * Adapts a (Any?) -> Unit lambda into a LiveData Observer that forwards each change to it. Two
 * adapters wrapping the same function instance are equal and hash alike, since both checks use
 * that function.
 */
package com.torlanix.search.result

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class SearchResultFragmentKtSamObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
            other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
