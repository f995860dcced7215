package com.quasatra.app.morpheus.misc.serializetion

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A dependency of a kind the engine does not know (or without a schema); it is kept but not used. */
@Serializable
data class UnknownDep(
    override val schema: String = "",
    @SerialName("_id") override val id: String = "",
    override val mainConfigId: String = "",
) : Dep
