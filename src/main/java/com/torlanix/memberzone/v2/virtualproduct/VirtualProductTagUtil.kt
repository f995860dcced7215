/*
 * Maps a product type to its localized tag text; only EVoucher and NFT have a tag, and other types
 * give null.
 */
package com.torlanix.memberzone.v2.virtualproduct

import android.content.Context
import com.torlanix.R

fun VirtualProductType.getProductTag(context: Context) = when (this) {
    VirtualProductType.EVoucher -> context.getString(R.string.product_tag_e_voucher)
    VirtualProductType.NFT -> context.getString(R.string.product_tag_nft)
    else -> null
}
