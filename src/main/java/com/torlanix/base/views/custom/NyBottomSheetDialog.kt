package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A sheet laid in a screen's layout that expands from the bottom over a [ScrimView]: it holds one
 * content view, shows the scrim while expanded and hides when the scrim is tapped.
 */
class NyBottomSheetDialog @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var scrimView: ScrimView? = null
    private var expanded = false
    private var onExpanded: (() -> Unit)? = null
    private var onHidden: (() -> Unit)? = null

    fun setScrimView(scrimView: ScrimView) {
        this.scrimView = scrimView
        scrimView.setOnClickListener { hide() }
    }

    fun isExpanded(): Boolean = expanded

    fun setContentView(view: View) {
        (view.parent as? android.view.ViewGroup)?.removeView(view)
        removeAllViews()
        addView(view)
    }

    fun expand() {
        expanded = true
        visibility = View.VISIBLE
        scrimView?.visibility = View.VISIBLE
        onExpanded?.invoke()
    }

    fun hide() {
        expanded = false
        visibility = View.GONE
        scrimView?.visibility = View.GONE
        onHidden?.invoke()
    }

    fun setOnExpandedListener(listener: () -> Unit) {
        onExpanded = listener
    }

    fun setOnHiddenListener(listener: () -> Unit) {
        onHidden = listener
    }
}
