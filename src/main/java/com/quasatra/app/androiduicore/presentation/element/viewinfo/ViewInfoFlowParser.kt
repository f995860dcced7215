/*
 * Builds a tree of lazily started view-state flows for a UI element and its descendants from the
 * node map in the component state. getElementViewInfoFlow turns one element's data-mapping stream
 * into MappedViewInfo values. For each mapping result it either reuses the child flows held in its
 * ChildStore or asks getNextLevelFlow to build new ones. getNextLevelFlow picks the child shape
 * from the parent node's type and calls getElementViewInfoFlow again for every child element, so
 * the recursion goes one level per node. Each rebuilt level runs under its own Job, a child of the
 * caller's job, on viewInfoFlowContext, and toLazyStateFlow turns each stream into a StateFlow
 * that starts collecting only when first subscribed.
 */
package com.quasatra.app.androiduicore.presentation.element.viewinfo

import com.quasatra.app.androiduicore.presentation.element.utils.DCConfigUtils
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.ChildList
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.ChildViewStateFlow
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.ComponentChild
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.DynamicListContent
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.MappedViewInfo
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.NoChild
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.SlotChild
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.SlotItemType
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.TabLayoutSlotChild
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.ViewInfo
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.ViewLoading
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.ViewStateFlow
import com.quasatra.app.androiduicore.presentation.element.viewinfo.data.getAllChildDataParsers
import com.quasatra.app.androiduicore.presentation.infra.component.ComponentState
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.DCTabLayoutSectionType
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.model.valueobject.CarouselSlotNode
import com.quasatra.app.morpheus.model.valueobject.ComponentNode
import com.quasatra.app.morpheus.model.valueobject.DCLeafNode
import com.quasatra.app.morpheus.model.valueobject.DCNode
import com.quasatra.app.morpheus.model.valueobject.DistinctNode
import com.quasatra.app.morpheus.model.valueobject.DuplicateNode
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxSlotNode
import com.quasatra.app.morpheus.model.valueobject.SingleNode
import com.quasatra.app.morpheus.model.valueobject.TabLayoutSlotNode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * A view of Dispatchers.Default that runs at most one task at a time. Coroutines of every child
 * level built below run here one after another, never in parallel, though they may move between
 * threads of the default pool.
 */
val viewInfoFlowContext: CoroutineDispatcher =
    Dispatchers.Default.limitedParallelism(1, "viewInfoFlowContext")

/**
 * Returns a ViewStateFlow that pairs the lazily started state with the parser that produced it.
 * distinctNodeIndex is the child's position when its parent is a DistinctNode or SingleNode, and
 * null otherwise. The scope must contain a Job, because scope.coroutineContext.job throws when
 * none is present.
 */
fun getElementViewInfoFlow(
    scope: CoroutineScope,
    elementId: String,
    appGlobal: AppGlobal,
    componentState: ComponentState,
    dynListContent: DynamicListContent,
    localMode: String?,
    distinctNodeIndex: Int?
): ViewStateFlow {
    // Holds the latest child flows, their Job and the mapping data across emissions of this
    // element's main flow. Each call creates its own store, so no store is shared between
    // elements.
    val store = ChildStore()
    // The parser's mainFlow supplies each mapping result with its data and uiInfo. The parser is
    // also returned in the ViewStateFlow below so that callers can reach it.
    val parser = DataMappingParser(
        elementId,
        appGlobal,
        componentState,
        dynListContent,
        localMode,
        distinctNodeIndex
    )
    val state = parser.mainFlow.map { rawMap ->
        // Reuse the stored child flows unless there are none yet or the mapping result requires a rebuild.
        val storedChild = store.child
        val nextStateFlow = if (storedChild == null || store.shouldUpdateChild(
                elementId,
                componentState,
                rawMap.data
            )
        ) {
            // A new Job whose parent is the caller's job, so cancelling the caller's scope also
            // cancels every child level built under it. The job is handed to the store together
            // with the flows it runs.
            val job = Job(scope.coroutineContext.job)
            // Child levels collect on viewInfoFlowContext, not on the caller's dispatcher.
            val sc = CoroutineScope(job + viewInfoFlowContext)
            val nextStateFlow = getNextLevelFlow(
                sc,
                appGlobal,
                elementId,
                rawMap.data,
                dynListContent,
                rawMap.uiInfo?.model?.mode,
                componentState
            )
            // Recording the job, flows and data here is what the next emission's shouldUpdateChild
            // check and the storedChild reuse depend on.
            store.updateStoredChild(job, nextStateFlow, rawMap.data)
            nextStateFlow
        } else {
            // Reused children keep their existing parsers, so only the mode from this emission's
            // uiInfo model is pushed to them. A null uiInfo or model pushes null.
            storedChild.also { stateFlow ->
                stateFlow.getAllChildDataParsers().forEach {
                    it.updateLocalMode(localMode = rawMap.uiInfo?.model?.mode)
                }
            }
        }
        // A new MappedViewInfo is emitted for every mapping result, even when the child flows are
        // reused.
        MappedViewInfo(
            elementId,
            rawMap.uiInfo,
            rawMap.data,
            dynListContent,
            nextStateFlow
        )
    }.toLazyStateFlow(scope, ViewLoading(elementId))
    // The state starts as ViewLoading for this element, and the map above runs only after the
    // first subscriber appears.
    return ViewStateFlow(state, parser)
}

/**
 * Builds the child flows for one parent element and chooses their shape from the parent node type.
 * Every child is built in childScope, so all of them share the Job the caller stored for this
 * level. A parent missing from componentState.content is null and yields NoChild, while a value
 * that is not a DCNode makes the cast throw.
 */
fun getNextLevelFlow(
    childScope: CoroutineScope,
    appGlobal: AppGlobal,
    parentElementId: String,
    parentDataMappingResult: JsonElement?,
    parentDynListContent: DynamicListContent,
    localMode: String?,
    componentState: ComponentState
): ChildViewStateFlow {
    val parentNode = componentState.content[parentElementId] as DCNode?
    val result = if (parentNode is DuplicateNode) {
        // A DuplicateNode names one element id, which is repeated once per data entry.
        val content = parentNode.content
        when (val element = parentDataMappingResult) {
            is JsonArray -> {
                // A JsonArray gives one flow per entry, all for the same element id, each bound to
                // its entry through DynamicListContent(element, i). For example, a 3-entry array
                // gives 3 flows with indexes 0, 1 and 2 and no distinct index.
                val flowList = element.mapIndexed { i, _ ->
                    getElementViewInfoFlow(
                        childScope,
                        content,
                        appGlobal,
                        componentState,
                        DynamicListContent(element, i),
                        localMode,
                        null
                    )
                }
                ChildList(
                    flowList
                )
            }

            is JsonObject -> {
                // For an object, the entries come from its "$list" key. A missing key gives null
                // and a non-array value gives an empty array, so both end as an empty ChildList.
                val `$list` = element["\$list"]
                val list = when (`$list`) {
                    null -> {
                        null
                    }
                    is JsonArray -> {
                        `$list`
                    }
                    else -> {
                        JsonArray(emptyList())
                    }
                }
                val flowList =
                    list?.mapIndexed { i, _ ->
                        getElementViewInfoFlow(
                            childScope,
                            content,
                            appGlobal,
                            componentState,
                            DynamicListContent(list, i),
                            localMode,
                            null
                        )
                    } ?: emptyList()
                ChildList(
                    flowList
                )
            }

            else -> {
                // A null or primitive mapping result produces no children for a DuplicateNode.
                NoChild
            }
        }
    } else {
        when (parentNode) {
            is DistinctNode -> {
                val element = parentDataMappingResult
                // A DistinctNode has a fixed list of child element ids, so the child count follows
                // that list and not the data, and each child gets its position as
                // distinctNodeIndex. For example, ids [a, b] with a 5-entry array still give 2
                // flows, bound to entries 0 and 1.
                ChildList(
                    parentNode.content.mapIndexed { index, content ->

                            val flow = when (element) {
                                is JsonArray -> {
                                    getElementViewInfoFlow(
                                        childScope,
                                        content,
                                        appGlobal,
                                        componentState,
                                        DynamicListContent(element, index),
                                        localMode,
                                        index
                                    )
                                }

                                is JsonObject -> {
                                    // As in the duplicate case, a non-array "$list" becomes an
                                    // empty array. A missing key, however, passes null to
                                    // DynamicListContent together with the index.
                                    val `$list` = element["\$list"]
                                    val list = when (`$list`) {
                                        null -> {
                                            null
                                        }
                                        is JsonArray -> {
                                            `$list`
                                        }
                                        else -> {
                                            JsonArray(emptyList())
                                        }
                                    }
                                    getElementViewInfoFlow(
                                        childScope,
                                        content,
                                        appGlobal,
                                        componentState,
                                        DynamicListContent(list, index),
                                        localMode,
                                        index
                                    )
                                }

                                else -> {
                                    // Without list data, the child inherits the parent's list
                                    // context unchanged.
                                    getElementViewInfoFlow(
                                        childScope,
                                        content,
                                        appGlobal,
                                        componentState,
                                        parentDynListContent,
                                        localMode,
                                        index
                                    )
                                }
                            }
                            flow
                    }
                )
            }
            is SingleNode -> {
                // A SingleNode has exactly one child, which is placed at index 0.
                ChildList(
                    listOf(
                        getElementViewInfoFlow(
                            childScope,
                            parentNode.content,
                            appGlobal,
                            componentState,
                            parentDynListContent,
                            localMode,

                            0
                        )
                    )
                )
            }
            is CarouselSlotNode -> {
                val prevItemsElementId = parentNode.content.prevItems
                val nextItemsElementId = parentNode.content.nextItems
                val itemsElementId = parentNode.content.items
                // The safe cast means the items element's ids become distinct child flows only
                // when it is a DistinctNode; otherwise the list is empty. The slot type is
                // Distinct either way, and the items element always gets its own flow.
                val distinctNode = componentState.content[itemsElementId] as? DistinctNode
                val distinctElementIdList = distinctNode?.content
                val itemsFlow = getElementViewInfoFlow(
                    childScope,
                    itemsElementId,
                    appGlobal,
                    componentState,
                    parentDynListContent,
                    localMode,
                    null
                )
                // prevItems and nextItems are optional, and a null id gives a null flow rather
                // than an empty one. All flows in this slot share the parent's list context and
                // carry no distinct index.
                SlotChild(
                    SlotItemType.Distinct,
                    distinctElementIdList?.map { distinctElementId ->
                        getElementViewInfoFlow(
                            childScope,
                            distinctElementId,
                            appGlobal,
                            componentState,
                            parentDynListContent,
                            localMode,
                            null
                        )
                    } ?: emptyList(),
                    prevItemsElementId?.let {
                        getElementViewInfoFlow(
                            childScope,
                            it,
                            appGlobal,
                            componentState,
                            parentDynListContent,
                            localMode,
                            null
                        )
                    },
                    nextItemsElementId?.let {
                        getElementViewInfoFlow(
                            childScope,
                            it,
                            appGlobal,
                            componentState,
                            parentDynListContent,
                            localMode,
                            null
                        )
                    },
                    itemsFlow
                )
            }
            is ScrollBoxSlotNode -> {
                val prevItemsElementId = parentNode.content.prevItems
                val nextItemsElementId = parentNode.content.nextItems
                val itemsElementId = parentNode.content.items
                // Unlike the carousel branch, this cast is unchecked, so a non-DCNode value
                // throws. The type of the items node decides the whole result.
                val childNode = componentState.content[itemsElementId] as DCNode?
                val itemsFlow = getElementViewInfoFlow(
                    childScope,
                    itemsElementId,
                    appGlobal,
                    componentState,
                    parentDynListContent,
                    localMode,
                    null
                )
                when (childNode) {
                    is DuplicateNode -> {
                        // A duplicate items node gets no per-id flows here; the repeated children
                        // are built by itemsFlow's own next level.
                        SlotChild(
                            SlotItemType.Duplicate,
                            emptyList(),
                            prevItemsElementId?.let {
                                getElementViewInfoFlow(
                                    childScope,
                                    it,
                                    appGlobal,
                                    componentState,
                                    parentDynListContent,
                                    localMode,
                                    null
                                )
                            },
                            nextItemsElementId?.let {
                                getElementViewInfoFlow(
                                    childScope,
                                    it,
                                    appGlobal,
                                    componentState,
                                    parentDynListContent,
                                    localMode,
                                    null
                                )
                            },
                            itemsFlow
                        )
                    }
                    is DistinctNode -> {
                        // A distinct items node gets one flow per child id, in the node's order.
                        SlotChild(
                            SlotItemType.Distinct,
                            childNode.content.map {
                                getElementViewInfoFlow(
                                    childScope,
                                    it,
                                    appGlobal,
                                    componentState,
                                    parentDynListContent,
                                    localMode,
                                    null
                                )
                            },
                            prevItemsElementId?.let {
                                getElementViewInfoFlow(
                                    childScope,
                                    it,
                                    appGlobal,
                                    componentState,
                                    parentDynListContent,
                                    localMode,
                                    null
                                )
                            },
                            nextItemsElementId?.let {
                                getElementViewInfoFlow(
                                    childScope,
                                    it,
                                    appGlobal,
                                    componentState,
                                    parentDynListContent,
                                    localMode,
                                    null
                                )
                            },
                            itemsFlow
                        )
                    }
                    else -> {
                        // Any other items node type, including a missing one, yields NoChild for
                        // the whole slot.
                        NoChild
                    }
                }
            }
            is TabLayoutSlotNode -> {
                // The section type comes from the tabSection element's type as read by
                // DCConfigUtils, and it is Unknown when there is no tabSection id. The tab bar and
                // the section each get one flow.
                TabLayoutSlotChild(
                    parentNode.content.tabSection?.let {
                        DCTabLayoutSectionType.fromElementType(
                            DCConfigUtils.getElementType(
                                it,
                                componentState
                            )
                        )
                    } ?: DCTabLayoutSectionType.Unknown,
                    getElementViewInfoFlow(
                        childScope,
                        parentNode.content.tabBar ?: "",
                        appGlobal,
                        componentState,
                        parentDynListContent,
                        localMode,
                        null
                    ),
                    getElementViewInfoFlow(
                        childScope,
                        parentNode.content.tabSection ?: "",
                        appGlobal,
                        componentState,
                        parentDynListContent,
                        localMode,
                        null
                    )
                )
            }
            is ComponentNode -> {
                // A ComponentNode's children come from another component's state, looked up by
                // componentId. The wrapped areaInfo flow is made lazy in childScope with the
                // default loading value, and no parser is attached to it.
                val originalFlow = getComponentStateFromComponent(
                    componentState,
                    parentNode.componentId,
                    appGlobal,
                    parentDynListContent
                )
                ComponentChild(
                    ViewStateFlow(
                        ComponentViewInfoState(
                            childScope,
                            appGlobal,
                            originalFlow,
                            parentDynListContent,
                            localMode
                        ).areaInfo.toLazyStateFlow(
                            childScope
                        ), null
                    )
                )
            }
            is DCLeafNode -> {
                // Leaf nodes and any node type not handled above have no children.
                NoChild
            }
            else -> {
                NoChild
            }
        }
    }
    return result
}

/**
 * SharingStarted.Lazily starts collecting the upstream on the first subscriber and keeps it
 * running until coroutineScope is cancelled, even after all subscribers leave. Until the first
 * value arrives, subscribers see initialValue.
 */
fun Flow<ViewInfo>.toLazyStateFlow(
    coroutineScope: CoroutineScope,
    initialValue: ViewLoading = ViewLoading("")
): StateFlow<ViewInfo> {
    return stateIn(
        coroutineScope,
        SharingStarted.Lazily,
        initialValue
    )
}
