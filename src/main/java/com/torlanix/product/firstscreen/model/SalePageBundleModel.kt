package com.torlanix.product.firstscreen.model

import com.torlanix.product.IProduct
import com.torlanix.product.data.BundleInfoData

/**
 * The first screen's bundle row: the bundle's blocks, and the page it belongs to (its id and the
 * code or id its link takes), which the bundle page opens with; a share-to-buy page can't be bought
 * from here.
 */
class SalePageBundleModel(
    val bundleInfoList: List<BundleInfoData>,
    val isShareToBuy: Boolean,
    val salePageId: Int,
    val salePageLink: String,
) : IProduct
