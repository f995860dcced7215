package com.torlanix.module.promotion.ui.v3

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each change to the given function; two instances are equal
 * when they wrap the same function.
 */
internal class PromoteDetailObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Equality goes by the wrapped function, so another adapter over the same lambda counts as
        // equal, letting it be found and removed.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Hashes the same function that equals compares, keeping equal observers in one hash bucket.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

}
