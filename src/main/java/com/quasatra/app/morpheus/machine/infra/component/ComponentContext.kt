package com.quasatra.app.morpheus.machine.infra.component

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw

/**
 * A component machine's context: the component's config and the machines of its child
 * components, keyed "<parentId>.<componentId>".
 */
data class ComponentContext(
    override var id: String,
    override val parent: String = "",
    override val appGlobal: AppGlobal,
    override var error: String = "",
    override val timestamp: String = "",
    var config: DCReadComponentRelatedTypeRaw? = null,
    var childComponentRefs: MutableMap<String, ComponentMachine> = mutableMapOf(),
) : ContextBase()
