/*
 * Connects a screen to a DeferredEventService. Events are collected once in the given scope, and
 * the lifecycle owner is observed so that pending events are posted on every resume and cleared on
 * destroy. The observer is added when the effect starts and removed when it is disposed. Every
 * service call tolerates a null service.
 */
package com.torlanix.quasatra.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.torlanix.base.deferredEvent.DeferredEventService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun DetectDeferredEvent(
    context: Context,
    scope: CoroutineScope,
    lifecycleOwner: LifecycleOwner,
    service: DeferredEventService?,
    onShown: (() -> Unit)? = null,
) {
    // Keyed on Unit, so collection starts once while this composable stays in the composition.
    // Because it launches into the caller's scope, collection is not cancelled when this effect
    // leaves.
    LaunchedEffect(Unit) {
        scope.launch {
            service.collectDeferredEvents(
                onShown = onShown,
                context = context,
            )
        }
    }
    // Keyed on lifecycleOwner. A new owner disposes the old observer and registers one on the new
    // owner.
    DisposableEffect(lifecycleOwner) {
        lifecycleOwner.observeLifecycle(
            scope = scope,
            service = service,
            disposableEffectScope = this,
        )
    }
}

private fun LifecycleOwner.observeLifecycle(
    scope: CoroutineScope,
    service: DeferredEventService?,
    disposableEffectScope: DisposableEffectScope,
): DisposableEffectResult {
    val lifecycleEventObserver = LifecycleEventObserver { owner, event ->
        onLifecycleEvent(
            scope = scope,
            service = service,
            lifecycleOwner = owner,
            event = event,
        )
    }
    lifecycle.addObserver(lifecycleEventObserver)
    // Removing the observer on dispose stops a departed composable from still reacting to
    // lifecycle events.
    return object : DisposableEffectResult {
        override fun dispose() {
            lifecycle.removeObserver(lifecycleEventObserver)
        }
    }
}

private fun onLifecycleEvent(
    scope: CoroutineScope,
    service: DeferredEventService?,
    lifecycleOwner: LifecycleOwner,
    event: Lifecycle.Event,
) {
    when (event) {
        Lifecycle.Event.ON_RESUME -> {
            // Each resume posts the deferred events again in a new coroutine on the shared scope.
            scope.launch {
                service?.postDeferredEvents()
            }
        }

        Lifecycle.Event.ON_DESTROY -> {
            // Runs directly in the observer callback, with no coroutine, so pending events are
            // dropped before the owner is gone.
            service?.clearPendingEvents()
        }

        else -> Unit
    }
}
