/*
 * Shows the expanded sub-category panel, with all chips in a vertical scroll view capped at 250dp;
 * below that height the panel wraps its content. Its icon fires the collapse listener.
 * scrollToPosition, posted to the chip group, brings the requested chip's top to the top of the
 * visible area.
 */
package com.torlanix.category.sub

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.chip.ChipGroup
import com.torlanix.R
import com.torlanix.base.utils.idNonNull
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.base.views.custom.MaxHeightScrollView

class SubCategoryExpandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val chipGroup: ChipGroup by idNonNull(R.id.chip_group_sub_category_expand)
    private val expandIcon: IconTextView by idNonNull(R.id.icon_sub_category_expand)
    private val maxHeightScrollView: MaxHeightScrollView by idNonNull(R.id.max_height_scroll_view)
    private var onCollapseListener: (() -> Unit)? = null

    // Consumes all touch events
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true claims every touch that reaches this view, so it doesn't pass to views
        // behind the panel.
        return true
    }

    fun scrollToPosition(position: Int) {
        // Posted so the chip has been laid out and its top is known.
        chipGroup.post {
            scrollToChip(position)
        }
    }

    fun setOnCollapseListener(listener: () -> Unit) {
        this.onCollapseListener = listener
    }

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        View.inflate(context, R.layout.salepage_sub_category_expand_layout, this)

        maxHeightScrollView.setMaxHeightDp(250f)

        expandIcon.setOnClickListener {
            onCollapseListener?.invoke()
        }
    }

    private fun scrollToChip(position: Int) {
        val scrollBounds = Rect()
        maxHeightScrollView.getHitRect(scrollBounds)
        // Position 0 scrolls to the top; negative positions leave the scroll as is.
        if (position > 0) {
            val child = chipGroup.getChildAt(position)
            maxHeightScrollView.smoothScrollTo(0, child.top)
        } else if (position == 0) {
            maxHeightScrollView.smoothScrollTo(0, 0)
        }
    }
}
