package com.quasatra.app.morpheus.model.valueobject

/**
 * One unit of a processor in the page description (a timer, a URL parser, an HTTP client, ...):
 * [type] names the kind of unit, and the unit's fields say which bus events it is bound to.
 */
abstract class ProcessorUnit {
    abstract val type: String
}
