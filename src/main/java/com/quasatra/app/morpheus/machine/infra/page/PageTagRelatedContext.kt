/*
 * Carries page context state tied to a tag rather than a page id; optional members default to
 * empty strings, null config and an empty map.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine

/**
 * Equality includes componentRefs, so adding components changes equals and hashCode.
 */
data class PageTagRelatedContext(
    override var id: String,
    override val parent: String = "",
    override val appGlobal: AppGlobal,
    override var error: String = "",
    override val timestamp: String = "",
    override val systemChannel: String,
    val tag:String,
    override var config: PageConfig? = null,
    override var componentRefs: MutableMap<String, ComponentMachine> = mutableMapOf()
) : PageContext()
