package com.torlanix.ui.compose.reusable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

/**
 * Remembers an [AndroidViewPool] and provides it to the composition.
 *
 * This function creates a new instance of [AndroidViewPool] and remembers it across recompositions.
 *
 * @param listContent When given, the pool is cleared whenever its value changes.
 * @return The [AndroidViewPool] that is remembered.
 */

@Composable
fun rememberAndroidView(listContent: State<Any?>? = null): AndroidViewPool {
  // Survives recomposition only; leaving the composition discards the pool and its views.
  val pool = remember { AndroidViewPool() }
  if (listContent != null) {
    // Keyed on the current value, so a new list content relaunches the effect and drops every
    // pooled view; the first composition also clears the still-empty pool.
    LaunchedEffect(listContent.value) {
      pool.clear()
    }
  }
  return pool
}
