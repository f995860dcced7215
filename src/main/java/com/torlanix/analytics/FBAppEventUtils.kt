/*
 * Turns shopping, login and search actions into Facebook app events. Each public method fills a
 * Bundle and passes it to the FbComponent singleton together with an event name, an optional value
 * and the caller's event id. Cart, product-view and purchase events also carry an fb_content JSON
 * array. One of three private helpers builds it, with one object per product: id and quantity as
 * strings, price as a number. The registration and product labels come from string resources. Only
 * activateFacebook checks the NyConfigV2 flag; the logging methods call FbComponent without any
 * such check.
 */
package com.torlanix.analytics

import android.content.Context
import android.os.Bundle
import com.torlanix.TorlaNixApp
import com.torlanix.R
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.facebook.FbComponent
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.nineyiwebview.jsievent.track.TrackingSalePage
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Currency
import java.util.Locale

object FBAppEventUtils {

    /**
     * These parameter keys are shared by several events. In product events fb_content_id holds a
     * single Int product id, while checkout and purchase events put the caller's string there as
     * given.
     */
    private const val PARAM_TRANSACTION_ID = "transaction_id"
    private const val PARAM_FB_CONTENT = "fb_content"
    private const val PARAM_FB_CONTENT_ID = "fb_content_id"
    private const val PARAM_FB_CONTENT_TYPE = "fb_content_type"

    // fb_content 為 JSON 格式：[{"id": "1234", "quantity": "1", "item_price": 5.99}, …]
    private const val PARAM_ID = "id"
    private const val PARAM_QUANTITY = "quantity"
    private const val PARAM_ITEM_PRICE = "item_price"

    /**
     * The labels are read once, when this object is first touched, so TorlaNixApp must already hold
     * a context by then and a later locale change does not update them.
     */
    private val addToCartLabel: String = TorlaNixApp.getContext().getString(R.string.fb_event_add_shopping_cart)
    private val checkoutLabel: String = TorlaNixApp.getContext().getString(R.string.fb_event_shopping_cart_checkout)
    private val phoneLoginLabel: String = TorlaNixApp.getContext().getString(R.string.fb_event_phone_login)
    private val fbLoginLabel: String = TorlaNixApp.getContext().getString(R.string.fb_event_fb_login)
    private val lineLoginLabel: String = TorlaNixApp.getContext().getString(R.string.fb_event_line_login)
    private val productLabel: String = TorlaNixApp.getContext().getString(R.string.fb_event_product)


    // 輔助方法, Build fb_content JSON String (Cart)
    // 單筆結構
    private fun buildItemsJson(productID: Int, qty: Int, price: Double): String {
        // 每個品項在 JSON
        // 格式"[{"id": "1234", "quantity": "1", "item_price": 5.99},
        //      {"id": "4321", "quantity": "1", "item_price": 9.99}]"
        val itemArray = JSONArray()
        // Always returns a one-element array. JSONObject.put throws JSONException for a NaN or
        // infinite price. The exception is only printed, and the object is still added without
        // item_price.
        val itemObject = JSONObject()
        try {
            itemObject.put(PARAM_ID, productID.toString())
            itemObject.put(PARAM_QUANTITY, qty.toString())
            itemObject.put(PARAM_ITEM_PRICE, price)
        } catch (jsonEx: JSONException) {
            jsonEx.printStackTrace()
        }
        itemArray.put(itemObject)
        return itemArray.toString()
    }

    // 多筆結構
    private fun buildSalePageGroupsJson(cartList: List<SalePageGroupList>): String {
        // 每個品項在 JSON
        // 格式"[{"id": "1234", "quantity": "1", "item_price": 5.99},
        //      {"id": "4321", "quantity": "1", "item_price": 9.99}]"
        val groupArray = JSONArray()
        // Flattens every group into one array, in group order and then item order within each
        // group. An empty list, or groups with no items, give "[]".
        for (group in cartList) {
            for (item in group.salePageList) {
                val itemObject = JSONObject()
                try {
                    itemObject.put(PARAM_ID, item.salePageId.toString())
                    itemObject.put(PARAM_QUANTITY, item.qty.toString())
                    // A missing averagePayment is written as 0.0 rather than left out.
                    itemObject.put(PARAM_ITEM_PRICE, item.averagePayment?.toDouble() ?: 0.0)
                } catch (jsonEx: JSONException) {
                    jsonEx.printStackTrace()
                }
                groupArray.put(itemObject)
            }
        }
        return groupArray.toString()
    }

    // 輔助方法, Build fb_content JSON String (TrackingSalePage)
    private fun buildTrackingPagesJson(salePageList: List<TrackingSalePage>?): String {
        val itemArray = JSONArray()
        // A null list is accepted here and gives "[]", the same as an empty list.
        salePageList?.forEach { page ->
            val item = JSONObject()
            try {
                item.put(PARAM_ID, page.salePageId.toString())
                item.put(PARAM_QUANTITY, page.quantity.toString())
                item.put(PARAM_ITEM_PRICE, page.averagePayment?.toDouble() ?: 0.0)
            } catch (jsonEx: JSONException) {
                jsonEx.printStackTrace()
            }
            itemArray.put(item)
        }
        return itemArray.toString()
    }

    fun activateFacebook() {
        // Only activation is gated by the config flag. The log methods below reach FbComponent
        // whatever the flag says.
        if (NyConfigV2.isFacebookEventRequired) {
            FbComponent.getInstance().activateApp()
        }
    }

    /**
     * 使用優惠卷結帳 / 未使用優惠卷結帳
     * @param cart 購物車物件
     */
    private fun hasECouponUsed(cart: ShoppingCartV4): Boolean {
        // Any exception while reading the selected coupon id is reported as no coupon used. Ids of
        // 0 or below also count as none.
        return try {
            cart.shoppingCartData.selectedECouponSlaveId > 0
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 新增付款資訊
     */
    fun logAddPaymentInfo(context: Context?, payment: String?, eventId: String) {
        // A null payment is stored as a null string value under PaymentMethod.
        val params = Bundle().apply {
            putString("PaymentMethod", payment)
        }
        FbComponent.getInstance().logEvent(context, "fb_mobile_add_payment_info", params, eventId)
    }

    /**
     * 適用於電話登入
     */
    fun logPhoneRegistration(context: Context?, eventId: String) {
        // The phone, FB and LINE registration methods send the same event name and differ only in
        // the fb_registration_method label.
        FbComponent.getInstance().logEvent(context, "fb_mobile_complete_registration", Bundle().apply {
            putString("fb_registration_method", phoneLoginLabel)
        }, eventId)
    }

    /**
     * 加購商品
     */
    fun logAddToCart(
        context: Context?,
        price: Double,
        categoryID: Int,
        productID: Int,
        productName: String?,
        currencyCode: String?,
        quantity: Int,
        eventId: String
    ) {
        // The price is sent both as the event value and as item_price inside fb_content. The
        // quantity appears only inside fb_content.
        FbComponent.getInstance().logEvent(context, "fb_mobile_add_to_cart", price, Bundle().apply {
            putString(PARAM_FB_CONTENT_TYPE, productLabel)
            putInt(PARAM_FB_CONTENT_ID, productID)
            putString("fb_description", productName)
            putString("fb_currency", currencyCode)
            putString("AddtocartMethod", addToCartLabel)
            putString(PARAM_FB_CONTENT, buildItemsJson(productID, quantity, price))
        }, eventId)
    }

    /**
     * 加入收藏
     */
    fun logAddToWishlist(
        context: Context?,
        price: Double,
        productID: Int,
        productName: String?,
        currencyCode: String?,
        eventId: String
    ) {
        // Unlike add-to-cart, this attaches no fb_content JSON and no method label.
        FbComponent.getInstance().logEvent(context, "fb_mobile_add_to_wishlist", price, Bundle().apply {
            putString(PARAM_FB_CONTENT_TYPE, productLabel)
            putInt(PARAM_FB_CONTENT_ID, productID)
            putString("fb_description", productName)
            putString("fb_currency", currencyCode)
        }, eventId)
    }

    /**
     * 購物車模組 [執行加入購物車動作]
     */
    fun logAddToCartByCheckout(
        context: Context?,
        price: Double,
        categoryID: Int,
        productID: Int,
        productName: String?,
        currencyCode: String?,
        eventId: String
    ) {
        // Uses the same event name as logAddToCart, but with the checkout label under
        // AddtocartMethod and no fb_content. The two call paths can be told apart only by that
        // label.
        FbComponent.getInstance().logEvent(context, "fb_mobile_add_to_cart", price, Bundle().apply {
            putString(PARAM_FB_CONTENT_TYPE, productLabel)
            putInt(PARAM_FB_CONTENT_ID, productID)
            putString("fb_description", productName)
            putString("fb_currency", currencyCode)
            putString("AddtocartMethod", checkoutLabel)
        }, eventId)
    }

    /**
     * 適用於 FB 登入
     */
    fun logFbRegistration(context: Context?, eventId: String) {
        FbComponent.getInstance().logEvent(context, "fb_mobile_complete_registration", Bundle().apply {
            putString(
                "fb_registration_method",
                fbLoginLabel
            )
        }, eventId)
    }

    /**
     * 購物車進入結帳頁
     * @param totalQty 購物車商品總數
     */
    fun logInitiatedCheckout(
        context: Context?,
        productIDs: String?,
        descriptions: String?,
        currency: String?,
        totalQty: Int,
        subTotalPayment: Double?,
        eventId: String
    ) {
        // A null subtotal is sent as the value 0.0. totalQty goes into fb_num_items.
        FbComponent.getInstance()
            .logEvent(context, "fb_mobile_initiated_checkout", subTotalPayment?.toDouble() ?: 0.0, Bundle().apply {
                putString(PARAM_FB_CONTENT_TYPE, productLabel)
                // The id string is passed through unchanged, unlike the Int id used by the
                // single-product events.
                putString(PARAM_FB_CONTENT_ID, productIDs)
                putString("fb_description", descriptions)
                putInt("fb_num_items", totalQty)
                putString("fb_currency", currency)
            }, eventId)
    }

    /**
     * 適用於 LINE 登入
     */
    fun logLineRegistration(context: Context?, eventId: String) {
        FbComponent.getInstance().logEvent(context, "fb_mobile_complete_registration", Bundle().apply {
            putString("fb_registration_method", lineLoginLabel)
        }, eventId)
    }

    /**
     * 購買完成 (訂單完成頁)
     * @param shoppingCart 購物車物件
     */
    fun logPurchase(
        context: Context?,
        productIDs: String?,
        descriptions: String?,
        currency: String?,
        qty: Int,
        shoppingCart: ShoppingCartV4,
        transactionId: String?,
        eventId: String
    ) {
        // Missing cart data or a missing total becomes 0.0, so the purchase is still logged, with
        // a zero value.
        val totalPayment: Double = shoppingCart.shoppingCartData?.totalPayment?.toDouble() ?: 0.0
        val isECouponUsed = hasECouponUsed(shoppingCart)
        val totalShippingFee = shoppingCart.shoppingCartData?.totalFee?.toDouble() ?: 0.0

        val params = Bundle().apply {
            putString(PARAM_FB_CONTENT_TYPE, productLabel)
            putString(PARAM_FB_CONTENT_ID, productIDs)
            putString("fb_description", descriptions)
            putInt("fb_num_items", qty)
            putString("fb_currency", currency)
            // Coupon use is sent as the string "1" or "0", not as a boolean.
            putString("CouponUsed", if (isECouponUsed) "1" else "0")
            putDouble("shippingfee", totalShippingFee)
            putString(PARAM_TRANSACTION_ID, transactionId)
            // If the group list is missing, fb_content becomes the empty array "[]".
            putString(PARAM_FB_CONTENT, buildSalePageGroupsJson(shoppingCart.shoppingCartData?.salePageGroupList ?: listOf()))
        }
        // The value currency is fixed to the Taiwan locale's currency. The currency argument only
        // goes into the fb_currency parameter.
        FbComponent.getInstance().logPurchase(context, totalPayment, Currency.getInstance(Locale.TAIWAN), params, eventId)
    }

    /**
     * 購買完成 (訂單完成頁)
     * @param totalPayment total payment
     * @param isUsedCoupon is used coupon
     * @param shippingFee shipping fee
     * @param salePageList TrackingSalePage list
     */
    fun logPurchaseWithSalePages(
        context: Context?,
        productIDs: String?,
        descriptions: String?,
        currency: String?,
        qty: Int,
        totalPayment: Double?,
        isUsedCoupon: Boolean?,
        shippingFee: Double?,
        salePageList: List<TrackingSalePage>?,
        transactionId: String?,
        eventId: String
    ) {
        // Builds the same parameters as logPurchase but takes the totals directly. A null
        // shippingFee becomes 0.0 and a null isUsedCoupon counts as not used.
        val params = Bundle().apply {
            putString(PARAM_FB_CONTENT_TYPE, productLabel)
            putString(PARAM_FB_CONTENT_ID, productIDs)
            putString("fb_description", descriptions)
            putInt("fb_num_items", qty)
            putString("fb_currency", currency)
            putString("CouponUsed", if (isUsedCoupon == true) "1" else "0")
            putDouble("shippingfee", shippingFee ?: 0.0)
            putString(PARAM_TRANSACTION_ID, transactionId)
            putString(PARAM_FB_CONTENT, buildTrackingPagesJson(salePageList ?: listOf()))
        }
        // A null totalPayment is logged as 0.0, with the same fixed Taiwan currency as
        // logPurchase.
        FbComponent.getInstance().logPurchase(context, totalPayment ?: 0.0, Currency.getInstance(Locale.TAIWAN), params, eventId)
    }

    /**
     * 登入事件
     */
    fun logLogin(context: Context?, eventId: String) {
        // A custom event name with an empty parameter bundle.
        FbComponent.getInstance().logEvent(context, "Login", Bundle(), eventId)
    }

    /**
     * 查詢
     */
    fun logSearch(context: Context?, userInput: String?, eventId: String) {
        FbComponent.getInstance().logEvent(context, "fb_mobile_search", Bundle().apply {
            // A null query is sent as an empty string, so the key is always present.
            putString("fb_search_string", userInput ?: "")
        }, eventId)
    }

    /**
     * 設定 FB 使用者資料 (email / 電話)
     */
    fun setUserData(context: Context?, email: String?, phone: String?) {
        FbComponent.getInstance().setUserData(context, email, phone)
    }

    /**
     * 商品細節頁進入時呼叫
     */
    fun logViewContent(
        context: Context?,
        price: Double,
        categoryID: Int,
        productID: Int,
        productName: String?,
        currencyCode: String?,
        searchText: String?,
        eventId: String
    ) {
        val params = Bundle().apply {
            putString(PARAM_FB_CONTENT_TYPE, productLabel)
            putInt(PARAM_FB_CONTENT_ID, productID)
            putString("fb_description", productName)
            putString("fb_currency", currencyCode)
            // The search string is added only when given, so a null leaves the key out instead of
            // storing null.
            if (searchText != null) {
                putString("fb_search_string", searchText)
            }
            // A content view always reports quantity 1 at the given price in fb_content.
            putString(PARAM_FB_CONTENT, buildItemsJson(productID, 1, price))
        }
        FbComponent.getInstance().logEvent(context, "fb_mobile_content_view", price, params, eventId)
    }

    /**
     * 取得 FB 使用者資料
     */
    fun getUserData(context: Context?, param: String): String {
        return FbComponent.getInstance().getUserDataValue(context, param)
    }
}
