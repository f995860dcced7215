package com.quasatra.app.morpheus.platformevent

import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Where the host app registers what it does for the events pages publish (add to cart, favourites,
 * tracking, ...): each action listens on its channel of the event bus for its event.
 */
class PlatformEventCenter(
    private val eventEmitter: IEventEmitter,
    private val scope: CoroutineScope = appScope,
) {
    fun registerAction(action: PlatformEventAction<*>) {
        val listener = PlatformEventListener(action)
        scope.launch {
            eventEmitter.subscribeWithChannel(
                action.channel,
                SubscribeOption(listOf(action.eventName), FROM),
            ) { payload -> scope.launch { listener(payload) } }
        }
    }

    private companion object {
        const val FROM = "PlatformEventCenter"
    }
}
