/*
 * Holds the current full-screen VideoState only through a weak reference, so the provider does not
 * keep it alive; getState returns null once it is collected or cleared.
 */
package com.quasatra.app.androiduicore.ui.element.leaf.video.fullscreen

import com.quasatra.app.androiduicore.ui.element.leaf.video.VideoState

import java.lang.ref.WeakReference

/**
 * VideoState 的全屏提供者
 *
 * @description 以弱引用持有当前 VideoState
 */
internal object FullScreenVideoStateProvider {

    private var weakRefState: WeakReference<VideoState>? = null

    fun getState() : VideoState? {
        return weakRefState?.get()
    }

    fun setState(state: VideoState) {
        weakRefState?.clear()
        weakRefState = WeakReference(state)
    }

    /**
     * Empties the reference but keeps the WeakReference object, so later getState calls return
     * null until setState runs again.
     */
    fun clear() {
        weakRefState?.clear()
    }
}
