/*
 * Shows a list of promotion wrappers in a RecyclerView, choosing a holder for each one from its
 * viewType and binding the wrapper at each position. mList is lateinit, so submitWrappers must be
 * called before the RecyclerView asks for the item count. submitWrappers does not notify the
 * adapter, so the caller has to trigger the refresh. The click listener is handed to holders when
 * they are created, so it must be set before the first layout.
 */
package com.torlanix.module.promotion.ui.v3.salepagelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.module.promotion.R
import com.torlanix.module.promotion.ui.v3.salepagelist.viewholder.IPromotionViewHolder
import com.torlanix.module.promotion.ui.v3.salepagelist.viewholder.PromotionCurrencyPriceDisclaimerViewHolder
import com.torlanix.module.promotion.ui.v3.salepagelist.viewholder.PromotionEmptyViewHolder
import com.torlanix.module.promotion.ui.v3.salepagelist.viewholder.PromotionSalePageHeadViewHolder
import com.torlanix.module.promotion.ui.v3.salepagelist.viewholder.PromotionSalePageViewHolder
import com.torlanix.module.promotion.ui.v3.salepagelist.viewholder.PromotionSalePageWordingViewHolder
import com.torlanix.module.promotion.ui.v3.salepagelist.viewholder.UnknownPromotionViewHolder
import com.torlanix.module.promotion.ui.v3.salepagelist.wrapper.IPromotionWrapper
import com.torlanix.module.promotion.ui.v3.salepagelist.wrapper.PromotionSalePageWrapper
import com.torlanix.module.promotion.ui.v3.ui.PromotionProductItem

class PromoteDetailAdapter : RecyclerView.Adapter<IPromotionViewHolder<*>>() {

    private var itemClickListener: PromoteItemClickListener? = null
    /**
     * Reading this before submitWrappers throws UninitializedPropertyAccessException, first from
     * getItemCount.
     */
    private lateinit var mList: List<IPromotionWrapper<*>>

    fun submitWrappers(data: List<IPromotionWrapper<*>>) {
        // Keeps the caller's list reference as is; later changes to that list show only after the
        // adapter is notified.
        this.mList = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IPromotionViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        // viewType comes from each wrapper through getItemViewType; any value other than 1, 2, 4,
        // 5 or 6 falls to the unknown holder.
        return when (viewType) {
            1 -> {
                val view = inflater.inflate(R.layout.promotedetail_sale_page_head_layout, parent, false)
                // The listener's current value is captured here, so a later setClickListener call
                // does not reach holders that already exist.
                PromotionSalePageHeadViewHolder(view, itemClickListener)
            }
            2 -> {
                val view = PromotionProductItem(parent.context)
                PromotionSalePageViewHolder(view, itemClickListener)
            }
            6 -> {
                val view = inflater.inflate(R.layout.promote_empty_view_layout, parent, false)
                PromotionEmptyViewHolder(view)
            }
            5 -> {
                val view = inflater.inflate(R.layout.promote_sale_page_wording_layout, parent, false)
                PromotionSalePageWordingViewHolder(view)
            }
            4 -> {
                val view = inflater.inflate(com.torlanix.R.layout.currency_price_disclaimer_layout, parent, false)
                // 10 dp is converted to pixels for the screen density (20 px at density 2, for
                // example) and applied to all four sides.
                val padding = UiUtils.dpToPx(10f, parent.context.resources.displayMetrics)
                view.setPadding(padding, padding, padding, padding)
                PromotionCurrencyPriceDisclaimerViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.unknown_promotion_discount_list_item, parent, false)
                UnknownPromotionViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun getItemViewType(position: Int): Int {
        return mList[position].viewType
    }

    override fun onBindViewHolder(holder: IPromotionViewHolder<*>, position: Int) {
        // The position is passed along with the wrapper so that holders can report it back through
        // onPromotionSalePageClick.
        holder.bindWrapper(mList[position], position)
    }

    /**
     * Only holders created after this call get the new listener.
     */
    fun setClickListener(listener: PromoteItemClickListener?) {
        this.itemClickListener = listener
    }

    /**
     * Holders that received this listener call its methods when tapped.
     */
    interface PromoteItemClickListener {
        fun onCategoryClick(data: CategoryTreeItem)
        fun onSalePageClick(data: SalePage)
        fun onPromotionSalePageClick(data: PromotionSalePageWrapper, position: Int)
    }

    companion object
}
