/*
 * Resolves an item event name to its constant.
 */
package com.quasatra.app.morpheus.model

enum class ScaffoldItemEventType {
  APPLY_CONTENT,
  APPLY_ROUTE_CONTENT,
  SHOW,
  HIDE,
  ;

  companion object {
    /**
     * Matching ignores case, so "show" gives SHOW, and null or unknown input gives null.
     */
    fun from(event: String?): ScaffoldItemEventType? {
      return values().firstOrNull { it.name.equals(event, ignoreCase = true) }
    }
  }
}
