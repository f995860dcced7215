/*
 * Read-only view of the JSON data and its per-path V2 state flows.
 */
package com.quasatra.app.morpheus.core.datastore

import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.JsonElement

interface ReadOnlyDataStoreV2 {
    val data: JsonElement

    fun subscribeV2(path: String): StateFlow<JsonElement?>

    fun trimV2Subscribers()
}
