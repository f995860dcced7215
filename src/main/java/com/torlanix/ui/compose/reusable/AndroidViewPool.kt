package com.torlanix.ui.compose.reusable

import android.view.View

/**
 * A pool that stores and manages Android [View]s.
 *
 * This pool allows for the creation and retrieval of views based on a [viewKey].
 * It maintains a list of [ViewStorage] to associate keys with views.
 */
class AndroidViewPool {
  /**
   * Entries are only added, never removed one by one; every view created with a non-null key stays
   * referenced until clear() runs.
   */
  private val views = mutableListOf<ViewStorage>()
  fun clear() {
    views.clear()
  }

  /**
   * Creates a new view using the provided [viewFactory] and adds it to the pool.
   *
   * @param viewKey The key to associate with the new view.
   * @param viewFactory A factory function to create the view.
   * @return The newly created view.
   */

  private fun <T : View> createView(
    viewKey: Any?,
    viewFactory: () -> T,
  ): T {
    val view = viewFactory()
    // A null key yields a fresh view that is never pooled, so it can never be reused.
    if (viewKey != null) {
      views.add(ViewStorage(viewKey, view))
    }
    return view
  }

  /**
   * Retrieves a detached view from the pool associated with the given [viewKey].
   *
   * @param viewKey The key associated with the desired view.
   * @return The detached view if found, otherwise null.
   */
  private fun findDetachedView(viewKey: Any): View? {
    // Only views not attached to a window are handed out, so a view currently on screen is never
    // given to a second caller.
    return views.firstOrNull { it.viewKey == viewKey && !it.view.isAttachedToWindow }?.view
  }

  /**
   * Retrieves a view from the pool based on [viewKey], or creates a new one using [viewFactory] if no
   * suitable view is found.
   *
   * @param viewKey The key associated with the desired view.
   * @param viewFactory A factory function to create the view if it is not found in the pool.
   * @return The retrieved or newly created view.
   */
  fun <T : View> getOrCreateView(
    viewKey: Any?,
    viewFactory: () -> T,
  ): T {
    // The cast is unchecked: a key shared by views of different types can return a view of the
    // wrong type and fail only when the caller uses it.
    @Suppress("UNCHECKED_CAST")
    return (viewKey?.let {
      findDetachedView(it)
    } as T?) ?: createView(viewKey, viewFactory)
  }

  /**
   * Data class to store the mapping between a key and a view.
   *
   * @property viewKey The key associated with the view.
   * @property view The view instance.
   */

  private data class ViewStorage(val viewKey: Any, val view: View)
}
