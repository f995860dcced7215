/*
 * Binds the filter list's show-more row: for a ShowMoreGroup item it sets the divider from
 * isLastItem and makes taps on the text call onGroupClicked with null, while any other wrapper
 * type leaves the view untouched.
 */
package com.torlanix.productfilter.recyclerview.viewholder

import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.R
import com.torlanix.base.utils.bindView
import com.torlanix.productfilter.recyclerview.ProductFilterAdapter
import com.torlanix.productfilter.recyclerview.wrapper.ProductFilterWrapper

@StabilityInferred(parameters = 0)
class ShowMoreGroupViewHolder(
    itemView: View,
    val onClickListener: ProductFilterAdapter.ClickListener
) : BaseProductFilterViewHolder(itemView) {

    val showMoreTextView by itemView.bindView<TextView>(R.id.product_filter_show_more_group)
    private val dividerView by itemView.bindView<View>(R.id.product_filter_show_more_divider)

    override fun bind(wrapper: ProductFilterWrapper) {
        if (wrapper !is ProductFilterWrapper.ShowMoreGroup) {
            return
        }
        updateDividerVisibility(wrapper.isLastItem)
        // Each bind sets a new listener in place of the old one; null stands for no group id,
        // unlike the tag group toggle, which passes its groupId.
        showMoreTextView.setOnClickListener {
            onClickListener.onGroupClicked(null)
        }
    }

    /**
     * If the group is the last one in the list, hide the divider
     */
    fun updateDividerVisibility(lastItem: Boolean) {
        if (lastItem) {
            // INVISIBLE keeps the divider's space, so the last row keeps its height.
            dividerView.visibility = View.INVISIBLE
        } else {
            dividerView.visibility = View.VISIBLE
        }
    }

}
