/*
 * Shows an exchange code for offline use with a button that copies it to the clipboard. The
 * constructor inflates the layout, sets a white background and padding, tints the button with the
 * configured primary button colour and wires its click to copyCode. setCode only changes the
 * displayed text, and copyCode reads that text back, so the copy always matches what is on screen.
 */
package com.torlanix.module.coupon.ui.detail.item

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.torlanix.base.utils.bind
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.module.coupon.R

class OfflineUseOuterCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val copyButton: TextView by bind(R.id.exchange_code_button)
    private val codeText: TextView by bind(R.id.exchange_code)
    /**
     * Built on first copy and then reused, so later taps show the same Toast instance instead of
     * creating a new one.
     */
    private val copyHintToast by lazy {
        makeCopyHintToast(context)
    }

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.detail_offline_use_code_layout, this, true)
        setBackgroundColor(context.getColor(com.torlanix.module.base.R.color.cms_color_white))
        // 12dp on the sides and 8dp on top, with no bottom padding.
        setPadding(12.dpToPx(), 8.dpToPx(), 12.dpToPx(), 0)

        // In layout editor previews the theme colour lookup is skipped, so the button keeps the
        // tint set in its layout there.
        if (!isInEditMode) {
            copyButton.backgroundTintList =
                ColorStateList.valueOf(CmsColor.getInstance().getPrimaryBtnBgColor())
        }

        copyButton.setOnClickListener { copyCode(context, this, it) }
    }

    private fun Int.dpToPx(): Int {
        return UiUtils.dpToPx(this.toFloat(), resources.displayMetrics)
    }

    fun setCode(code: String) {
        codeText.text = code
    }

    companion object {
        private fun makeCopyHintToast(context: Context): Toast {
            return Toast.makeText(
                context,
                context.getString(com.torlanix.R.string.toast_copy_success),
                Toast.LENGTH_SHORT,
            )
        }

        /**
         * Copies the current text of the view's codeText rather than a value passed in. If the
         * clipboard service cannot be obtained, nothing is copied and no toast appears.
         * clickedView is not read.
         */
        fun copyCode(context: Context, view: OfflineUseOuterCodeView, clickedView: View?) {
            val clipboard: ClipboardManager? =
                ContextCompat.getSystemService(context, ClipboardManager::class.java)
            if (clipboard != null) {
                val clip: ClipData =
                    ClipData.newPlainText(null, view.codeText.text)
                clipboard.setPrimaryClip(clip)
                view.copyHintToast.show()
            }
        }
    }
}
