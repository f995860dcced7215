/*
 * A row of five star icons that shows a whole-number rating. Setting `level` fills the first
 * `level` stars and leaves the rest as outlines. The inflated layout must supply the five star ids
 * looked up in `init`.
 */
package com.torlanix.product.secondscreen.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.module.base.R

class ProductReviewStarLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val starViews: List<IconTextView>

    var level: Int = 0
        set(value) {
            field = value
            // A star at zero-based index i is filled when i + 1 <= value. For example, level 3
            // fills stars 1–3 and outlines 4–5. Any value of 5 or more fills all five, and 0 or
            // less fills none.
            starViews.forEachIndexed { index, view ->
                if (index + 1 <= value) {
                    view.text = context.getString(R.string.ico_star_fill)
                } else {
                    view.text = context.getString(R.string.ico_star)
                }
            }
        }

    init {
        View.inflate(context, com.torlanix.R.layout.star_level_view, this)
        // `starViews` is assigned only here, after inflation, so `findViewById` can resolve the
        // children. The `level = 0` initializer writes the backing field directly, so the setter
        // never runs before this list exists.
        starViews = listOf(
            findViewById(com.torlanix.R.id.star_level_view1),
            findViewById(com.torlanix.R.id.star_level_view2),
            findViewById(com.torlanix.R.id.star_level_view3),
            findViewById(com.torlanix.R.id.star_level_view4),
            findViewById(com.torlanix.R.id.star_level_view5)
        )
    }
}
