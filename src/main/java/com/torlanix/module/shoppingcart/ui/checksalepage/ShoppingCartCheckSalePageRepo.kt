package com.torlanix.module.shoppingcart.ui.checksalepage

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred

import com.torlanix.IdManager
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.config.CouponType
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartWrapper
import com.torlanix.base.repo.sharedprefs.PromoCodePrefs
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionRequest
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionRequestSalePage
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.retrofit.shoppingcart.NyShoppingCartApiClient

import io.reactivex.Flowable

@StabilityInferred(parameters = 0)
class ShoppingCartCheckSalePageRepo {
    /**
     * This caches the promotion result. Once it is set, getPromotionFlowable serves it without a
     * network call. Even an error leaves an empty response cached here, so the call is not
     * retried.
     */
    private var promotionResponse: ShoppingCartPromotionResponse? = null
    private var shoppingCart: ShoppingCartV4? = null
    /**
     * The same list instance is handed out to callers, so a change made by a caller also changes
     * the repo's state.
     */
    private val shoppingCartWrappers: ArrayList<IShoppingCartWrapper> = arrayListOf()

    /**
     * Performs an API call to claim an e-coupon for the specified shop ID.
     *
     * @param shopId The ID of the shop to claim the e-coupon for.
     */
    fun claimEcoupon(shopId: Int): Flowable<ReturnCode> {
        // The GUID identifies this device in the coupon claim. The "AndroidApp" string names the
        // client platform.
        val mID = IdManager().getGuid()
        return TorlaNixApiClientV2.claimECoupon(
            shopId,
            mID,
            "AndroidApp",
            NyConfigV2.getLanguageCode(),
            CouponType.ECOUPON.value
        )
    }

    /**
     * Clears the stored promo code.
     *
     * @param context The application's context
     */
    fun clearPromoCode(context: android.content.Context) {
        PromoCodePrefs(context).clear()
    }

    /**
     * Retrieves the list of shopping cart wrappers.
     *
     * @return The list of shopping cart wrappers.
     */
    fun getShoppingCartWrappers(): ArrayList<IShoppingCartWrapper> {
        return shoppingCartWrappers
    }

    /**
     * Retrieves the promotion flowable if the promotion response is available, otherwise fetches the promotion.
     *
     * @param data The shopping cart data to be used for promotion retrieval.
     * @return The flowable containing the promotion response.
     */
    fun getPromotionFlowable(data: ShoppingCartData?): Flowable<ShoppingCartPromotionResponse> {
        // The field is read into a local once, so the null check and Flowable.just see the same
        // value.
        val response = promotionResponse
        return if (response != null) {
            Flowable.just(response)
        } else {
            fetchPromotion(data)
        }
    }

    /**
     * Retrieves the current shopping cart state.
     *
     * @return The current shopping cart state.
     */
    fun getShoppingCart(): ShoppingCartV4? {
        return shoppingCart
    }

    /**
     * Sets the shopping cart state.
     *
     * @param shoppingCart The shopping cart state to be set.
     */
    fun setShoppingCart(shoppingCart: ShoppingCartV4?) {
        this.shoppingCart = shoppingCart
    }

    /**
     * Builds a request to fetch shopping cart promotions.
     *
     * @param data The shopping cart data to be used for promotion retrieval.
     * @return The request to fetch shopping cart promotions.
     */
    @VisibleForTesting
    fun buildPromotionRequest(data: ShoppingCartData?): ShoppingCartPromotionRequest {
        return ShoppingCartPromotionRequest(
            shopId = if (data != null) data.shopId?.toLong() ?: 0L else 0L,
            salePages = ShoppingCartPromotionRequestSalePage.from(data),
            shippingAreaId = data?.selectedShippingArea?.id ?: 0L
        )
    }

    /**
     * Fetches shopping cart promotions from the API and caches the response.
     * On error an empty response is cached and returned.
     *
     * @param data The shopping cart data to be used for promotion retrieval.
     * @return The flowable containing the shopping cart promotion response.
     */
    fun fetchPromotion(data: ShoppingCartData?): Flowable<ShoppingCartPromotionResponse> {
        return NyShoppingCartApiClient.getShoppingCartPromotion(buildPromotionRequest(data))
            .doOnNext { response -> promotionResponse = response }
            .onErrorReturn {
                // On any error an empty response (no items, empty strings) is cached and emitted,
                // so subscribers never get onError, and later calls to getPromotionFlowable reuse
                // this empty result.
                promotionResponse =
                    ShoppingCartPromotionResponse(
                        ShoppingCartPromotionResponse.Data(emptyList(), emptyList()),
                        "",
                        ""
                    )
                promotionResponse!!
            }
    }
}
