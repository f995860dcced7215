package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.misc.serializetion.DepSerializer
import kotlinx.serialization.Serializable

/** The page the config API found for a tag, with everything it depends on (as DCReadPageRelatedTypeRaw). */
@Serializable
data class DCReadTagRelatedTypeRawData(
    val schema: String? = "",
    val page: DCPageRaw? = null,
    val deps: Map<String, @Serializable(with = DepSerializer::class) Dep> = mapOf(),
    val tags: List<String> = listOf(),
)
