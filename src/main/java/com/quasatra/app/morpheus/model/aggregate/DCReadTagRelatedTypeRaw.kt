/*
 * Serializable wrapper holding a list of DCReadTagRelatedTypeRawData entries under the key data.
 */
package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable

@Serializable
data class DCReadTagRelatedTypeRaw(
    val data: List<DCReadTagRelatedTypeRawData>
)
