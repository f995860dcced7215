/*
 * Shows payment promotion images in a list, loading each one from its imagePath. When an item's
 * linkUrl is not empty, a tap on its row passes that URL to the ImageClickListener; otherwise the
 * row ignores taps. Rows are identified by image path, and an item is rebound when any of its
 * fields change.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.promotionpayment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.utils.bindView
import com.torlanix.module.shoppingcart.R

class PayPromotionListAdapter(private val listener: ImageClickListener) :
    ListAdapter<PayPromotionItemWrapper, PayPromotionListAdapter.BankPromotionImageHolder>(BankListDiffCallBack) {

    override fun onBindViewHolder(holder: BankPromotionImageHolder, position: Int) {
        // The item is fetched again below; both calls read the same position, so they return the
        // same item.
        holder.bindImage(getItem(position).imagePath)

        getItem(position).linkUrl.let { url ->
            if (url.isNotEmpty()) {
                // A recycled holder may still hold the previous item's listener; it is replaced
                // here, or cleared when the url is missing.
                holder.itemView.setOnClickListener {
                    listener.onImageClick(url)
                }
            } else {
                holder.itemView.setOnClickListener(null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankPromotionImageHolder {
        return BankPromotionImageHolder(
            view = LayoutInflater.from(parent.context).inflate(
                R.layout.shoppingcart_checkout_pay_promotion_list_item_layout,
                parent,
                false,
            ),
        )
    }

    /**
     * Holds the image view of one promotion row.
     */
    class BankPromotionImageHolder(
        private val view: View,
    ) : RecyclerView.ViewHolder(view) {

        private val adsImage: ImageView by view.bindView(R.id.checkout_bank_promotion_ads_image)

        fun bindImage(imagePath: String) {
            ImageLoader.getInstance(view.context).loadImageDefault("https:$imagePath", adsImage)
        }
    }

    companion object BankListDiffCallBack : DiffUtil.ItemCallback<PayPromotionItemWrapper>() {
        override fun areItemsTheSame(
            oldItem: PayPromotionItemWrapper,
            newItem: PayPromotionItemWrapper,
        ): Boolean {
            // Two promotions with the same image are the same item even if their links differ; the
            // content check below then catches the changed link and rebinds the row.
            return oldItem.imagePath == newItem.imagePath
        }

        override fun areContentsTheSame(
            oldItem: PayPromotionItemWrapper,
            newItem: PayPromotionItemWrapper,
        ): Boolean {
            // Relies on PayPromotionItemWrapper's equals.
            return oldItem == newItem
        }
    }

    /**
     * Implemented by the screen hosting the list, which receives the tapped promotion's non-empty
     * link.
     */
    interface ImageClickListener {
        fun onImageClick(url: String)
    }
}
