/*
 * Sends shopping-cart web requests through one Retrofit service that is built the first time any
 * method here needs it. Each method either returns an RxJava Flowable composed with
 * ObservableUtils.applySchedulers, or suspends and returns the raw retrofit2.Response. Methods
 * that take plain arguments pack them into request models before calling the service. The client's
 * first interceptor reads a Timeout annotation on the called service method and, when it is
 * present, replaces the connect, read and write timeouts for that request only.
 */
package com.torlanix.retrofit.shoppingcart

import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.okhttp.NyOkHttpClientFactory
import com.torlanix.base.provider.application.ApplicationProvider
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.px.ModifyCartQtyResponse
import com.torlanix.data.model.shoppingcart.AddToShoppingCartRequest
import com.torlanix.data.model.shoppingcart.InsertItemOption
import com.torlanix.data.model.shoppingcart.RelatedItemGroup
import com.torlanix.data.model.shoppingcart.SendTradeOrderResult
import com.torlanix.data.model.shoppingcart.giftpromotion.GiftPromotionGiftListRequest
import com.torlanix.data.model.shoppingcart.giftpromotion.GiftPromotionGiftListResponse
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionRequest
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse
import com.torlanix.data.model.shoppingcart.promotion.promocode.ShoppingCartPromoCodeCalculateRequest
import com.torlanix.data.model.shoppingcart.promotion.promocode.ShoppingCartPromoCodeCalculateResponse
import com.torlanix.data.model.shoppingcart.v4.LocationListForPickup
import com.torlanix.data.model.shoppingcart.v4.ModifyShoppingCartItemRequest
import com.torlanix.retrofit.InterceptorFactory
import com.torlanix.retrofit.ToStringConverterFactory
import com.torlanix.retrofit.WebApiDomainHelper
import com.torlanix.retrofit.annotation.Timeout
import com.torlanix.retrofit.calladapter.NyRxJava2CallAdapterFactory
import com.torlanix.retrofit.gson.TorlanixGsonConverterFactory
import com.torlanix.utils.ObservableUtils

import io.reactivex.Flowable

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

import okhttp3.Interceptor
import okhttp3.Response

import retrofit2.Invocation
import retrofit2.Retrofit

object NyShoppingCartApiClient {
    /**
     * This is exposed as a Java field so other code can reuse it; it only delegates to
     * applyTimeout. It is declared before the lazy service, so it is already set when
     * createApiService adds it to the client.
     */
    @JvmField
    val timeoutInterceptor = Interceptor { chain ->
        applyTimeout(chain)
    }

    /**
     * This is created once, on first access; Kotlin's default lazy mode is synchronized, so
     * concurrent first callers get the same instance.
     */
    private val service: NyShoppingCartApiService by lazy { createApiService() }

    @JvmStatic
    fun getShoppingCart(shopId: Int, appVer: String, previewType: String?, promoCode: String, promoCodePoolGroupId: String, eCouponSupportVersion: Int): Flowable<String> {
        // This reads the lazy field directly, while the other methods use getApiService; both
        // return the same instance.
        return service
                .getShoppingCart(shopId, appVer, previewType, promoCode, promoCodePoolGroupId, eCouponSupportVersion)
                .compose(ObservableUtils.applySchedulers())
    }

    @JvmStatic
    fun calculateShoppingCart(shoppingCart: String, appVer: String): Flowable<String> {
        return getApiService()
                .calculateShoppingCart(shoppingCart, appVer)
                .compose(ObservableUtils.applySchedulers())
    }

    /**
     * Without JvmStatic, Java callers must reach this through the object's INSTANCE.
     */
    fun requestPayProcess(shoppingCart: String): Flowable<ReturnCode> {
        return getApiService().requestPayProcess(shoppingCart).compose(ObservableUtils.applySchedulers())
    }

    @JvmStatic
    fun updateShoppingCartQty(qty: String): Flowable<ReturnCode> {
        return getApiService().updateShoppingCartQty(qty).compose(ObservableUtils.applySchedulers())
    }

    @JvmStatic
    fun getShoppingCartPromotion(request: ShoppingCartPromotionRequest): Flowable<ShoppingCartPromotionResponse> {
        return getApiService().getShoppingCartPromotionInfo(request).compose(ObservableUtils.applySchedulers())
    }

    @JvmStatic
    @JvmOverloads
    fun addToShoppingCart(shopId: Int,
                          salePageId: Long,
                          skuId: Long,
                          qty: Int,
                          optionalTypeDef: String,
                          optionalTypeId: Int,
                          isSkuQtyAccumulate: Boolean,
                          versionSupport: Int,
                          insertItemOpt: InsertItemOption? = null): Flowable<ReturnCode> {
        // This passes versionSupport on as cartSupportVersion and leaves relatedItemGroups at its
        // null default.
        return addToShoppingCartRx(shopId, salePageId, skuId, qty, optionalTypeDef, optionalTypeId, isSkuQtyAccumulate, versionSupport, insertItemOpt)
    }

    /**
     * JvmOverloads gives Java callers extra overloads that omit the trailing defaulted parameters,
     * starting from the last one.
     */
    @JvmStatic
    @JvmOverloads
    fun addToShoppingCartRx(shopId: Int, salePageId: Long, skuId: Long, qty: Int, optionalTypeDef: String, optionalTypeId: Int, isSkuQtyAccumulate: Boolean, cartSupportVersion: Int, optionalInfo: InsertItemOption? = null, relatedItemGroups: List<RelatedItemGroup>? = null): Flowable<ReturnCode> {
        // The support version goes to the service as its own argument, and every other value is
        // packed into the request body.
        return getApiService().getAddToShoppingCartRx(cartSupportVersion, AddToShoppingCartRequest(shopId, salePageId, skuId, qty, optionalTypeDef, optionalTypeId, isSkuQtyAccumulate, optionalInfo, relatedItemGroups)).compose(ObservableUtils.applySchedulers())
    }

    @JvmStatic
    fun  getLocationListForPickup(shopId: Int, startIndex: Int, maxCount: Int, areaType: Int): Flowable<LocationListForPickup> {
        return getApiService().getShoppingCartLocationList(shopId, startIndex, maxCount, "", areaType).compose(ObservableUtils.applySchedulers())
    }

    fun getApiService(): NyShoppingCartApiService = service

    suspend fun addToShoppingCartCoroutine(
        shopId: Int,
        salePageId: Long,
        skuId: Long,
        qty: Int,
        optionalTypeDef: String,
        optionalTypeId: Int,
        isSkuQtyAccumulate: Boolean,
        cartSupportVersion: Int,
        optionalInfo: InsertItemOption? = null,
        relatedItemGroups: List<RelatedItemGroup>? = null,
        groupKey: Int = 1
    ): retrofit2.Response<ReturnCode> {
        // Unlike the Rx path, this passes groupKey, which defaults to 1. Callers get the raw
        // Response and must check isSuccessful and the body themselves.
        return getApiService().getAddToShoppingCartCoroutine(
            cartSupportVersion,
            AddToShoppingCartRequest(
                shopId, salePageId, skuId, qty, optionalTypeDef, optionalTypeId, isSkuQtyAccumulate,
                optionalInfo, relatedItemGroups, groupKey
            )
        )
    }

    suspend fun calculateShoppingCartPromoCode(body: ShoppingCartPromoCodeCalculateRequest): retrofit2.Response<ShoppingCartPromoCodeCalculateResponse> {
        return getApiService().calculateShoppingCartPromoCode(body)
    }

    suspend fun sendTradeOrder(payProcessData: String): retrofit2.Response<SendTradeOrderResult> {
        return getApiService().sendTradeOrder(payProcessData)
    }

    suspend fun getGiftPromotionGiftList(
        shopId: Int,
        promotionEngineId: Int,
        promotionTagList: List<String>? = null,
        collectionIdList: List<String>? = null
    ): retrofit2.Response<GiftPromotionGiftListResponse> {
        return getApiService().getGiftPromotionGiftList(
            GiftPromotionGiftListRequest(
                shopId,
                promotionEngineId,
                promotionTagList,
                collectionIdList
            )
        )
    }

    suspend fun modifyShoppingCartItemQty(
        shopId: Int,
        salePageId: Long,
        skuId: Long,
        qty: Int
    ): retrofit2.Response<ModifyCartQtyResponse> {
        // shopId is passed twice: once as a separate service argument and once inside the request
        // body.
        return getApiService().modifyShoppingCartItemQty(shopId, ModifyShoppingCartItemRequest(shopId, salePageId, skuId, qty))
    }

    private fun createApiService(): NyShoppingCartApiService {
        // One factory supplies both the application interceptors and the network interceptors, so
        // both lists come from the same instance.
        val interceptorFactory = InterceptorFactory()
        val domain = WebApiDomainHelper.domain
        val interceptors = mutableListOf<Interceptor>()

        // Custom interceptor
        interceptors.add(timeoutInterceptor)

        // App interceptors
        val nyConfig = NyConfigV2
        // The logging and response-time flags are read only here. Because the service is built
        // once, changing the config later does not affect the client.
        interceptors.addAll(interceptorFactory.createInterceptors(
            nyConfig.isDataLoggable(),
            ApplicationProvider.getInstance().getProviderAppContext(),
            nyConfig.isApiResponseTimeMonitorEnabled()
        ))

        val client = NyOkHttpClientFactory.createClient(
            nyConfig,
            interceptors,
            interceptorFactory.getNetworkInterceptors()
        )

        // Retrofit asks converter factories in the order they were added. ToStringConverterFactory
        // therefore gets the first chance at each body type, and Gson handles only the types it
        // declines. The base URL takes the domain as it was when the service was built.
        return Retrofit.Builder()
            .baseUrl("https://$domain")
            .client(client)
            .addConverterFactory(ToStringConverterFactory())
            .addConverterFactory(TorlanixGsonConverterFactory.create(TorlaNixWSConfig.createGsonBuilder().create()))
            .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())
            .build()
            .create(NyShoppingCartApiService::class.java)
    }

    private fun applyTimeout(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Retrofit tags each request it creates with an Invocation naming the interface method. A
        // request built without Retrofit has no tag, so the chain stays unchanged.
        val invocation = request.tag(Invocation::class.java)
        val timeoutAnnotation = invocation?.method()?.getAnnotation(Timeout::class.java)

        // For example, a method annotated with timeMillis 30000 gets 30000 ms for connect, read
        // and write. A method without the annotation keeps the client's default timeouts.
        val timeoutChain = timeoutAnnotation?.let {
            chain.withConnectTimeout(it.timeMillis.toInt(), TimeUnit.MILLISECONDS)
                .withReadTimeout(it.timeMillis.toInt(), TimeUnit.MILLISECONDS)
                .withWriteTimeout(it.timeMillis.toInt(), TimeUnit.MILLISECONDS)
        } ?: chain

        // The new timeouts live only on the returned chain object, so they apply to this request
        // alone and leave the shared client unchanged.
        return timeoutChain.proceed(request)
    }
}
