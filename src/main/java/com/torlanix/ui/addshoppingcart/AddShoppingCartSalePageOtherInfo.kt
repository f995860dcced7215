package com.torlanix.ui.addshoppingcart

import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.product.data.SalePageListingAdditionalInfo

/**
 * What adding a sale page to the cart needs besides the page itself: its regular-order setting
 * (null when it is no regular-order page), the member's collection ids and the listing's
 * additional info (free shipping, campaigns, member-only promotions).
 */
data class AddShoppingCartSalePageOtherInfo(
    val regularOrder: SalePageRegularOrder?,
    val selectedSpecs: List<String>,
    val listingAdditionalInfo: SalePageListingAdditionalInfo,
)
