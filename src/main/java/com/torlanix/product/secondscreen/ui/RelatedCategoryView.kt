/*
 * A single line of text showing a category's level path for a sale page. Each
 * `RelatedCategoryView` inflates its own layout, and `bindCategory` builds the spanned text
 * through `SpannedCategoryLevelsString`.
 */
package com.torlanix.product.secondscreen.ui

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.R
import com.torlanix.base.utils.bindView
import com.torlanix.data.bffmodel.salepage.RelatedCategory
import com.torlanix.product.relatedcategory.SpannedCategoryLevelsString

class RelatedCategoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with `attachToRoot` true adds the layout's children under this ConstraintLayout
     * and returns this view as the root.
     */
    private val view: View = LayoutInflater.from(context).inflate(R.layout.item_related_category, this, true)

    private val title by view.bindView<TextView>(R.id.related_category_item_title)

    fun bindCategory(salePageId: Int, category: RelatedCategory, isMainCategory: Boolean) {
        title.text = SpannedCategoryLevelsString(context)
            .buildCategoryLevels(category, salePageId, isMainCategory)
        // Without `LinkMovementMethod`, any clickable spans in the built text would not react to
        // taps.
        title.movementMethod = LinkMovementMethod.getInstance()
    }
}
