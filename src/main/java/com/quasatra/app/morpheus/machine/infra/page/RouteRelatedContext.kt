/*
 * Holds the state of a page reached by a route: its path, an optional language and an optional
 * page id, plus the shared context fields. It passes a null route machine up to PageContext.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine

/**
 * The component references start as an empty mutable map, and config starts as null.
 */
data class RouteRelatedContext(
	override var id: String,
	override val parent: String = "",

	override val appGlobal: AppGlobal,

	override var error: String = "",

	override val timestamp: String = "",
	override val systemChannel: String,

	val path: String,
	val lang: String?,

	var pageId: String? = null,

	override var config: PageConfig? = null,
	override var componentRefs: MutableMap<String, ComponentMachine> = mutableMapOf(),
) : PageContext(
	routeMachine = null ,

	)
