package com.torlanix.base.viewmodel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * [Observer] that forwards every change to a function.
 * @param function The function called when the LiveData is updated
 */
internal class MediatorLiveDataExObserverAdapter<T>(
    private val function: (t: T?)->Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    /**
     * Exposes the wrapped lambda so equality is decided by the function, not by the adapter.
     */
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if(other is Observer<*> && other is FunctionAdapter) {
            // Two adapters around the same lambda compare equal, so removing an observer with a
            // fresh adapter still matches.
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
