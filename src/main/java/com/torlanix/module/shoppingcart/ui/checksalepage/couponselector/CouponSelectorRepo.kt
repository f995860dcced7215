/*
 * Connects the coupon selector screen to the shared cart data manager and to the coupon web APIs.
 * The selection methods read the wrapper list's selected items and pass slave ids, or a gift map,
 * to the data manager. Promo-code changes are written to preferences first, and then a refresh
 * status is set on the manager to record what kind of cart reload is due. fetchCouponSelectorData
 * reads the manager's current cart and asks the server to recalculate any applied promo code. It
 * then builds one flat list of titled sections. shoppingCartDataManager is injected after
 * construction, so it must be set before any method runs.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector

import android.content.Context
import com.torlanix.IdManager
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataManager
import com.torlanix.base.repo.sharedprefs.PromoCodePrefs
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.data.model.ecoupon.DispatchCodeResponse
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionRequestSalePage
import com.torlanix.data.model.shoppingcart.promotion.promocode.ShoppingCartPromoCodeCalculateRequest
import com.torlanix.data.model.shoppingcart.promotion.promocode.ShoppingCartPromoCodeCalculateResponse
import com.torlanix.data.model.shoppingcart.promotion.promocode.ShoppingCartPromoCodeCalculateResult
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ShoppingCartErrorCodeUtil
import com.torlanix.module.shoppingcart.ui.IAbsShoppingCart
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.data.CouponSelectorWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.data.CouponWrapperParser
import com.torlanix.module.shoppingcart.ui.checksalepage.data.isPromoCodeMatchedButNotECoupon
import com.torlanix.retrofit.shoppingcart.NyShoppingCartApiClient
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Keeps no cart copy of its own. Every read goes through shoppingCartData, so each result follows
 * whatever cart the data manager holds at call time.
 */
internal class CouponSelectorRepo(
    private val context: Context,
    private val shoppingCartApiDelegate: IAbsShoppingCart,
) {
    /**
     * The constructor does not set this field. Any method used before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var shoppingCartDataManager: IShoppingCartDataManager

    fun refreshShoppingCart(
        onFinished: () -> Unit,
        onError: (host: ErrorDisplayCodeUtil.Host?, code: String?, e: Throwable?) -> Unit
    ) {
        // The status becomes FromJson only on success, and before onFinished runs, so the callback
        // sees it. Errors pass through unchanged and leave the status as it was.
        shoppingCartApiDelegate.loadShoppingCart(
            onFinished = {
                shoppingCartDataManager.setRefreshStatus(IShoppingCartDataManager.ShoppingCartRefreshStatus.FromJson)
                onFinished.invoke()
            },
            onError = onError
        )
    }

    fun clearPromoCode(
        onFinished: (ShoppingCartV4) -> Unit,
        onError: (msg: String?) -> Unit
    ) {
        // The saved code is cleared before the manager recalculates and the delegate calculates.
        // On error, only host and code become a message; the throwable is dropped.
        PromoCodePrefs(context).clear()
        shoppingCartDataManager.recalculate()
        shoppingCartApiDelegate.calculateShoppingCart(
            onFinished = { onFinished.invoke(it) },
            onError = { host, code, _ ->
                val msg =
                    ShoppingCartErrorCodeUtil.getErrorMessage(host, code)
                onError.invoke(msg)
            }
        )
    }

    /**
     * True only while the status is GetShoppingCart. requestGetShoppingCart sets that status, and
     * a successful refreshShoppingCart replaces it with FromJson.
     */
    fun isCartFetchPending(): Boolean {
        return shoppingCartDataManager.refreshStatus ==
               IShoppingCartDataManager.ShoppingCartRefreshStatus.GetShoppingCart
    }

    fun selectECoupon(wrappers: List<CouponSelectorWrapper>) {
        // Only the first selected ECoupon counts. If none is selected, 0 is passed instead of a
        // slave id.
        val eCouponSelection =
            wrappers.firstOrNull {
                it is CouponSelectorWrapper.ECoupon && it.isSelected()
            } as? CouponSelectorWrapper.ECoupon
        if (eCouponSelection != null) {
            shoppingCartDataManager.selectECoupon(eCouponSelection.slaveId())
        } else {
            shoppingCartDataManager.selectECoupon(0)
        }
    }

    /**
     * 將 Wrapper List 轉換為 IShoppingCartDataManager 需要的贈品狀況。
     */
    fun updateGiftCoupons(wrappers: List<CouponSelectorWrapper>) {
        // Keyed by slave id, so a duplicate id keeps the last wrapper's state. Unselected gifts
        // are stored as false, so the map covers every gift wrapper and not only the chosen ones.
        val giftESlaveMasterEMap: HashMap<Long, Boolean> = HashMap()
        wrappers.forEach { couponSelectorWrapper ->
            if (couponSelectorWrapper is CouponSelectorWrapper.GiftCoupon) {
                giftESlaveMasterEMap[couponSelectorWrapper.slaveId()] = couponSelectorWrapper.isSelected()
            }
        }
        shoppingCartDataManager.setGiftItemSelection(giftESlaveMasterEMap)
    }

    fun selectShippingCoupon(wrappers: List<CouponSelectorWrapper>) {
        // Works like selectECoupon but calls selectSlaveECoupon. Only the first selected
        // ShippingCoupon counts, and 0 is passed when none is selected.
        val selectedShippingCoupon =
            wrappers.firstOrNull {
                it is CouponSelectorWrapper.ShippingCoupon && it.isSelected()
            } as? CouponSelectorWrapper.ShippingCoupon
        if (selectedShippingCoupon != null) {
            shoppingCartDataManager.selectSlaveECoupon(selectedShippingCoupon.slaveId())
        } else {
            shoppingCartDataManager.selectSlaveECoupon(0)
        }
    }

    fun applyPromoCode(code: String, poolGroupId: String) {
        // The code and pool group id are saved to preferences, then handed to the manager, and
        // only then is the status set to Calculate.
        PromoCodePrefs(context).also {
            it.promoCode = code
            it.promoCodePoolGroupId = poolGroupId
        }
        shoppingCartDataManager.applyPromoCode(code, poolGroupId)
        shoppingCartDataManager.setRefreshStatus(IShoppingCartDataManager.ShoppingCartRefreshStatus.Calculate)
    }

    fun requestCalculate() {
        shoppingCartDataManager.setRefreshStatus(IShoppingCartDataManager.ShoppingCartRefreshStatus.Calculate)
    }

    fun requestGetShoppingCart() {
        shoppingCartDataManager.setRefreshStatus(IShoppingCartDataManager.ShoppingCartRefreshStatus.GetShoppingCart)
    }

    /**
     * The threshold is formatted by PriceFormatHelper and placed into the not-matched string
     * resource.
     */
    fun getThresholdPriceMessage(thresholdPrice: BigDecimal): String {
        return context.getString(
            R.string.shoppingcart_coupon_selector_dispatch_referral_code_not_match_price,
            PriceFormatHelper.parse(thresholdPrice).format().toString()
        )
    }

    suspend fun dispatchPromoCode(code: String): DispatchCodeResponse? {
        val shopId = NyConfigV2.getShopId()
        // A new IdManager supplies the guid on each call. Returns null when the call itself is
        // null or carries no body.
        val guid = IdManager().getGuid()
        val call = WebApiClient.dispatchPromoCode2(
            shopId,
            code,
            guid,
            NyConfigV2.getCouponQueryType(),
            NyConfigV2.getPromotionQueryOption()
        )
        return call?.body()
    }

    /**
     * 使用優惠碼試算購物車
     */
    suspend fun calculatePromoCode(code: String): ShoppingCartPromoCodeCalculateResponse? {
        // Every request field comes from the cart as it is now. With no cart, shopId and the
        // shipping id fall back to 0L and the pay type list is empty.
        val request = ShoppingCartPromotionRequestSalePage.from(shoppingCartData)

        // shopId passes through toInt before toLong, so it is sent as an Int-sized value widened
        // to Long.
        val shopId = shoppingCartData?.shopId?.toInt()?.toLong() ?: 0L
        val webStoreCartSellerShippingId = shoppingCartData?.selectedShippingArea?.id ?: 0L
        val masterTypeId = shoppingCartData?.checkoutType?.originPayTypeList ?: listOf()
        val shopingCartPromoCodeCalculateRequest = ShoppingCartPromoCodeCalculateRequest(
            shopId,
            webStoreCartSellerShippingId,
            request,
            code,
            masterTypeId
        )
        val calculatePromoCodeCall = NyShoppingCartApiClient.calculateShoppingCartPromoCode(
            shopingCartPromoCodeCalculateRequest
        )
        // Returns null when the response has no body, for example when the server does not answer
        // with success.
        return calculatePromoCodeCall.body()
    }

    /**
     * Returns null when there is no cart, no promo code info, or an empty code. Otherwise the
     * applied code is recalculated on the server, so each selector fetch with a code costs one
     * network call.
     */
    private suspend fun getPromoCodeInfo(): ShoppingCartPromoCodeCalculateResult? {
        val cart = shoppingCartData ?: return null
        return cart.promoCodeInfo?.promoCode?.takeIf { it.isNotEmpty() }
            ?.let {
                calculatePromoCode(it)?.data
            }
    }

    suspend fun fetchCouponSelectorData(
        parser: CouponWrapperParser = CouponWrapperParser(context)
    ): List<CouponSelectorWrapper> {
        // Worked out from the current cart before parsing, so the e-coupon parse can take into
        // account a promo code that matched while no e-coupon did.
        val isPromoCodeInvalidButECouponSelected = shoppingCartData.isPromoCodeMatchedButNotECoupon()
        val eCouponWrappers =
            parser.parseECoupons(
                shoppingCartData?.eCouponCouponDetailList,
                shoppingCartData?.selectedECouponSlaveId,
                isPromoCodeInvalidButECouponSelected
            )
        val shippingCouponWrappers =
            parser.parseShippingCoupons(
                shoppingCartData?.selectedShippingECouponSlaveId,
                shoppingCartData?.shippingCouponDetailList,
            )
        val giftCouponWrappers: List<CouponSelectorWrapper.GiftCoupon> =
            parser.parseGiftCoupons(shoppingCartData?.giftECouponCouponDetailList)
        // The final order is promo-code entries, then the shipping, e-coupon and gift sections.
        // Each section gets a Title only when it has items, and within a section, coupons without
        // a code come before those with one.
        val wrapperList: MutableList<CouponSelectorWrapper> = arrayListOf()
        // getPromoCodeInfo may return null, and buildPromoCodeList receives it as is.
        wrapperList.addAll(parser.buildPromoCodeList(getPromoCodeInfo()))

        if (shippingCouponWrappers.isNotEmpty()) {
            val shippingCouponTitle = context.getString(R.string.shoppingcart_coupon_selector_title_shipping_coupon)
            wrapperList.add(CouponSelectorWrapper.Title(shippingCouponTitle))
            wrapperList.addAll(parser.filterShippingCouponsWithoutCode(shippingCouponWrappers))
            wrapperList.addAll(parser.filterShippingCouponsWithCode(shippingCouponWrappers))
        }
        if (eCouponWrappers.isNotEmpty()) {
            val couponTitle = context.getString(R.string.shoppingcart_coupon_selector_title_coupon)
            wrapperList.add(CouponSelectorWrapper.Title(couponTitle))
            wrapperList.addAll(parser.filterECouponsWithoutCode(eCouponWrappers))
            wrapperList.addAll(parser.filterECouponsWithCode(eCouponWrappers))
        }
        if (giftCouponWrappers.isNotEmpty()) {
            val giftCouponTitle = context.getString(R.string.shoppingcart_coupon_selector_title_gift_coupon)
            wrapperList.add(CouponSelectorWrapper.Title(giftCouponTitle))
            wrapperList.addAll(parser.filterGiftCouponsWithoutCode(giftCouponWrappers))
            wrapperList.addAll(parser.filterGiftCouponsWithCode(giftCouponWrappers))
        }

        return wrapperList
    }

    /**
     * Read again on each access with no caching. It is null when the manager has no cart.
     */
    private val shoppingCartData: ShoppingCartData?
        get() = shoppingCartDataManager.shoppingCart?.shoppingCartData

    /**
     * The message getters below read their string resource on each access, so they follow the
     * context's current resources.
     */
    val dispatchSuccessMessage: String
        get() = context.getString(R.string.shoppingcart_coupon_selector_dispatch_ecoupon_success)

    val dispatchFailMessage: String
        get() = context.getString(R.string.shoppingcart_coupon_selector_dispatch_fail)

    val referralCodeSuccessMessage: String
        get() = context.getString(R.string.shoppingcart_coupon_selector_dispatch_referral_code_success)

    val removeReferralCodeSuccessMessage: String
        get() = context.getString(R.string.shoppingcart_coupon_selector_remove_referral_code_success)

    val referralCodeSuccessWithoutPromotionMessage: String
        get() = context.getString(R.string.shoppingcart_coupon_selector_dispatch_referral_code_success_without_promotion)
}
