/*
 * Binds an other-tag-group row: the title, one chip per tag through FilterTagChipsController, and
 * a divider that is hidden on the last row. Tapping a chip reports the wrapper's optionType and
 * the tag's id to the adapter's ClickListener. The more layout inside the shared tag group layout
 * is hidden once, when the holder is created.
 */
package com.torlanix.productfilter.recyclerview.viewholder

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.material.chip.ChipGroup
import com.torlanix.R
import com.torlanix.base.utils.bindView
import com.torlanix.productfilter.recyclerview.ProductFilterAdapter
import com.torlanix.productfilter.recyclerview.chipgroup.FilterTag
import com.torlanix.productfilter.recyclerview.chipgroup.FilterTagChipsController
import com.torlanix.productfilter.recyclerview.wrapper.ProductFilterWrapper

class OtherTagGroupViewHolder(
    itemView: View,
    private val clickListener: ProductFilterAdapter.ClickListener
) : BaseProductFilterViewHolder(itemView) {

    private val titleView by itemView.bindView<TextView>(R.id.product_filter_tag_group_title)

    private val chipGroup by itemView.bindView<ChipGroup>(R.id.product_filter_tag_chip_group)

    private val chipsController = FilterTagChipsController(chipGroup)

    private val moreLayout by itemView.bindView<ConstraintLayout>(R.id.product_filter_tag_more_layout)

    private val divider by itemView.bindView<View>(R.id.product_filter_tag_group_divider)

    init {
        // The tag group layout is shared with product tag group rows, and this row keeps the more
        // section hidden.
        moreLayout.isVisible = false
    }

    override fun bind(wrapper: ProductFilterWrapper) {
        // Rows of any other wrapper type are left untouched.
        if (wrapper !is ProductFilterWrapper.OtherTagGroup) return

        titleView.text = wrapper.title
        chipsController.setTags(wrapper.tags)
        // The listener is replaced on each bind, so a recycled holder reports the current
        // wrapper's optionType.
        chipsController.setOnTagClickListener { tag: FilterTag ->
            clickListener.onOptionClicked(wrapper.optionType, tag.id)
        }
        setDividerVisible(wrapper.isLastItem)
    }

    private fun setDividerVisible(isLast: Boolean) {
        if (isLast) {
            // Invisible rather than gone, so the last row keeps the divider's space.
            divider.isInvisible = true
        } else {
            divider.isVisible = true
        }
    }

}
