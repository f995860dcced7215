/*
 * Holds the shared Json configuration and an extension that decodes a JsonElement into a chosen
 * ElementModel subtype using it.
 */
package com.quasatra.app.androiduicore.misc

import com.quasatra.app.morpheus.model.valueobject.ElementModel
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
val json = Json {
    // Unknown input keys are skipped, and encoding leaves out properties that still hold their
    // defaults.
    ignoreUnknownKeys = true
    encodeDefaults = false
    isLenient = false
}

inline fun<reified T: ElementModel> JsonElement.transformToElementModel(): T {
    // The serializer for the reified T is taken from the configured module.
    val default = json.serializersModule.serializer<T>()
    return json.decodeFromJsonElement(default,this)
}
