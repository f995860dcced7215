/*
 * Turns component state machines into flows of ComponentState for rendering, either for a child
 * component inside a parent (optionally bound to one element of a dynamic list) or for a component
 * registered directly on a page. Each flow combines the machine's state stream with a single-shot
 * evaluation of the component's "_self" data mapping rule. The mapped model is then merged
 * property by property over the configured model. Only ready states produce a ComponentState, and
 * every other state produces null.
 */
package com.quasatra.app.androiduicore.presentation.element.viewinfo

import com.quasatra.app.androiduicore.presentation.element.utils.getMappedRuleResult
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.DynamicListContent
import com.quasatra.app.androiduicore.presentation.infra.component.ComponentState
import com.quasatra.app.androiduicore.presentation.infra.component.ComponentUIState
import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.machine.infra.component.ComponentState as MachineComponentState
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw
import com.quasatra.app.morpheus.model.valueobject.ComponentElementModel
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.full.primaryConstructor
import unnamed.PageUIState

/**
 * Finds a page-level component machine, or returns null when the component is hidden, without
 * doing the lookup.
 */
fun PageUIState.Success.getComponentMachine(
    componentId: String,
    pageComponentVisible: Boolean = true,
): ComponentMachine? {
    // Machines are registered under "<pageId>.<componentId>", so page "home" and component
    // "banner" give "home.banner".
    val key = this.id + "." + componentId
    return if (pageComponentVisible) {
        this.context?.componentRefs?.get(key)
    } else {
        null
    }
}

internal fun getComponentStateFromComponent(
    parentComponentUIState: ComponentState,
    componentId: String,
    localAppGlobal: AppGlobal,
    dynContent: DynamicListContent,
): Flow<ComponentState?> {
    // Child machines are keyed by the parent component's id joined to the child id, in the same
    // way as page-level refs.
    val componentMachine =
        parentComponentUIState.context?.childComponentRefs?.get(parentComponentUIState.id + "." + componentId)
    // With no machine, the fallback shared flow never emits, and combine only emits after both
    // sources have emitted, so the returned flow then produces nothing.
    val componentMachineState = componentMachine?.machineState ?: MutableSharedFlow()
    val currDynamicList = dynContent.list
    val currDynamicIndex = dynContent.elementIndex

    // Becomes null when the config has no "_self" entry or it is not a ComponentElementModel, and
    // then no merge is attempted.
    val originalComponentElementModel =
        componentMachine?.context?.config?.component?.data?.get("_self") as? ComponentElementModel

    // The inner flow emits the mapping result once, so every later machine state is paired with
    // that same result.
    return componentMachineState.combine(
        flow {
            emit(
                getMappedRuleResult(
                    null,
                    "_self",
                    localAppGlobal.mapper,
                    originalComponentElementModel?.dataMapping,
                    currDynamicIndex,
                    currDynamicList?.map {
                        // Each dynamic list element is serialized to a JsonElement, so the mapping
                        // rule at elementIndex reads JSON rather than Kotlin objects.
                        json.encodeToJsonElement<Any>(it)
                    },
                    localAppGlobal.dataStoreV2.data,
                    null
                )
            )
        }
    ) { componentState, elementModelString ->
        val elementModel = originalComponentElementModel?.let { original ->
            val mappedRuleComponentElementModel =
                if (elementModelString != null && elementModelString !is JsonNull) {
                    // A non-null, non-JsonNull mapping result must deserialize into a full
                    // ComponentElementModel, or this throws inside the flow.
                    json.decodeFromJsonElement<ComponentElementModel>(elementModelString)
                } else {
                    original
                }
            // Property-wise merge: non-null values of the mapped model win, the rest come from the original model
            val propertiesByName = ComponentElementModel::class.declaredMemberProperties.associateBy { it.name }
            // Relies on ComponentElementModel having a primary constructor, which is true for a
            // data class.
            val constructor = ComponentElementModel::class.primaryConstructor!!
            constructor.callBy(
                constructor.parameters.associateWith { parameter ->
                    val property = propertiesByName[parameter.name]!!
                    // For example, mapped visible = null with original visible = true gives true,
                    // while mapped hrefValue "a" over original "b" gives "a"; with no mapping
                    // result both sides are the original, so this yields an equal copy.
                    property.get(mappedRuleComponentElementModel) ?: property.get(original)
                }
            )
        }

        // Checking, Initializing and Fetching become Processing, Failure carries its errorInfo,
        // Ready and RefreshOnReady become Success, and ExceedDepth becomes null.
        when (componentState) {
            MachineComponentState.Checking -> {
                ComponentUIState.Processing
            }

            is MachineComponentState.Failure -> {
                ComponentUIState.Failure((componentState).errorInfo)
            }

            MachineComponentState.Initializing -> {
                ComponentUIState.Processing
            }

            MachineComponentState.Ready -> {
                // The merged model is preferred, and the original model is used only when there
                // was nothing to merge.
                ComponentUIState.Success(
                    componentMachine?.context,
                    "",
                    elementModel ?: originalComponentElementModel
                )
            }

            // A null here is passed straight through the following let, so the flow emits null for
            // this state.
            MachineComponentState.ExceedDepth -> {
                null
            }

            MachineComponentState.Fetching -> {
                ComponentUIState.Processing
            }

            MachineComponentState.RefreshOnReady -> {
                ComponentUIState.Success(
                    componentMachine?.context,
                    "",
                    elementModel ?: originalComponentElementModel
                )
            }
        }.let {
            // Only a Success is expanded into a ComponentState; Processing and Failure both end up
            // as null.
            it?.let {
                when (it) {
                    is ComponentUIState.Success -> {
                        val config = it.context?.config
                        // A missing templateId is passed as an empty string, and a null template
                        // result falls back to the defaults used below.
                        val templateConfig = DCConfigParserUtils.getTemplateByComponentConfig(
                            rootTemplateId = config?.component?.templateId ?: "",
                            fullTemplateConfig = config
                        )
                        // Every processor id must resolve in deps to a DCProcessorRaw; a missing
                        // entry or another type makes the cast throw.
                        val actionReferences: MutableMap<String, DCActionRaw> = mutableMapOf()
                        (config?.component?.processorIds)?.forEach { dep ->
                            (config.deps[dep] as DCProcessorRaw).let { dcProcessorRaw ->
                                dcProcessorRaw.actions.entries.forEach {
                                    val value = it.value
                                    if (value != null) {
                                        // Keys are "<channelName>.<actionKey>", so channel "cart"
                                        // with action "add" gives "cart.add"; null actions are
                                        // skipped, and a later processor with the same key
                                        // overwrites an earlier one.
                                        actionReferences[dcProcessorRaw.channelName + "." + it.key] = value
                                    }
                                }

                            }
                        }

                        val componentName = config?.component?.name
                        // A parent namespace "page" with name "btn" gives "page.btn", a parent
                        // "page" with no name gives "page", and an empty parent with no name gives
                        // "".
                        val nameSpace = if (it.parentComponentNameSpace.isEmpty()) {
                            componentName ?: ""
                        } else {
                            listOfNotNull(it.parentComponentNameSpace, componentName).joinToString(".")
                        }

                        // Missing config parts fall back to empty strings and maps; areaNodes
                        // falls back to one empty row rather than an empty list, and the merged
                        // model is passed on as elementModel.
                        ComponentState(
                            successId = it.context?.id ?: "",
                            name = config?.component?.name ?: "",
                            componentId = config?.component?.id ?: "",
                            nameSpace = nameSpace,
                            clickEvents = it.componentNode?.clickEvents,
                            actionPayload = it.componentNode?.actionPayload,
                            hrefValue = it.componentNode?.hrefValue,
                            visible = it.componentNode?.visible,
                            templateId = config?.component?.templateId ?: "",
                            dataConfigs = config?.component?.data ?: mapOf(),
                            nodeConfigs = config?.component?.properties ?: mapOf(),
                            areaNodes = templateConfig?.areasTemplate ?: listOf(listOf()),
                            areaConfigs = templateConfig?.area ?: mapOf(),
                            nodeTemplates = templateConfig?.style ?: mapOf(),
                            contentTemplates = templateConfig?.content ?: mapOf(),
                            channelConfigs = config?.component?.channelName,
                            actionReferences = actionReferences,
                            context = it.context,
                            componentCustomConfig = templateConfig?.style?.get("_self"),
                            elementModel = it.componentNode
                        )
                    }

                    else -> {
                        // Only Processing and Failure reach this branch, since null was already
                        // handled by the outer let.
                        null
                    }
                }
            }
        }
    }
}

/**
 * Page-level counterpart of getComponentStateFromComponent that takes the machine directly, as
 * returned by getComponentMachine.
 */
internal fun getComponentStateFromPage(
    localAppGlobal: AppGlobal,
    componentMachine: ComponentMachine?,
): Flow<ComponentState?> {
    // A null machine gives a flow that never emits, as in the child variant.
    val componentMachineState = componentMachine?.machineState ?: MutableSharedFlow()

    val originalComponentElementModel =
        componentMachine?.context?.config?.component?.data?.get("_self") as? ComponentElementModel

    return componentMachineState.combine(
        flow {
            // No dynamic list or element index is given, so the "_self" rule is evaluated only
            // against the data store.
            emit(
                getMappedRuleResult(
                    null,
                    "_self",
                    localAppGlobal.mapper,
                    originalComponentElementModel?.dataMapping,
                    null,
                    null,
                    localAppGlobal.dataStoreV2.data,
                    null
                )
            )
        }
    ) { componentState, elementModelString ->
        val elementModel = originalComponentElementModel?.let { original ->
            val mappedRuleComponentElementModel =
                if (elementModelString != null && elementModelString !is JsonNull) {
                    json.decodeFromJsonElement<ComponentElementModel>(elementModelString)
                } else {
                    original
                }
            // Property-wise merge: non-null values of the mapped model win, the rest come from the original model
            val propertiesByName = ComponentElementModel::class.declaredMemberProperties.associateBy { it.name }
            val constructor = ComponentElementModel::class.primaryConstructor!!
            constructor.callBy(
                constructor.parameters.associateWith { parameter ->
                    val property = propertiesByName[parameter.name]!!
                    property.get(mappedRuleComponentElementModel) ?: property.get(original)
                }
            )
        }

        // The state mapping is the same as in the child variant, with ExceedDepth giving null and
        // only Ready and RefreshOnReady giving Success.
        when (componentState) {
            MachineComponentState.Checking -> {
                ComponentUIState.Processing
            }

            is MachineComponentState.Failure -> {
                ComponentUIState.Failure((componentState).errorInfo)
            }

            MachineComponentState.Initializing -> {
                ComponentUIState.Processing
            }

            MachineComponentState.Ready -> {
                ComponentUIState.Success(
                    componentMachine?.context,
                    "",
                    elementModel ?: originalComponentElementModel
                )
            }

            MachineComponentState.ExceedDepth -> {
                null
            }

            MachineComponentState.Fetching -> {
                ComponentUIState.Processing
            }

            MachineComponentState.RefreshOnReady -> {
                ComponentUIState.Success(
                    componentMachine?.context,
                    "",
                    elementModel ?: originalComponentElementModel
                )
            }
        }.let {
            it?.let {
                when (it) {
                    is ComponentUIState.Success -> {
                        val config = it.context?.config
                        // The template lookup and its fallbacks match the child variant.
                        val templateConfig = DCConfigParserUtils.getTemplateByComponentConfig(
                            rootTemplateId = config?.component?.templateId ?: "",
                            fullTemplateConfig = config
                        )
                        val actionReferences: MutableMap<String, DCActionRaw> = mutableMapOf()
                        (config?.component?.processorIds)?.forEach { dep ->
                            (config.deps[dep] as DCProcessorRaw).let { dcProcessorRaw ->
                                dcProcessorRaw.actions.entries.forEach {
                                    val value = it.value
                                    if (value != null) {
                                        actionReferences[dcProcessorRaw.channelName + "." + it.key] = value
                                    }
                                }

                            }
                        }

                        val componentName = config?.component?.name
                        // The namespace is joined in the same way as in the child variant.
                        val nameSpace = if (it.parentComponentNameSpace.isEmpty()) {
                            componentName ?: ""
                        } else {
                            listOfNotNull(it.parentComponentNameSpace, componentName).joinToString(".")
                        }

                        // Unlike the child variant, elementModel is not passed here, so the merged
                        // model only feeds clickEvents, actionPayload, hrefValue and visible.
                        ComponentState(
                            successId = it.context?.id ?: "",
                            name = config?.component?.name ?: "",
                            componentId = config?.component?.id ?: "",
                            nameSpace = nameSpace,
                            clickEvents = it.componentNode?.clickEvents,
                            actionPayload = it.componentNode?.actionPayload,
                            hrefValue = it.componentNode?.hrefValue,
                            visible = it.componentNode?.visible,
                            templateId = config?.component?.templateId ?: "",
                            dataConfigs = config?.component?.data ?: mapOf(),
                            nodeConfigs = config?.component?.properties ?: mapOf(),
                            areaNodes = templateConfig?.areasTemplate ?: listOf(listOf()),
                            areaConfigs = templateConfig?.area ?: mapOf(),
                            nodeTemplates = templateConfig?.style ?: mapOf(),
                            contentTemplates = templateConfig?.content ?: mapOf(),
                            channelConfigs = config?.component?.channelName,
                            actionReferences = actionReferences,
                            context = it.context,
                            componentCustomConfig = templateConfig?.style?.get("_self")
                        )
                    }

                    else -> {
                        // As in the child variant, Processing and Failure yield null.
                        null
                    }
                }
            }
        }
    }
}
