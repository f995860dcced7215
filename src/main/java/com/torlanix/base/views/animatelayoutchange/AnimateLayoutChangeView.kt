package com.torlanix.base.views.animatelayoutchange

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

/**
 * A container that animates the layout changes of the views inside it (found from a child with
 * findAnimateLayoutChangeView).
 */
class AnimateLayoutChangeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Runs [layoutChange] and animates what it changes within [outerViewGroup] (this view when
     * null), only [targetViewGroup] when one is given.
     */
    fun animateLayoutChange(
        layoutChange: () -> Unit,
        targetViewGroup: ViewGroup? = null,
        outerViewGroup: ViewGroup? = null
    ) {
        val transition = AutoTransition()
        targetViewGroup?.let { transition.addTarget(it) }
        TransitionManager.beginDelayedTransition(outerViewGroup ?: this, transition)
        layoutChange()
    }
}
