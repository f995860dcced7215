package com.torlanix.base.utils

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * The movement method of a text with links: a tapped link goes to the listener first, which
 * returns true when it handled the link; otherwise the link opens as usual.
 */
class NyLinkMovementMethod : LinkMovementMethod() {

    private var onLinkClickListener: ((String) -> Boolean)? = null

    fun setOnLinkClickListener(listener: (String) -> Boolean): NyLinkMovementMethod {
        onLinkClickListener = listener
        return this
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            if (layout != null) {
                val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
                val span = buffer.getSpans(offset, offset, URLSpan::class.java).firstOrNull()
                if (span != null && onLinkClickListener?.invoke(span.url) == true) return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        /** Sets a new NyLinkMovementMethod on the text view (its HTML links become tappable). */
        @JvmStatic
        fun linkifyHtml(textView: TextView): NyLinkMovementMethod =
            NyLinkMovementMethod().also { textView.movementMethod = it }
    }
}
