/*
 * A ConstraintLayout that inflates its own title and value layout and lets callers set both texts
 * and an optional top margin.
 */
package com.torlanix.memberzone.v3.cardmanager

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.base.utils.ContextUtils
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.databinding.MemberCustomInfoViewBinding

class MemberCustomInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the inflated views are added directly to this layout when it is
     * constructed.
     */
    private val binding = MemberCustomInfoViewBinding.inflate(
        ContextUtils.getLayoutInflater(context),
        this,
        true
    )

    private fun Int.dpToPx(): Int {
        return UiUtils.dpToPx(this.toFloat(), context.resources.displayMetrics)
    }

    /**
     * Replaces any existing layout params with match-parent width and wrap-content height, plus a
     * 6dp top margin converted to pixels for the current screen density.
     */
    fun applyTopMargin() {
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = 6.dpToPx()
        this.layoutParams = layoutParams
    }

    fun setTitleAndValue(title: String, value: String) {
        binding.titleText.text = title
        binding.valueText.text = value
    }
}
