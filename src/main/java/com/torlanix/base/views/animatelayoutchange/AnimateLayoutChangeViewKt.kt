@file:JvmName("AnimateLayoutChangeViewKt")

package com.torlanix.base.views.animatelayoutchange

import android.view.View
import android.view.ViewGroup

/**
 * Find the nearest [AnimateLayoutChangeView]
 */
fun View.findAnimateLayoutChangeView(): AnimateLayoutChangeView? {
    // Walks up the parent chain until an AnimateLayoutChangeView is found. Reaching a parent that
    // is not a View, such as the view root, ends the walk with null.
    return when(val parentView = parent) {
        is AnimateLayoutChangeView -> parentView
        is View -> parentView.findAnimateLayoutChangeView()
        else -> null
    }
}

/**
 * Play animation of layout changed using [AnimateLayoutChangeView.animateLayoutChange].
 * If the receiver is null, just call [layoutChange] itself.
 */
fun AnimateLayoutChangeView?.animateLayoutChange(
    layoutChange: () -> Unit = {},
    targetViewGroup: ViewGroup? = null,
    outerViewGroup: ViewGroup? = null
) {
    // A null receiver still runs the change, just without animation.
    if (this != null) {
        this.animateLayoutChange(layoutChange, targetViewGroup, outerViewGroup)
    } else {
        layoutChange()
    }
}
