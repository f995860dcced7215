/*
 * Maps an app event name to its type, ignoring case; unknown names give null.
 */
package com.quasatra.app.morpheus.model

enum class AppEventType {
  REFETCH,
  ALL_RESOURCE_READY;

  companion object {
    fun from(event: String?): AppEventType? = values()
        .firstOrNull { it.name.equals(event, ignoreCase = true) }
  }
}
