/*
 * Wraps an enum serializer so that a value it cannot decode becomes null instead of an exception,
 * with the error logged at Warn level.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

open class SafeExpendEnumSerializer<T : Enum<T>>(private val serializer: KSerializer<T>) :
    KSerializer<T?> {
    override val descriptor: SerialDescriptor
        get() = serializer.descriptor

    override fun deserialize(decoder: Decoder): T? {
        return try {
            // Any Exception from the wrapped serializer is caught here, for example an enum name
            // it does not know.
            serializer.deserialize(decoder)
        } catch (e: Exception) {
            DCLogger.log(LogLevel.Warn) {"[KERNEL] enum serialze error: $e"}
            null
        }
    }

    override fun serialize(encoder: Encoder, value: T?) {
        // A null value makes no encoder call at all, so nothing is written for it.
        if (value != null) serializer.serialize(encoder, value)
    }
}
