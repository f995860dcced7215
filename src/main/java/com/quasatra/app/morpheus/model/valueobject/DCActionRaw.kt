package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

//        {
//            "channel": "frontend",
//            "event": "nextScreen",
//            "payload": {
//                "screenTo": "welcome"
//            },
//            "description": "Go to welcome page after being onboarded"
//        }

/**
 *
 *  Action in its serialized form.
 *
 * */
@Serializable
data class DCActionRaw(
    val description: String? = "",
    val channel: String, // frontend, fsm ...
    val event: String,

    @Serializable(with = StringUnionSerializer::class)
    val guard: List<String>? = null,

    @Serializable(with = StringUnionSerializer::class)
    val payloadMapping: List<String>? = null,

    val payload: Map<String, JsonElement> = emptyMap()
)
