package com.quasatra.app.morpheus.misc.serializetion

/**
 * One dependency of a config (a template, a component or a processor), kept in its deps map under
 * its id; DepSerializer picks the kind from its schema.
 */
interface Dep {
    val schema: String
    val id: String
    val mainConfigId: String
}
