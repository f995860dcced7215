/*
 * Lists page action names; from resolves a string to one, ignoring case, or returns null.
 */
package com.quasatra.app.morpheus.model

enum class PageEventType {
  REFETCH,
  RELOAD,
  ADD_COMPONENT,
  DELETE_COMPONENT,
  EDIT_CONFIG,
  DELETE_CONFIG,
  INSERT_CONFIG;

  companion object {
    fun from(errorCode: String?) = values()
        .firstOrNull { it.name.equals(errorCode, ignoreCase = true) }
  }
}
