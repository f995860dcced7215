package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine

/**
 * What a page machine's context holds, however the page was asked for (page id, route or tag):
 * the page's channel, the config it was loaded with and its component machines, keyed
 * "<successId>.<componentId>". A page asked for by route may hold the machine that resolved it.
 */
abstract class PageContext(
    val routeMachine: DCMachine<*>? = null,
) : ContextBase() {
    abstract val systemChannel: String
    abstract var config: PageConfig?
    abstract var componentRefs: MutableMap<String, ComponentMachine>
}
