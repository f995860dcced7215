/*
 * Shows hot sale products as a ranked list, with each row built by HotSaleRankingListViewHolderV2
 * and given a rank taken from its position. The optional ViewModelStoreOwner and LifecycleOwner
 * are handed to every holder. Each holder starts observing its product card when attached to the
 * window and clears it when detached. Tapping a row routes to that product's page with cart
 * through NyRouteDestinations.
 */
package com.torlanix.module.hotsale

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.router.args.routeToProductByIdWithCart
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations

class HotSaleRankingListAdapter(
    private val viewModelOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner?,
) : ListAdapter<ProductCardEntity, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Rank comes from the adapter position, so row 0 shows rank 1; holders of any other type are
     * left untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is HotSaleRankingListViewHolderV2) {
            holder.bind(item, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // The click lambda captures the parent's context, which is later used to open the product
        // page for the tapped salePageId.
        return HotSaleRankingListViewHolderV2(
            LayoutInflater.from(context).inflate(
                R.layout.hot_sale_ranking_product_card_v2,
                parent,
                false
            ),
            { salePageId: Int -> openProductPage(context, salePageId) },
            viewModelOwner,
            lifecycleOwner,
        )
    }

    /**
     * Observation starts on attach and uses the productId stored by the holder's last bind, so the
     * card observes whichever product was bound before the view appeared.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is HotSaleRankingListViewHolderV2) {
            holder.bindObserver()
        }
    }

    /**
     * Stops observation for rows that leave the window.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is HotSaleRankingListViewHolderV2) {
            holder.unbindObserver()
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<ProductCardEntity>() {

        // Items are the same only when they are the same instance
        override fun areItemsTheSame(
            oldItem: ProductCardEntity,
            newItem: ProductCardEntity
        ): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(
            oldItem: ProductCardEntity,
            newItem: ProductCardEntity
        ): Boolean {
            // Only salePageId is compared, so other field changes on the same instance do not
            // trigger a rebind.
            return oldItem.salePageId == newItem.salePageId
        }
    }

    companion object {

        /**
         * One DiffCallback instance is shared by every adapter through the companion.
         */
        private val diffCallback = DiffCallback()
        private fun openProductPage(context: Context, salePageId: Int) {
            NyRouteDestinations.routeToProductByIdWithCart(
                salePageId
            ).navigate(context)
        }
    }
}
