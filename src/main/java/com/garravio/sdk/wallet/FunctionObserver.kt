/*
 * Wraps a Kotlin function as a LiveData Observer; equality and hashCode go through the wrapped
 * function, so a new wrapper of the same function compares equal to an existing one.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
  override fun onChanged(value: T) = function(value)
  override fun equals(other: Any?): Boolean =
      other is Observer<*> && other is FunctionAdapter &&
          function == other.functionDelegate

  override fun hashCode(): Int = function.hashCode()
  override fun getFunctionDelegate(): Function<*> = function
}
