/*
 * Fans each analytics event out to several trackers: FA, TorlaNix, Appier, Emarsys, Insider and
 * Adobe (MUJI), plus Facebook app events and Crashlytics. One shared instance comes from
 * getInstance(). initialize() must run before any tracking, because the tracker fields start as
 * null and every call through them uses ?. and is dropped while they are null. Each track or set
 * method reshapes its input (cart models, sale pages, ids, the currency code from getLocaleCode())
 * and sends it to the trackers that take that event. Screen and product-view calls update
 * currentScreenType and read it back as the screen the user came from. Facebook and Crashlytics
 * calls go through static helpers, so no field gates them.
 */
package com.torlanix.analytics

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.Uri

import com.torlanix.IdManager
import com.torlanix.TorlaNixApp
import com.torlanix.sidebar.helper.MemberHelper
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.config.sdkinfo.TrackingTemplate
import com.torlanix.base.provider.application.ApplicationProvider
import com.torlanix.base.utils.NyCrashlytics
import com.torlanix.base.utils.locale.LocaleUtils
import com.torlanix.base.utils.utm_extractor.buildQueryString
import com.torlanix.base.utils.utm_extractor.extractUtmInfo
import com.torlanix.base.utils.utm_extractor.parseUtmParams
import com.torlanix.category.OrderByEnum
import com.torlanix.category.SearchOrderByEnum
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.base.R
import com.torlanix.nineyiwebview.jsievent.track.BeginCheckOutEvent
import com.torlanix.nineyiwebview.jsievent.track.CheckoutProgressEvent
import com.torlanix.nineyiwebview.jsievent.track.EcommercePurchaseEvent
import com.torlanix.nineyiwebview.jsievent.track.SimpleTrackingSalePage
import com.torlanix.thirdpartyrecommend.data.RecommendProductWrapper
import com.torlanix.thirdpartyrecommend.data.TrackingViewItemListItem
import com.torlanix.thirdpartysdk.AdobeService
import com.torlanix.thirdpartysdk.AppierService
import com.torlanix.thirdpartysdk.EmarsysService
import com.torlanix.thirdpartysdk.InsiderService
import com.torlanix.web.nywebview.jsireceiver.track.CancelOrderEventData
import com.torlanix.web.nywebview.jsireceiver.track.RefundEventData

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

/**
 * The single instance comes from the companion's lazy getInstance(). The tracker fields below are
 * filled by initialize(). Every public method checks each field with ?. so a tracker that was
 * never created is skipped.
 */
class AnalyticsManager {

    /**
     * FA tracker, set by initialize(). Null until then, so FA calls do nothing before it runs.
     */
    private var faUtils: FAUtils? = null

    /**
     * TorlaNix tracker, set by initialize(). Most events are sent to it together with FA.
     */
    private var torlaNixTrack: TorlaNixTrackV2? = null

    /**
     * Null unless AppierService was enabled when initialize() ran.
     */
    private var appierEventUtils: AppierEventUtils? = null

    /**
     * Null unless EmarsysService was enabled when initialize() ran.
     */
    private var emarsysEventUtils: EmarsysEventUtils? = null

    /**
     * Null unless InsiderService was enabled when initialize() ran.
     */
    private var insiderEventUtils: InsiderEventUtils? = null

    /**
     * Null unless Adobe was enabled with the MUJI tracking template when initialize() ran.
     */
    private var adobeMujiEventUtils: AdobeMujiEventUtils? = null

    /**
     * The last non-dialog screen type. trackScreen (for non-dialogs) and trackProductView write
     * it. trackScreen, trackView and trackProductView read it as the previous screen.
     */
    private var currentScreenType: String? = null

    /**
     * Returns the previous screen type as last stored, or null if no screen has been tracked yet.
     */
    fun getCurrentScreenType() = currentScreenType

    /**
     * Looks up the base currency of the app context's LocaleConfig on each call and returns that
     * currency's code. Because it runs fresh for every event, a change to the locale config shows
     * up in the next event.
     */
    private fun getLocaleCode(): String = ApplicationProvider.getInstance().getContext().let {
        LocaleUtils.getCurrencyConfig(LocaleConfig(it).baseCurrency).getCode()
    }

    /**
     * Logs a screen or dialog view to FA and TorlaNix. Category and wish-list screens also go to
     * Appier, Emarsys and Insider, and Adobe gets every type.
     */
    fun trackScreen(
        type: String?,
        title: String?,
        id: String?,
        isDialog: Boolean,
        from: String? = null,
        detail: String? = null,
        contentSource: String? = null
    ) {
        // An explicit from wins. Otherwise the stored screen is used, and it is read before being
        // overwritten below, so it names the screen shown before this one.
        val fromScreen = from ?: currentScreenType
        // The two nulls are the view URLs, which only trackView supplies.
        faUtils?.logScreenView(type, title, id, fromScreen, isDialog, null, null, contentSource)
        torlaNixTrack?.trackView(type, title, id, fromScreen, detail, isDialog, contentSource)
        if (isDialog.not()) {
            // dialogs don't replace the current screen type
            currentScreenType = type
        }
        // type is compared with localized resource strings. A null type, or one that matches
        // neither string, skips these trackers.
        when (type) {
            TorlaNixApp.getResources2().getString(R.string.fa_sale_page_category) -> {
                appierEventUtils?.logCategoryViewed(title, id)
                // Emarsys needs a non-null title, so a category screen with no title is not sent
                // to Emarsys.
                title?.let { emarsysEventUtils?.trackCategoryView(it) }
                insiderEventUtils?.trackListingVisit(id, title)
            }
            TorlaNixApp.getResources2().getString(R.string.fa_wish_list) ->
                insiderEventUtils?.trackEvent("wishlist_page_view")
        }
        // Adobe receives every screen type here, dialogs included.
        adobeMujiEventUtils?.trackViewType(type)
    }

    /**
     * Records which layout block, at which index, led to a result. It is sent to FA and TorlaNix
     * only.
     */
    fun trackViewBlock(viewType: String?, layoutType: String?, index: Int?, title: String?) {
        faUtils?.logResultWay(viewType, layoutType, index, title)
        torlaNixTrack?.trackResultWay(viewType, layoutType, index, title)
    }

    /**
     * Tracking view type.
     */
    fun trackView(
        type: String,
        viewUrl: String?,
        viewPreviousUrl: String?,
        title: String? = null,
        id: String? = null
    ) {
        // Sends only to FA. It leaves currentScreenType unchanged, and it truncates the title and
        // both URLs first.
        faUtils?.logScreenView(
            type,
            title?.truncateText(),
            id,
            currentScreenType,
            false,
            viewUrl?.truncateText(),
            viewPreviousUrl?.truncateText()
        )
    }

    // Values of 100 characters or more are cut to 97 characters followed by "..."
    private fun String.truncateText() =
        if (length >= 100) substring(0, 97) + "..." else this

    /**
     * A non-dialog screen with no from, detail or content source, so it replaces
     * currentScreenType.
     */
    fun trackPageView(type: String?, title: String?, id: String?) {
        trackScreen(type, title, id, false)
    }

    /**
     * Reports one add-to-cart to FA, TorlaNix, Appier, Insider and Adobe. FA and TorlaNix get sku
     * and view type, TorlaNix also gets eventId and its extras, and Adobe gets only the item id.
     */
    fun trackAddToCart(
        quantity: Long?,
        itemId: String?,
        itemName: String?,
        price: Double?,
        skuId: String?,
        skuName: String?,
        viewType: String?,
        categoryName: String?,
        imageUrl: String?,
        categoryId: String? = null,
        eventId: String,
        externalId: String? = null,
        title: String? = null,
        id: String? = null,
        contentSource: String? = null
    ) {
        // getLocaleCode() runs once per tracker call, so each tracker receives the currency code
        // current at that moment.
        faUtils?.logAddToCart(
            quantity,
            itemId,
            itemName,
            price,
            getLocaleCode(),
            skuId,
            skuName,
            viewType,
            contentSource
        )
        torlaNixTrack?.trackAddToCart(
            quantity,
            itemId,
            itemName,
            price,
            getLocaleCode(),
            skuId,
            skuName,
            viewType,
            eventId,
            externalId,
            title,
            id,
            contentSource
        )
        // Appier gets the category name and image but no sku or quantity.
        appierEventUtils?.logProductAddedToCart(itemName, itemId, price, categoryName, imageUrl)
        // Insider gets the category id rather than the name. When callers leave categoryId at its
        // default, it is null.
        insiderEventUtils?.addToCart(itemId, itemName, categoryId, imageUrl, price, getLocaleCode())
        // Emarsys receives nothing for add-to-cart in this method.
        adobeMujiEventUtils?.trackAddToCart(itemId)
    }

    /** A tap on a banner, link or text: a content selection without view title, source or list. */
    fun trackClickEvent(
        contentType: String?,
        itemId: String?,
        itemName: String?,
        viewType: String?,
        viewId: String?,
        contentLink: String?,
    ) {
        // View title, content source and item list id are passed as null.
        trackContentSelect(contentType, itemId, itemName, viewType, viewId, null, contentLink, null, null)
    }

    /** A tap on a CMS module's content (banner, blog, activity, promotion, staff board ...), as a select-content event. */
    fun trackCmsClick(
        contentType: String?,
        itemId: String?,
        itemName: String?,
        viewTitle: String?,
        viewType: String?,
        contentLink: String?,
    ) {
        // View id, content source and item list id are passed as null.
        trackContentSelect(contentType, itemId, itemName, viewType, null, viewTitle, contentLink, null, null)
    }

    /** A tap on a CMS module's product card, with the recommendation's source and tracking id when it is recommended. */
    fun trackCmsProductClick(
        contentType: String?,
        itemId: String?,
        itemName: String?,
        viewTitle: String?,
        viewType: String?,
        viewId: String?,
        contentLink: String?,
        contentSource: String?,
        itemListId: String?,
    ) {
        // Every argument is passed through in the order trackContentSelect declares.
        trackContentSelect(contentType, itemId, itemName, viewType, viewId, viewTitle, contentLink, contentSource, itemListId)
    }

    /**
     * The common select-content path for click helpers. It forwards all nine values unchanged to
     * FA and TorlaNix only.
     */
    fun trackContentSelect(
        contentType: String?,
        itemId: String?,
        itemName: String?,
        viewType: String?,
        viewId: String?,
        viewTitle: String?,
        contentLink: String?,
        contentSource: String?,
        itemListId: String?
    ) {
        faUtils?.logSelectContent(
            contentType, itemId, itemName, viewType, viewId, viewTitle, contentLink, contentSource,
            itemListId
        )
        torlaNixTrack?.trackSelectContent(
            contentType, itemId, itemName, viewType, viewId, viewTitle, contentLink, contentSource,
            itemListId
        )
    }

    /**
     * Adds a wish-list entry with the locale currency to FA and TorlaNix. Appier gets the product
     * details, Insider only the item name, and Adobe only the item id.
     */
    fun trackAddToWishlist(
        itemId: String?,
        itemName: String?,
        price: Double?,
        viewType: String?,
        categoryName: String?,
        imageUrl: String?,
        eventId: String
    ) {
        faUtils?.logAddToWishlist(itemId, itemName, price, getLocaleCode(), viewType)
        torlaNixTrack?.trackAddToWishlist(itemId, itemName, price, getLocaleCode(), viewType, eventId)
        appierEventUtils?.logProductAddedToWishlist(itemName, itemId, price, categoryName, imageUrl)
        insiderEventUtils?.addToWishlist(itemName)
        adobeMujiEventUtils?.trackFavoriteAdd(itemId)
    }

    /**
     * Reports a cart removal. Emarsys and Adobe are not told.
     */
    fun trackRemoveFromCart(
        itemId: String?,
        itemName: String?,
        price: Double?,
        skuId: String?,
        skuName: String?,
        quantity: Long?,
        imageUrl: String?
    ) {
        faUtils?.logRemoveFromCart(
            itemId,
            itemName,
            price,
            getLocaleCode(),
            skuId,
            skuName,
            quantity
        )
        torlaNixTrack?.trackRemoveFromCart(
            itemId,
            itemName,
            price,
            getLocaleCode(),
            skuId,
            skuName,
            quantity
        )
        // Appier's category argument is null here, because this method receives no category.
        appierEventUtils?.logProductRemovedFromCart(itemName, itemId, price, null, imageUrl)
        // Insider gets only the item id.
        insiderEventUtils?.removeFromCart(itemId)
    }

    fun trackRemoveFromWishlist(
        itemId: String?,
        itemName: String?,
        price: Double?,
        categoryName: String?,
        imageUrl: String?
    ) {
        // Sent to FA, TorlaNix and Appier. Insider, Emarsys and Adobe are not told.
        faUtils?.logRemoveFromWishlist(itemId, itemName, price, getLocaleCode())
        torlaNixTrack?.trackRemoveFromWishlist(itemId, itemName, price, getLocaleCode())
        appierEventUtils?.logProductRemovedFromWishlist(itemName, itemId, price, categoryName, imageUrl)
    }

    /**
     * FA and TorlaNix get the term, the result count and the search type. TorlaNix also gets
     * eventId.
     */
    fun trackSearch(searchTerm: String?, numberOfResult: Int?, searchType: String?, eventId: String) {
        faUtils?.logSearch(searchTerm, numberOfResult, searchType)
        torlaNixTrack?.trackSearch(searchTerm, numberOfResult, searchType, eventId)
        // A null search term reaches FA and TorlaNix as null, but reaches Appier and Adobe as an
        // empty string.
        appierEventUtils?.logSearch(searchTerm ?: "")
        adobeMujiEventUtils?.trackSearchResult(searchTerm ?: "")
    }

    /**
     * FA gets name, target type and content. Only TorlaNix also receives the cbd map.
     */
    fun trackNotificationDisplayed(
        messageName: String?,
        targetTypeCode: String?,
        content: String?,
        cbd: HashMap<String, String>?
    ) {
        faUtils?.logNotificationDisplayed(messageName, targetTypeCode, content)
        torlaNixTrack?.trackNotificationDisplayed(messageName, targetTypeCode, content, cbd)
    }

    /**
     * Same split as the displayed event: the cbd map goes only to TorlaNix.
     */
    fun trackNotificationReceived(
        messageName: String?,
        targetTypeCode: String?,
        content: String?,
        cbd: HashMap<String, String>?
    ) {
        faUtils?.logNotificationReceived(messageName, targetTypeCode, content)
        torlaNixTrack?.trackNotificationReceived(messageName, targetTypeCode, content, cbd)
    }

    /**
     * FA gets open type and landing page but not cbd, which is sent only to TorlaNix.
     */
    fun trackNotificationOpened(
        messageName: String?,
        content: String?,
        openType: String?,
        landingPage: String?,
        cbd: HashMap<String, String>?
    ) {
        faUtils?.logNotificationOpened(messageName, content, openType, landingPage)
        torlaNixTrack?.trackNotificationOpened(messageName, content, openType, landingPage, cbd)
    }

    /**
     * The currency is passed as given. Unlike the cart events, it is not replaced with
     * getLocaleCode().
     */
    fun trackFilter(payment: String?, shipping: String?, minValue: Double?, maxValue: Double?, itemCategory: String?, currency: String?, search: String?) {
        faUtils?.logSearchFilter(payment, shipping, minValue, maxValue, itemCategory, currency, search)
        torlaNixTrack?.trackSearchFilter(payment, shipping, minValue, maxValue, itemCategory, currency, search)
    }

    /**
     * FA is not called for checkout progress. TorlaNix, Insider and Adobe each get the step
     * number.
     */
    internal fun trackCheckoutProgress(
        step: Int,
        title: String?,
        ver: String? = null,
        products: List<CheckoutProgressEvent.Product>? = null
    ) {
        torlaNixTrack?.trackCheckoutProgress(step, title, ver)
        // Only Insider receives the product list. TorlaNix gets the step, title and version.
        insiderEventUtils?.trackCheckoutProgress(step, products)
        adobeMujiEventUtils?.trackCartStep(step)
    }

    /**
     * Appier gets the quantity as given, which may be null, while TorlaNix gets 0 in place of null.
     */
    fun trackTotalPayment(totalPayment: Double, totalQty: Int?) {
        appierEventUtils?.logCartViewed(totalPayment, totalQty)
        torlaNixTrack?.trackCartViewed(totalPayment, totalQty ?: 0)
    }

    internal fun trackBeginCheckoutWithSalePages(context: Context, event: BeginCheckOutEvent, eventId: String) {
        // A missing or non-numeric salePageId becomes 0. Example: ids "12", "abc" and null give
        // [12, 0, 0].
        val productId = event.salePageList?.map { it.salePageId?.toIntOrNull() ?: 0 } ?: emptyList()
        // A null title becomes "", so the name list has the same length as the id list.
        val productName = event.salePageList?.map { it.title ?: "" } ?: emptyList()

        // Example: [12, 0] becomes ["12","0"], and the names "A" and "" join to "A,".
        val productIdString = listToJsonString(productId)
        val productNameString = joinProductNames(productName, productId)

        // Facebook gets the subtotal, while FA below gets totalPayment. A null quantity or
        // subtotal is sent as 0.
        FBAppEventUtils.logInitiatedCheckout(
            context,
            productIdString,
            productNameString,
            getLocaleCode(),
            event.totalQty ?: 0,
            event.subTotalPayment ?: 0.0,
            eventId
        )
        faUtils?.logBeginCheckoutTrackingPages(
            event.salePageList,
            event.totalPayment,
            getLocaleCode(),
            event.ver
        )
        // TorlaNix receives the raw sale page list and the caller's eventId, not a generated one.
        torlaNixTrack?.trackBeginCheckoutWithSalePages(
            event.salePageList,
            getLocaleCode(),
            eventId,
            event.ver
        )
    }

    /**
     * Begin-checkout from a V4 cart. The payment total comes from shoppingCartData, and a missing
     * total is sent as 0.0.
     */
    fun trackCartView(shoppingCartV4: ShoppingCartV4, eventId: String) {
        val totalPayment = shoppingCartV4.shoppingCartData?.totalPayment?.toDouble() ?: 0.0
        val list = shoppingCartV4.shoppingCartData?.salePageGroupList ?: emptyList()

        // Each group gets its own FA event, and every one of them carries the cart-wide
        // totalPayment rather than that group's subtotal. With no groups, FA logs nothing, but
        // TorlaNix still gets one begin-checkout event.
        list.forEach { salePageGroupList ->
            faUtils?.logBeginCheckoutSalePages(
                salePageGroupList.salePageList,
                totalPayment,
                getLocaleCode()
            )
        }
        torlaNixTrack?.trackBeginCheckout(shoppingCartV4, getLocaleCode(), eventId)
    }

    /**
     * Sends a finished order to every tracker. Null totals, quantities, coupon flags and fees are
     * replaced by 0 or false for Facebook and Appier, while FA and TorlaNix get the raw nullable
     * values.
     */
    fun trackEcommercePurchase(context: Context, event: EcommercePurchaseEvent) {
        // One generated ID, available as this inside the block, goes to both the Facebook purchase
        // event and the TorlaNix purchase event so the two records share an event ID.
        createFbUUID().run {
            // Same id rule as begin-checkout: a non-numeric or missing salePageId becomes 0.
            val productId = event.salePageList
                ?.map { it.salePageId?.toIntOrNull() ?: 0 } ?: emptyList()
            val productName = event.salePageList
                ?.map { it.title ?: "" } ?: emptyList()

            val productIdString = listToJsonString(productId)
            val productNameString = joinProductNames(productName, productId)

            FBAppEventUtils.logPurchaseWithSalePages(
                context,
                productIdString,
                productNameString,
                getLocaleCode(),
                event.totalQty ?: 0,
                event.totalPayment ?: 0.0,
                event.isUsedCoupon ?: false,
                event.shippingFee ?: 0.0,
                event.salePageList,
                event.transactionId,
                this
            )
            appierEventUtils?.logCheckoutCompleted(
                event.transactionId,
                event.totalQty ?: 0,
                event.totalPayment ?: 0.0,
                getLocaleCode()
            )
            // The Appier coupon event is sent only when a coupon slave id is present. Any non-null
            // string counts, including an empty one.
            event.selectedCouponSlaveId?.let {
                appierEventUtils?.logCheckoutCoupon(it)
            }
            appierEventUtils?.logPurchasedSalePages(
                event.salePageList,
                getLocaleCode()
            )
            faUtils?.logPurchase(
                event.payTypeName,
                event.shippingTypeName,
                event.salePageList,
                getLocaleCode(),
                event.totalPayment,
                event.transactionId,
                null,
                event.shippingFee,
                event.selectedCouponSlaveId,
                event.discount,
                event.ver
            )
            torlaNixTrack?.trackPurchase(
                getLocaleCode(),
                event.totalPayment,
                event.transactionId,
                null,
                event.shippingFee,
                event.selectedCouponSlaveId,
                event.salePageList,
                this,
                event.discount,
                event.ver
            )
            // Emarsys needs a non-null transaction id, so a missing one is sent as "".
            emarsysEventUtils?.trackPurchaseSalePages(
                event.salePageList,
                event.transactionId ?: ""
            )
            insiderEventUtils?.trackPurchase(
                event.transactionId,
                event.salePageList
            )
            adobeMujiEventUtils?.trackPurchase(
                event.transactionId,
                event.salePageList
            )
        }
    }

    /**
     * Purchase from a V4 cart. Unlike trackEcommercePurchase it generates no id: the caller's
     * eventId goes to both Facebook and TorlaNix.
     */
    fun trackPurchaseInShoppingCart(
        c: Context,
        shoppingCartV4: ShoppingCartV4,
        transactionId: String?,
        eventId: String
    ) {
        // Ids and titles are flattened across all sale page groups in group order, so index i of
        // both lists refers to the same sale page.
        val productId = getCartProductIds(shoppingCartV4)
        val productName = getCartProductTitles(shoppingCartV4)
        // A missing cart or quantity reports 0 items.
        val quantity = shoppingCartV4.shoppingCartData?.totalQty ?: 0

        val productIdString = listToJsonString(productId)
        val productNameString = joinProductNames(productName, productId)

        FBAppEventUtils.logPurchase(
            c,
            productIdString,
            productNameString,
            getLocaleCode(),
            quantity,
            shoppingCartV4,
            transactionId,
            eventId
        )
        appierEventUtils?.logCheckoutCompleted(
            transactionId,
            shoppingCartV4.shoppingCartData?.totalQty ?: 0,
            shoppingCartV4.shoppingCartData?.totalPayment?.toDouble() ?: 0.0,
            getLocaleCode()
        )

        // The totals fall back to 0.0 when the cart data or field is missing. They are computed
        // once and shared by FA and TorlaNix.
        val totalPayment = shoppingCartV4.shoppingCartData?.totalPayment?.toDouble() ?: 0.0
        val totalFee = shoppingCartV4.shoppingCartData?.totalFee?.toDouble() ?: 0.0
        val slaveId = shoppingCartV4.shoppingCartData?.selectedECouponSlaveId ?: 0L
        // Only a positive coupon ID counts as a selected coupon. A null, zero or negative ID gives
        // null, which skips the Appier coupon event and sends no coupon to FA or TorlaNix.
        val slaveIdStr = if (slaveId > 0) slaveId.toString() else null
        slaveIdStr?.let {
            appierEventUtils?.logCheckoutCoupon(it)
        }
        val totalDiscount = shoppingCartV4.shoppingCartData?.totalDiscount?.toDouble() ?: 0.0

        appierEventUtils?.logProductPurchasedFromCart(shoppingCartV4, getLocaleCode())
        faUtils?.logPurchaseCart(
            shoppingCartV4,
            getLocaleCode(),
            totalPayment,
            transactionId,
            null,
            totalFee,
            slaveIdStr,
            totalDiscount
        )
        torlaNixTrack?.trackPurchaseShoppingCart(
            getLocaleCode(),
            totalPayment,
            transactionId,
            null,
            totalFee,
            slaveIdStr,
            shoppingCartV4,
            eventId,
            totalDiscount
        )
        // A null transaction id reaches Emarsys as "".
        emarsysEventUtils?.trackPurchaseFromCart(shoppingCartV4, transactionId ?: "")
    }

    /**
     * Forwards the refund data unchanged to FA and TorlaNix.
     */
    fun trackRefund(refundEventData: RefundEventData) {
        faUtils?.logRefund(refundEventData)
        torlaNixTrack?.trackRefund(refundEventData)
    }

    /**
     * Forwards the cancel-order data unchanged to FA and TorlaNix.
     */
    fun trackCancelOrder(cancelOrderEventData: CancelOrderEventData) {
        faUtils?.logCancelOrder(cancelOrderEventData)
        torlaNixTrack?.trackCancelOrder(cancelOrderEventData)
    }

    /**
     * Sends an app-open with notification permission state to FA and TorlaNix.
     */
    fun trackAppOpen(openType: String?, isNotificationAllowed: Boolean) {
        faUtils?.logAppOpen(openType, isNotificationAllowed)
        torlaNixTrack?.trackAppOpen(openType, isNotificationAllowed)
    }

    /** The UTM parameters of a link the app opens (web pages, dynamic links). */
    fun trackUtm(uri: Uri) = trackUtmParams(parseUtmParams(uri))

    /**
     * buildQueryString turns the map into a query string. When it returns null, nothing is sent to
     * TorlaNix.
     */
    fun trackUtmParams(cbd: Map<String, String>?) {
        buildQueryString(cbd)?.let {
            torlaNixTrack?.trackDeepLinkQuery(it)
        }
    }

    fun trackShipping(shippingMethod: String?) {
        faUtils?.logShippingMethod(shippingMethod)
        torlaNixTrack?.trackShippingMethod(shippingMethod)
    }

    fun trackPaymentMethod(paymentMethod: String?, eventId: String) {
        faUtils?.logPaymentMethod(paymentMethod)
        torlaNixTrack?.trackPaymentMethod(paymentMethod, eventId)
    }

    /**
     * The full URI always goes to TorlaNix as a deep link. FA campaign parameters are logged only
     * when the URI has a query and extractUtmInfo finds UTM data.
     */
    fun trackUrl(url: Uri) {
        torlaNixTrack?.trackDeepLink(url.toString())

        url.query?.let {
            // This inner it is the extracted UTM info. It shadows the query string, which serves
            // only as the presence check.
            extractUtmInfo(url)?.let {
                faUtils?.logCampaignParameters(
                    it.utmCampaign,
                    it.utmMedium,
                    it.utmSource,
                    it.utmContent,
                    it.utmTerm,
                    it.utmACLID,
                    it.utmCP1,
                    it.utmGCLID,
                    it.utmFBCLID,
                    it.n1DID,
                    it.n1CLID
                )
            }
        }
    }

    /**
     * Appier also receives joined_at set to the current date, formatted by Appier's formatDate.
     */
    fun trackSignUp(method: String?, status: String?, signUpDuration: Long?, eventId: String) {
        faUtils?.logSignUp(method, status, signUpDuration)
        torlaNixTrack?.trackSignUp(method, status, signUpDuration, eventId)
        appierEventUtils?.logRegistrationCompleted()
        // If formatDate returns null, joined_at is set to "".
        appierEventUtils?.setCustomUserParameter("joined_at", Date().run {
            appierEventUtils?.formatDate(this) ?: ""
        })
        insiderEventUtils?.trackSignUp()
    }

    /**
     * FA and TorlaNix take the duration before the status, the reverse of this method's parameter
     * order.
     */
    fun trackLogin(method: String?, status: String?, loginDuration: Long?) {
        faUtils?.logLogin(method, loginDuration, status)
        torlaNixTrack?.trackLogin(method, loginDuration, status)
        appierEventUtils?.logLogin()
        // Login also overwrites joined_at with today's date, the same as sign-up.
        appierEventUtils?.setCustomUserParameter("joined_at", Date().run {
            appierEventUtils?.formatDate(this) ?: ""
        })
    }

    fun trackSortOrder(sortType: String?, viewType: String?) {
        // The first matching branch wins. A null or unknown sortType gives "", which is still
        // sent. Example: OrderByEnum.h.orderType gives "price_descending".
        val sortName = when (sortType) {
            OrderByEnum.c.orderType -> "curator"
            OrderByEnum.h.orderType -> "price_descending"
            OrderByEnum.l.orderType -> "price_ascending"
            OrderByEnum.n.orderType -> "latest"
            OrderByEnum.p.orderType -> "popularity_view"
            OrderByEnum.s.orderType -> "sales"
            SearchOrderByEnum.c.orderType -> "relativity"
            else -> ""
        }
        faUtils?.logSort(sortName, viewType)
        torlaNixTrack?.trackSort(sortName, viewType)
    }

    /**
     * Sends exactly the same events as trackAppOpen.
     */
    fun trackNotificationPermission(openType: String?, isNotificationAllowed: Boolean) {
        faUtils?.logAppOpen(openType, isNotificationAllowed)
        torlaNixTrack?.trackAppOpen(openType, isNotificationAllowed)
    }

    /**
     * An empty product list sends nothing. Otherwise the whole wrapper goes to TorlaNix with the
     * locale currency.
     */
    fun trackRecommendProduct(recommendProduct: RecommendProductWrapper) {
        if (recommendProduct.products.isNotEmpty()) {
            torlaNixTrack?.trackRecommendProductView(recommendProduct, getLocaleCode())
        }
    }

    fun trackRecommendProductItem(
        trackingInfo: RecommendProductTrackingInfo,
        salePageId: String?,
        name: String?,
        categoryId: String?,
        imageUrl: String?,
        price: Double?
    ) {
        // Insider needs a numeric recommendation id. A non-numeric one such as "r-5" becomes 0.
        insiderEventUtils?.trackSmartRecommendationClick(
            trackingInfo.recommendationId.toIntOrNull() ?: 0,
            salePageId,
            name,
            categoryId,
            imageUrl,
            price,
            getLocaleCode()
        )
        // A null salePageId reaches Appier as "".
        appierEventUtils?.logRecommendationClicked(trackingInfo, salePageId ?: "")
    }

    /**
     * The agency string goes only to TorlaNix, as a third-party notification.
     */
    fun trackAgency(agency: String) {
        torlaNixTrack?.trackThirdPartyNotification(agency)
    }

    /**
     * A null cart sends nothing. Otherwise the cart's total payment and total quantity go to
     * Appier and TorlaNix, with 0 for missing values.
     */
    fun trackCartTotal(shoppingCartV4: ShoppingCartV4?) {
        shoppingCartV4?.let {
            val value = shoppingCartV4.shoppingCartData?.totalPayment?.toDouble() ?: 0.0
            val orderId = shoppingCartV4.shoppingCartData?.totalQty ?: 0
            appierEventUtils?.logCartViewed(value, orderId)
            torlaNixTrack?.trackCartViewed(value, orderId)
        }
    }

    /**
     * Logs a product page view to every tracker, then makes viewType the current screen type for
     * the next view.
     */
    fun trackProductView(
        itemName: String?,
        itemId: String?,
        price: Double,
        viewType: String?,
        categoryName: String?,
        categoryId: Int?,
        imageUrl: String?,
        hasStock: Boolean,
        eventId: String
    ) {
        // FA and TorlaNix get the previous currentScreenType as the source screen, read before it
        // is replaced at the end.
        faUtils?.logViewItem(itemName, itemId, getLocaleCode(), price, currentScreenType, viewType)
        torlaNixTrack?.trackViewItem(
            itemName,
            itemId,
            getLocaleCode(),
            price,
            currentScreenType,
            viewType,
            eventId
        )
        appierEventUtils?.logProductViewed(itemName, itemId, price, categoryName, imageUrl)
        // Emarsys and Adobe need a non-null item id and are skipped without one.
        itemId?.let { emarsysEventUtils?.trackItemView(it) }
        insiderEventUtils?.trackProductView(
            itemId, itemName, categoryId, categoryName, imageUrl, price, getLocaleCode(), hasStock
        )
        itemId?.let { adobeMujiEventUtils?.trackProductView(it) }
        // Set last, so every tracker above saw the screen the user came from.
        currentScreenType = viewType
    }

    /**
     * Flattens all groups' sale pages into one list and sends it to Emarsys only. An empty cart
     * sends an empty list.
     */
    fun trackEmarsysCart(shoppingCartV4: ShoppingCartV4) {
        val salePageGroups = getSalePageGroups(shoppingCartV4)
        val salePages = salePageGroups.flatMap { it.salePageList }
        emarsysEventUtils?.trackCartV4Items(salePages)
    }

    fun trackEmarsysCartItems(cartItemList: List<SimpleTrackingSalePage>) {
        emarsysEventUtils?.trackSimpleCartItems(cartItemList)
    }

    /**
     * Sets the Emarsys contact to value. resetEmarsys and clearUserTracking clear it again.
     */
    fun trackEmarsys(value: String) {
        emarsysEventUtils?.setContact(value)
    }

    /**
     * Clears the Emarsys contact and logs the member out of Insider.
     */
    fun clearUserTracking() {
        emarsysEventUtils?.clearContact()
        insiderEventUtils?.logout()
    }

    /**
     * Only the Insider cart is cleared. The member login stays.
     */
    fun clearInsiderState() {
        insiderEventUtils?.clearCart()
    }

    /**
     * An empty item list sends nothing. A null currency is replaced by the locale currency code.
     */
    fun trackViewItemList(
        contentType: String,
        contentSource: String,
        viewType: String,
        items: List<TrackingViewItemListItem>,
        currency: String? = null,
        itemListId: String? = null,
        itemListName: String? = null
    ) {
        if (items.isNotEmpty()) {
            torlaNixTrack?.trackViewItemList(
                contentType,
                contentSource,
                viewType,
                currency ?: getLocaleCode(),
                items,
                itemListId,
                itemListName
            )
        }
    }

    fun setFirstName(firstName: String) {
        appierEventUtils?.setFirstName(firstName)
    }

    fun setName(name: String) {
        appierEventUtils?.setName(name)
    }

    /**
     * The same id is passed to Appier, to Insider's login and to Adobe's memberId.
     */
    fun setUserId(id: String) {
        appierEventUtils?.setUserId(id)
        insiderEventUtils?.login(id)
        adobeMujiEventUtils?.memberId = id
    }

    fun setLastName(lastName: String) {
        appierEventUtils?.setLastName(lastName)
    }

    fun setGender(gender: Long) {
        // Example: 1 gives "male" and 2 gives "female". Any other value, including 0 for an unset
        // gender, gives "other".
        val genderValue = when (gender) {
            1L -> "male"
            2L -> "female"
            else -> "other"
        }
        appierEventUtils?.setCustomUserParameter("gender", genderValue)
    }

    @SuppressLint("SimpleDateFormat")
    fun setBirthday(birthday: String) {
        // The input must be in yyyy-MM-dd form. A new formatter is made on each call.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        try {
            val inputBirthday = sdf.parse(birthday)
            // The parsed date is re-formatted by Appier before it is stored as the birthday
            // parameter.
            val formattedBirthday = appierEventUtils?.formatDate(inputBirthday) ?: ""
            appierEventUtils?.setCustomUserParameter("birthday", formattedBirthday)
        } catch (e: ParseException) {
            // An unparsable birthday sets nothing.
            return
        }
    }

    fun setEmail(email: String) {
        appierEventUtils?.setEmail(email)
    }

    /**
     * Example: country code "44" and phone "0712" become "44712" for Appier. Only one leading zero
     * is removed.
     */
    fun setPhoneNumber(countryCode: String, cellPhone: String) {
        val phoneNumberCleaned = "^0".toRegex().replace(cellPhone, "") // remove the first 0
        appierEventUtils?.setPhoneNumber(countryCode + phoneNumberCleaned)
        appierEventUtils?.setCustomUserParameter("country_code", countryCode)
    }

    fun resetEmarsys() {
        emarsysEventUtils?.clearContact()
    }

    /**
     * Only forwards to Insider's applyLocale.
     */
    fun pauseInsider() {
        insiderEventUtils?.applyLocale()
    }

    /**
     * Only forwards to Insider's trackHomeVisit.
     */
    fun syncInsider() {
        insiderEventUtils?.trackHomeVisit()
    }

    /**
     * Goes only to Facebook, as a search with the given event id.
     */
    fun trackFbUserInput(context: Context?, userInput: String?, eventId: String) {
        FBAppEventUtils.logSearch(context, userInput, eventId)
    }

    /**
     * A home-tab product click: a select-content event with no item id, plus the tab position for
     * Insider.
     */
    fun trackProductClick(contentType: String?, itemName: String?, viewType: String?, position: Int) {
        trackContentView(contentType, null, itemName, viewType, null, null)

        insiderEventUtils?.trackHomeTab(position)
    }

    /**
     * The same select-content as trackContentSelect with no view title, source or list id. In
     * addition, Adobe records it as a sidebar click with type and name.
     */
    fun trackContentView(
        contentType: String?,
        itemId: String?,
        itemName: String?,
        viewType: String?,
        viewId: String?,
        contentLink: String?) {
        faUtils?.logSelectContent(
            contentType,
            itemId,
            itemName,
            viewType,
            viewId,
            null,
            contentLink,
            null,
            null
        )
        torlaNixTrack?.trackSelectContent(
            contentType,
            itemId,
            itemName,
            viewType,
            viewId,
            null,
            contentLink,
            null,
            null
        )

        adobeMujiEventUtils?.trackSideBarClick(contentType, itemName)
    }

    /**
     * Select-content with list id and content source but no view title. It goes to FA and TorlaNix
     * only.
     */
    fun trackItemListContentView(
        itemListId: String?,
        contentType: String?,
        itemId: String?,
        itemName: String?,
        viewType: String?,
        viewId: String?,
        contentLink: String?,
        contentSource: String?
    ) {
        faUtils?.logSelectContent(
            contentType,
            itemId,
            itemName,
            viewType,
            viewId,
            null,
            contentLink,
            contentSource,
            itemListId
        )
        torlaNixTrack?.trackSelectContent(
            contentType,
            itemId,
            itemName,
            viewType,
            viewId,
            null,
            contentLink,
            contentSource,
            itemListId
        )
    }

    /**
     * Facebook phone registration with the given event id.
     */
    fun trackFbRegister(context: Context?, eventId: String) {
        FBAppEventUtils.logPhoneRegistration(context, eventId)
    }

    /**
     * Facebook login with "" as the event id, while trackFbEvent passes a real one.
     */
    fun trackFbActivation(context: Context?) {
        FBAppEventUtils.logLogin(context, "")
    }

    /**
     * Logs a Facebook registration, not a login.
     */
    fun trackFbEventById(context: Context?, eventId: String) {
        FBAppEventUtils.logFbRegistration(context, eventId)
    }

    fun trackFbEvent(context: Context?, eventId: String) {
        FBAppEventUtils.logLogin(context, eventId)
    }

    /**
     * Begin-checkout for Facebook only. It uses the cart subtotal, with 0.0 when missing, and the
     * flattened cart ids and titles.
     */
    fun trackFbCart(context: Context?, shoppingCart: ShoppingCartV4, eventId: String) {
        val productId = getCartProductIds(shoppingCart)
        val productName = getCartProductTitles(shoppingCart)
        val quantity = shoppingCart.shoppingCartData?.totalQty ?: 0

        val productIdString = listToJsonString(productId)
        val productNameString = joinProductNames(productName, productId)

        FBAppEventUtils.logInitiatedCheckout(
            context,
            productIdString,
            productNameString,
            getLocaleCode(),
            quantity,
            shoppingCart.shoppingCartData?.subTotalPayment?.toDouble() ?: 0.0,
            eventId
        )
    }

    /**
     * The payment string goes to Facebook as payment info.
     */
    fun trackFbPayment(context: Context?, payment: String?, eventId: String) {
        FBAppEventUtils.logAddPaymentInfo(context, payment, eventId)
    }

    /**
     * Facebook receives price, category id, product id, title and the locale currency.
     */
    fun trackFbProductEvent(context: Context?, price: Double, cid: Int, pid: Int, title: String?, qty: Int, eventId: String) {
        FBAppEventUtils.logAddToCartByCheckout(context, price, cid, pid, title, getLocaleCode(), eventId)
    }

    /** The event id that the reports of the next add-to-cart share ([prepareAddToCartEvent] makes a new one). */
    private var addToCartEventId: String = createFbUUID()

    /** Starts the reports of one add-to-cart: they carry one new event id. */
    fun prepareAddToCartEvent() {
        // Call this before sendAddToCartEvent so that one add-to-cart's reports get a fresh id.
        addToCartEventId = createFbUUID()
    }

    /** An add-to-cart of [qty] of sale page [salePageId] at [price], reported under the prepared event id. */
    fun sendAddToCartEvent(price: Double, salePageId: Int, title: String?, qty: Int) {
        // Sku, sku name, view type, category and image are sent as null. Quantity becomes a Long
        // and the sale page id a String.
        trackAddToCart(qty.toLong(), salePageId.toString(), title, price, null, null, null, null, null, eventId = addToCartEventId)
    }

    /**
     * Passes the e-mail in every case. A phone number is built only when both phone and country
     * code are non-empty, otherwise null is sent.
     */
    fun setFbUserData(c: Context, email: String?, cellPhone: String?, countryCode: String?) {
        val phoneNumber = if (!cellPhone.isNullOrEmpty() && !countryCode.isNullOrEmpty()) {
            // Example: "44" and "0712" give "44712".
            countryCode + "^0".toRegex().replace(cellPhone, "") // remove the first 0
        } else {
            // only set email when there is no info of phone number
            null
        }
        FBAppEventUtils.setUserData(c, email, phoneNumber)
    }

    /**
     * Facebook records a content view, and Crashlytics also logs the product id and title.
     */
    fun trackFbSearchResult(context: Context?, price: Double, categoryID: Int, productID: Int, productTitle: String?, searchText: String?, eventId: String) {
        FBAppEventUtils.logViewContent(
            context,
            price,
            categoryID,
            productID,
            productTitle,
            getLocaleCode(),
            searchText,
            eventId
        )
        NyCrashlytics.getInstance().logSalePageId(productID, productTitle)
    }

    /**
     * Despite the wishlist name, this sends Facebook add-to-cart and Crashlytics add-to-cart.
     */
    fun trackFbAddToWishlist(context: Context?, price: Double, cid: Int, pid: Int, title: String, quantity: Int, eventId: String) {
        FBAppEventUtils.logAddToCart(context, price, cid, pid, title, getLocaleCode(), quantity, eventId)
        NyCrashlytics.getInstance().logAddToCart(pid, title)
    }

    fun trackFbActivate() {
        // Forwards to FBAppEventUtils.activateFacebook.
        FBAppEventUtils.activateFacebook()
    }

    /**
     * Wraps each element's toString() in double quotes inside brackets. Example: [12, 0] gives
     * ["12","0"], and an empty list gives [].
     */
    fun listToJsonString(list: List<*>): String {
        val sb = StringBuilder()
        sb.append("[")
        for (i in 0 until list.size) {
            sb.append("\"")
            sb.append(list[i].toString())
            sb.append("\"")
            // The comma goes only between elements, so the output has no trailing comma.
            if (i < list.size - 1) sb.append(",")
        }
        sb.append("]")
        return sb.toString()
    }

    /**
     * Joins the names with commas and no spaces. Example: ["A","B"] gives "A,B", and empty lists
     * give "".
     */
    fun joinProductNames(productNameList: List<String>, productIDList: List<Int>): String {
        val size = maxOf(productNameList.size, productIDList.size)
        val sb = StringBuilder()
        for (i in 0 until size) {
            val productName = productNameList[i]
            val productID = productIDList[i]
            sb.append(productName)
            if (i < size - 1) sb.append(",")
        }
        return sb.toString()
    }

    fun trackProductTrace(
        context: Context?,
        price: Double,
        productID: Int,
        productTitle: String?,
        category: String?,
        eventId: String
    ) {
        // Facebook logs a wishlist add, and Crashlytics logs the category with the localized
        // add-to-trace action.
        FBAppEventUtils.logAddToWishlist(context, price, productID, productTitle, getLocaleCode(), eventId)
        logCrashlytics(category, TorlaNixApp.getResources2().getString(R.string.ga_action_product_page_add_to_trace))
    }

    fun logScreenView(screenName: String) {
        NyCrashlytics.getInstance().logScreenName(screenName)
    }

    fun logScreenTitle(screenName: String, title: String) {
        NyCrashlytics.getInstance().logScreenNameWithTitle(screenName, title)
    }

    fun logProductEvent(
        price: Double,
        pid: Int,
        title: String?,
        qty: Int
    ) {
        // Crashlytics receives pid and the title, with a null title sent as "".
        NyCrashlytics.getInstance().logAddToCart(pid, title ?: "")
    }

    fun logPromotion(promoteId: Int) {
        NyCrashlytics.getInstance().logPromotionId(promoteId)
    }

    fun logCrashlytics(category: String?, action: String?) {
        NyCrashlytics.getInstance().logEvent(category, action)
    }

    fun logCrashlyticsWithLabel(category: String?, action: String?, label: String?) {
        NyCrashlytics.getInstance().logEventWithLabel(category, action, label)
    }

    /** A category/action/label event, logged the same way as [logCrashlyticsWithLabel]. */
    fun trackEvent(category: String?, action: String?, label: String?) {
        logCrashlyticsWithLabel(category, action, label)
    }

    fun logUri(uri: Uri) {
        NyCrashlytics.getInstance().logOpenUri(uri)
    }

    /**
     * Returns the localized category string for home page CMS events.
     */
    fun getHomepageCmsCategory(): String {
        return TorlaNixApp.getResources2().getString(R.string.ga_category_homepage_cms)
    }

    fun getCartProductIds(shoppingCart: ShoppingCartV4): List<Int> {
        // Flattens every group's sale pages in group order and returns their ids. A cart without
        // data gives an empty list.
        return getSalePageGroups(shoppingCart).flatMap { it.salePageList }.map { it.salePageId }
    }

    fun getCartProductTitles(shoppingCart: ShoppingCartV4): List<String> {
        // Same order as getCartProductIds, so the two lists line up, with null titles as "".
        return getSalePageGroups(shoppingCart).flatMap { it.salePageList }.map { it.title ?: "" }
    }

    private fun getSalePageGroups(shoppingCart: ShoppingCartV4): List<SalePageGroupList> {
        // A missing shoppingCartData or group list gives an empty list. Callers therefore never
        // see null.
        return shoppingCart.shoppingCartData?.salePageGroupList ?: emptyList()
    }

    /** The member code is the user id that the trackers know the member by. */
    fun setMemberCode(memberCode: String?) {
        // A null or empty code is ignored, so an earlier user id stays.
        if (!memberCode.isNullOrEmpty()) {
            setUserId(memberCode)
        }
    }

    fun setAdobeMemberCode(memberCode: String?) {
        // A null code sets Adobe's memberId to "".
        adobeMujiEventUtils?.memberId = memberCode ?: ""
    }

    /** Runs once the member ids are stored: Facebook gets the member's e-mail and phone. */
    fun updateMemberIdentity(context: Context) {
        val memberHelper = MemberHelper(context)
        // MemberHelper is built from the given context here, while onMemberDataUpdated uses the
        // application.
        setFbUserData(context, memberHelper.email, memberHelper.cellPhone, memberHelper.memberCountryCode)
    }

    /** Runs after every member field has been stored: the trackers get the member's profile. */
    fun onMemberDataUpdated() {
        val memberHelper = MemberHelper(TorlaNixApp.getApp())
        // Empty or missing profile fields are skipped and leave the earlier values in Appier.
        memberHelper.memberFullName?.takeIf { it.isNotEmpty() }?.let { setName(it) }
        memberHelper.memberFirstName?.takeIf { it.isNotEmpty() }?.let { setFirstName(it) }
        memberHelper.memberLastName?.takeIf { it.isNotEmpty() }?.let { setLastName(it) }
        // Gender is always set, so an unset gender is sent as "other".
        setGender(memberHelper.memberGender)
        memberHelper.memberBirthday?.takeIf { it.isNotEmpty() }?.let { setBirthday(it) }
        memberHelper.email?.takeIf { it.isNotEmpty() }?.let { setEmail(it) }
        val cellPhone = memberHelper.cellPhone
        if (!cellPhone.isNullOrEmpty()) {
            // A missing country code becomes "", which leaves only the phone number without its
            // leading zero.
            setPhoneNumber(memberHelper.memberCountryCode.orEmpty(), cellPhone)
        }
    }

    /** On logout the trackers that hold a member (Emarsys, Insider) forget it. */
    fun onLogout() {
        clearUserTracking()
    }

    /** A LINE login hands over the member's id, phone and e-mail to the trackers. */
    fun trackLineLogin(context: Context, memberId: String?, cellPhone: String?, email: String?) {
        // Only Appier, Insider and Adobe get the id. An absent member id leaves the earlier one.
        memberId?.let { setUserId(it) }
        email?.let { setEmail(it) }
        // The country code is read from the stored member data, not passed in.
        setFbUserData(context, email, cellPhone, MemberHelper(context).memberCountryCode)
    }

    /** A click on a screen element, logged as a select-content event. */
    fun sendClickEvent(
        contentType: String?,
        itemId: String?,
        itemName: String?,
        viewType: String? = null,
        viewId: String? = null,
        contentLink: String? = null
    ) {
        // viewType, viewId and contentLink default to null, so the shortest call sends only type,
        // id and name.
        trackContentSelect(contentType, itemId, itemName, viewType, viewId, null, contentLink, null, null)
    }

    /** The tracker as Java and older callers reach it: the same single [AnalyticsManager]. */
    object AnalyticsTracker {
        @JvmStatic
        fun getInstance(): AnalyticsManager = AnalyticsManager.getInstance()
    }

    companion object {
        /**
         * The lazy default is synchronized, so concurrent first calls still produce one instance.
         */
        fun getInstance(): AnalyticsManager = instanceLazy.value

        private val instanceLazy = lazy { AnalyticsManager() }

        @JvmStatic
        fun createFbUUID(): String {
            // Builds "afbe", then the shop id, a dash and a random UUID. The id is new on each
            // call.
            return "afbe" + NyConfigV2.getShopId() + "-" + UUID.randomUUID()
        }

        @JvmStatic
        fun createUUID(): String = UUID.randomUUID().toString()
    }

    /**
     * Until this runs, every tracker field is null and each track/set call is silently ignored. FA
     * and TorlaNix are always created here. Appier, Emarsys and Insider are created only when their
     * service is enabled. Adobe is created only when it is enabled and uses the MUJI template.
     * Calling this again replaces every instance.
     */
    fun initialize(app: Application) {
        // Both are created on every call, so a repeated call replaces them and any state they
        // held.
        faUtils = FAUtils()
        torlaNixTrack = TorlaNixTrackV2(
            app,
            IdManager(),
            TimeProvider(),
            AdvertisingIdProvider.getInstance()
        )
        // A field whose service is disabled is left as it was, so after a repeated call it keeps
        // any instance from an earlier call.
        if (AppierService.isEnabled()) {
            appierEventUtils = AppierEventUtils()
        }
        if (EmarsysService.isEnabled()) {
            emarsysEventUtils = EmarsysEventUtils()
        }
        if (InsiderService.isEnabled()) {
            insiderEventUtils = InsiderEventUtils()
        }
        if (AdobeService.isEnabled()) {
            // Only the MUJI template creates Adobe tracking. Any other template leaves
            // adobeMujiEventUtils as it was.
            when (AdobeService.getTrackingTemplate()) {
                TrackingTemplate.MUJI -> {
                    adobeMujiEventUtils = app.applicationContext.let { AdobeMujiEventUtils(it) }
                }

                else -> {
                    // non-implementation
                }
            }
        }
    }
}
