/*
 * Forwards this layout's window attach and detach, visibility and window-focus callbacks to a
 * ViewLifecycleOwner, which it builds on first need and adds itself to as a
 * DefaultLifecycleObserver. Once that owner reaches DESTROYED, the next call builds a new one, so
 * no later callback goes to a finished owner. Subclasses that override these callbacks must call
 * super.
 */
package com.torlanix.base.mvvm.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.CallSuper
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle

/**
 * Linear layout that drives its own lifecycle from window attach, visibility and focus callbacks, so
 * observers can follow the view instead of a fragment or activity.
 */
abstract class LifecycleLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), LifecycleView, DefaultLifecycleObserver {

    private var lifecycleOwner: ViewLifecycleOwner? = null

    private fun getOwner(): ViewLifecycleOwner {
        // A null or DESTROYED owner is replaced, and this layout is added as an observer of the
        // new one.
        if (lifecycleOwner == null || lifecycleOwner?.getCurrentState() == Lifecycle.State.DESTROYED) {
            lifecycleOwner = ViewLifecycleOwner().apply {
                lifecycle.addObserver(this@LifecycleLinearLayout)
            }
        }
        // This is non-null here because the branch above assigns it whenever it was null.
        return lifecycleOwner!!
    }

    override fun getViewLifecycleOwner(): ViewLifecycleOwner {
        return getOwner()
    }

    @CallSuper
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // super runs first, so LinearLayout finishes its attach work before the owner handles the
        // attach.
        getViewLifecycleOwner().handleAttached()
    }

    @CallSuper
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        getViewLifecycleOwner().handleDetached()
    }

    @CallSuper
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        getViewLifecycleOwner().handleVisibility(visibility)
    }

    @CallSuper
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        getViewLifecycleOwner().handleWindowFocus(hasWindowFocus)
    }

}
