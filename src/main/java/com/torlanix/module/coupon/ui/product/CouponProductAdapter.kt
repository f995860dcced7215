/*
 * Feeds a RecyclerView a mixed list of coupon, category, product and empty rows, each held in a
 * CouponProductWrapper. getItemViewType asks each wrapper for its type, and onCreateViewHolder
 * maps that type to a layout and a holder. onBindViewHolder then casts the wrapper's itemData to
 * the type each holder expects. The click listener and one CountdownManager are passed into
 * holders when they are created. Product holders start observing their card when they are attached
 * to the window.
 */
package com.torlanix.module.coupon.ui.product

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.utils.countdown.CountdownManager
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.data.bffmodel.shopcategory.SalePage
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.ui.product.viewholder.CouponProductCategoryViewHolder
import com.torlanix.module.coupon.ui.product.viewholder.CouponProductCouponViewHolder
import com.torlanix.module.coupon.ui.product.viewholder.CouponProductEmptyViewHolder
import com.torlanix.module.coupon.ui.product.viewholder.CouponProductProductViewHolderV2
import com.torlanix.module.coupon.ui.product.viewholder.CouponProductViewHolder
import com.torlanix.productcard.view.ProductCardGridView

class CouponProductAdapter(
    private val from: String,
    private val viewModelOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner?
) : RecyclerView.Adapter<CouponProductViewHolder<*>>() {

    /**
     * A single instance is passed to every coupon row holder this adapter creates, so all of them
     * share it.
     */
    private val countdownManager: CountdownManager = CountdownManager()
    /**
     * Holds the caller's list itself. Each wrapper's getItemViewType decides which holder renders
     * that row.
     */
    private var items: ArrayList<CouponProductWrapper<*>> = arrayListOf()

    /**
     * Each holder captures this value when it is created. Holders that already exist keep whatever
     * listener was set at that time, so it should be set before the list is first laid out.
     */
    private var onItemClickListener: OnItemClickListener? = null

    /**
     * The values are view type codes returned by the wrappers, not adapter positions.
     */
    enum class ITEM_POSITION(val position: Int) {
        COUPON_VIEW(0),
        CATEGORY(1),
        PRODUCT(2)
    }

    fun countProducts(): Int {
        // Only product wrappers are counted, so coupon, category and empty rows are left out.
        return items.filterIsInstance<CouponProductProductWrapper>().size
    }

    override fun onBindViewHolder(holder: CouponProductViewHolder<*>, position: Int) {
        // Each cast relies on the wrapper's view type matching its data. An empty row must carry a
        // Coupon, or the cast throws.
        when (holder) {
            is CouponProductCouponViewHolder -> {
                holder.bind(items[position].itemData as Coupon, position)
            }
            is CouponProductCategoryViewHolder -> {
                holder.bind(items[position].itemData as CategoryTreeItem, position)
            }
            is CouponProductProductViewHolderV2 -> {
                holder.bind(items[position].itemData as SalePage, position)
            }
            is CouponProductEmptyViewHolder -> {
                holder.bind(items[position].itemData as Coupon, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponProductViewHolder<*> {
        val context = parent.context
        val holder = when (viewType) {
            ITEM_POSITION.CATEGORY.position -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.coupon_product_category, parent, false)
                CouponProductCategoryViewHolder(view, onItemClickListener)
            }
            ITEM_POSITION.PRODUCT.position -> {
                val view = ProductCardGridView(context)
                CouponProductProductViewHolderV2(
                    itemView = view,
                    onItemClickListener = onItemClickListener,
                    viewModelOwner = viewModelOwner,
                    lifecycleOwner = lifecycleOwner
                )
            }
            ITEM_POSITION.COUPON_VIEW.position -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.coupon_product_coupon_view, parent, false)
                CouponProductCouponViewHolder(view, onItemClickListener, from, countdownManager)
            }
            else -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.coupon_product_empty, parent, false)
                CouponProductEmptyViewHolder(view, onItemClickListener)
            }
        }
        return holder
    }

    override fun onViewAttachedToWindow(holder: CouponProductViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        when (holder) {
            is CouponProductProductViewHolderV2 -> {
                holder.observeProductCard()
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: CouponProductViewHolder<*>) {
        super.onViewDetachedFromWindow(holder)
        when (holder) {
            is CouponProductProductViewHolderV2 -> {
                holder.onAttach()
            }
        }
    }

    fun setItems(dataList: ArrayList<CouponProductWrapper<*>>) {
        // The new list replaces the reference without notifying the RecyclerView, so the caller
        // must trigger a refresh.
        items = dataList
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].getItemViewType()
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.onItemClickListener = itemClickListener
    }

    interface OnItemClickListener {
        fun onCouponClick(coupon: Coupon)
        fun onCategoryClick(categoryTreeItem: CategoryTreeItem)
        fun onCollectClick(coupon: Coupon)
        fun onProductClick(data: SalePage, position: Int)
        fun onEmptyClick()
    }
}
