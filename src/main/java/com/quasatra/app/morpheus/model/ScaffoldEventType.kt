/*
 * Resolves an event name string to its scaffold event constant.
 */
package com.quasatra.app.morpheus.model

enum class ScaffoldEventType {
  INIT,
  END_INIT,
  READY,
  CREATE_BODY_DIALOGS,
  HIDE_BODY_DIALOGS,
  SHOW_BODY_DIALOGS,
  CREATE_DIALOG_AFTER,
  CREATE_VIEW,
  DESTROY_VIEW,
  ;

  companion object {
    /**
     * Matching ignores case, so "ready" gives READY, while null or an unknown name gives null.
     */
    fun from(event: String?): ScaffoldEventType? {
      return values().firstOrNull { it.name.equals(event, ignoreCase = true) }
    }
  }
}
