/*
 * Turns one element's configuration into UI data as a flow. Data-store updates for the element's
 * data source are combined with the dynamic-list context and run through the mapping rules. The
 * result passes through DataMappingFilterFlow, which drops repeats using oldMappedData. It is then
 * combined with the local mode to merge config, mode-specific properties and styles into a
 * MergedElementUIRaw. Configuration is read from componentState once at construction, while
 * updateDynListContext and updateLocalMode push new inputs that make mainFlow recompute.
 */
package com.quasatra.app.androiduicore.presentation.element.viewinfo

import androidx.compose.runtime.internal.StabilityInferred
import com.quasatra.app.androiduicore.presentation.element.utils.DCConfigUtils
import com.quasatra.app.androiduicore.presentation.element.utils.MergedElementUIRaw
import com.quasatra.app.androiduicore.presentation.element.utils.getMappedRuleResult
import com.quasatra.app.androiduicore.presentation.element.utils.jsonElementToDCElementUIInfo
import com.quasatra.app.androiduicore.presentation.element.utils.mergeJsonObject
import com.quasatra.app.androiduicore.presentation.element.utils.toJsonObject
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.DynamicListContent
import com.quasatra.app.androiduicore.presentation.infra.component.ComponentState
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.misc.serializetion.getJson
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.ModeProviderDef
import com.quasatra.app.morpheus.model.valueobject.Style
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement

@StabilityInferred(parameters = 0)
class DataMappingParser(
    private val elementId: String,
    private val appGlobal: AppGlobal,
    private val componentState: ComponentState,
    localDynListContext: DynamicListContent,
    localMode: String?,
    distinctNodeIndex: Int?,
) {
    // 缓存旧的数据
    internal var oldMappedData: JsonElement? = null

    private val mapper = appGlobal.mapper

    // 局部变量 ，指向根变量
    private val configModel: ElementModel? = componentState.data[elementId]

    // 真正从移动属性拿出来变量
    private val configProperty: ElementModel? = configModel?.properties?.let {
        // The model's properties value is a key into componentState.properties; the model found
        // there supplies fallbacks and is merged into the config later.
        componentState.properties?.get(it)
    }

    /**
     * The element's own data source wins over the property model's; null when neither has one.
     */
    private val dataSource: String? =
        configModel?.dataSource ?: configProperty?.dataSource

    /**
     * Same fallback order as dataSource; empty when neither model lists mapping rules.
     */
    private val dataMappingRules: List<String> =
        configModel?.dataMapping ?: configProperty?.dataMapping ?: emptyList()

    /**
     * As a StateFlow, a value equal to the current one is not re-emitted, so it triggers no
     * remapping.
     */
    private val dynListFlow = MutableStateFlow(localDynListContext)

    private val localModeFlow = MutableStateFlow(localMode)

    // DataStoreManager 私有部分
    private fun getDataStoreData(): JsonElement {
        // A snapshot of the whole store, read on each remapping; changes to it alone do not
        // trigger one.
        return appGlobal.dataStoreV2.data
    }

    /**
     * Without a data source a constant empty object is used, so only dynamic-list changes drive
     * the first combine.
     */
    private val dataSourceFlow = if (!dataSource.isNullOrEmpty()) {
        appGlobal.dataStoreV2.subscribeV2(dataSource)
    } else {
        MutableStateFlow(JsonObject(emptyMap()))
    }

    val mainFlow = dataSourceFlow
        .combine(dynListFlow) { dataSourceData, dynList ->
            val dynamicList = dynList.list
            val dynamicIndex = dynList.elementIndex

            // With no rules and no data source, null is emitted, and null always passes the
            // filter.
            if (dataMappingRules.isNotEmpty() || dataSource != null) {
                val list = dynamicList?.map { elem ->
                    return@map getJson().encodeToJsonElement(elem)
                }
                val newMappedData = getMappedRuleResult(
                    dataSourceData,
                    elementId,
                    mapper,
                    dataMappingRules,
                    dynamicIndex,
                    list,
                    getDataStoreData(),
                    distinctNodeIndex,
                )

                return@combine newMappedData
            }
            return@combine null
        }
        .let { DataMappingFilterFlow(it, this) }
        .combine(localModeFlow) { data, localModePair ->
            val mappedJsonObject = if (data is JsonObject) data else null
            // Null when the element has no config model, and every later config merge then stays
            // null.
            var configModifierJsonObject = configModel?.let { toJsonObject(it) }?.let {
                mergeJsonObject(it, mappedJsonObject)
            }

            // 遍历 node , 查看是否存在 mode
            val modeProviderDef = configModifierJsonObject?.let {
                it["modeProviderDef"]?.let { element ->
                    getJson().decodeFromJsonElement<ModeProviderDef>(element)
                }
            }

            // 优先使用局部 mode
            var currentMode = localModePair
            // 如果当前是 mode-provider ，使用 mode
            if (modeProviderDef?.isModeProvider == true) {
                val mode = (configModifierJsonObject?.get("mode") as? JsonPrimitive)?.content ?: ""
                // For a mode provider the config's mode replaces the local one: with mode keys
                // dark and light, mode dark gives currentMode dark, while any other value gives
                // null even if a local mode was set.
                if (modeProviderDef.modes?.keys?.contains(mode) == true) {
                    currentMode = mode
                } else {
                    currentMode = null
                }
            }

            // 开始处理配置
            val propertiesId = if (currentMode != null) {
                 // Reads modeModifier[currentMode].properties, the extra property ids for this
                 // mode; any other shape yields null.
                 configModifierJsonObject?.get("modeModifier")?.let {
                     (it as? JsonObject)?.get(currentMode)?.let { modeModifier ->
                         (modeModifier as? JsonObject)?.get("properties")?.let { properties ->
                             properties as? JsonArray
                         }
                     }
                 }
            } else {
                null
            }
            // The base property model comes first, then the mode's models, and they are merged
            // into the config in that order; entries may be null.
            val elementModelIds: MutableList<JsonObject?> = mutableListOf(configProperty?.let { toJsonObject(it) })
            // 查找配置
            if (propertiesId != null) {
                elementModelIds.addAll(propertiesId.map {
                    // An id that is not a primitive or not in componentState.properties adds a
                    // null entry.
                    val elementId = (it as? JsonPrimitive)?.content
                    elementId?.let { id ->
                        componentState.properties?.get(id)?.let {
                            toJsonObject(it)
                        }
                    }
                })
            }
            if (elementModelIds != null) {
                for (modelPropertyId in elementModelIds) {
                    configModifierJsonObject = configModifierJsonObject?.let { mergeJsonObject(it, modelPropertyId) }
                }
            }

            val style = componentState.content[elementId]?.let { node ->
                node.style?.let { styleId ->
                    componentState.style[styleId]
                }
            }

            val modeModifierStyle = if (currentMode != null) {
                // Style ids listed for the current mode; ids missing from componentState.style are
                // dropped.
                componentState.content[elementId]?.let { node ->
                    node.modeModifier?.get(currentMode)?.let {
                        it.style?.mapNotNull { styleId ->
                            componentState.style[styleId]
                        }
                    }
                } ?: emptyList()
            } else {
                emptyList()
            }

            // The mapped data's $style object is merged onto the base style; without a base style
            // mergedStyle stays null and mode styles are not applied either.
            var mergedStyle = style?.let { toJsonObject(it) }?.let { st ->
                mergeJsonObject(st,
                    mappedJsonObject?.get("\$style") as? JsonObject)
            }

            for (def in modeModifierStyle) {
                mergedStyle = mergedStyle?.let { mergeJsonObject(it, toJsonObject(def)) }
            }

            val st = mergedStyle?.let { getJson().decodeFromJsonElement<Style>(it) }

            val elementUIInfo = jsonElementToDCElementUIInfo(
                elementType = DCConfigUtils.getElementType(elementId, componentState),
                style = st,
                rawModel = configModifierJsonObject
            )

            return@combine MergedElementUIRaw(
                uiInfo = elementUIInfo,
                style = st,
                data = data,
                isPreview = false
            )

        }

    /**
     * A new context re-runs the mapping; tryEmit on a MutableStateFlow does not suspend.
     */
    fun updateDynListContext(dynListContext: DynamicListContent) {
        dynListFlow.tryEmit(dynListContext)
    }

    /**
     * A different mode recomputes the config merge from the latest filtered data without
     * re-running the mapping rules.
     */
    fun updateLocalMode(localMode: String?) {
        if (localMode != localModeFlow.value) {
            localModeFlow.tryEmit(localMode)
        }
    }
}
