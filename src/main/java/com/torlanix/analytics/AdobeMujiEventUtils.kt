/*
 * Sends Adobe tracking states for cart, purchase, search and navigation events. Each public track
 * method builds a map for its event and passes it to trackState or trackPageState. Those two merge
 * the map over the common parameters from buildCommonParams and call MobileCore.trackState only
 * while AdobeService reports Adobe as enabled. memberId is mutable state read on every call, so
 * setting it changes the member variable of all later events, while the visitor id is read once on
 * first use. Side-bar and view-type events are matched against localized string resources read
 * from the context at call time.
 */
package com.torlanix.analytics

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.adobe.marketing.mobile.MobileCore
import com.torlanix.IdManager
import com.torlanix.nineyiwebview.jsievent.track.TrackingSalePage
import com.torlanix.thirdpartysdk.AdobeService

@StabilityInferred(parameters = 0)
class AdobeMujiEventUtils(
    val context: Context,
) {

    /**
     * Empty means no member is known; buildCommonParams then sends "guest" as v13.
     */
    var memberId: String = ""

    /**
     * The guid is read from IdManager on first access and reused for the life of this instance, so
     * vid and v12 carry the same value on every event.
     */
    private val adobeIdLazy: Lazy<String> = lazy { IdManager().guid }
    val adobeId: String get() = adobeIdLazy.value

    /**
     * Common parameters used across all Adobe tracking events.
     */
    fun buildCommonParams(): MutableMap<String, String> = mutableMapOf(
        "&&ch" to "mp2",              // Channel
        "&&vid" to adobeId,           // Visitor ID
        "&&v12" to adobeId,           // Custom Variable 12
        "&&v13" to (memberId.takeIf { it.isNotEmpty() } ?: "guest"), // Custom Variable 13 (Member ID)
        "&&c1" to "MP:tw:app",
        "&&v10" to "MobileAPP/tw-1",  // Custom Variable 10
        "&&v101" to "tw"              // Custom Variable 101
    )

    /**
     * Track cart add event
     */
    fun trackAddToCart(productId: String?) {
        // A null id sends nothing. The products string puts the id after a leading semicolon,
        // leaving the category slot empty, so id "123" becomes ";123".
        if (productId == null) return
        val data = mutableMapOf(
            "&&products" to ";$productId",
            "&&events" to "scAdd"
        )
        // trackState and trackPageState build identical parameter maps and make the same
        // MobileCore call.
        trackState("MP:tw:cartadd", data)
    }

    /**
     * Track favorite (wishlist) add event
     */
    fun trackFavoriteAdd(productId: String?) {
        // Uses the same products format as the cart event, with event7 as the event name.
        if (productId == null) return
        val data = mutableMapOf(
            "&&products" to ";$productId",
            "&&events" to "event7"
        )
        trackState("MP:tw:favoriteadd", data)
    }

    /**
     * Track cart checkout steps
     */
    fun trackCartStep(step: Int) {
        // Only step 1 (cart view) and step 2 (checkout) are tracked; any other step number is
        // ignored.
        when (step) {
            1 -> {
                val data = mutableMapOf("&&events" to "scView")
                trackPageState("MP:tw:cart", data)
            }
            2 -> {
                val data = mutableMapOf("&&events" to "scCheckout")
                trackPageState("MP:tw:checkout", data)
            }
        }
    }

    /**
     * Track purchase completion event
     */
    fun trackPurchase(transactionId: String?, products: List<TrackingSalePage>?) {
        // Nothing is sent without a transaction id or when the product list is null or empty.
        if (transactionId == null || products.isNullOrEmpty()) return

        // Each product becomes ";sku;quantity;price", and products are joined by commas, so two
        // items give ";A1;2;100,;B2;1;50".
        val productsParams = products.joinToString(",") { product ->
            ";${product.skuOuterId};${product.quantity};${product.price}"
        }

        // The transaction id is sent twice, once as v14 and once as purchaseid.
        val data = mutableMapOf(
            "&&events" to "purchase",
            "&&v14" to transactionId,
            "&&purchaseid" to transactionId,
            "&&products" to productsParams
        )
        trackPageState("MP:tw:purchase", data)
    }

    /**
     * Track search result page
     */
    fun trackSearchResult(keyword: String) {
        // The keyword is not checked, so an empty search still sends an event with an empty v1.
        val data = mutableMapOf(
            "&&v1" to keyword,
            "&&events" to "event1"
        )
        trackPageState("MP:tw:search:result", data)
    }

    /**
     * Track side bar menu item click
     */
    fun trackSideBarClick(contentType: String?, itemName: String?) {
        // Matches the content type first and the item name second, each against localized strings
        // read at call time. A null or unmatched value at either level sends nothing.
        when (contentType) {
            context.getString(com.torlanix.module.base.R.string.fa_side_bar_item) -> {
                when (itemName) {
                    context.getString(com.torlanix.module.base.R.string.fa_ecoupon_list) ->
                        trackState("MP:tw:coupon")

                    context.getString(com.torlanix.module.base.R.string.fa_promotion_list) ->
                        trackState("MP:tw:coupon:limited-time-discount")

                    context.getString(com.torlanix.module.base.R.string.fa_notification) ->
                        trackState("MP:tw:promotion")

                    context.getString(com.torlanix.module.base.R.string.fa_sale_page_history) ->
                        trackState("MP:tw:browsing-history")
                }
            }

            context.getString(com.torlanix.module.base.R.string.fa_promotion_list_item) -> {
                when (itemName) {
                    context.getString(com.torlanix.module.base.R.string.fa_promotion_list_item_latest) ->
                        trackState("MP:tw:coupon:news")

                    context.getString(com.torlanix.module.base.R.string.fa_promotion_list_item_ending_soon) ->
                        trackState("MP:tw:coupon:ending-soon")

                    context.getString(com.torlanix.module.base.R.string.fa_promotion_list_item_member_exclusive) ->
                        trackState("MP:tw:coupon:member-only")
                }
            }

            context.getString(com.torlanix.module.base.R.string.fa_notification_list_item) -> {
                when (itemName) {
                    context.getString(com.torlanix.module.base.R.string.fa_shop_notification) ->
                        trackState("MP:tw:promotion:message")

                    context.getString(com.torlanix.module.base.R.string.fa_personal_notification) ->
                        trackState("MP:tw:promotion:personal")

                    context.getString(com.torlanix.module.base.R.string.fa_shop_announcement) ->
                        trackState("MP:tw:promotion:store")
                }
            }

            // Unlike the other branches, item names here are compared with fixed literal titles
            // rather than string resources, so a renamed menu title stops sending its event.
            context.getString(com.torlanix.module.base.R.string.fa_side_bar_custom_menu_layer_one) -> {
                // Top-level custom menu entries, matched by title
                when (itemName) {
                    "生活雜貨" -> trackState("MP:tw:household-goods")
                    "食品" -> trackState("MP:tw:food")
                    "衣料品" -> trackState("MP:tw:clothing")
                    "最新商品" -> trackState("MP:tw:latest-info")
                    "活動情報" -> trackState("MP:tw:info")
                    "門市資訊" -> trackState("MP:tw:store")
                    "客服中心" -> trackState("MP:tw:customer-support")
                }
            }

            // Item names in this branch come from the app module's resources (com.torlanix.R),
            // while the content types come from the base module.
            context.getString(com.torlanix.module.base.R.string.fa_side_bar_nav_menu) -> {
                when (itemName) {
                    context.getString(com.torlanix.R.string.sidebar_item_physicalstore_info) ->
                        trackState("MP:tw:shop")

                    context.getString(com.torlanix.R.string.sidebar_item_member_barcode) ->
                        trackState("MP:tw:memberid")

                    context.getString(com.torlanix.R.string.sidebar_e_invoice_carrier_title) ->
                        trackState("MP:tw:barcode")

                    context.getString(com.torlanix.R.string.sidebar_item_fanpage) ->
                        trackState("MP:tw:social:facebook")
                }
            }
        }
    }

    /**
     * Track page view by screen type
     */
    fun trackViewType(viewType: String?) {
        // The trailing comma after each condition still leaves a single-condition branch. A null
        // or unmatched view type sends nothing, and if two resources held the same text only the
        // earlier branch would fire.
        when (viewType) {
            context.getString(com.torlanix.module.base.R.string.fa_home),
            -> trackPageState("MP:tw:top")

            context.getString(com.torlanix.module.base.R.string.fa_wish_list),
            -> trackPageState("MP:tw:mypage")

            // The same resource also appears as a side-bar item name in trackSideBarClick, where
            // it sends a different state key.
            context.getString(com.torlanix.module.base.R.string.fa_sale_page_history),
            -> trackPageState("MP:tw:mypage:browsing-history")

            context.getString(com.torlanix.module.base.R.string.fa_back_in_stock_view_type),
            -> trackPageState("MP:tw:mypage:notification")

            context.getString(com.torlanix.module.base.R.string.fa_coupon_list_v2),
            -> trackPageState("MP:tw:coupon:unreceived")

            context.getString(com.torlanix.module.base.R.string.fa_my_coupon_list_v2),
            -> trackPageState("MP:tw:coupon:received")

            context.getString(com.torlanix.module.base.R.string.fa_e_coupon_history),
            -> trackPageState("MP:tw:coupon:historical-record")

            context.getString(com.torlanix.module.base.R.string.fa_search),
            -> trackPageState("MP:tw:search")

            context.getString(com.torlanix.module.base.R.string.fa_vip_member) ->
                trackPageState("MP:tw:member")
        }
    }

    /**
     * Track generic state
     */
    fun trackState(
        key: String,
        data: Map<String, String> = emptyMap(),
    ) {
        // When Adobe is disabled the event is dropped without notice. The event data is added
        // after the common parameters, so a key present in both keeps the event's value.
        if (AdobeService.isEnabled()) {
            // A new map is built on each call, so a changed memberId shows up in the very next
            // event.
            val params = buildCommonParams()
            params.putAll(data)
            MobileCore.trackState(key, params)
        }
    }

    /**
     * Track product view
     */
    fun trackProductView(productId: String) {
        val data = mutableMapOf(
            "&&products" to ";$productId",
            "&&events" to "prodView"
        )
        // The product id is part of the page name, so every product gets its own page name, e.g.
        // "MP:tw:SalePage:Index:123".
        val pageName = "MP:tw:SalePage:Index:$productId"
        trackPageState(pageName, data)
    }

    /**
     * Track page state
     */
    fun trackPageState(
        pageName: String,
        data: Map<String, String> = emptyMap(),
    ) {
        // Uses the same gating and merge order as trackState, so event data overrides any common
        // key.
        if (AdobeService.isEnabled()) {
            val params = buildCommonParams()
            params.putAll(data)
            MobileCore.trackState(pageName, params)
        }
    }

    internal companion object
}
