package com.torlanix.memberzone.ui

import android.content.Context
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.torlanix.base.utils.StringUtils

/**
 * The text field of the member data form. With the mask on (cellphone, identity number) it shows
 * the value with its middle hidden while the text itself stays whole; drop-down and date fields
 * turn typing off.
 */
class MaskEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    fun setIsMask(isMask: Boolean) {
        transformationMethod = if (isMask) MaskTransformation else null
    }

    /** The whole value, whatever the field shows. */
    fun getRealText(): CharSequence = text ?: ""

    fun disableTextInput() {
        keyListener = null
        isCursorVisible = false
    }

    private object MaskTransformation : TransformationMethod {
        override fun getTransformation(source: CharSequence?, view: View?): CharSequence =
            StringUtils.maskSensitiveText(source?.toString().orEmpty())

        override fun onFocusChanged(view: View?, sourceText: CharSequence?, focused: Boolean, direction: Int, previouslyFocusedRect: android.graphics.Rect?) {
        }
    }
}
