package com.quasatra.app.morpheus.misc.serializetion

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.KSerializer

/**
 * The serializers that the engine's own Json setups use for its polymorphic page model; the
 * model's serializers (DCNode, ElementModel, ProcessorUnit, ...) are added here as they come in.
 */
val morpheusSerializersModule: SerializersModule = SerializersModule {
    @Suppress("UNCHECKED_CAST")
    contextual(Any::class, AnySerializer as KSerializer<Any>)
}

/**
 * The engine's one Json setup for page descriptions and machine payloads: unknown keys and
 * lenient values are accepted (the server adds fields over time), defaults are written.
 */
@get:JvmName("jsonInstance")
val json: Json = Json {
    serializersModule = morpheusSerializersModule
    ignoreUnknownKeys = true
    isLenient = true
    encodeDefaults = true
    explicitNulls = false
}

fun getJson(): Json = json

/** The element as JSON text. */
fun JsonElement.json(): String = json.encodeToString(JsonElement.serializer(), this)
