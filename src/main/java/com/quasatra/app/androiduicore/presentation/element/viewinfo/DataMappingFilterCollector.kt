/*
 * Forwards a value to the wrapped collector only when it differs from the parser's oldMappedData,
 * updating that cache as it goes, so consecutive equal mapping results are dropped.
 */
package com.quasatra.app.androiduicore.presentation.element.viewinfo

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement

class DataMappingFilterCollector (
    private val collector: FlowCollector<JsonElement?>,
    private val parser: DataMappingParser)
    : FlowCollector<JsonElement?> {
    override suspend fun emit(value: JsonElement?) {
        val current = value
        // A null cache never blocks, so null values are always forwarded.
        if (parser.oldMappedData == null) {
            parser.oldMappedData = current
        } else if (parser.oldMappedData == current) {
            return
        } else {
            parser.oldMappedData = current
        }
        collector.emit(value)
    }
}
