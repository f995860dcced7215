/*
 * Defines the events for the SKU view: exiting, progress bars, selection toasts, an
 * acknowledgement dialog, cart navigation, back-in-stock subscription and add-to-cart success.
 */
package com.torlanix.product.sku.viewmodel

internal sealed class SkuViewEvent {
    object ExitSku : SkuViewEvent()

    class ProgressBarWhenInit(val isShow: Boolean) : SkuViewEvent()

    class ProgressBar(val isShow: Boolean) : SkuViewEvent()

    object SkuNotSelectedToast : SkuViewEvent()

    class LowLvSkuNotSelectedToast(val skuTitle: String) : SkuViewEvent()

    class ShowIKnowDialog(val msg: String) : SkuViewEvent()

    object GoToShoppingCartImmediately : SkuViewEvent()

    /**
     * The title and IDs are passed as strings, and only viewType may be null.
     */
    class BackInStockSubscription(val salePageTitle: String, val salePageId: String, val skuId: String, val viewType: String?) :
        SkuViewEvent()

    object AddToCartSuccessToast : SkuViewEvent()
}
