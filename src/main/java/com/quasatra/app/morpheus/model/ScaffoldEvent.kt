/*
 * Models the scaffold events as a closed hierarchy in which each event reports a fixed type string
 * and a payload map built from its fields. The singleton events carry empty payloads. The data
 * classes copy their nullable fields into the map, so a null id stays in the payload as a null
 * value.
 */
package com.quasatra.app.morpheus.model

/**
 * Each type string equals a ScaffoldEventType constant name, so ScaffoldEventType.from can map it
 * back to its constant.
 */
sealed class ScaffoldEvent() : DCEvent() {

  object Init : ScaffoldEvent() {
    override val type: String
      get() = "INIT"
    override val payload: Map<String, Any?>
      get() = emptyMap<String, Any?>()
  }

  object EndInit : ScaffoldEvent() {
    override val type: String
      get() = "END_INIT"
    override val payload: Map<String, Any?>
      get() = emptyMap<String, Any?>()
  }

  object Ready : ScaffoldEvent() {
    override val type: String
      get() = "READY"
    override val payload: Map<String, Any?>
      get() = emptyMap<String, Any?>()
  }

  data class CreateBodyDialogs(
    val id: String?,
    val dialogTags: List<String>,
  ) : ScaffoldEvent() {
    override val type: String
      get() = "CREATE_BODY_DIALOGS"
    /**
     * The mapOf getter builds a new map on every read, so it always reflects the current field
     * values.
     */
    override val payload: Map<String, Any?>
      get() = mapOf(
        "id" to id,
        "dialogTags" to dialogTags,
      )
  }

  data class HideBodyDialogs(
    val id: String?,
  ) : ScaffoldEvent() {
    override val type: String
      get() = "HIDE_BODY_DIALOGS"
    override val payload: Map<String, Any?>
      get() = mapOf(
        "id" to id,
      )
  }

  data class ShowBodyDialogs(
    val id: String?,
  ) : ScaffoldEvent() {
    override val type: String
      get() = "SHOW_BODY_DIALOGS"
    override val payload: Map<String, Any?>
      get() = mapOf(
        "id" to id,
      )
  }

  data class CreateView(
    val id: String?,
    val contentId: String?,
    val path: String?,
  ) : ScaffoldEvent() {
    override val type: String
      get() = "CREATE_VIEW"
    override val payload: Map<String, Any?>
      get() = mapOf(
        "id" to id,
        "contentId" to contentId,
        "path" to path,
      )
  }

  data class DestroyView(
    val bodyId: String?,
  ) : ScaffoldEvent() {
    override val type: String
      get() = "DESTROY_VIEW"
    /**
     * bodyId is published under the key "id", the same key the other events use.
     */
    override val payload: Map<String, Any?>
      get() = mapOf(
        "id" to bodyId,
      )
  }
}
