/*
 * Forwards user profile fields and shopping events (login, registration, cart, wishlist, product
 * and category views, checkout, coupons, purchases, searches, recommendation clicks) to the QG
 * SDK, and only while AppierService reports it is enabled. Each event method builds a JSONObject
 * that leaves out null or empty optional fields, adds web and app sale-page links built from the
 * shop host and app scheme, and passes it to logEvent. A JSONException raised while building a
 * payload is caught and the event is dropped. Profile setters first pass isUserParamAllowed, which
 * rejects empty values and blacklisted keys. All methods share the lazily created quantumGraph
 * handle.
 */
package com.torlanix.analytics

import java.math.BigDecimal
import android.annotation.SuppressLint
import com.torlanix.TorlaNixApp
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.sdkinfo.UserIdType
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.nineyiwebview.jsievent.track.TrackingSalePage
import com.torlanix.thirdpartysdk.AppierService
import com.quantumgraph.sdk.QG
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

class AppierEventUtils {

    /**
     * Evaluated once, on first access. If AppierService is disabled at that moment, the handle
     * stays null for this object's lifetime and every quantumGraph?. call does nothing. If it is
     * enabled then, the handle is kept even if the service is disabled later, so most methods
     * check isEnabled again before logging.
     */
    val quantumGraph: QG? by lazy {
        if (AppierService.isEnabled()) {
            QG.getInstance(TorlaNixApp.getApp())
        } else {
            null
        }
    }

    fun setUserId(userId: String) {
        // Under the MemberCode type the caller's ID is used. Under OuterId it is replaced by
        // NyConfigV2.getOuterId(). The allow check runs on the resolved value, so an empty outer
        // ID skips the call even when userId itself is non-empty.
        val resolvedUserId = resolveUserId(userId)
        if (isUserParamAllowed("user_id", resolvedUserId)) {
            "UserId: $resolvedUserId"
            quantumGraph?.setUserId(resolvedUserId)
        }
    }

    fun setEmail(email: String) {
        // These literal keys ("email", "phoneNo", "name", "first_name", "last_name", "user_id")
        // are what isUserParamAllowed matches against the blacklist. Renaming one changes which
        // blacklist entry suppresses it.
        if (isUserParamAllowed("email", email)) {
            "email: $email"
            quantumGraph?.setEmail(email)
        }
    }

    fun setPhoneNumber(phoneNumber: String) {
        if (isUserParamAllowed("phoneNo", phoneNumber)) {
            "phoneNumber: $phoneNumber"
            quantumGraph?.setPhoneNumber(phoneNumber)
        }
    }

    fun setName(name: String) {
        if (isUserParamAllowed("name", name)) {
            "name: $name"
            quantumGraph?.setName(name)
        }
    }

    fun setFirstName(firstName: String) {
        if (isUserParamAllowed("first_name", firstName)) {
            "firstName: $firstName"
            quantumGraph?.setFirstName(firstName)
        }
    }

    fun setLastName(lastName: String) {
        if (isUserParamAllowed("last_name", lastName)) {
            "lastName: $lastName"
            quantumGraph?.setLastName(lastName)
        }
    }

    fun setCustomUserParameter(param: String, value: String) {
        // The caller's param name serves as both the SDK attribute name and the blacklist key.
        if (isUserParamAllowed(param, value)) {
            "$param: $value"
            quantumGraph?.setCustomUserParameter(param, value)
        }
    }

    /**
     * Sends a bare event with no payload; the same applies to registration_completed.
     */
    fun logLogin() {
        if (AppierService.isEnabled()) {
            quantumGraph?.logEvent("login")
        }
    }

    fun logRegistrationCompleted() {
        if (AppierService.isEnabled()) {
            quantumGraph?.logEvent("registration_completed")
        }
    }

    fun logProductAddedToCart(
        productName: String?,
        productId: String?,
        productPrice: Double?,
        categoryName: String?,
        productImageUrl: String?,
    ) {
        if (AppierService.isEnabled()) {
            val obj = JSONObject()
            try {
                if (!productName.isNullOrEmpty()) obj.put("product_name", productName)
                if (!productId.isNullOrEmpty()) obj.put("product_id", productId)
                // Price is put without a null check. Android's JSONObject drops the key for a null
                // value, and a NaN or infinite price throws JSONException, which drops the whole
                // event.
                obj.put("product_price", productPrice)
                if (!categoryName.isNullOrEmpty()) obj.put("category_name", categoryName)
                // The image URL is treated as scheme-relative, so only "https:" is prepended. A
                // value that already has a scheme would end up with two.
                if (!productImageUrl.isNullOrEmpty()) obj.put("product_image_url", "https:$productImageUrl")
                // Both links depend on the product ID, so they are added only when the ID is
                // present.
                if (!productId.isNullOrEmpty()) {
                    obj.put("product_url", buildWebSalePageUrl(productId))
                    obj.put("prod_uri", buildAppSalePageUri(productId))
                }
                quantumGraph?.logEvent("product_added_to_cart", obj)
                "product_added_to_cart: $obj"
            } catch (e: JSONException) {
                // Do nothing
            }
        }
    }

    /**
     * Builds the same payload as logProductAddedToCart; only the event name differs.
     */
    fun logProductAddedToWishlist(
        productName: String?,
        productId: String?,
        productPrice: Double?,
        categoryName: String?,
        productImageUrl: String?,
    ) {
        if (AppierService.isEnabled()) {
            val obj = JSONObject()
            try {
                if (!productName.isNullOrEmpty()) obj.put("product_name", productName)
                if (!productId.isNullOrEmpty()) obj.put("product_id", productId)
                obj.put("product_price", productPrice)
                if (!categoryName.isNullOrEmpty()) obj.put("category_name", categoryName)
                if (!productImageUrl.isNullOrEmpty()) obj.put("product_image_url", "https:$productImageUrl")
                if (!productId.isNullOrEmpty()) {
                    obj.put("product_url", buildWebSalePageUrl(productId))
                    obj.put("prod_uri", buildAppSalePageUri(productId))
                }
                quantumGraph?.logEvent("product_added_to_wishlist", obj)
                "product_added_to_wishlist: $obj"
            } catch (e: JSONException) {
                // Do nothing
            }
        }
    }

    fun logCartViewed(cartAmount: Double, numberOfProducts: Int?) {
        if (AppierService.isEnabled()) {
            val obj = JSONObject()
            try {
                // cartAmount is a non-null Double, so it is always present. A NaN amount still
                // throws JSONException, and the event is skipped. A null numberOfProducts just
                // leaves that key out.
                obj.put("cart_amount", cartAmount)
                obj.put("number_of_products", numberOfProducts)
                quantumGraph?.logEvent("cart_viewed", obj)
                "cart_viewed: $obj"
            } catch (e: JSONException) {
                // Do nothing
            }
        }
    }

    fun logCategoryViewed(categoryName: String?, categoryId: String?) {
        if (AppierService.isEnabled()) {
            val obj = JSONObject()
            try {
                if (!categoryName.isNullOrEmpty()) obj.put("category_name", categoryName)
                if (!categoryId.isNullOrEmpty()) {
                    obj.put("category_id", categoryId)
                    obj.put(
                        "category_url",
                        "https://${NyConfigV2.getShopHost()}/v2/official/salepagecategory/$categoryId",
                    )
                    obj.put(
                        "categ_uri",
                        "${NyConfigV2.getAppScheme()}://${NyConfigV2.getShopHost()}/v2/official/salepagecategory/$categoryId",
                    )
                }
                quantumGraph?.logEvent("category_viewed", obj)
                "category_viewed: $obj"
            } catch (e: JSONException) {
                // Do nothing
            }
        }
    }

    fun logCheckoutCompleted(
        orderId: String?,
        numberOfProducts: Int?,
        orderAmount: Double?,
        currencyCode: String?,
    ) {
        if (AppierService.isEnabled()) {
            val obj = JSONObject()
            try {
                if (!orderId.isNullOrEmpty()) obj.put("order_id", orderId)
                obj.put("number_of_products", numberOfProducts)
                obj.put("order_amount", orderAmount)
                // orderAmount and currencyCode are passed to logEvent as separate arguments, in
                // addition to order_amount inside the payload. A null orderId still sends the
                // event, without order_id.
                quantumGraph?.logEvent("checkout_completed", obj, orderAmount, currencyCode)
                "checkout_completed: $obj"
            } catch (e: JSONException) {
                // Do nothing
            }
        }
    }

    fun logCheckoutCoupon(couponCode: String) {
        if (AppierService.isEnabled()) {
            val obj = JSONObject()
            try {
                // An empty coupon code still logs checkout_coupon, but with an empty payload.
                if (couponCode.isNotEmpty()) obj.put("coupon_code", couponCode)
                quantumGraph?.logEvent("checkout_coupon", obj)
                "checkout_coupon: $obj"
            } catch (e: JSONException) {
                // Do nothing
            }
        }
    }

    fun logRecommendationClicked(
        trackingInfo: RecommendProductTrackingInfo,
        productId: String,
    ) {
        // This method has no isEnabled check of its own and relies only on quantumGraph being null
        // when the service was disabled at first access. The customInfo modelId is read as text
        // and parsed, so "17" becomes 17L, while a missing or non-numeric value becomes 0L. A
        // missing recId becomes "".
        quantumGraph?.logRecommendationClicked(
            trackingInfo.recommendationId,
            trackingInfo.customInfo["modelId"]?.toString()?.toLongOrNull() ?: 0L,
            productId,
            trackingInfo.customInfo["recId"]?.toString() ?: "",
        )
    }

    fun logProductPurchasedFromCart(
        shoppingCartV4: ShoppingCartV4,
        currencyCode: String?,
    ) {
        if (AppierService.isEnabled()) {
            // Logs one product_purchased event per sale page across all non-null groups; a null
            // cart data, group list or page list logs nothing. Each page has its own try, so a
            // JSONException on one page does not stop the rest.
            shoppingCartV4.shoppingCartData?.salePageGroupList?.filterNotNull()?.forEach { salePageGroup ->
                salePageGroup.salePageList?.forEach { salePage ->
                    val obj = JSONObject()
                    try {
                        if (!salePage.title.isNullOrEmpty()) obj.put("product_name", salePage.title)
                        // Here product_id is stored as an Int from salePageId, while the
                        // single-product methods store it as a String.
                        obj.put("product_id", salePage.salePageId.toInt())
                        obj.put("product_price", (salePage.price ?: BigDecimal.ZERO).toDouble())
                        if (!salePage.picUrl.isNullOrEmpty()) {
                            obj.put(
                                "product_image_url",
                                "https:${salePage.picUrl}",
                            )
                        }
                        obj.put("product_url", buildWebSalePageUrl(salePage.salePageId.toString()))
                        obj.put("prod_uri", buildAppSalePageUri(salePage.salePageId.toString()))
                        obj.put("quantity", salePage.qty.toInt())
                        // A null price counts as 0.0 both in the payload and as the value
                        // argument. The value is the unit price, and quantity is sent separately
                        // in the payload.
                        quantumGraph?.logEvent("product_purchased", obj, (salePage.price ?: BigDecimal.ZERO).toDouble(), currencyCode)
                        "product_purchased: $obj"
                    } catch (e: JSONException) {
                        // Do nothing
                    }
                }
            }
        }
    }

    fun logPurchasedSalePages(salePages: List<TrackingSalePage>?, currencyCode: String?) {
        // Has the same gate as the other methods, written as an early return. A null list logs
        // nothing.
        if (AppierService.isEnabled().not()) return
        salePages?.forEach { salePage ->
            try {
                val obj = JSONObject()
                if (!salePage.title.isNullOrEmpty()) obj.put("product_name", salePage.title)
                obj.put("product_id", salePage.salePageId)
                // price, salePageId and quantity are put as they are, with no defaulting, and the
                // same price goes to logEvent as its value argument.
                obj.put("product_price", salePage.price)
                if (!salePage.imageUrl.isNullOrEmpty()) {
                    obj.put(
                        "product_image_url",
                        "https:${salePage.imageUrl}",
                    )
                }
                obj.put("product_url", buildWebSalePageUrl(salePage.salePageId.toString()))
                obj.put("prod_uri", buildAppSalePageUri(salePage.salePageId.toString()))
                obj.put("quantity", salePage.quantity)
                quantumGraph?.logEvent("product_purchased", obj, salePage.price, currencyCode)
            } catch (e: JSONException) {
                // Do nothing
            }
        }
    }

    /**
     * Has the same payload shape and the same rules as logProductAddedToCart, logged as
     * product_viewed.
     */
    fun logProductViewed(
        productName: String?,
        productId: String?,
        productPrice: Double?,
        categoryName: String?,
        productImageUrl: String?,
    ) {
        if (AppierService.isEnabled()) {
            val obj = JSONObject()
            try {
                if (!productName.isNullOrEmpty()) obj.put("product_name", productName)
                if (!productId.isNullOrEmpty()) obj.put("product_id", productId)
                obj.put("product_price", productPrice)
                if (!categoryName.isNullOrEmpty()) obj.put("category_name", categoryName)
                if (!productImageUrl.isNullOrEmpty()) obj.put("product_image_url", "https:$productImageUrl")
                if (!productId.isNullOrEmpty()) {
                    obj.put("product_url", buildWebSalePageUrl(productId))
                    obj.put("prod_uri", buildAppSalePageUri(productId))
                }
                quantumGraph?.logEvent("product_viewed", obj)
                "product_viewed: $obj"
            } catch (e: JSONException) {
                // Do nothing
            }
        }
    }

    /**
     * Has the same payload as logProductAddedToCart, logged as product_removed_from_cart.
     */
    fun logProductRemovedFromCart(
        productName: String?,
        productId: String?,
        productPrice: Double?,
        categoryName: String?,
        productImageUrl: String?,
    ) {
        if (AppierService.isEnabled()) {
            val obj = JSONObject()
            try {
                if (!productName.isNullOrEmpty()) obj.put("product_name", productName)
                if (!productId.isNullOrEmpty()) obj.put("product_id", productId)
                obj.put("product_price", productPrice)
                if (!categoryName.isNullOrEmpty()) obj.put("category_name", categoryName)
                if (!productImageUrl.isNullOrEmpty()) obj.put("product_image_url", "https:$productImageUrl")
                if (!productId.isNullOrEmpty()) {
                    obj.put("product_url", buildWebSalePageUrl(productId))
                    obj.put("prod_uri", buildAppSalePageUri(productId))
                }
                quantumGraph?.logEvent("product_removed_from_cart", obj)
                "product_removed_from_cart: $obj"
            } catch (e: JSONException) {
                // Do nothing
            }
        }
    }

    /**
     * Has the same payload as logProductAddedToWishlist, logged as product_removed_from_wishlist.
     */
    fun logProductRemovedFromWishlist(
        productName: String?,
        productId: String?,
        productPrice: Double?,
        categoryName: String?,
        productImageUrl: String?,
    ) {
        if (AppierService.isEnabled()) {
            val obj = JSONObject()
            try {
                if (!productName.isNullOrEmpty()) obj.put("product_name", productName)
                if (!productId.isNullOrEmpty()) obj.put("product_id", productId)
                obj.put("product_price", productPrice)
                if (!categoryName.isNullOrEmpty()) obj.put("category_name", categoryName)
                if (!productImageUrl.isNullOrEmpty()) obj.put("product_image_url", "https:$productImageUrl")
                if (!productId.isNullOrEmpty()) {
                    obj.put("product_url", buildWebSalePageUrl(productId))
                    obj.put("prod_uri", buildAppSalePageUri(productId))
                }
                quantumGraph?.logEvent("product_removed_from_wishlist", obj)
                "product_removed_from_wishlist: $obj"
            } catch (e: JSONException) {
                // Do nothing
            }
        }
    }

    fun logSearch(keyword: String) {
        if (AppierService.isEnabled()) {
            val obj = JSONObject()
            try {
                // An empty keyword still logs a searched event, with an empty payload.
                if (keyword.isNotEmpty()) obj.put("searched_keyword", keyword)
                quantumGraph?.logEvent("searched", obj)
                "searched: $obj"
            } catch (e: JSONException) {
                // Do nothing
            }
        }
    }

    private fun buildAppSalePageUri(salePageId: String?): String {
        // Returns "" for a null or empty ID. Otherwise, for "123", it returns "<app
        // scheme>://<shop host>/SalePage/Index/123", the app-side link paired with
        // buildWebSalePageUrl.
        return if (salePageId.isNullOrEmpty()) "" else "${NyConfigV2.getAppScheme()}://${NyConfigV2.getShopHost()}/SalePage/Index/$salePageId"
    }

    private fun buildWebSalePageUrl(salePageId: String?): String {
        // Has the same path as buildAppSalePageUri but is fixed to https, so the two links differ
        // only in their scheme.
        return if (salePageId.isNullOrEmpty()) "" else "https://${NyConfigV2.getShopHost()}/SalePage/Index/$salePageId"
    }

    private fun resolveUserId(defUserId: String): String {
        // The when has no else branch, so every UserIdType value must be covered here. Adding a
        // new type needs a new branch.
        return when (UserIdType.from(AppierService.sdkOptionInfo?.userIdType)) {
            UserIdType.MemberCode -> defUserId
            UserIdType.OuterId -> NyConfigV2.getOuterId()
        }
    }

    // Profile keys listed in the SDK option blacklist are never sent
    private fun isUserParamAllowed(key: String, value: String): Boolean {
        // Returns false when the service is disabled or the value is empty. With no sdkOptionInfo
        // or no blacklist, the elvis returns true. With a blacklist whose profileParamKeys is null
        // or lacks the key, the let yields Unit and the code reaches the final return true. For
        // example, with blacklist keys ["email"], setEmail is refused and setName is allowed.
        if (AppierService.isEnabled() && value.isNotEmpty()) {
            AppierService.sdkOptionInfo?.blacklist?.let {
                if (it.profileParamKeys?.contains(key) == true) {
                    return false
                }
            } ?: return true
            return true
        }
        return false
    }

    @SuppressLint("SimpleDateFormat")
    fun formatDate(date: Date): String {
        // Uses zero-padded day and month with a four-digit year, so day 5 of month 3 prints as
        // "05/03/" followed by the year, in the default time zone. A new formatter is created on
        // each call, so no SimpleDateFormat instance is shared between threads.
        return SimpleDateFormat("dd/MM/yyyy").format(date)
    }

    companion object
}
