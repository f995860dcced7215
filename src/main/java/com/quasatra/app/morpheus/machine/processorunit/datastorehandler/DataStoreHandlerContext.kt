/*
 * Holds a data store handler's settings as a data class whose fields are read-only except error,
 * giving each of five operations, set, delete, insert array, empty and push array, an optional
 * event name and an optional After event name.
 */
package com.quasatra.app.morpheus.machine.processorunit.datastorehandler

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase

/**
 * Only appGlobal has no default, so every construction must pass it; the other strings default to
 * empty and the bind fields to null.
 */
data class DataStoreHandlerContext (
    override val id:String = "",
    override val parent:String = "",
    override val appGlobal: AppGlobal,
    override var error:String = "",
    override val timestamp:String = "",
    val channelName:String = "",
    val bindSetDataEvent:String? = null,
    val bindSetDataAfterEvent:String? = null,
    val bindDeleteDataEvent:String? = null,
    val bindDeleteDataAfterEvent:String? = null,
    val bindInsertArrayDataEvent:String? = null,
    val bindInsertArrayDataAfterEvent:String? = null,
    val bindEmptyDataEvent:String? = null,
    val bindEmptyDataAfterEvent:String? = null,
    val bindPushArrayDataEvent:String? = null,
    val bindPushArrayDataAfterEvent:String? = null,
) : ContextBase()
