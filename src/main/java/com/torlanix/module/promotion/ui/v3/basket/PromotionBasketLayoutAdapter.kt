/*
 * Feeds a RecyclerView with basket rows, each wrapping a sale page, its promotion group and two
 * display flags. populateItems rebuilds the backing list, and onCreateViewHolder inflates one row
 * layout for every view type and passes the shared click listener to each holder. onBindViewHolder
 * then hands the wrapper at that position to the holder. The listener must be set before the first
 * row is created, because mListener is lateinit and reading it earlier throws.
 */
package com.torlanix.module.promotion.ui.v3.basket

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.module.promotion.R

class PromotionBasketLayoutAdapter :
    RecyclerView.Adapter<PromotionBasketItemViewHolder>() {
    lateinit var mListener: PromotionBasketLayout.OnBasketItemClickListener
    var items: MutableList<ItemWrapper> = mutableListOf()

    override fun onBindViewHolder(holder: PromotionBasketItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PromotionBasketItemViewHolder {
        return PromotionBasketItemViewHolder(
            view = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.promotion_engine_basket_item_layout_v2,
                    parent,
                    false
                ),
            mListener = mListener
        )
    }

    fun populateItems(
        list: List<PromotionEngineCalculateSalePage>,
        groupList: List<PromotionEngineGroup>,
        groupFirstIndex: List<Int>,
        isShowGroup: Boolean
    ) {
        // Replaces the list in place, and no change notification is sent from here.
        items.clear()
        list.forEachIndexed { index, salePage ->
            val group = groupList.firstOrNull { it.tagId == salePage.salePagePromotionTags?.getOrNull(0) }
            // The title flag is true only for positions listed in groupFirstIndex; for example,
            // groupFirstIndex [0, 3] marks rows 0 and 3.
            items.add(ItemWrapper(salePage, group, index in groupFirstIndex, isShowGroup))
        }
    }

    fun setOnBasketItemClickListener(listener: PromotionBasketLayout.OnBasketItemClickListener) {
        mListener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    data class ItemWrapper(
        val salePage: PromotionEngineCalculateSalePage,
        val group: PromotionEngineGroup?,
        val isShowGroupTitle: Boolean,
        val isShowGroup: Boolean,
    )

}
