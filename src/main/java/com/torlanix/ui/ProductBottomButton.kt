package com.torlanix.ui

/** The product page's bottom buttons; holds the listener that takes over their add-to-cart click. */
class ProductBottomButton {

    /** Told on an add-to-cart click whether a SKU may be chosen in the current mode. */
    fun interface AddToCartButtonClickListener {
        fun onClick(isSkuSelectable: Boolean)
    }
}
