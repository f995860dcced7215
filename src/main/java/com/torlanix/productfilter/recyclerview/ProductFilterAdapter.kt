/*
 * Shows the product filter as a list of rows, one per ProductFilterWrapper. observeWrappers
 * watches a LiveData list; each emission goes through ProductFilterWrapperParser().markLastItems,
 * is diffed against the current list, stored, and dispatched inside animateLayoutChange.
 * onCreateViewHolder picks a holder and layout from the row's viewType, and onBindViewHolder hands
 * the holder the wrapper at that position. The ClickListener given to the constructor is passed to
 * the product tag group, other tag group and show more holders so they can report taps, but not to
 * the price range holder.
 */
package com.torlanix.productfilter.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.base.views.animatelayoutchange.AnimateLayoutChangeView
import com.torlanix.base.views.animatelayoutchange.animateLayoutChange
import com.torlanix.productfilter.recyclerview.viewholder.BaseProductFilterViewHolder
import com.torlanix.productfilter.recyclerview.viewholder.OtherTagGroupViewHolder
import com.torlanix.productfilter.recyclerview.viewholder.PriceRangeViewHolder
import com.torlanix.productfilter.recyclerview.viewholder.ProductTagGroupViewHolder
import com.torlanix.productfilter.recyclerview.viewholder.ShowMoreGroupViewHolder
import com.torlanix.productfilter.recyclerview.wrapper.ProductFilterWrapper
import com.torlanix.productfilter.recyclerview.wrapper.ProductFilterWrapperDiffCallback
import com.torlanix.productfilter.recyclerview.wrapper.ProductFilterWrapperParser

class ProductFilterAdapter(
    private val clickListener: ClickListener
) : RecyclerView.Adapter<BaseProductFilterViewHolder>() {

    /**
     * Rows as last dispatched. It starts empty, so the first emission diffs against nothing and
     * arrives as pure inserts.
     */
    private var wrappers: List<ProductFilterWrapper> = emptyList()

    fun observeWrappers(
        wrappers: LiveData<List<ProductFilterWrapper>>,
        lifecycleOwner: LifecycleOwner,
        animateLayoutChangeView: AnimateLayoutChangeView?,
    ) {
        // Each emission replaces the whole list. LiveData stops delivering once lifecycleOwner is
        // destroyed.
        wrappers.observe(lifecycleOwner) { inputWrappers ->
            val newWrappers = ProductFilterWrapperParser().markLastItems(inputWrappers)
            // The diff has to be computed against the old list before that list is replaced.
            val diffCallback = ProductFilterWrapperDiffCallback(this.wrappers, newWrappers)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            // The list is swapped before dispatching so that binds triggered by the update read
            // the new wrappers.
            this.wrappers = newWrappers

            animateLayoutChangeView.animateLayoutChange({
                diffResult.dispatchUpdatesTo(this@ProductFilterAdapter)
            })
        }
    }

    override fun onBindViewHolder(holder: BaseProductFilterViewHolder, position: Int) {
        holder.bind(wrappers[position])
    }

    override fun getItemCount(): Int = wrappers.size

    override fun getItemViewType(position: Int): Int {
        // The value has to match one of the cases in onCreateViewHolder. Any other value yields an
        // empty row.
        return wrappers[position].viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseProductFilterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // product tag group
            0 -> {
                val view = inflater.inflate(R.layout.product_filter_tag_group_layout, parent, false)
                ProductTagGroupViewHolder(view, clickListener)
            }
            // other tag group
            1 -> {
                val view = inflater.inflate(R.layout.product_filter_tag_group_layout, parent, false)
                OtherTagGroupViewHolder(view, clickListener)
            }
            // price range
            2 -> {
                val view = inflater.inflate(R.layout.product_filter_price_range_layout, parent, false)
                PriceRangeViewHolder(view)
            }
            // show more
            3 -> {
                val view = inflater.inflate(R.layout.product_filter_show_more_group_layout, parent, false)
                ShowMoreGroupViewHolder(view, clickListener)
            }
            else -> {
                // This is a bare View whose holder keeps the no-op bind, so the row shows nothing.
                BaseProductFilterViewHolder(View(parent.context))
            }
        }
    }

    interface ClickListener {

        /**
         * OtherTagGroupViewHolder calls this with the group's optionType and the tapped tag's id.
         */
        fun onOptionClicked(optionType: String, tagId: String)

        fun onGroupClicked(onClickedGroupId: String?)

        fun onTagClicked(groupId: String, tagId: String, tagName: String, isSelected: Boolean)

    }

}
