/*
 * Turns screen, search, cart, checkout, purchase, order and notification data into Firebase
 * Analytics events. Each method fills one Bundle under fixed keys and logs it under one event
 * name, except logCampaignParameters, which logs the same bundle under two names. The
 * FirebaseAnalytics instance is created lazily on the first event an FAUtils instance logs. At
 * that moment the member code becomes the user id and uid property if someone is logged in.
 * Per-item data is built by createItemBundle, and purchase items are first de-duplicated by sale
 * page and SKU. Screen and item views also set the current screen before logging.
 */
package com.torlanix.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.torlanix.IdManager
import com.torlanix.TorlaNixApp
import com.torlanix.base.helper.LoginStatusHelper
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.nineyiwebview.jsievent.track.TrackingSalePage
import com.torlanix.web.nywebview.jsireceiver.track.CancelOrderEventData
import com.torlanix.web.nywebview.jsireceiver.track.RefundEventData

class FAUtils {

    /**
     * The instance is created on first use, so login status is read once per FAUtils object. A
     * login or logout afterwards does not change the user id set here.
     */
    private val firebaseAnalyticsLazy: Lazy<FirebaseAnalytics> = lazy {
        createFirebaseAnalytics()
    }

    private val firebaseAnalytics: FirebaseAnalytics
        get() = firebaseAnalyticsLazy.value

    companion object {
        /**
         * JvmStatic makes this callable from Java without the Companion qualifier. When nobody is
         * logged in, it leaves any earlier user id on the shared instance as it was.
         */
        @JvmStatic
        fun createFirebaseAnalytics(): FirebaseAnalytics {
            val instance = FirebaseAnalytics.getInstance(TorlaNixApp.getApp())
            if (LoginStatusHelper.isLoggedIn()) {
                val idManager = IdManager()
                instance.setUserId(idManager.memberCode)
                instance.setUserProperty("uid", idManager.memberCode)
            }
            return instance
        }
    }

    /**
     * Payment, shipping and item category are skipped when null or blank. Currency and search are
     * skipped only when null, so an empty string is still sent. The minimum and maximum are added
     * only when present.
     */
    fun logSearchFilter(
        payment: String?,
        shipping: String?,
        minValue: Double?,
        maxValue: Double?,
        itemCategory: String?,
        currency: String?,
        search: String?,
    ) {
        val bundle = Bundle()
        if (!payment.isNullOrBlank()) {
            bundle.putString("payment", payment)
        }
        if (!shipping.isNullOrBlank()) {
            bundle.putString(FirebaseAnalytics.Param.SHIPPING, shipping)
        }
        minValue?.let { bundle.putDouble("min_value", it) }
        maxValue?.let { bundle.putDouble("max_value", it) }
        if (!itemCategory.isNullOrBlank()) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemCategory)
        }
        currency?.let { bundle.putString(FirebaseAnalytics.Param.CURRENCY, it) }
        search?.let { bundle.putString("search", it) }
        firebaseAnalytics.logEvent("search_filter", bundle)
    }

    /**
     * The first seven keys are always written, even with null values. contentSource and itemListId
     * are added only when non-null, so those keys are absent otherwise.
     */
    fun logSelectContent(
        contentType: String?,
        itemId: String?,
        itemName: String?,
        viewType: String?,
        viewId: String?,
        viewTitle: String? = null,
        contentLink: String? = null,
        contentSource: String? = null,
        itemListId: String? = null,
    ) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType)
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
        bundle.putString("view_type", viewType)
        bundle.putString("view_id", viewId)
        bundle.putString("view_title", viewTitle)
        bundle.putString("content_link", contentLink)
        contentSource?.let {
            bundle.putString("content_source", it)
        }
        itemListId?.let {
            bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, it)
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    /**
     * Puts a null shipping method as a key with a null value rather than omitting it.
     */
    fun logShippingMethod(shippingMethod: String?) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SHIPPING, shippingMethod)
        firebaseAnalytics.logEvent("shipping_method", bundle)
    }

    /**
     * Duration is included only when known. Method and status are always written, even when null.
     */
    fun logSignUp(signUpMethod: String?, signUpStatus: String?, signUpDuration: Long?) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.METHOD, signUpMethod)
        bundle.putString("status", signUpStatus)
        signUpDuration?.let { bundle.putLong("duration", it) }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle)
    }

    /**
     * The sort type is sent under the standard method parameter, not a sort-specific key.
     */
    fun logSort(sortType: String?, viewType: String?) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.METHOD, sortType)
        bundle.putString("view_type", viewType)
        firebaseAnalytics.logEvent("sort", bundle)
    }

    /**
     * JvmOverloads generates Java overloads, so Java callers can leave out the trailing optional
     * arguments from isPopup onward.
     */
    @JvmOverloads
    fun logScreenView(
        type: String?,
        title: String?,
        id: String?,
        viewFrom: String?,
        isPopup: Boolean = false,
        viewUrl: String? = null,
        viewPreviousUrl: String? = null,
        contentSource: String? = null,
    ) {
        // Names the current screen after the view type on whatever activity the app reports as
        // current. The class override is left null.
        firebaseAnalytics.setCurrentScreen(TorlaNixApp.getInstance().currentActivity, type, null)

        val bundle = Bundle()
        bundle.putString("view_type", type)
        bundle.putString("view_title", title)
        bundle.putString("view_id", id)
        bundle.putString("view_from", viewFrom)
        viewUrl?.let { bundle.putString("view_url", it) }
        viewPreviousUrl?.let { bundle.putString("view_previous_url", it) }
        contentSource?.let { bundle.putString("content_source", it) }

        // Both branches send the same bundle; isPopup only switches the event name between
        // popup_view and view.
        if (isPopup) {
            firebaseAnalytics.logEvent("popup_view", bundle)
        } else {
            firebaseAnalytics.logEvent("view", bundle)
        }
    }

    /**
     * Names the screen after viewType before logging. The price appears twice, as the event value
     * and as the single item's price.
     */
    fun logViewItem(
        itemName: String?,
        itemId: String?,
        currency: String?,
        price: Double?,
        viewFrom: String?,
        viewType: String?,
    ) {
        // The screen name here is the view type, matching logScreenView's use of type.
        firebaseAnalytics.setCurrentScreen(TorlaNixApp.getInstance().currentActivity, viewType, null)

        val item = createItemBundle(itemName, itemId, price = price)
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency)
        price?.let { bundle.putDouble(FirebaseAnalytics.Param.VALUE, it) }
        bundle.putString("view_from", viewFrom)
        bundle.putString("view_type", viewType)
        bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, arrayOf(item))
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle)
    }

    /**
     * Name and id are always written, even when null. Quantity, price and SKU fields are added
     * only when non-null. Every items array in this class is built from these bundles, plus a part
     * number for purchases.
     */
    private fun createItemBundle(
        name: String?,
        itemId: String?,
        quantity: Long? = null,
        price: Double? = null,
        skuId: String? = null,
        skuName: String? = null,
    ): Bundle {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name)
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        quantity?.let { bundle.putLong(FirebaseAnalytics.Param.QUANTITY, it) }
        price?.let { bundle.putDouble(FirebaseAnalytics.Param.PRICE, it) }
        skuId?.let { bundle.putString("sku_id", skuId) }
        skuName?.let { bundle.putString("sku_name", skuName) }
        return bundle
    }

    // Only the first entry per sale page and SKU is kept, in cart order.
    @Suppress("NestedBlockDepth")
    private fun createCartItemBundles(shoppingCartV4: ShoppingCartV4): Array<Bundle> =
        shoppingCartV4.shoppingCartData?.salePageGroupList?.asSequence()
            ?.flatMap { it.salePageList.asSequence() }
            ?.distinctBy { it.salePageId to it.saleProductSKUId }
            ?.map {
                // Price is the line's averagePayment, or zero when null. Null shopping cart data
                // or group list yields an empty array. If two lines share a sale page and SKU,
                // only the first line's quantity and price are sent.
                createItemBundle(
                    name = it.title,
                    itemId = it.salePageId.toString(),
                    quantity = it.qty.toLong(),
                    price = (it.averagePayment ?: java.math.BigDecimal.ZERO).toDouble(),
                ).apply { putPartNumber(it.saleProductSkuOuterId) }
            }
            ?.toList()
            ?.toTypedArray()
            ?: emptyArray()

    // Only the first entry per sale page and SKU is kept, in list order.
    private fun createTrackingItemBundles(salePageList: List<TrackingSalePage>?): Array<Bundle> =
        salePageList?.asSequence()
            ?.distinctBy { Pair(it.salePageId.orEmpty(), it.skuId.orEmpty()) }
            ?.map {
                // A missing quantity or price becomes 0. Duplicates count a null id or SKU as
                // empty, so two lines with null SKU and the same page collapse into one.
                createItemBundle(
                    name = it.title,
                    itemId = it.salePageId.toString(),
                    quantity = it.quantity ?: 0L,
                    price = it.price ?: 0.0,
                ).apply { putPartNumber(it.skuOuterId.orEmpty()) }
            }
            ?.toList()
            ?.toTypedArray()
            ?: emptyArray()

    /**
     * Always writes the key, so a null part number is stored as a null value.
     */
    private fun Bundle.putPartNumber(value: String?) {
        putString("part_number", value)
    }

    /**
     * The event value is the unit price as passed, not multiplied by quantity: price 100 and
     * quantity 3 send a value of 100. The single item carries the quantity and SKU fields.
     */
    fun logAddToCart(
        quantity: Long?,
        itemId: String?,
        itemName: String?,
        price: Double?,
        currency: String?,
        skuId: String?,
        skuName: String?,
        viewType: String?,
        contentSource: String?,
    ) {
        val item = createItemBundle(
            name = itemName,
            itemId = itemId,
            quantity = quantity,
            price = price,
            skuId = skuId,
            skuName = skuName,
        )
        val bundle = Bundle()
        price?.let { bundle.putDouble(FirebaseAnalytics.Param.VALUE, it) }
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency)
        bundle.putString("view_type", viewType)
        contentSource?.let {
            bundle.putString("content_source", it)
        }
        bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, arrayOf(item))
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle)
    }

    /**
     * The item's quantity is fixed at 1, and the event value is the price.
     */
    fun logAddToWishlist(
        itemId: String?,
        itemName: String?,
        price: Double?,
        currency: String?,
        viewType: String?,
    ) {
        val item = createItemBundle(itemName, itemId, price = price, quantity = 1L)
        val bundle = Bundle()
        price?.let { bundle.putDouble(FirebaseAnalytics.Param.VALUE, it) }
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency)
        bundle.putString("view_type", viewType)
        bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, arrayOf(item))
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, bundle)
    }

    /**
     * The notification flag is written as a boolean under notification_allow.
     */
    fun logAppOpen(openType: String?, isNotificationAllowed: Boolean) {
        val bundle = Bundle()
        bundle.putString("open_type", openType)
        bundle.putBoolean("notification_allow", isNotificationAllowed)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, bundle)
    }

    /**
     * Every line becomes an item with no de-duplication. Each item is priced by its totalPayment
     * (zero when null), and its SKU id is converted to text. The ver key is always written with a
     * null value.
     */
    fun logBeginCheckoutSalePages(
        salePageList: List<SalePageList>,
        totalValue: Double?,
        currency: String?,
    ) {
        val items = salePageList.map {
            createItemBundle(
                name = it.title,
                itemId = it.salePageId.toString(),
                quantity = it.qty.toLong(),
                price = (it.totalPayment ?: java.math.BigDecimal.ZERO).toDouble(),
                skuId = it.saleProductSKUId.toString(),
                skuName = it.skuPropertyDisplay,
            )
        }.toTypedArray()

        val bundle = Bundle()
        totalValue?.let { bundle.putDouble(FirebaseAnalytics.Param.VALUE, it) }
        bundle.putString("ver", null)
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency)
        bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, items)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle)
    }

    /**
     * A null list sends an empty items array. Item fields are passed through unchanged, and ver
     * comes from the caller.
     */
    fun logBeginCheckoutTrackingPages(
        salePageList: List<TrackingSalePage>?,
        totalValue: Double?,
        currency: String?,
        ver: String?,
    ) {
        val items = salePageList.orEmpty().map {
            createItemBundle(
                name = it.title,
                itemId = it.salePageId,
                quantity = it.quantity,
                price = it.totalPayment,
                skuId = it.skuId,
                skuName = it.skuName,
            )
        }.toTypedArray()

        val bundle = Bundle()
        totalValue?.let { bundle.putDouble(FirebaseAnalytics.Param.VALUE, it) }
        bundle.putString("ver", ver)
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency)
        bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, items)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle)
    }

    /**
     * All eleven keys are written even when null. The identical bundle is logged first as
     * campaign_parameters and then as campaign_details.
     */
    fun logCampaignParameters(
        campaign: String?,
        medium: String?,
        source: String?,
        content: String?,
        term: String?,
        aclid: String?,
        cp1: String?,
        gclid: String?,
        fbclid: String?,
        n1Did: String?,
        n1Clid: String?,
    ) {
        val bundle = Bundle()
        bundle.putString("campaign", campaign)
        bundle.putString("medium", medium)
        bundle.putString("source", source)
        bundle.putString("content", content)
        bundle.putString("term", term)
        bundle.putString("aclid", aclid)
        bundle.putString("cp1", cp1)
        bundle.putString("gclid", gclid)
        bundle.putString("fbclid", fbclid)
        bundle.putString("n1_did", n1Did)
        bundle.putString("n1_clid", n1Clid)
        firebaseAnalytics.logEvent("campaign_parameters", bundle)
        firebaseAnalytics.logEvent("campaign_details", bundle)
    }

    fun logCancelOrder(
        data: CancelOrderEventData,
    ) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, data.transactionId)
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, data.currency)
        data.totalPrice?.let { bundle.putDouble(FirebaseAnalytics.Param.VALUE, it.toDouble()) }
        val items = data.salePageList?.map {
            createItemBundle(
                name = it.title,
                itemId = it.salePageId,
                quantity = it.quantity,
                price = it.price,
            )
        }?.toTypedArray()
        items?.let { bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, it) }
        firebaseAnalytics.logEvent("cancel_order", bundle)
    }

    /**
     * Payment type and shipping type are read from the cart's selected groups, and either is null
     * when the cart data or group is missing. Items come from createCartItemBundles, de-duplicated
     * and carrying part numbers.
     */
    fun logPurchaseCart(
        shoppingCartV4: ShoppingCartV4,
        currency: String?,
        value: Double?,
        transactionId: String?,
        tax: Double?,
        shipping: Double?,
        coupon: String?,
        discount: Double?,
    ) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency)
        value?.let { bundle.putDouble(FirebaseAnalytics.Param.VALUE, it) }
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId)
        tax?.let { bundle.putDouble(FirebaseAnalytics.Param.TAX, it) }
        shipping?.let { bundle.putDouble(FirebaseAnalytics.Param.SHIPPING, it) }
        bundle.putString(FirebaseAnalytics.Param.COUPON, coupon)
        // Payment type uses the selected pay type group's display name.
        bundle.putString(FirebaseAnalytics.Param.PAYMENT_TYPE, shoppingCartV4.shoppingCartData?.selectedCheckoutPayTypeGroup?.displayName)
        // Shipping type uses the selected shipping type group's name.
        bundle.putString("shipping_type", shoppingCartV4.shoppingCartData?.selectedCheckoutShippingTypeGroup?.name)
        discount?.let { bundle.putDouble(FirebaseAnalytics.Param.DISCOUNT, it) }
        // The ver key is always written with a null value for cart-based purchases.
        bundle.putString("ver", null)
        bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, createCartItemBundles(shoppingCartV4))
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle)
    }

    /**
     * Same keys as logPurchaseCart, but the payment and shipping names and ver come from the
     * caller. Items are built by createTrackingItemBundles.
     */
    fun logPurchase(
        payTypeName: String?,
        shippingTypeName: String?,
        salePageList: List<TrackingSalePage>?,
        currency: String?,
        value: Double?,
        transactionId: String?,
        tax: Double?,
        shipping: Double?,
        coupon: String?,
        discount: Double?,
        ver: String?,
    ) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency)
        value?.let { bundle.putDouble(FirebaseAnalytics.Param.VALUE, it) }
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId)
        tax?.let { bundle.putDouble(FirebaseAnalytics.Param.TAX, it) }
        shipping?.let { bundle.putDouble(FirebaseAnalytics.Param.SHIPPING, it) }
        bundle.putString(FirebaseAnalytics.Param.COUPON, coupon)
        bundle.putString(FirebaseAnalytics.Param.PAYMENT_TYPE, payTypeName)
        bundle.putString("shipping_type", shippingTypeName)
        discount?.let { bundle.putDouble(FirebaseAnalytics.Param.DISCOUNT, it) }
        bundle.putString("ver", ver)
        bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, createTrackingItemBundles(salePageList))
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle)
    }

    /**
     * Duration is added only when known; method and status are always written.
     */
    fun logLogin(method: String?, loginDuration: Long?, loginStatus: String?) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.METHOD, method)
        loginDuration?.let { bundle.putLong("duration", it) }
        bundle.putString("status", loginStatus)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle)
    }

    /**
     * The target type code is sent under landing_page.
     */
    fun logNotificationDisplayed(messageName: String?, targetTypeCode: String?, content: String?) {
        val bundle = Bundle()
        bundle.putString("message_title", messageName)
        bundle.putString("landing_page", targetTypeCode)
        bundle.putString("content", content)
        firebaseAnalytics.logEvent("notification_displayed", bundle)
    }

    /**
     * Same keys as the other notification events, plus open_type. Here landing_page comes from the
     * caller's landingPage argument.
     */
    fun logNotificationOpened(messageName: String?, content: String?, openType: String?, landingPage: String?) {
        val bundle = Bundle()
        bundle.putString("message_title", messageName)
        bundle.putString("content", content)
        bundle.putString("open_type", openType)
        bundle.putString("landing_page", landingPage)
        firebaseAnalytics.logEvent("notification_opened", bundle)
    }

    /**
     * Same bundle layout as logNotificationDisplayed, sent as notification_received.
     */
    fun logNotificationReceived(messageName: String?, targetTypeCode: String?, content: String?) {
        val bundle = Bundle()
        bundle.putString("message_title", messageName)
        bundle.putString("landing_page", targetTypeCode)
        bundle.putString("content", content)
        firebaseAnalytics.logEvent("notification_received", bundle)
    }

    fun logPaymentMethod(paymentMethod: String?) {
        val bundle = Bundle()
        bundle.putString("payment", paymentMethod)
        firebaseAnalytics.logEvent("payment_method", bundle)
    }

    /**
     * Built exactly like logCancelOrder, including omitting items when the list is null, but
     * logged as the standard refund event.
     */
    fun logRefund(
        data: RefundEventData,
    ) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, data.transactionId)
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, data.currency)
        data.totalPrice?.let { bundle.putDouble(FirebaseAnalytics.Param.VALUE, it.toDouble()) }
        val items = data.salePageList?.map {
            createItemBundle(
                name = it.title,
                itemId = it.salePageId,
                quantity = it.quantity,
                price = it.price,
            )
        }?.toTypedArray()
        items?.let { bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, it) }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.REFUND, bundle)
    }

    /**
     * As in logAddToCart, the event value is the unit price, not price times quantity.
     */
    fun logRemoveFromCart(
        itemId: String?,
        itemName: String?,
        price: Double?,
        currency: String?,
        skuId: String?,
        skuName: String?,
        quantity: Long?,
    ) {
        val item = createItemBundle(
            name = itemName,
            itemId = itemId,
            quantity = quantity,
            price = price,
            skuId = skuId,
            skuName = skuName,
        )
        val bundle = Bundle()
        price?.let { bundle.putDouble(FirebaseAnalytics.Param.VALUE, it) }
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency)
        bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, arrayOf(item))
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, bundle)
    }

    /**
     * Sends no items array. Id, name and price go at the top level, with the price under the price
     * key rather than the event value.
     */
    fun logRemoveFromWishlist(itemId: String?, itemName: String?, price: Double?, currency: String?) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
        price?.let { bundle.putDouble(FirebaseAnalytics.Param.PRICE, it) }
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency)
        firebaseAnalytics.logEvent("remove_from_wishlist", bundle)
    }

    /**
     * The index is added only when non-null, so position 0 is still sent.
     */
    fun logResultWay(
        viewType: String?,
        layoutType: String?,
        index: Int?,
        title: String?,
    ) {
        val bundle = Bundle()
        bundle.putString("view_type", viewType)
        bundle.putString("layout_type", layoutType)
        index?.let { bundle.putInt("index", it) }
        bundle.putString("title", title)
        firebaseAnalytics.logEvent("result_way", bundle)
    }

    /**
     * The result count is added only when known. The term and search type are always written.
     */
    fun logSearch(searchTerm: String?, numberOfResult: Int?, searchType: String?) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, searchTerm)
        numberOfResult?.let { bundle.putInt("number_of_result", it) }
        bundle.putString("search_type", searchType)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle)
    }
}
