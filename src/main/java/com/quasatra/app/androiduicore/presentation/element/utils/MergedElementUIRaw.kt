package com.quasatra.app.androiduicore.presentation.element.utils

import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.JsonPathMapper
import com.quasatra.app.morpheus.misc.mapperUtils.mapping
import com.quasatra.app.morpheus.misc.serializetion.ElementModelSerializer
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.Style
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/**
 * What an element's data mapping produced: the UI info built from its merged config and style,
 * the style, and the mapped data itself.
 */
data class MergedElementUIRaw(
    val uiInfo: DCElementUIInfo?,
    val style: Style?,
    val data: JsonElement?,
    val isPreview: Boolean,
)

/** An element model as a JSON object, in its config's keys. */
fun toJsonObject(model: ElementModel): JsonObject =
    json.encodeToJsonElement(ElementModelSerializer, model) as? JsonObject ?: JsonObject(emptyMap())

/** A style as a JSON object, in its config's keys. */
fun toJsonObject(style: Style): JsonObject =
    json.encodeToJsonElement(Style.serializer(), style) as? JsonObject ?: JsonObject(emptyMap())

/**
 * [base] with the entries of [override] laid over it: nested objects merge key by key, any other
 * value of [override] replaces the base's. A null [override] leaves [base] as it is.
 */
fun mergeJsonObject(base: JsonObject, override: JsonObject?): JsonObject {
    if (override == null) return base
    val merged = base.toMutableMap()
    override.forEach { (key, value) ->
        val old = merged[key]
        merged[key] = if (old is JsonObject && value is JsonObject) mergeJsonObject(old, value) else value
    }
    return JsonObject(merged)
}

/**
 * Runs an element's data-mapping [rules] (JMESPath, applied last listed first) over what the
 * element can read: `$dp` its data source's data, `$ds` the whole data store, and in a repeated
 * list `$list` the list, `$index` its index in it and `$item` its own item; `$distinct` is its
 * index among its distinct siblings. No rules give the data source's data as it is.
 */
fun getMappedRuleResult(
    dataSourceData: JsonElement?,
    elementId: String,
    mapper: JsonPathMapper,
    rules: List<String>?,
    dynamicIndex: Int?,
    dynamicList: List<JsonElement>?,
    dataStoreData: JsonElement?,
    distinctNodeIndex: Int?,
): JsonElement? {
    if (rules.isNullOrEmpty()) return dataSourceData
    val input = buildJsonObject {
        put("\$dp", dataSourceData ?: JsonNull)
        put("\$ds", dataStoreData ?: JsonNull)
        put("\$list", dynamicList?.let { JsonArray(it) } ?: JsonNull)
        put("\$index", JsonPrimitive(dynamicIndex))
        put("\$item", dynamicIndex?.let { dynamicList?.getOrNull(it) } ?: JsonNull)
        put("\$distinct", JsonPrimitive(distinctNodeIndex))
    }
    return try {
        mapping(input.toString(), rules, mapper)
    } catch (e: Exception) {
        com.quasatra.app.morpheus.logger.DCLogger.log(com.quasatra.app.morpheus.logger.LogLevel.Error) {
            "[UICORE] data mapping of $elementId failed: ${e.message}"
        }
        null
    }
}
