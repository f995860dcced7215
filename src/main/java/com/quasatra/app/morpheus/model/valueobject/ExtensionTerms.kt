package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** What an extension applies to, as the config names it. */
@Serializable
@JvmInline
value class Scope(val value: String) {
    companion object {
        val specifyFields = Scope("specifyFields")
    }
}

/** How an extension changes the config, as the config names it. */
@Serializable
@JvmInline
value class Method(val value: String)

/** The groups an extension is limited to, as the config gives them. */
@Serializable
@JvmInline
value class Groups(val value: JsonElement)
