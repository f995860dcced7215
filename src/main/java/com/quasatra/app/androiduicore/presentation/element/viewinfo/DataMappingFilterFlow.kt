/*
 * Wraps the source so every collection runs through a DataMappingFilterCollector; the dedup cache
 * lives in the shared parser, so it carries over between collections.
 */
package com.quasatra.app.androiduicore.presentation.element.viewinfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement

class DataMappingFilterFlow (
    private val source: Flow<JsonElement?>,
    private val parser: DataMappingParser)
    : Flow<JsonElement?> {
    override suspend fun collect(collector: FlowCollector<JsonElement?>) {
        source.collect(DataMappingFilterCollector(collector, parser))
    }
}
