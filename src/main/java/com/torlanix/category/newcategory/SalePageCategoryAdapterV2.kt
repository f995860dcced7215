/*
 * Adapter that shows a list of category data holders. getItemViewType turns each holder into a
 * header, count or default card type. onCreateViewHolder builds the matching view, and
 * onBindViewHolder casts both the holder and the data back by that same type. imageUrlBase and
 * imageUrlSuffix must be set before any card holder is created. defaultViewType chooses between
 * large, small and list cards for every ordinary item.
 */
package com.torlanix.category.newcategory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.category.ui.SalePageLargeItemCardView
import com.torlanix.category.ui.SalePageListItemCardView
import com.torlanix.category.ui.SalePageSmallItemCardView
import com.torlanix.data.bffmodel.shopcategory.SalePage

class SalePageCategoryAdapterV2 : RecyclerView.Adapter<SalePageCategoryViewHolderV2<*>>() {

    /**
     * This value is passed to each image holder when it is created, so holders created earlier
     * keep the listener they received.
     */
    var listener: OnItemClickListener? = null
    /**
     * Used for every position that is neither a header at index 0 nor a count row. Values other
     * than the three card types fall back to the small card.
     */
    var defaultViewType = 0

    /**
     * Callers change this list directly, and this class never notifies RecyclerView, so callers
     * must send the change notifications themselves.
     */
    val dataHolders: MutableList<SalePageCategoryDataHolder<*>> = ArrayList()

    var imageUrlBase: String? = null
    var imageUrlSuffix: String? = null

    interface OnItemClickListener {
        fun onItemClick(data: SalePage, index: Int)
    }

    /**
     * The casts rely on getItemViewType reading this same holder. The holder class and the data
     * class for each branch must stay paired with those type rules.
     */
    override fun onBindViewHolder(holder: SalePageCategoryViewHolderV2<*>, position: Int) {
        val dataHolder = dataHolders[position]

        when (getItemViewType(position)) {
            TYPE_COUNT -> {
                (holder as SalePageCategoryViewHolderV2.CountViewHolder)
                    .bindCount(dataHolder as CountablePageItemSalePageCategoryDataHolder, position)
            }
            TYPE_HEADER -> {
                (holder as SalePageCategoryViewHolderV2.HeadViewHolder)
                    .bind(dataHolder as HeaderSalePageCategoryDataHolder, position)
            }
            else -> {
                (holder as SalePageCategoryViewHolderV2.ImageViewHolder)
                    .bind(dataHolder as SalePageItemSalePageCategoryDataHolder, position)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SalePageCategoryViewHolderV2<*> {
        val inflater = LayoutInflater.from(parent.context)
        // Every card branch dereferences imageUrlBase and imageUrlSuffix with !!, so it throws if
        // either one is null.
        return when (viewType) {
            TYPE_LARGE_ITEM -> {
                SalePageCategoryViewHolderV2.ImageViewHolder(
                    SalePageLargeItemCardView(
                        parent.context
                    ),
                    listener, imageUrlBase!!, imageUrlSuffix!!
                )
            }
            TYPE_SMALL_ITEM -> {
                SalePageCategoryViewHolderV2.ImageViewHolder(
                    SalePageSmallItemCardView(
                        parent.context
                    ),
                    listener, imageUrlBase!!, imageUrlSuffix!!
                )
            }
            TYPE_LIST_ITEM -> {
                SalePageCategoryViewHolderV2.ImageViewHolder(
                    SalePageListItemCardView(
                        parent.context
                    ),
                    listener, imageUrlBase!!, imageUrlSuffix!!
                )
            }
            TYPE_HEADER -> {
                SalePageCategoryViewHolderV2.HeadViewHolder(
                    inflater.inflate(
                        R.layout.salepage_list_header_item,
                        parent,
                        false
                    )
                )
            }
            TYPE_COUNT -> {
                SalePageCategoryViewHolderV2.CountViewHolder(
                    inflater.inflate(
                        R.layout.salepage_list_count_item,
                        parent,
                        false
                    )
                )
            }
            else -> {
                SalePageCategoryViewHolderV2.ImageViewHolder(
                    SalePageSmallItemCardView(
                        parent.context
                    ),
                    listener, imageUrlBase!!, imageUrlSuffix!!
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return dataHolders.size
    }

    override fun getItemViewType(position: Int): Int {
        // A position past the end returns defaultViewType instead of throwing.
        return if (dataHolders.isNotEmpty() && dataHolders.size > position) {
            when {
                // A header holder counts as a header only at index 0. At any other index it falls
                // through to defaultViewType.
                dataHolders[position].type == SalePageCategoryDataHolder.TYPE_HEADER && position == 0 -> {
                    TYPE_HEADER
                }
                dataHolders[position].type == SalePageCategoryDataHolder.TYPE_COUNT_SALEPAGE -> {
                    TYPE_COUNT
                }
                else -> defaultViewType
            }
        } else defaultViewType
    }

    /**
     * These are adapter view types and are separate from the SalePageCategoryDataHolder TYPE_
     * constants. The data holder types are translated into these in getItemViewType.
     */
    companion object {
        const val TYPE_LARGE_ITEM = 0
        const val TYPE_SMALL_ITEM = 1
        const val TYPE_LIST_ITEM = 2
        const val TYPE_HEADER = 3
        const val TYPE_COUNT = 4
    }
}
