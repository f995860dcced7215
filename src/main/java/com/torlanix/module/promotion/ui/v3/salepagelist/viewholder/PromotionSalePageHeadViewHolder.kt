/*
 * Binds the head row of the sale page list from the wrapper's category item. The filter icon and
 * category text are shown only when the item has a non-empty name, and both are colored by the
 * item's id. The count text is filled in and row taps go to the click listener with that item.
 */
package com.torlanix.module.promotion.ui.v3.salepagelist.viewholder

import android.view.View
import android.widget.TextView
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.module.promotion.R
import com.torlanix.module.promotion.ui.v3.salepagelist.PromoteDetailAdapter
import com.torlanix.module.promotion.ui.v3.salepagelist.wrapper.PromotionSalePageHeadWrapper

class PromotionSalePageHeadViewHolder(
    view: View,
    val clickListener: PromoteDetailAdapter.PromoteItemClickListener?
) :
    IPromotionViewHolder<PromotionSalePageHeadWrapper>(view) {
    /**
     * Kept from the latest bind; reading it before the first bind throws.
     */
    lateinit var currentWrapper: PromotionSalePageHeadWrapper
    val filterIcon: IconTextView = itemView.findViewById(R.id.promotion_product_filter_icon)
    val categoryContent: TextView = itemView.findViewById(R.id.promotion_product_category_content)
    val categoryCount: TextView = itemView.findViewById(R.id.promotion_product_category_count)
    override fun onBindWrapper(wrapper: PromotionSalePageHeadWrapper, position: Int) {
        currentWrapper = wrapper
        val categoryItem = wrapper.getCategoryItem()
        // A null item, or a null or empty name, hides both filter views.
        val isShowFilterCategory = !categoryItem?.name.isNullOrEmpty()
        if (isShowFilterCategory) {
            categoryContent.visibility = View.VISIBLE
            filterIcon.visibility = View.VISIBLE
            // Id 0 gives black text and icon, and any other id gives the regular blue; for
            // example, id 5 is blue.
            val filterIconColor = if (categoryItem != null && categoryItem.id == 0) {
                android.R.color.black
            } else {
                com.torlanix.module.base.R.color.cms_color_regularBlue
            }
            categoryContent.setTextColor(itemView.resources.getColor(filterIconColor, itemView.context.theme))
            filterIcon.setTextColor(itemView.resources.getColor(filterIconColor, itemView.context.theme))
            filterIcon.text = itemView.context.getString(com.torlanix.module.base.R.string.ico_filter)
        } else {
            categoryContent.visibility = View.GONE
            filterIcon.visibility = View.GONE
        }
        if (categoryItem != null) {
            // The count is passed to the format resource as text, so a count of 12 is passed as
            // "12".
            categoryCount.text = itemView.context.getString(
                R.string.strings_promote_salepage_count,
                categoryItem.count.toString()
            )
            // The listener captures this bind's item, so a rebind with an item replaces it.
            itemView.setOnClickListener {
                clickListener?.onCategoryClick(categoryItem)
            }
        }
    }
}
