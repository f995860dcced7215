/*
 * Declares suspending dispatch of either a typed event E or a raw EventPayload.
 */
package com.quasatra.app.morpheus.machine.proccesor

import com.quasatra.app.morpheus.model.DCEvent
import com.quasatra.app.morpheus.model.EventPayload

interface DCStateMachine<E:DCEvent> {

    suspend fun dispatchEvent(event: E):Unit

    suspend fun dispatchEvent(event:EventPayload):Unit
}
