package com.torlanix.category.sub

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.chip.ChipGroup

/**
 * The collapsed sub-category strip (one line or two) that SubCategoryViewController shows: its
 * chip group, scrolling a chip into view, and the tap that asks to expand.
 */
abstract class AbsSubCategoryCollapseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), ISubCategoryCollapseAction {

    abstract val chipGroup: ChipGroup?

    abstract fun setOnExpandListener(listener: () -> Unit)
}
