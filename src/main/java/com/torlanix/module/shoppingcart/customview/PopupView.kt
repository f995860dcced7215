package com.torlanix.module.shoppingcart.customview

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import android.widget.TextView
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.module.base.R

class PopupView(context: Context) {

    private val popupWindow = PopupWindow(
        LayoutInflater.from(context).inflate(R.layout.bubble_hint_top, null)
    )

    private var anchorView: View? = null
    /**
     * Fired on every scroll of the anchor's view tree; kept as a field so the same instance can be
     * removed when the popup moves to another anchor.
     */
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        updatePopupVisibility(this)
    }

    private var onDismissListener: (() -> Unit)? = null

    init {
        popupWindow.animationStyle = 0
        popupWindow.isClippingEnabled = true
    }

    /**
     * Attach the popup to an anchor view.
     */
    private fun attachToAnchor(view: View) {
        // Detach from the previous anchor first, otherwise repeated show/updatePosition calls
        // would leave listeners on old view trees.
        removeScrollListener()
        this.anchorView = view
        view.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        // Tapping the bubble is the only path that runs onDismissListener; dismiss() closes
        // silently.
        popupWindow.contentView.setOnClickListener {
            onDismissListener?.invoke()
            popupWindow.dismiss()
        }
        // ✅ Ensure the popup wraps its content size
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Let the caller provide a lambda to run only if dismissed by clicking the popup itself.
     */
    fun setOnDismissListener(listener: () -> Unit) {
        this.onDismissListener = listener
    }

    /**
     * Show the popup over the specified anchor view.
     */
    fun show(anchorView: View) {
        attachToAnchor(anchorView)
        // Offsets are in dp converted per display density, e.g. 200dp at density 2.0 gives 400px
        // right and -30dp gives 60px up.
        val metrics = anchorView.context.resources.displayMetrics
        val xOffset = UiUtils.dpToPx(200f, metrics)
        val yOffset = UiUtils.dpToPx(-30f, metrics)
        // Posted so the popup is shown after the anchor has been laid out and attached; showing
        // against an unattached window token fails.
        anchorView.post {
            showPopup(this, anchorView, xOffset, yOffset)
        }
    }

    /**
     * Update the position of the popup, e.g., when the anchor view moves.
     */
    fun updatePosition(anchorView: View) {
        attachToAnchor(anchorView)
        val metrics = anchorView.context.resources.displayMetrics
        val xOffset = UiUtils.dpToPx(200f, metrics)
        val yOffset = UiUtils.dpToPx(-30f, metrics)
        // -1 for width and height keeps the popup's current size and only moves it.
        popupWindow.update(anchorView, xOffset, yOffset, -1, -1) // <-- Update position
    }

    /**
     * Dismiss the popup without triggering a callback.
     */
    fun dismiss() {
        popupWindow.dismiss()
    }

    /**
     * Update the hint text displayed in the popup.
     */
    fun setHintText(text: String) {
        popupWindow.contentView.findViewById<TextView>(R.id.bubble_hint_message).apply {
            this.text = text
            // Caps the bubble at 135dp so long hints wrap instead of widening the popup.
            this.maxWidth = UiUtils.dpToPx(135f, context.resources.displayMetrics)
        }
    }

    /**
     * Check if the popup is currently visible on screen.
     */
    fun isShowing(): Boolean = popupWindow.isShowing

    private fun removeScrollListener() {
        anchorView?.viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
    }

    /**
     * Update popup visibility based on the anchor's visibility.
     */
    private fun updatePopupVisibility(popupView: PopupView) {
        val rect = Rect()
        // With no anchor the rect stays all zero, so the popup is treated as visible.
        popupView.anchorView?.getLocalVisibleRect(rect)
        // A negative top means the anchor's top has scrolled out of view; the bubble is hidden and
        // made unclickable rather than dismissed, so it returns when scrolled back.
        if (rect.top < 0) {
            popupView.popupWindow.contentView.visibility = View.INVISIBLE
            popupView.popupWindow.contentView.isEnabled = false
        } else {
            popupView.popupWindow.contentView.visibility = View.VISIBLE
            popupView.popupWindow.contentView.isEnabled = true
        }
    }

    private fun showPopup(
        popupView: PopupView,
        anchorView: View,
        xOffset: Int,
        yOffset: Int
    ) {
        // Uses the same offsets as updatePosition so showing and repositioning land in the same
        // place.
        popupView.popupWindow.showAsDropDown(anchorView, xOffset, yOffset, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
    }
}
