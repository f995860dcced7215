/*
 * Shows a list section of related categories for a sale page. `bind` clears the container, then
 * either hides the whole item when the list is empty or adds up to two `RelatedCategoryView` rows.
 * When there are more than two categories, a "more" entry opens a bottom sheet with the full list.
 * The child views are found lazily, on first use.
 */
package com.torlanix.product.secondscreen.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.torlanix.R
import com.torlanix.base.views.multiadapter.MultiViewHolder
import com.torlanix.data.bffmodel.salepage.RelatedCategory
import com.torlanix.product.relatedcategory.ProductRelatedCategoryBottomSheetFragment
import com.torlanix.product.secondscreen.model.RelatedCategoryModel
import com.torlanix.product.secondscreen.ui.RelatedCategoryView

class ProductRelatedCategoryViewHolder(itemView: View) : MultiViewHolder<RelatedCategoryModel>(itemView) {
    private val listLazy = lazy { findCategoryList(itemView) }
    private val listContainer by listLazy
    private val titleLazy = lazy { findTitleView(itemView) }
    private val titleView by titleLazy
    private val moreTitleLazy = lazy { findMoreTitle(itemView) }
    private val moreTitleView by moreTitleLazy
    private val moreArrowLazy = lazy { findMoreArrow(itemView) }
    private val moreArrowView by moreArrowLazy

    override fun bind(element: RelatedCategoryModel, position: Int) {
        // Recycled holders keep the rows added by the previous bind, and `addCategoryViews` only
        // appends. Clearing first stops rows from piling up.
        listContainer.removeAllViews()
        val list = element.categories
        if (list.isNotEmpty()) {
            itemView.visibility = View.VISIBLE
            bindCategoryList(list, element.salePageId)
        } else {
            itemView.visibility = View.GONE
        }
    }

    private fun bindCategoryList(list: List<RelatedCategory>, salePageId: Int) {
        // The title shows the total count, not the count of rows shown. With five categories it
        // shows 5 even though only two rows appear.
        titleView.text = String.format(
            itemView.context.getString(R.string.product_related_category),
            list.size.toString()
        )

        // More than two categories shows the first two plus the "more" entry. For example, four
        // categories give two rows, and tapping opens a sheet holding all four.
        if (list.size > 2) {
            addCategoryViews(list.subList(0, 2), salePageId)
            showMoreEntry(list, salePageId)
        } else {
            addCategoryViews(list, salePageId)
            // With two or fewer categories, the "more" views are hidden. A listener set by an
            // earlier bind stays attached but cannot be tapped while hidden.
            moreTitleView.visibility = View.GONE
            moreArrowView.visibility = View.GONE
        }
    }

    private fun addCategoryViews(list: List<RelatedCategory>, salePageId: Int) {
        list.forEachIndexed { index, category ->
            val view = RelatedCategoryView(itemView.context)
            // Only the first row is flagged as the main category.
            view.bindCategory(salePageId, category, index == 0)
            listContainer.addView(view)
        }
    }

    private fun showMoreEntry(list: List<RelatedCategory>, salePageId: Int) {
        moreTitleView.visibility = View.VISIBLE
        moreArrowView.visibility = View.VISIBLE
        // Setting the listener again on each bind replaces the earlier one, so the captured list
        // and sale page id always come from the latest bind.
        moreTitleView.setOnClickListener {
            showCategoryBottomSheet(list, salePageId)
        }
    }

    private fun showCategoryBottomSheet(list: List<RelatedCategory>, salePageId: Int) {
        val bottomSheetFragment = ProductRelatedCategoryBottomSheetFragment()
        bottomSheetFragment.setRelatedCategories(list)
        bottomSheetFragment.setSalePageId(salePageId)
        (itemView.context as? FragmentActivity)?.let {
            bottomSheetFragment.show(it.supportFragmentManager, "ProductRelatedCategory")
        }
    }

    companion object {
        private fun findCategoryList(view: View) = view.findViewById<LinearLayout>(R.id.related_category_list)

        private fun findTitleView(view: View) = view.findViewById<TextView>(R.id.related_category_title)

        private fun findMoreArrow(view: View) = view.findViewById<View>(R.id.related_category_more_arrow)

        private fun findMoreTitle(view: View) = view.findViewById<View>(R.id.related_category_more_title)
    }
}
