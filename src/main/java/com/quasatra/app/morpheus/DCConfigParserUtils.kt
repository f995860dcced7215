package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCTemplateRaw
import kotlinx.serialization.json.Json

/** How the engine reads and writes its config documents. */
object DCConfigParserUtils {
    /** The engine's Json setup (unknown keys accepted, defaults written). */
    val jsonConfig: Json get() = json

    /** The template [rootTemplateId] of a component's related config (one of its deps). */
    fun getTemplateByComponentConfig(
        rootTemplateId: String,
        fullTemplateConfig: DCReadComponentRelatedTypeRaw?,
    ): DCTemplateRaw? = fullTemplateConfig?.deps?.get(rootTemplateId) as? DCTemplateRaw
}
