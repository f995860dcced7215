/*
 * Holds the state of a scaffold item that points at either a page or a component, named by
 * contentIdType and an optional contentId. The machine itself sits in contentRef, and the two
 * typed getters read it through it.
 */
package com.quasatra.app.morpheus.machine.infra.scaffoldItem

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.machine.DCMachine
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine
import com.quasatra.app.morpheus.machine.infra.page.PageMachine

data class ScaffoldItemContext(
	override var id: String,
	override val parent: String = "",

	override val appGlobal: AppGlobal,

	override var error: String = "",

	override val timestamp: String = "",

	var contentIdType: ContentIdType,

	var contentId: String? = null
) : ContextBase() {

	/**
	 * This is internal, so only code in this module can set it, and it starts as null.
	 */
	internal var contentRef: DCMachine<*>? = null

	/**
	 * The cast uses as?, so this returns null when contentRef is null or holds a machine of
	 * another type.
	 */
	val pageContentRef
		get() = contentRef as? PageMachine

	val componentContentRef
		get() = contentRef as? ComponentMachine

}
