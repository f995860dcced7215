/*
 * Host apps plug native behavior and storage into the core here and reach its event emitter.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.core.eventbus.IEventEmitter

interface INativeAppCore {

    fun setupNative(nativeBehavior: INativeBehavior)

    fun setupStorage(nativeStorage: INativeStorage)

    val appEventEmitter: IEventEmitter
}
