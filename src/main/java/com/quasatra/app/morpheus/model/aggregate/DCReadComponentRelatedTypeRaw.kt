package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.misc.serializetion.DepSerializer
import kotlinx.serialization.Serializable

/** The config API's answer for one component: the component and everything it depends on. */
@Serializable
data class DCReadComponentRelatedTypeRaw(
    val schema: String? = "",
    val component: DCComponentRaw?,
    val deps: Map<String, @Serializable(with = DepSerializer::class) Dep> = mapOf(),
    val tags: List<String> = listOf(),
)
