/*
 * Binds one ranked hot sale product row: its rank number, the first-place image, click handling
 * that reports the salePageId, and the product card's observer. bind stores the salePageId in
 * productId, and bindObserver later passes that value to the card. So bind must run before
 * bindObserver for the card to observe the right product; unbindObserver clears it.
 */
package com.torlanix.module.hotsale

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.utils.bindView
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.productcard.view.ProductCardListView
import com.torlanix.productcard.view.ProductCardObserver
import com.torlanix.utils.setHotSaleRankProductDescription
import java.util.Locale

class HotSaleRankingListViewHolderV2(
    itemView: View,
    private val clickListener: ((Int) -> Unit)?,
    private val viewModelOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner?,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Stays 0 until bind runs.
     */
    private var productId: Int = 0
    private val productCardView: ProductCardListView by itemView.bindView(R.id.hot_sale_ranking_product_card)

    private val rankText: TextView by itemView.bindView(R.id.hot_sale_item_ranking_text)
    private val rankImage: ImageView by itemView.bindView(R.id.hot_sale_rank_img)

    /**
     * Does nothing when the card view is not a ProductCardObserver.
     */
    fun unbindObserver() {
        (productCardView as? ProductCardObserver)?.clear()
    }

    fun bindObserver() {
        // Observing needs both owners
        if (viewModelOwner == null || lifecycleOwner == null) {
            return
        }

        (productCardView as? ProductCardObserver)?.bind(
            viewModelOwner,
            lifecycleOwner,
            productId
        )
    }

    @SuppressLint("SetTextI18n")
    fun bind(data: ProductCardEntity, position: Int) {
        this.productId = data.salePageId
        setHotSaleRankProductDescription(itemView, data.salePageId)

        // Position is zero-based, so position 0 becomes rank 1.
        val rank = position + 1
        setRank(rank)

        itemView.setOnClickListener {
            clickListener?.invoke(data.salePageId)
        }

        // The card gets the same listener as the row, so taps on either one report the same
        // salePageId.
        productCardView.setOnClickListener {
            clickListener?.invoke(data.salePageId)
        }
    }

    private fun setRank(rank: Int) {
        this.rankText.text = String.format(Locale.getDefault(), "%d", rank)
        // INVISIBLE rather than GONE keeps the image's space in the layout for ranks after the
        // first.
        if (rank == 1) {
            this.rankImage.visibility = View.VISIBLE
        } else {
            this.rankImage.visibility = View.INVISIBLE
        }
        // Three-digit ranks use smaller text: position 99 gives rank 100 and 24dp, while rank 99
        // stays at 30dp.
        if (rank > 99) {
            this.rankText.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                24f,
            )
        } else {
            this.rankText.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                30f,
            )
        }
    }
}
