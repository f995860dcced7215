/*
 * Shows the collapsed sub-category bar as a single row, 43dp high, with its chips inside a
 * horizontal scroll view and an icon that fires the expand listener. scrollToPosition centers the
 * requested chip once the chip group's pending layout has run.
 */
package com.torlanix.category.sub

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.chip.ChipGroup
import com.torlanix.R
import com.torlanix.base.utils.idNonNull
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.base.views.custom.IconTextView

class SubCategoryCollapseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbsSubCategoryCollapseView(context, attrs, defStyleAttr) {

    override val chipGroup: ChipGroup by idNonNull(R.id.chip_group_sub_category_collapse)
    private val scrollView: HorizontalScrollView by idNonNull(R.id.scrollable_sub_category_collapse)
    private val expandIcon: IconTextView by idNonNull(R.id.icon_sub_category_collapse)
    private var onExpandListener: (() -> Unit)? = null

    override fun scrollToPosition(position: Int) {
        // Posting defers the scroll until queued layout has run, so the chip's left and right are
        // measured.
        chipGroup.post {
            scrollToChip(position)
        }
    }

    override fun setOnExpandListener(listener: () -> Unit) {
        this.onExpandListener = listener
    }

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            UiUtils.dpToPx(43f, context.resources.displayMetrics)
        )
        View.inflate(context, R.layout.salepage_sub_category_collapse_layout, this)

        expandIcon.setOnClickListener {
            onExpandListener?.invoke()
        }
    }

    private fun scrollToChip(position: Int) {
        val scrollBounds = Rect()
        scrollView.getHitRect(scrollBounds)
        // Negative positions and indices with no child leave the scroll unchanged; position 0
        // returns to the start.
        if (position > 0) {
            chipGroup.getChildAt(position)?.let {
                // Center the chip horizontally in the visible scroll area
                val left = it.left + (it.right - it.left) / 2 - (scrollBounds.right - scrollBounds.left) / 2
                scrollView.smoothScrollTo(left, 0)
            }
        } else if (position == 0) {
            scrollView.smoothScrollTo(0, 0)
        }
    }
}
