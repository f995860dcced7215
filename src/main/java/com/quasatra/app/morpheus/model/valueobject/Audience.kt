/*
 * Serializable value that pairs an AudienceApproach with a list of target strings.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class Audience(
    val approach: AudienceApproach,
    val targetList: List<String>
)
