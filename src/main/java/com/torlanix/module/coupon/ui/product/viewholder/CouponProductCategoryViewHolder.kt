/*
 * Binds a category tree row in the coupon product list: a filter icon, a category label and a
 * total-product count, with a tap reported as a category click. Rows with an empty name hide the
 * icon and label but still show the count. A category id of 0 draws the icon and label in black,
 * and any other id draws them in the regular blue.
 */
package com.torlanix.module.coupon.ui.product.viewholder

import android.view.View
import android.widget.TextView

import com.torlanix.base.views.custom.IconTextView
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.ui.product.CouponProductAdapter

class CouponProductCategoryViewHolder(
    itemView: View,
    private val onItemClickListener: CouponProductAdapter.OnItemClickListener?,
) :
    CouponProductViewHolder<CategoryTreeItem>(itemView) {

    /**
     * Views are looked up lazily, so each lookup happens once per holder, during its first bind.
     */
    private val filterIcon: IconTextView by lazy { itemView.findFilterIcon() }
    private val contentView: TextView by lazy { itemView.findContentView() }
    private val countView: TextView by lazy { itemView.findCountView() }

    fun bind(data: CategoryTreeItem, position: Int) {
        // Both visibilities are set in every branch because a recycled holder may have been hidden
        // by an earlier empty-name row.
        if (data.name.isEmpty()) {
            filterIcon.visibility = View.GONE
            contentView.visibility = View.GONE
        } else {
            // Id 0 and other ids differ only in colour; both branches set the same filter glyph.
            if (data.id == 0) {
                filterIcon.visibility = View.VISIBLE
                contentView.visibility = View.VISIBLE
                contentView.setTextColor(
                    itemView.resources.getColor(
                        com.torlanix.R.color.black,
                        itemView.context.theme,
                    ),
                )
                filterIcon.setTextColor(
                    itemView.resources.getColor(
                        com.torlanix.R.color.black,
                        itemView.context.theme,
                    ),
                )
                filterIcon.text = itemView.context.getString(com.torlanix.module.base.R.string.ico_filter)
            } else {
                filterIcon.visibility = View.VISIBLE
                contentView.visibility = View.VISIBLE
                contentView.setTextColor(
                    itemView.resources.getColor(
                        com.torlanix.module.base.R.color.cms_color_regularBlue,
                        itemView.context.theme,
                    ),
                )
                filterIcon.setTextColor(
                    itemView.resources.getColor(
                        com.torlanix.module.base.R.color.cms_color_regularBlue,
                        itemView.context.theme,
                    ),
                )
                filterIcon.text = itemView.context.getString(com.torlanix.module.base.R.string.ico_filter)
            }
        }
        // A null count prints as "0"; the number is passed as a string into the resource's format.
        countView.text = String.format(
            itemView.context.getString(R.string.coupon_product_total_product_count),
            (data.count ?: 0).toString(),
        )
        // The listener is replaced on each bind, so a recycled holder reports the category it
        // currently shows.
        itemView.setOnClickListener { onItemClickListener?.onCategoryClick(data) }
    }

    private fun View.findCountView(): TextView {
        return findViewById(R.id.coupon_product_category_count)
    }

    private fun View.findFilterIcon(): IconTextView {
        return findViewById(R.id.coupon_product_filter_icon)
    }

    private fun View.findContentView(): TextView {
        return findViewById(R.id.coupon_product_category_content)
    }
}
