package com.torlanix.ui

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.torlanix.helper.HyperlinkPattern

/**
 * A text view whose text's links (the matches of a [HyperlinkPattern]) are tappable: a tap on one
 * tells the listener the link, a tap elsewhere goes to the view as usual.
 */
class LinkEnabledTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun interface OnTextLinkClickListener {
        fun onTextLinkClick(textView: View, linkLocation: String)
    }

    private var listener: OnTextLinkClickListener? = null

    fun setOnTextLinkClickListener(listener: OnTextLinkClickListener?) {
        this.listener = listener
    }

    /** Shows [text] with each match of [pattern] as a link, underlined when [underline]. */
    fun setTextWithLinks(text: String, pattern: HyperlinkPattern, underline: Boolean) {
        val spannable = SpannableString(text)
        val matcher = pattern.pattern.matcher(text)
        while (matcher.find()) {
            val link = matcher.group()
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener?.onTextLinkClick(widget, link)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = underline
                }
            }, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setText(spannable)
    }

    /** Opens the tapped link; a touch that is on no link is left to the view (and its row). */
    class LocalLinkMovementMethod : LinkMovementMethod() {
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            val action = event.action
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
                return false
            }
            val layout = widget.layout ?: return false
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
            val span = buffer.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull()
            if (span == null) {
                Selection.removeSelection(buffer)
                return false
            }
            if (action == MotionEvent.ACTION_UP) {
                span.onClick(widget)
            } else {
                Selection.setSelection(buffer, buffer.getSpanStart(span), buffer.getSpanEnd(span))
            }
            return true
        }

        companion object {
            private val shared by lazy { LocalLinkMovementMethod() }

            @JvmStatic
            fun getInstance(): LocalLinkMovementMethod = shared
        }
    }
}
