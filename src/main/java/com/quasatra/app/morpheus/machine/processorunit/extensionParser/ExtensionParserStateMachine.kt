/*
 * Listens on a channel for one bound event type, turns it into a ParseExtension action, and on
 * each such action runs the configured extension script over a page, route or component config.
 * The listener drops an event that repeats the previous one, then launches dispatch on the given
 * scope. In the Ready state each action runs setTempMappedData, parseExtension, the two done
 * publications and clearTempMappedData, in that order. Results go out as ADD_COMPONENT,
 * PARSE_EXTENSION or PARSE_EXTENSION_WITH_PROCESSOR events on the target's channel, and the shared
 * context carries scratch data between the steps.
 */
package com.quasatra.app.morpheus.machine.processorunit.extensionParser

import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.quasatra.app.morpheus.AudienceInfo
import com.quasatra.app.morpheus.ExtensionConfig
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.machine.infra.page.PageConfig
import com.quasatra.app.morpheus.machine.infra.publishRunAfterToSystemChannel
import com.quasatra.app.morpheus.misc.serializetion.getProcessorMap
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadPageRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadRouteRelatedTypeRaw
import com.quasatra.app.morpheus.model.valueobject.ExecAt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

/**
 * Compares two values structurally: maps need identical key sets and recursively equal values,
 * lists are compared element by element in order, Pairs and Triples field by field, and everything
 * else, sets included, with ==. kotlinx JsonObject is a Map and JsonArray a List, so JSON trees
 * recurse too. Example: {a:[1,2]} against {a:[1,2]} is true, but {a:[1,2]} against {a:[2,1]} is
 * false.
 */
internal fun deepEquals(a: Any?, b: Any?): Boolean {
    if (a === b) return true
    if (a == null || b == null) return false

    return when {
        a is Map<*, *> && b is Map<*, *> -> {
            // Differing key sets fail before any value is visited, so an extra key holding null
            // still counts as a difference.
            if (a.keys != b.keys) return false
            a.keys.all { key -> deepEquals(a[key], b[key]) }
        }
        a is List<*> && b is List<*> -> {
            if (a.size != b.size) return false
            a.indices.all { i -> deepEquals(a[i], b[i]) }
        }
        a is Set<*> && b is Set<*> -> {
            // Note: Set equality is order-insensitive by default
            a == b
        }
        a is Pair<*, *> && b is Pair<*, *> -> {
            deepEquals(a.first, b.first) && deepEquals(a.second, b.second)
        }
        a is Triple<*, *, *> && b is Triple<*, *, *> -> {
            deepEquals(a.first, b.first) && deepEquals(a.second, b.second) && deepEquals(a.third, b.third)
        }
        else -> a == b
    }
}

const val EDIT_ALL_CONFIG = "EditAllConfig"

/**
 * Sends ADD_COMPONENT with the given path and JSON value; the page and route handlers use it to
 * deliver a transformed config.
 */
internal suspend fun publishAddComponent(eventEmitter: IEventEmitter, channelName: String, path: String, data: JsonElement) {
    DCLogger.log(LogLevel.Debug) { "[KERNEL] ExtensionParserStateMachine publishAddComponent" }
    
    eventEmitter.publish(channelName, EventPayload(
        "ADD_COMPONENT",
        JsonObject(
            mapOf(
                "path" to JsonPrimitive(path),
                "value" to data
            )
        )
    ))
}

/**
 * Sends PARSE_EXTENSION carrying the path, the value and the target component's id; used when the
 * component's processors were not flagged as modifiable.
 */
internal suspend fun publishExtensionConfig(eventEmitter: IEventEmitter, channelName: String, path: String, value: JsonElement, componentId: String) {
    DCLogger.log(LogLevel.Debug) { "[KERNEL] ExtensionParserStateMachine pub publishExtensionConfig" }
    
    eventEmitter.publish(channelName, EventPayload(
        "PARSE_EXTENSION",
        JsonObject(
            mapOf(
                "path" to JsonPrimitive(path),
                "value" to value,
                "componentId" to JsonPrimitive(componentId)
            )
        )
    ))
}

/**
 * Same payload shape as publishExtensionConfig but typed PARSE_EXTENSION_WITH_PROCESSOR; sent only
 * after processor units are found to differ from the pre-script snapshot.
 */
internal suspend fun publishExtensionProcessorEvent(eventEmitter: IEventEmitter, channelName: String, path: String, value: JsonElement, componentId: String) {
    DCLogger.log(LogLevel.Debug) { "[KERNEL] ExtensionParserStateMachine pub publishExtensionProcessorEvent" }
    
    eventEmitter.publish(channelName, EventPayload(
        "PARSE_EXTENSION_WITH_PROCESSOR",
        JsonObject(
            mapOf(
                "path" to JsonPrimitive(path),
                "value" to value,
                "componentId" to JsonPrimitive(componentId)
            )
        )
    ))
}
/**
 * setupEventSubscriber and clearEventSubscriber work as a pair around the eventListener instance
 * and the scope-launched job held here.
 */
class ExtensionParserStateMachine(
    internal val context: ExtensionParserContext,
    private val scope: CoroutineScope,
    initialState: ExtensionParserState
) : DCStateMachine<ExtensionParserState, ExtensionParserEvent>(initialState) {
    private var eventSubscriberJob: Job? = null
    /**
     * Type and payload of the last event that got past the listener, used to drop an immediate
     * repeat; only the single previous event is remembered.
     */
    private var lastEventType: String = ""
    private var lastEventPayload: Map<String, Any?> = emptyMap()
    /**
     * Maps the external event type bound from the context to the internal name PARSE_EXTENSION,
     * which dispatchEvent reads back.
     */
    private val eventMap = mutableMapOf<String, String>()
    /**
     * Created once and kept, so that unsubscribing passes the same function reference that was
     * subscribed.
     */
    internal val eventListener: (EventPayload) -> Unit = createEventListener()
    init {
        spec {
            inState<ExtensionParserState.Initializing> {
                // The subscription is launched first, and the state then switches to Ready, where
                // ParseExtension is handled.
                onEnter { state ->
                    setupEventSubscriber(context.appGlobal.eventEmitter, channelName)
                    state.override { ExtensionParserState.Ready }
                }
            }

            inState<ExtensionParserState.Ready> {
                // CANCEL_PREVIOUS abandons an unfinished parse run when a newer ParseExtension
                // arrives.
                on<ExtensionParserEvent.ParseExtension>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    DCLogger.log(
                        LogLevel.Info
                    ) { "[KERNEL] ExtensionParser ParseExtension action = $action " }
                    // Fills context.tempMappedData first, because parseExtension and the
                    // target-channel publish both read it and do nothing when it is null.
                    setTempMappedData(action.payload)

                    parseExtension()

                    publishParseExtensionDoneToTargetChannel()

                    // Runs even when no mapped data exists, unlike the target-channel publish.
                    publishParseExtensionDoneToSystemChannel()

                    // Cleared only after both publications, because the target-channel publish
                    // reads the same field.
                    clearTempMappedData()

                    // The machine stays in Ready for every parse; all output leaves through
                    // published events.
                    state.noChange()
                }
            }
        }
    }

    /**
     * Returns true at the first extension entry whose data is a non-empty JsonObject, looking only
     * at the component's listed processors as found in its deps processor map. A missing
     * component, processor list, deps map or processor yields false. The non-local return exits
     * the whole function from inside the lambdas.
     */
    private fun checkProcessorExtensionConfig(
        config: ExtensionConfig.ComponentConfigType,
    ): Boolean {
        config.componentConfig?.component?.processorIds?.forEach { processorId ->
            config.componentConfig?.deps?.getProcessorMap()
                ?.get(processorId)?.let { processor ->
                    processor.extension?.takeIf { it.isNotEmpty() }?.let { map ->
                        map.forEach { entry ->
                            val extensionValue = entry.value

                            extensionValue.data.let { data ->
                                if (data is JsonObject && data.isNotEmpty()) {
                                    return true
                                }
                            }
                        }
                    }
                }
        }
        return false
    }

    /**
     * Resets the scratch data so the next run cannot read a previous payload's mapping.
     */
    internal fun clearTempMappedData() {
        context.tempMappedData = null
    }

    private fun createEventListener(): (EventPayload) -> Unit {

        return Listener@{ event ->

            DCLogger.log(LogLevel.Debug) { "[KERNEL] ExtensionParser StateMachine (${context.id}), hashCode = ${this.hashCode()} eventListener event = $event and ${event.hashCode()} " }

            // Skip an event identical to the previous one
            if (lastEventType == event.type &&
                deepEquals(lastEventPayload, event.payload)
            ) {
                DCLogger.log(LogLevel.Info) { "[KERNEL] ExtensionParser StateMachine (${context.id}), hashCode = ${this.hashCode()}  lastType == event.type" }
                return@Listener
            }

            // Recorded before dispatch, so a later event with the same type and a deep-equal
            // payload is dropped however much time passes. An event in between, as in A, B, A,
            // lets the second A through.
            lastEventType = event.type
            lastEventPayload = event.payload

            // Dispatch runs in a new coroutine on the machine's scope, so the listener itself
            // never suspends.
            scope.launch {
                dispatchEvent(event)
            }

        }
    }

    /**
     * Reports whether any processor present in both maps has a different units field once each is
     * encoded to JSON. Keys found only in newMap are ignored, keys missing from newMap are
     * skipped, and an empty originalMap gives false. Example: original p1 with units [u1] against
     * new p1 with units [u1, u2] returns true at p1.
     */
    private fun diffProcessorConfig(
        originalMap: Map<String, DCProcessorRaw>,
        newMap: Map<String, DCProcessorRaw>,
    ): Boolean {

        if (originalMap.isEmpty()) return false
        for ((key, originalProcessor) in originalMap) {

            val newProcessor = newMap[key] ?: continue

            val originalProcessorJson = json.encodeToJsonElement(DCProcessorRaw.serializer(), originalProcessor)
            val newProcessorJson = json.encodeToJsonElement(DCProcessorRaw.serializer(), newProcessor)

            // An encoding without units gives null; two nulls compare equal, so absence on both
            // sides is not a change.
            val originalUnits = (originalProcessorJson as? JsonObject)?.get("units")
            val newUnits = (newProcessorJson as? JsonObject)?.get("units")

            if (!deepEquals(originalUnits, newUnits)) {
                return true
            }
        }

        return false
    }

    /**
     * Needs the transformed component and its channelName, and publishes nothing without them.
     * When processors are not modifiable, the whole config is sent as PARSE_EXTENSION. Otherwise
     * PARSE_EXTENSION_WITH_PROCESSOR is sent only when units changed, and nothing is sent when
     * they did not.
     */
    private suspend fun handleComponentRelatedType(
        eventEmitter: IEventEmitter,
        rawConfig: DCReadComponentRelatedTypeRaw,
    ) {
        DCLogger.log(LogLevel.Debug) { "[KERNEL] ExtensionParserStateMachine handleComponentRelatedType" }

        val targetChannelName = rawConfig.component?.channelName ?: return
        val component = rawConfig.component ?: return
        val targetChannelId = component.id

        DCLogger.log(LogLevel.Debug) { "[KERNEL] ExtensionParserStateMachine handleComponentRelatedType all" }

        // parseExtension set this flag from the pre-script config before the script ran.
        if (!context.processorConfigCouldBeModified) {
            val typeValue = json.encodeToJsonElement(
                DCReadComponentRelatedTypeRaw.serializer(),
                rawConfig
            )

            publishExtensionConfig(
                eventEmitter = eventEmitter,
                channelName = targetChannelName,
                path = "EditAllConfig",
                value = typeValue,
                componentId = targetChannelId
            )

        } else {

            // Processors are read from the transformed config and compared with the snapshot taken
            // before the script ran.
            val processorMap = rawConfig.deps.getProcessorMap()

            val shouldModifyProcessor =
                diffProcessorConfig(context.originalProcessors, processorMap)

            if (shouldModifyProcessor) {
                val typeValue = json.encodeToJsonElement(
                    DCReadComponentRelatedTypeRaw.serializer(),
                    rawConfig
                )

                publishExtensionProcessorEvent(
                    eventEmitter = eventEmitter,
                    channelName = targetChannelName,
                    path = "EditAllConfig",
                    value = typeValue,
                    componentId = targetChannelId
                )

            }
        }
    }

    /**
     * Derives the target channel through PageConfig.PageRelatedType and returns silently when it
     * is null. Otherwise it publishes the whole transformed page config as ADD_COMPONENT under the
     * path EditAllConfig.
     */
    private suspend fun handlePageRelatedType(eventEmitter: IEventEmitter, rawConfig: DCReadPageRelatedTypeRaw) {

        DCLogger.log(LogLevel.Debug) { "[KERNEL] ExtensionParserStateMachine handlePageRelatedType" }
        val targetChannelName =
            PageConfig.PageRelatedType(rawConfig).channelName
                ?: return
        DCLogger.log(LogLevel.Debug) { "[KERNEL] ExtensionParserStateMachine handleRouteRelatedType all" }


        val routeValue = json.encodeToJsonElement(
            DCReadPageRelatedTypeRaw.serializer(),
            rawConfig
        )

        publishAddComponent(
            eventEmitter,
            targetChannelName,
            "EditAllConfig",
            routeValue
        )
        DCLogger.log(LogLevel.Debug) { "[KERNEL] ExtensionParserStateMachine handleRouteRelatedType all done" }

    }


    /**
     * Builds the pre-script snapshot that diffProcessorConfig uses: each listed processor that has
     * at least one extension with non-empty JsonObject data, keyed by processor id. Several
     * qualifying entries for one processor rewrite the same key.
     */
    private fun handleProcessorExtensionConfig(
        config: ExtensionConfig.ComponentConfigType
    ): Map<String, DCProcessorRaw> {
        val resultsMap = mutableMapOf<String, DCProcessorRaw>()

        config.componentConfig?.component?.processorIds?.forEach { processorId ->
            config.componentConfig?.deps?.getProcessorMap()
                ?.get(processorId)?.let { processor ->

                    processor.extension?.forEach { entry ->
                        val extensionValue = entry.value

                        extensionValue.data.let { data ->
                            if (data is JsonObject && data.isNotEmpty()) {
                                resultsMap[processorId] = processor
                            }
                        }
                    }
                }
        }

        return resultsMap
    }

    /**
     * Mirrors handlePageRelatedType for route configs, with the channel taken from
     * PageConfig.RouteRelatedType.
     */
    private suspend fun handleRouteRelatedType(
        eventEmitter: IEventEmitter,
        rawConfig: DCReadRouteRelatedTypeRaw,
    ) {
        DCLogger.log(LogLevel.Debug) { "[KERNEL] ExtensionParserStateMachine handleRouteRelatedType" }
        val targetChannelName =
            PageConfig.RouteRelatedType(rawConfig).channelName
                ?: return
        DCLogger.log(LogLevel.Debug) { "[KERNEL] ExtensionParserStateMachine handleRouteRelatedType all" }

        val routeValue = json.encodeToJsonElement(
            DCReadRouteRelatedTypeRaw.serializer(),
            rawConfig
        )
        publishAddComponent(
            eventEmitter,
            targetChannelName,
            "EditAllConfig",
           routeValue
        )
        DCLogger.log(LogLevel.Debug) { "[KERNEL] ExtensionParserStateMachine handleRouteRelatedType all done" }

    }

    /**
     * Runs the extension script on context.config and routes the transformed result to the
     * matching handler. It stops early, publishing nothing, when mapped data or config is missing,
     * no relevant extension exists, no script is loaded, or the script throws or returns null.
     */
    internal suspend fun parseExtension() {

        val dcConfig = context.config

        if (context.tempMappedData == null || dcConfig == null) {

            DCLogger.log(LogLevel.Error) { "[KERNEL] ExtensionParser parseExtension tempMappedData or context is null" }

            return
        }

        // For route and component configs only extensions marked CONFIG_LOAD_AFTER count, while
        // page and page-tag configs count any entry. A null from the safe-call chain is not false,
        // so only an explicit false stops the run, and a null pageConfig yields true.
        val existExtension: Boolean? = when (dcConfig) {

            is ExtensionConfig.PageConfigType -> {

                when (val pageConfigValue =
                    dcConfig.pageConfig) {

                    is PageConfig.PageRelatedType -> {
                        pageConfigValue.value?.page?.extension?.isNotEmpty()
                    }

                    is PageConfig.RouteRelatedType -> {
                        pageConfigValue.value?.page?.extension?.let { extensionMap ->
                            extensionMap.isNotEmpty() &&
                                    extensionMap.values.any { extensionItem ->
                                        extensionItem.execAt == ExecAt.CONFIG_LOAD_AFTER
                                    }
                        } ?: false
                    }

                    is PageConfig.PageTagRelatedType -> {
                        pageConfigValue.value?.page?.extension?.isNotEmpty()
                    }

                    null -> true
                }
            }

            is ExtensionConfig.ComponentConfigType -> {

                // Both assignments feed later handling: the flag picks the publish path in
                // handleComponentRelatedType, and originalProcessors is the snapshot it diffs
                // against.
                context.processorConfigCouldBeModified =
                    checkProcessorExtensionConfig(dcConfig)

                if (context.processorConfigCouldBeModified) {

                    context.originalProcessors =
                        handleProcessorExtensionConfig(dcConfig)
                }
                dcConfig.componentConfig?.component?.extension?.let { extensionMap ->
                    extensionMap.isNotEmpty() &&
                            extensionMap.values.any { it.execAt == ExecAt.CONFIG_LOAD_AFTER }
                } ?: false
            }
        }

        if (existExtension == false) {
            DCLogger.log(
                LogLevel.Debug
            ) { "[KERNEL] QuasaTraApp extensionRunner existExtension is empty" }
            return
        }

        // A JsonNull value is treated like an absent key. The jsonObject accessor throws if the
        // mapped data is not a JSON object.
        val memberCollectionIdList =
            context.tempMappedData?.jsonObject?.get("memberCollectionIdList")?.takeIf { it !is JsonNull }

        val appGlobal = context.appGlobal

        // The array is re-serialized and decoded as a list of strings, and no id list gives an
        // empty audience list. A non-array value makes jsonArray throw.
        val aud = memberCollectionIdList?.let {
            json.decodeFromString(
                ListSerializer(String.serializer()),
                it.jsonArray.toString()
            )
        } ?: emptyList()

        // Any Exception from the script is logged and becomes null, so a failing script ends the
        // run the same way a missing one does.
        val transformedConfig = try {
            appGlobal.extensionRunner.extensionScript?.let { extensionScript ->
                appGlobal.extensionRunner.run(
                    extensionScript,
                    "CONFIG_LOAD_AFTER",
                    AudienceInfo(lang = appGlobal.lang, memberCollectionIdList = aud),
                    dcConfig
                )
            }
        } catch (e: Exception) {
            DCLogger.log(LogLevel.Error) { "[KERNEL] QuasaTraApp extensionRunner transformedConfig error = $e" }
            null
        }

        DCLogger.log(LogLevel.Debug) { "[KERNEL] (${context.id}) QuasaTraApp extensionRunner transformedConfig result = $transformedConfig" }

        if (transformedConfig == null) {
            DCLogger.log(LogLevel.Debug) { "[KERNEL] QuasaTraApp extensionRunner transformedConfig null" }
            return
        }


        val result = transformedConfig

        // The handler is chosen from the runtime class of the original config value, and the
        // transformed result is decoded into that same type.
        val config = when (dcConfig) {

            is ExtensionConfig.PageConfigType -> {

                when (val pageConfigValue = dcConfig.pageConfig) {

                    is PageConfig.PageRelatedType -> {
                        pageConfigValue.value
                    }

                    is PageConfig.RouteRelatedType -> {
                        pageConfigValue.value
                    }

                    is PageConfig.PageTagRelatedType -> {
                        pageConfigValue.value
                    }

                    null -> null
                }
            }

            is ExtensionConfig.ComponentConfigType -> {
                dcConfig.componentConfig
            }
        }

        val eventEmitter = context.appGlobal.eventEmitter

        if (config != null) {
            // Matching is on the exact KClass; any other class is only logged.
            when (config::class) {

                DCReadPageRelatedTypeRaw::class -> {

                    val routeTypeModel = json.decodeFromString(
                        DCReadPageRelatedTypeRaw.serializer(),
                        result
                    )

                    handlePageRelatedType(
                        eventEmitter,
                        routeTypeModel
                    )
                }

                DCReadRouteRelatedTypeRaw::class -> {

                    val routeTypeModel = json.decodeFromString(
                        DCReadRouteRelatedTypeRaw.serializer(),
                        result
                    )

                    handleRouteRelatedType(
                        eventEmitter,
                        routeTypeModel
                    )
                }

                DCReadComponentRelatedTypeRaw::class -> {

                    val routeTypeModel = json.decodeFromString(
                        DCReadComponentRelatedTypeRaw.serializer(),
                        result
                    )

                    handleComponentRelatedType(
                        eventEmitter,
                        routeTypeModel
                    )
                }

                else -> {
                    DCLogger.log(LogLevel.Debug) {
                        "[KERNEL] Unhandled configClassType: ${config::class.simpleName}"
                    }
                }
            }
        }

    }

    /**
     * Publishes the run-after notice with bindParseExtensionAfterEvent, or with the literal
     * bindParseExtensionEvent when that is unset; it does not check tempMappedData.
     */
    internal suspend fun publishParseExtensionDoneToSystemChannel() {

        publishRunAfterToSystemChannel(
            context,
            context.bindParseExtensionAfterEvent ?: "bindParseExtensionEvent",
            context.channelName
        )
    }


    /**
     * Echoes the mapped data on this machine's own channel as bindParseExtensionAfterEvent, or as
     * PARSE_EXTENSION_AFTER when that is unset. Nothing is sent when no mapped data exists, and
     * data that is not an object makes jsonObject throw.
     */
    internal suspend fun publishParseExtensionDoneToTargetChannel() {
        if (context.tempMappedData == null) return

        val eventEmitter = context.appGlobal.eventEmitter
        val targetEventType = context.bindParseExtensionAfterEvent ?: "PARSE_EXTENSION_AFTER"

        val data = context.tempMappedData?.jsonObject?.toMap() ?: emptyMap()

        eventEmitter.publish(channelName, EventPayload(targetEventType, data))
    }

    /**
     * Builds a JSON object with the event payload under "$dp" and the data store's data under
     * "$ds", then runs the context's optionMapping queries over it. Missing config or mapping, or
     * a JsonNull result, leaves tempMappedData untouched.
     */
    internal suspend fun setTempMappedData(
        dataPayload: Map<String, Any>,
    ) {

        val mapping = context.optionMapping
        val config = context.config

        if (config == null || mapping == null) {
            DCLogger.log(
                LogLevel.Verbose
            ) { "[KERNEL] ExtensionParser setTempMappedData exist null, mapping = $mapping," + "config = $config " }
            return
        }

        val dpJson = dataPayload.toJsonElement()
        val dsJson = context.appGlobal.dataStoreV2.data

        val payloadObject = JsonObject(
            mapOf(
                "\$dp" to dpJson,
                "\$ds" to dsJson
            )
        )

        val mapper = context.appGlobal.mapper

        val mappedResult = mapper.queriesToJsonElement(payloadObject, mapping)

        if (mappedResult is JsonNull) {
            DCLogger.log(
                LogLevel.Verbose
            ) { "[KERNEL] ExtensionParser setTempMappedData mappedResult is JsonNull" }
            return
        }

        context.tempMappedData = mappedResult

    }

    /**
     * Unsubscribes with the stored eventListener reference and cancels the subscription job;
     * nulling the job means a repeat call only repeats the unsubscribe.
     */
    override fun clearEventSubscriber(channelName: String) {
        context.appGlobal.eventEmitter.unsubscribeWithChannel(
            channel = channelName,
            listener = eventListener
        )

        eventSubscriberJob?.cancel()
        eventSubscriberJob = null
    }

    override val channelName: String
        get() = context.channelName

    /**
     * Without bindParseExtensionEvent nothing is subscribed and the job stays null. Otherwise that
     * event type is recorded in eventMap as PARSE_EXTENSION, and subscribeEvents is launched on
     * the scope for that single type.
     */
    override fun setupEventSubscriber(
        eventEmitter: IEventEmitter,
        channelName: String,
    ) {
        val targetEvents = mutableListOf<String>()
        val e = context.bindParseExtensionEvent ?: return
        eventMap[e] = "PARSE_EXTENSION"
        targetEvents.add(e)

        eventSubscriberJob = scope.launch {
            subscribeEvents(
                eventEmitter = eventEmitter,
                channelId = channelName,
                eventTypes = targetEvents,
                stateMachine = this@ExtensionParserStateMachine
            )
        }
    }

    /**
     * Translates an emitter event into a machine action: the incoming type is looked up in
     * eventMap, and only a PARSE_EXTENSION result is dispatched, with the payload converted to a
     * JSON element. Example: with bindParseExtensionEvent X, an event of type X becomes
     * ParseExtension, while an event of type Y finds no entry, so from receives null.
     */
    override suspend fun dispatchEvent(event: EventPayload) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] ExtensionParserStateMachine (${context.id}) dispatchEvent EventPayload = $event" }
        val eventType = ExtensionParserEventType.from(eventMap[event.type])
        when (eventType) {
            ExtensionParserEventType.PARSE_EXTENSION -> {
                ExtensionParserEvent.ParseExtension(event.payload.toJsonElement())
            }

            else -> {
                null
            }
        }?.let {
            dispatchEvent(it)
        }
    }

    /**
     * Hands the action to the state machine, where the Ready state's ParseExtension handler picks
     * it up.
     */
    override suspend fun dispatchEvent(event: ExtensionParserEvent) {
        DCLogger.log(
            LogLevel.Info
        ) { "[KERNEL] ExtensionParserStateMachine (${context.id}) dispatchEvent $event" }
        dispatch(event)
    }

}
