/*
 * Resolves a component event name to its type, ignoring case.
 */
package com.quasatra.app.morpheus.model

enum class ComponentEventType {
  EDIT_CONFIG,
  INSERT_CONFIG,
  DELETE_CONFIG,
  PARSE_EXTENSION,
  PARSE_EXTENSION_WITH_PROCESSOR,
  RETRY;

  companion object {
    /**
     * Unknown or null names give null.
     */
    fun from(event: String?): ComponentEventType? = values()
        .firstOrNull { it.name.equals(event, ignoreCase = true) }
  }
}
