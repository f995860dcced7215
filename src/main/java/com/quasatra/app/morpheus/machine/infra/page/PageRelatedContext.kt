/*
 * Carries page context state tied to one pageId, with empty-string, null-config and empty-map
 * defaults for optional members.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.infra.component.ComponentMachine

/**
 * The generated copy() is shallow, so a copy shares the same mutable componentRefs map.
 */
data class PageRelatedContext(
    override var id: String,
    override val parent: String = "",
    override val appGlobal: AppGlobal,
    override var error: String = "",
    override val timestamp: String = "",
    override val systemChannel: String,
    val pageId:String,
    override var config: PageConfig? = null,
    override var componentRefs: MutableMap<String, ComponentMachine> = mutableMapOf()
) : PageContext()
