package com.torlanix.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.memberzone.ui.MaskEditText

/**
 * One field of the member data form: its title, the text field with an optional icon at its end
 * (drop-down and date fields) and an error line shown under it on a wrong or missing value.
 */
class TorlaNixInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val inputView = MaskEditText(context)
    private val iconView = IconTextView(context)
    private val errorView = TextView(context)

    init {
        orientation = VERTICAL
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val row = LinearLayout(context).apply {
            orientation = HORIZONTAL
            addView(inputView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(errorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        iconView.visibility = View.GONE
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
        errorView.setTextColor(Color.parseColor("#D32F2F"))
        errorView.visibility = View.GONE
    }

    fun getInputView(): MaskEditText = inputView

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setTitleColor(color: Int) {
        titleView.setTextColor(color)
    }

    fun setText(text: CharSequence?) {
        inputView.setText(text)
    }

    fun setTextColor(color: Int) {
        inputView.setTextColor(color)
    }

    fun setHint(hint: CharSequence?) {
        inputView.hint = hint
    }

    /** Shows the icon-font glyph [iconRes] at the end of the field. */
    fun setIcon(@StringRes iconRes: Int) {
        iconView.setText(iconRes)
        iconView.visibility = View.VISIBLE
    }

    fun setErrorMsg(message: CharSequence?) {
        errorView.text = message
    }

    fun showError() {
        errorView.visibility = View.VISIBLE
    }

    fun hideError() {
        errorView.visibility = View.GONE
    }

    /** Focus changes of the text field are reported with this view as the view. */
    fun setInputFocusChangeListener(listener: OnFocusChangeListener?) {
        inputView.onFocusChangeListener = listener?.let { OnFocusChangeListener { _, hasFocus -> it.onFocusChange(this, hasFocus) } }
    }
}
