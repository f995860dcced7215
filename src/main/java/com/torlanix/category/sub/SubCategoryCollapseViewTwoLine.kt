/*
 * Shows the collapsed sub-category bar in two rows, 66dp high, inflated from its own layout. Its
 * expand icon forwards clicks to the listener set through setOnExpandListener. scrollToPosition
 * leaves the chips where they are.
 */
package com.torlanix.category.sub

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.chip.ChipGroup
import com.torlanix.R
import com.torlanix.base.utils.idNonNull
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.base.views.custom.IconTextView

class SubCategoryCollapseViewTwoLine @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbsSubCategoryCollapseView(context, attrs, defStyleAttr) {

    override val chipGroup: ChipGroup by idNonNull(R.id.chip_group_sub_category_collapse)
    private val expandIcon: IconTextView by idNonNull(R.id.icon_sub_category_collapse)
    private var onExpandListener: (() -> Unit)? = null

    override fun scrollToPosition(position: Int) {
    }

    override fun setOnExpandListener(listener: () -> Unit) {
        onExpandListener = listener
    }

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            UiUtils.dpToPx(66f, context.resources.displayMetrics)
        )
        View.inflate(context, R.layout.salepage_sub_category_collapse_layout_two_line, this)

        expandIcon.setOnClickListener {
            // Null-safe, so clicks before a listener is set do nothing.
            onExpandListener?.invoke()
        }
    }
}
