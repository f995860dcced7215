/*
 * Edit text that clears its own focus when Back is released before the input method handles the
 * key.
 */
package com.torlanix.base.views.appcompat

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

open class BackDetectableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null) {
            if (event.action == KeyEvent.ACTION_UP) {
                clearFocus()
            }
        }
        // The Back event is still passed to the default handling, so clearing focus does not
        // consume it.
        return super.onKeyPreIme(keyCode, event)
    }
}
