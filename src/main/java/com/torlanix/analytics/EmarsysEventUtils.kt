/*
 * Sends contact changes and shopping events to the Emarsys SDK, converting several cart and
 * purchase models into PredictCartItem lists. Every public method first checks
 * EmarsysService.isEnabled() and does nothing when it returns false. Most calls run on the
 * caller's thread. trackCart and trackCartV4Items instead launch on a Dispatchers.Default scope,
 * and trackCart first loads the cart preview through fetchCartItems. Any Throwable inside those
 * jobs goes to ApiErrorHandler rather than escaping the coroutine.
 */
package com.torlanix.analytics

import com.emarsys.Emarsys
import com.emarsys.predict.api.model.PredictCartItem
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.nineyiwebview.jsievent.track.SimpleTrackingSalePage
import com.torlanix.nineyiwebview.jsievent.track.TrackingSalePage
import com.torlanix.thirdpartysdk.EmarsysService
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EmarsysEventUtils {

    /**
     * This scope is shared by trackCart and trackCartV4Items, so both return to their caller at
     * once while the work runs on Default dispatcher threads.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    fun clearContact() {
        if (!EmarsysService.isEnabled()) return
        Emarsys.clearContact()
    }

    /**
     * Suspends on the cart preview request for the configured shop and flattens the reply. Only
     * the first entry of shopList is read, and a missing shop or sale page list gives an empty
     * list. Each sale page is followed directly by its extra purchase items. Request exceptions
     * propagate to trackCart, which catches them.
     */
    private suspend fun fetchCartItems(): List<PredictCartItem> {
        val cartItems = mutableListOf<PredictCartItem>()
        val cart = WebApiClient
            .getShoppingCartPreview(NyConfigV2.getShopId())
        cart.data.shopList?.getOrNull(0)?.salePageList?.forEach { salePageItem ->
            cartItems.add(
                toPredictCartItem(
                    salePageItem.salePageId,
                    salePageItem.price,
                    salePageItem.qty
                )
            )
            salePageItem.extraPurchaseItems?.let {
                cartItems.addAll(
                    it.map { extraPurchaseItem ->
                        toPredictCartItem(
                            extraPurchaseItem.salePageId,
                            extraPurchaseItem.price,
                            extraPurchaseItem.qty
                        )
                    }
                )
            }
        }
        return cartItems
    }

    /**
     * The price sent is the line total, unit price times quantity: price 150 and qty 2 give 300.0.
     * A null id is sent as an empty string.
     */
    private fun toPredictCartItem(
        salePageItemId: Int?,
        price: BigDecimal,
        qty: Int
    ) = PredictCartItem(
        "${salePageItemId ?: ""}",
        (price.toDouble() * qty.toDouble()).toDouble(),
        qty.toDouble()
    )

    fun trackCategoryView(name: String) {
        if (!EmarsysService.isEnabled()) return
        // The name is appended after a fixed leading category segment and the " > " separator.
        Emarsys.predict.trackCategoryView("首頁 > $name")
    }

    fun setContact(
        value: String
    ) {
        if (!EmarsysService.isEnabled()) return
        // The contact field id comes from EmarsysService.getIntOption(), and the value is the
        // caller's identifier.
        Emarsys.setContact(EmarsysService.getIntOption(), value)
        "contact value: $value".shortLog()
    }

    fun trackItemView(
        itemId: String
    ) {
        if (!EmarsysService.isEnabled()) return
        Emarsys.predict.trackItemView(itemId)
    }

    /**
     * Prices each line with its totalPayment, or zero when null. Duplicate lines are not merged,
     * and the call is made on the caller's thread.
     */
    fun trackPurchaseFromCart(shoppingCartV4: ShoppingCartV4, transactionId: String) {
        if (!EmarsysService.isEnabled()) return
        val cartItems = mutableListOf<PredictCartItem>()
        shoppingCartV4.shoppingCartData.salePageGroupList
            .forEach { salePageGroup ->
                salePageGroup.salePageList.forEach { item ->
                    cartItems.add(
                        PredictCartItem(
                            item.salePageId.toString(),
                            (item.totalPayment ?: BigDecimal.ZERO).toDouble(),
                            item.qty.toDouble()
                        )
                    )
                }
            }
        "sendPurchase: $cartItems".shortLog()

        Emarsys.predict.trackPurchase(transactionId, cartItems)
    }

    fun trackPurchaseSalePages(salePageList: List<TrackingSalePage>?, transactionId: String) {
        if (!EmarsysService.isEnabled()) return
        // A null list still records the purchase, with no items. A null total or quantity becomes
        // 0.
        val cartItems = salePageList?.map {
            PredictCartItem(
                itemId = it.salePageId.toString(),
                price = it.totalPayment ?: 0.toDouble(),
                quantity = (it.quantity ?: 0L).toDouble()
            )
        }.orEmpty()

        "sendPurchase: $cartItems".shortLog()

        Emarsys.predict.trackPurchase(transactionId, cartItems)
    }
    fun trackCart() {
        if (!EmarsysService.isEnabled()) return
        // Callers never see the outcome, because the fetch and trackCart happen later on the
        // background scope.
        coroutineScope.launch {
            try {
                val cartItems = fetchCartItems()
                "trackCart: $cartItems".shortLog()
                Emarsys.predict.trackCart(cartItems)
            } catch (e: Throwable) {
                ApiErrorHandler.handleError(e)
            }
        }
    }

    /**
     * Uses the given lines without fetching. Each line is priced with its totalPayment, not unit
     * price times quantity as in trackCart.
     */
    fun trackCartV4Items(salePageList: List<com.torlanix.data.model.shoppingcart.v4.SalePageList>) {
        if (!EmarsysService.isEnabled()) return
        coroutineScope.launch {
            try {
                val cartItems = mutableListOf<PredictCartItem>()
                salePageList.forEach { salePageGroupList ->
                    cartItems.add(
                        PredictCartItem(
                            (salePageGroupList.salePageId ?: "").toString(),
                            (salePageGroupList.totalPayment ?: BigDecimal.ZERO).toDouble(),
                            salePageGroupList.qty.toDouble()
                        )
                    )
                }
                "trackCart: $cartItems".shortLog()
                Emarsys.predict.trackCart(cartItems)
            } catch (e: Throwable) {
                ApiErrorHandler.handleError(e)
            }
        }
    }

    /**
     * Sends on the caller's thread with no catch. A null id, total or quantity becomes an empty id
     * or 0.
     */
    fun trackSimpleCartItems(cartItemList: List<SimpleTrackingSalePage>) {
        if (!EmarsysService.isEnabled()) return
        Emarsys.predict.trackCart(
            cartItemList.map {
                PredictCartItem(
                    itemId = it.salePageId ?: "",
                    price = it.totalPayment ?: 0.toDouble(),
                    quantity = it.quantity?.toDouble() ?: 0.toDouble()
                )
            }
        )
    }
}
