/*
 * Starts the unit machines of the processors that a page or component names, then publishes those
 * processors' init actions. startProcessorUnits looks each requested processor up in the deps and
 * builds one machine per unit from the unit's type. Each machine gets an id, a channel and
 * bindings taken from the processor and the unit, plus the caller's scope. publishInitActions runs
 * only after every unit of every listed processor has its machine, and it sends each init action
 * through appGlobal's event emitter.
 */
package com.quasatra.app.morpheus.machine.proccesor

import com.quasatra.app.morpheus.ExtensionConfig
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.cookiehandler.CookieHandlerMachine
import com.quasatra.app.morpheus.machine.processorunit.cookiehandler.CookieHandlerContext
import com.quasatra.app.morpheus.machine.processorunit.extensionParser.ExtensionParserContext
import com.quasatra.app.morpheus.machine.processorunit.extensionParser.ExtensionParserMachine
import com.quasatra.app.morpheus.machine.timer.TimerContext
import com.quasatra.app.morpheus.machine.timer.TimerMachine
import com.quasatra.app.morpheus.machine.urlparser.UrlParserContext
import com.quasatra.app.morpheus.machine.urlparser.UrlParserMachine
import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.misc.serializetion.getProcessorMap
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw
import com.quasatra.app.morpheus.model.valueobject.processorunit.CookieHandlerProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.ExtensionParserProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.TimerProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.processorunit.UrlParserProcessorUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/**
 * Starts the machines of the units of the processors [processorIds] (found in [deps]) that run for
 * [config] (the component's or page's config that names them), each on its processor's channel in
 * [scope], and then publishes each processor's init actions, so that units bound to them run.
 */
suspend fun startProcessorUnits(
    appGlobal: AppGlobal,
    parentId: String,
    processorIds: List<String>,
    deps: Map<String, Dep>,
    config: ExtensionConfig,
    scope: CoroutineScope,
) {
    // Looked up by the ids in processorIds; an id with no processor here is skipped without any
    // log.
    val processors = deps.getProcessorMap()
    processorIds.mapNotNull { processors[it] }.forEach { processor ->
        processor.units.forEach { (name, unit) ->
            val id = "$parentId.${processor.id}.$name"
            // A unit's id joins parent, processor and unit name: parent "page1", processor "p2"
            // and unit "timer" give "page1.p2.timer". Every unit of one processor shares the
            // processor's channel.
            val channel = processor.channelName
            // The unit's type picks the machine. The processor supplies rootDataStorePath, and the
            // unit supplies its own paths, bindings and mappings; only the extension parser also
            // gets the page's or component's config. A unit of any other type gets no machine,
            // only a Warn log, and the loop goes on.
            when (unit) {
                is TimerProcessorUnit -> TimerMachine.create(
                    TimerContext(
                        id = id, appGlobal = appGlobal, channelName = channel,
                        bindDelayTimerEvent = unit.bindDelayTimerEvent,
                        bindDelayTimerAfterEvent = unit.bindDelayTimerAfterEvent,
                        bindClearDelayTimerEvent = unit.bindClearDelayTimerEvent,
                        bindClearDelayTimerAfterEvent = unit.bindClearDelayTimerAfterEvent,
                    ),
                    scope,
                )
                is UrlParserProcessorUnit -> UrlParserMachine.create(
                    UrlParserContext(
                        id = id, appGlobal = appGlobal, channelName = channel,
                        rootDataStorePath = processor.rootDataStorePath, dataStorePath = unit.dataStorePath,
                        bindEncodeURIComponentEvent = unit.bindEncodeURIComponentEvent,
                        bindEncodeURIComponentAfterEvent = unit.bindEncodeURIComponentAfterEvent,
                        bindReplaceLinkEvent = unit.bindReplaceLinkEvent,
                        bindReplaceLinkAfterEvent = unit.bindReplaceLinkAfterEvent,
                        bindGetQueryStringEvent = unit.bindGetQueryStringEvent,
                        bindGetQueryStringAfterEvent = unit.bindGetQueryStringAfterEvent,
                        optionMapping = unit.optionMapping,
                    ),
                    scope,
                )
                is CookieHandlerProcessorUnit -> CookieHandlerMachine.create(
                    CookieHandlerContext(
                        id = id, appGlobal = appGlobal, channelName = channel, dataStorePath = unit.dataStorePath,
                        bindGetCookieEvent = unit.bindGetCookieEvent,
                        bindGetCookieAfterEvent = unit.bindGetCookieAfterEvent,
                        bindSetCookieEvent = unit.bindSetCookieEvent,
                        bindSetCookieAfterEvent = unit.bindSetCookieAfterEvent,
                        rootDataStorePath = processor.rootDataStorePath,
                        dataMapping = unit.dataMapping, optionMapping = unit.optionMapping,
                    ),
                    scope,
                )
                is ExtensionParserProcessorUnit -> ExtensionParserMachine.create(
                    ExtensionParserContext(
                        id = id, appGlobal = appGlobal, channelName = channel,
                        rootDataStorePath = processor.rootDataStorePath, optionMapping = unit.optionMapping,
                        bindParseExtensionEvent = unit.bindParseExtensionEvent,
                        bindParseExtensionAfterEvent = unit.bindParseExtensionAfterEvent,
                        config = config,
                    ),
                    scope,
                )
                else -> DCLogger.log(LogLevel.Warn) { "[KERNEL] processor unit $id (${unit.type}) has no machine" }
            }
        }
    }
    // A second pass, so that no init action is published before the machines of all units of all
    // listed processors have been created, whichever channel the action targets.
    processorIds.mapNotNull { processors[it] }.forEach { publishInitActions(appGlobal, it) }
}

/** Publishes the processor's init actions: each one's payload, mapped by its payload mapping, as `$dp` of its event. */
private suspend fun publishInitActions(appGlobal: AppGlobal, processor: DCProcessorRaw) {
    // Init actions are published in the order of the init list; a name not found in actions is
    // skipped.
    processor.init.mapNotNull { processor.actions[it] }.forEach { action ->
        val payload = JsonObject(action.payload)
        // A null or empty mapping leaves the payload as it is; otherwise the mapper's result for
        // the payload is sent.
        val mapped = action.payloadMapping?.takeIf { it.isNotEmpty() }
            ?.let { appGlobal.mapper.queriesToJsonElement(payload, it) } ?: payload
        // Sent on the action's own channel, which need not be the processor's, with the action's
        // event as type and the payload under "$dp". For example, event "LOAD" on "c1" publishes
        // {"$dp": payload} as a LOAD on "c1".
        appGlobal.eventEmitter.publish(action.channel, EventPayload(action.event, mapOf("\$dp" to mapped)))
    }
}
