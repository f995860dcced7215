/*
 * Serializable color holding a string value and an opacity, either possibly null.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class Color(val value: String?, val opacity: Double?) {

}
