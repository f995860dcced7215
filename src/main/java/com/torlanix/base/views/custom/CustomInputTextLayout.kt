package com.torlanix.base.views.custom

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The login screen's phone-number field: an input box that the phone input view fills, reads and
 * marks as wrong (a red outline) until the member picks another country.
 */
class CustomInputTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val editText = EditText(context).apply { inputType = InputType.TYPE_CLASS_PHONE }

    init {
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** The keyboard's action (Done) on the field. */
    fun setOnEditListener(listener: TextView.OnEditorActionListener) {
        editText.setOnEditorActionListener(listener)
    }

    /** A single line that ends with the keyboard's Done action. */
    fun setupInputField() {
        editText.setSingleLine()
        editText.imeOptions = android.view.inputmethod.EditorInfo.IME_ACTION_DONE
    }

    fun getText(): String = editText.text.toString().trim()

    fun showErrorState() {
        editText.setTextColor(Color.RED)
    }

    fun clearErrorState() {
        editText.setTextColor(Color.BLACK)
    }
}
