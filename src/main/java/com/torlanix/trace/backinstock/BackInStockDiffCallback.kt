/*
 * Matches back-in-stock rows for list diffing. A row's identity is its sale page, SKU and price
 * together, so a price change counts as a different item. Its contents match when the sold-out
 * flag and the subscribed time agree.
 */
package com.torlanix.trace.backinstock

import androidx.recyclerview.widget.DiffUtil

class BackInStockDiffCallback : DiffUtil.ItemCallback<BackInStockInfo>() {

    override fun areContentsTheSame(oldItem: BackInStockInfo, newItem: BackInStockInfo): Boolean {
        val isSameOutOfStock = oldItem.isSoldOut == newItem.isSoldOut
        // Two missing subscribed times count as equal. A missing time and a present one do not.
        val isSameSubscribedTime =
            oldItem.backInStockSubscribedTime?.timestampMillis == newItem.backInStockSubscribedTime?.timestampMillis
        return isSameOutOfStock && isSameSubscribedTime
    }

    override fun areItemsTheSame(oldItem: BackInStockInfo, newItem: BackInStockInfo): Boolean {
        val isSameSalePageId = oldItem.salePageId == newItem.salePageId
        val isSameSkuId = oldItem.saleProductSkuId == newItem.saleProductSkuId
        val isSamePrice = oldItem.saleProductPrice == newItem.saleProductPrice
        return isSameSalePageId && isSameSkuId && isSamePrice
    }
}
