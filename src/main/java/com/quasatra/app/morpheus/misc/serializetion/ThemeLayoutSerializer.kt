/*
 * Wraps any JSON value in ThemeLayout and unwraps it again, using the JsonElement serializer and
 * its descriptor both ways, so the value round-trips unchanged whatever its shape.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.model.entity.ThemeLayout
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

/** Reads and writes a theme layout value whatever its JSON shape. */
object ThemeLayoutSerializer : KSerializer<ThemeLayout> {
    private val delegate = JsonElement.serializer()
    override val descriptor: SerialDescriptor = delegate.descriptor

    override fun deserialize(decoder: Decoder): ThemeLayout = ThemeLayout(decoder.decodeSerializableValue(delegate))

    /**
     * Writes the wrapped element itself, not an object around it.
     */
    override fun serialize(encoder: Encoder, value: ThemeLayout) = encoder.encodeSerializableValue(delegate, value.value)
}
