/*
 * Defines the closed set of one-shot events that product card logic sends to its view, such as
 * dialogs, toasts, navigation requests and loading start and stop. Parameterless events are data
 * objects, so each has a single instance, while events that carry data are plain classes built
 * fresh for each emission.
 */
package com.torlanix.productcard.data

import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.data.PromotionInfo
import com.torlanix.product.data.SpecChartData
import com.torlanix.ui.AddShoppingCartMode

sealed class ProductCardViewEvent {

    class IKnowDialog(val message: String) : ProductCardViewEvent()

    /**
     * The event carries a callback for the view to run if the user chooses to continue past the
     * restriction dialog.
     */
    class ShowRestrictDialog(val continueCallBack: (() -> Unit)) : ProductCardViewEvent()

    data object AddToShoppingCartSuccess : ProductCardViewEvent()

    class GoToSalePageBundleWebView(
        val salePageId: String,
        val salePageCode: String,
    ) : ProductCardViewEvent()

    class SkuDialog(
        val salePageWrapper: SalePageWrapper,
        val addShoppingCartMode: AddShoppingCartMode,
        val regularOrderInfo: SalePageRegularOrder?,
        val memberCollectionIds: List<String>,
        val specChartData: SpecChartData?,
    ) : ProductCardViewEvent()

    class ShowMemberNotQualifiedDialog(
        val promotionList: List<PromotionInfo>,
    ) : ProductCardViewEvent()

    /**
     * Here salePageId is an Int, while GoToSalePageBundleWebView carries it as a String.
     */
    class RequestLoginToGoProductPage(
        val salePageId: Int, val salePageCode: String, val salePageKindDef: SalePageKindDef,
    ) : ProductCardViewEvent()

    data object StartLoading : ProductCardViewEvent()

    data object StopLoading : ProductCardViewEvent()

    class Toast(val message: String) : ProductCardViewEvent()
}
