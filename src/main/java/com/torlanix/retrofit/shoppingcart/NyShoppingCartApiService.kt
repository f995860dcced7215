/*
 * Declares the cart endpoints for Retrofit. Flowable methods emit one result and report a failed
 * status as an error through the RxJava 2 call adapter. Suspend methods return Response, so a
 * non-2xx reply does not throw; the caller must check isSuccessful, and the body is null on
 * failure. AddToShoppingCart is declared twice, once for each style, with the same path, query and
 * body. Cart-shaped calls exchange raw JSON text rather than model objects, so the server's cart
 * round-trips without losing any fields.
 */
package com.torlanix.retrofit.shoppingcart

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.px.ModifyCartQtyResponse
import com.torlanix.data.model.shoppingcart.AddToShoppingCartRequest
import com.torlanix.data.model.shoppingcart.SendTradeOrderResult
import com.torlanix.data.model.shoppingcart.giftpromotion.GiftPromotionGiftListRequest
import com.torlanix.data.model.shoppingcart.giftpromotion.GiftPromotionGiftListResponse
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionRequest
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse
import com.torlanix.data.model.shoppingcart.promotion.promocode.ShoppingCartPromoCodeCalculateRequest
import com.torlanix.data.model.shoppingcart.promotion.promocode.ShoppingCartPromoCodeCalculateResponse
import com.torlanix.data.model.shoppingcart.v4.LocationListForPickup
import com.torlanix.data.model.shoppingcart.v4.ModifyShoppingCartItemRequest
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The shopping cart's web API, on the web API domain. Paths are /webapi/ShoppingCart/<call name>.
 * The cart itself travels as the JSON text the server sent (String bodies pass through
 * ToStringConverterFactory unparsed); the other requests are JSON bodies.
 */
interface NyShoppingCartApiService {

    /**
     * previewType may be null, and Retrofit leaves a null query parameter out of the URL; the
     * other queries are always sent, including empty strings.
     */
    @GET("/webapi/ShoppingCart/GetShoppingCart")
    fun getShoppingCart(
        @Query("shopId") shopId: Int,
        @Query("appVer") appVer: String,
        @Query("previewType") previewType: String?,
        @Query("promoCode") promoCode: String,
        @Query("promoCodePoolGroupId") promoCodePoolGroupId: String,
        @Query("eCouponSupportVersion") eCouponSupportVersion: Int,
    ): Flowable<String>

    /**
     * Both the cart sent and the recalculated cart returned are raw JSON text.
     */
    @POST("/webapi/ShoppingCart/CalculateShoppingCart")
    fun calculateShoppingCart(
        @Body shoppingCart: String,
        @Query("appVer") appVer: String,
    ): Flowable<String>

    @POST("/webapi/ShoppingCart/RequestPayProcess")
    fun requestPayProcess(
        @Body shoppingCart: String,
    ): Flowable<ReturnCode>

    /**
     * The quantity change is already JSON text, and it is posted as is.
     */
    @POST("/webapi/ShoppingCart/UpdateShoppingCartQty")
    fun updateShoppingCartQty(
        @Body qty: String,
    ): Flowable<ReturnCode>

    @POST("/webapi/ShoppingCart/GetShoppingCartPromotionInfo")
    fun getShoppingCartPromotionInfo(
        @Body request: ShoppingCartPromotionRequest,
    ): Flowable<ShoppingCartPromotionResponse>

    /**
     * This is the Rx form of the same call as getAddToShoppingCartCoroutine.
     */
    @POST("/webapi/ShoppingCart/AddToShoppingCart")
    fun getAddToShoppingCartRx(
        @Query("cartSupportVersion") cartSupportVersion: Int,
        @Body request: AddToShoppingCartRequest,
    ): Flowable<ReturnCode>

    /**
     * Pickup locations are paged: startIndex is where the page begins and maxCount is its size.
     */
    @GET("/webapi/ShoppingCart/GetShoppingCartLocationList")
    fun getShoppingCartLocationList(
        @Query("shopId") shopId: Int,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
        @Query("keyword") keyword: String,
        @Query("areaType") areaType: Int,
    ): Flowable<LocationListForPickup>

    /**
     * This is the coroutine form of getAddToShoppingCartRx; a failed status arrives as a Response,
     * not as an exception.
     */
    @POST("/webapi/ShoppingCart/AddToShoppingCart")
    suspend fun getAddToShoppingCartCoroutine(
        @Query("cartSupportVersion") cartSupportVersion: Int,
        @Body request: AddToShoppingCartRequest,
    ): Response<ReturnCode>

    @POST("/webapi/ShoppingCart/CalculateShoppingCartPromoCode")
    suspend fun calculateShoppingCartPromoCode(
        @Body body: ShoppingCartPromoCodeCalculateRequest,
    ): Response<ShoppingCartPromoCodeCalculateResponse>

    /**
     * payProcessData is raw JSON text posted unchanged.
     */
    @POST("/webapi/ShoppingCart/SendTradeOrder")
    suspend fun sendTradeOrder(
        @Body payProcessData: String,
    ): Response<SendTradeOrderResult>

    @POST("/webapi/ShoppingCart/GetGiftPromotionGiftList")
    suspend fun getGiftPromotionGiftList(
        @Body request: GiftPromotionGiftListRequest,
    ): Response<GiftPromotionGiftListResponse>

    /**
     * shopId goes in the query while the item change goes in the body.
     */
    @POST("/webapi/ShoppingCart/ModifyShoppingCartItemQty")
    suspend fun modifyShoppingCartItemQty(
        @Query("shopId") shopId: Int,
        @Body request: ModifyShoppingCartItemRequest,
    ): Response<ModifyCartQtyResponse>
}
