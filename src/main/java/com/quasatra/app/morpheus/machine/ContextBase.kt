package com.quasatra.app.morpheus.machine

import com.quasatra.app.morpheus.core.AppGlobal

/**
 * What every machine's context holds: its id, its parent's id and the engine it belongs to.
 */
abstract class ContextBase {
    abstract val id: String
    abstract val parent: String?
    internal abstract val appGlobal: AppGlobal
    abstract val error: String?
    abstract val timestamp: String?
}
