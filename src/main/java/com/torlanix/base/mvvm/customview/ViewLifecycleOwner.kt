/*
 * Implements a LifecycleOwner whose state is moved by hand from view callbacks instead of by an
 * activity or fragment. Attach starts it, detach destroys it, and focus or visibility changes move
 * it between resumed and paused.
 */
package com.torlanix.base.mvvm.customview

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class ViewLifecycleOwner : LifecycleOwner {

    private fun createRegistry() = LifecycleRegistry(this)

    private val registryDelegate = lazy { createRegistry() }
    /**
     * The lifecycle property below reads registry during construction, so the lazy registry is
     * created as soon as the owner is built.
     */
    private val registry: LifecycleRegistry by registryDelegate

    override val lifecycle: Lifecycle = registry

    fun getCurrentState(): Lifecycle.State {
        return registry.currentState
    }

    fun handleAttached() {
        "onAttachedToWindow: lf/${hashCode()} to ON_START"
        // LifecycleRegistry delivers any events in between, so an owner that was never started
        // receives ON_CREATE before ON_START.
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    fun handleDetached() {
        "onDetachedFromWindow: lf/${hashCode()} to ON_DESTROY"
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    fun handleWindowFocus(hasWindowFocus: Boolean) {
        // Losing focus while still visible moves the state down to STARTED through ON_PAUSE; a
        // later visibility change can resume it again.
        if (hasWindowFocus) {
            "onWindowFocusChanged: lf/${hashCode()} to ON_RESUME"
            registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        } else {
            "onWindowFocusChanged: lf/${hashCode()} to ON_PAUSE"
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
    }

    fun handleVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            "onVisibilityChanged: lf/${hashCode()} to ON_RESUME"
            registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        } else {
            "onVisibilityChanged: lf/${hashCode()} to ON_PAUSE"
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
    }
}
