package com.torlanix.productcard.view.delegate

import android.view.View
import com.torlanix.productcard.OnSalePageListItemClickListener
import com.torlanix.productcard.data.ProductCardSalePageInfo
import com.torlanix.productcard.view.component.ProductCardFavButton

/**
 * A view that shows one sale page as a product card: ProductCardObserverDelegate calls setup with
 * the sale page's info, wires the favourite and add-to-cart buttons to the view model and hands a
 * tap on the card to itemViewClickListener. The two button listeners hear of a tap before the
 * view model acts on it.
 */
interface ProductCardView {
    val favoriteButton: ProductCardFavButton
    val addShoppingCartButton: View
    val itemViewClickListener: OnSalePageListItemClickListener?
    val onShoppingCartButtonClickListener: ((ProductCardSalePageInfo) -> Unit)?
    val onFavoriteButtonClickListener: ((ProductCardSalePageInfo) -> Unit)?

    fun setup(info: ProductCardSalePageInfo)
}
