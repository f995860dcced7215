package com.torlanix.floatingtoolbox.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The floating toolbox of a screen, shown over its bottom end. A long click on it runs the hidden
 * long-click action, when one is set (the design-cloud pages set their debug shortcut there).
 */
class FloatingToolbox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    fun setHiddenLongClickListener(listener: () -> Unit) {
        setOnLongClickListener {
            listener()
            true
        }
    }
}
