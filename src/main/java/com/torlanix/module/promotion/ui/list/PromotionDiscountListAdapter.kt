/*
 * Shows promotion wrappers in a RecyclerView, inflating one layout and one view holder type for
 * every row whatever the viewType, and binding each row to the wrapper at its position. Each view
 * holder takes the click listener when it is created. So setOnItemClickListener must run before
 * rows are created, or those holders keep null or the earlier listener.
 */
package com.torlanix.module.promotion.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.module.promotion.R
import com.torlanix.module.promotion.ui.list.viewholder.PromotionDiscountSalePageItemViewHolder
import com.torlanix.module.promotion.ui.list.viewholder.PromotionDiscountViewHolder
import com.torlanix.module.promotion.ui.list.wrapper.PromotionListItemWrapper
import com.torlanix.module.promotion.ui.list.wrapper.PromotionPageType

class PromotionDiscountListAdapter :
    RecyclerView.Adapter<PromotionDiscountViewHolder>() {

    private val promotionItems = mutableListOf<PromotionListItemWrapper>()

    private var onItemClickListener: OnItemClickListener? = null

    /**
     * View holders get this listener and report detail, sale-page and general promotion clicks
     * through it.
     */
    interface OnItemClickListener {
        fun onPromotionDetailClick(promotionId: Int)
        fun onPromotionSalePageClick(promotionId: Int, pageType: PromotionPageType)
        fun onPromotionClick(promotionId: Int, pageType: PromotionPageType)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PromotionDiscountViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.promotion_discount_list_item, parent, false)
        // Every row gets the same holder class, so getItemViewType is not overridden.
        return PromotionDiscountSalePageItemViewHolder(itemView!!, onItemClickListener)
    }

    override fun onBindViewHolder(
        holder: PromotionDiscountViewHolder,
        position: Int
    ) {
        holder.bind(promotionItems[position])
    }

    override fun getItemCount(): Int = promotionItems.size

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    /**
     * Drops all items and redraws, leaving the list empty.
     */
    fun clearItems() {
        promotionItems.clear()
        notifyDataSetChanged()
    }

    /**
     * Clears first, then copies the given items, so the adapter never holds the caller's list
     * itself.
     */
    fun setItems(items: List<PromotionListItemWrapper>) {
        promotionItems.clear()
        promotionItems.addAll(items)
    }
}
