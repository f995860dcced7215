/*
 * Typed lookups over a map of decoded dependencies; these return null or drop entries whose type
 * does not match.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw

inline fun <reified T : Dep> Map<String, Dep>.getDep(id: String): T? {
    return this[id] as? T
}

/**
 * A null map gives an empty result.
 */
fun Map<String, Dep>?.getProcessorMap(): Map<String, DCProcessorRaw> {
    val result = mutableMapOf<String, DCProcessorRaw>()

    for ((key, value) in this ?: emptyMap()) {
        val processorValue = value as? DCProcessorRaw
        processorValue?.let {
            result[key] = processorValue
        }
    }

    return result
}
