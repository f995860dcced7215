/*
 * Turns a quick-checkout API response into one OrderInfoWrapper for the order summary screen. Each
 * private property is a getter that reads shoppingCartData or receiver again on every access, and
 * toOrderInfoWrapper reads each of them once. Missing data does not throw: it becomes an empty
 * string, zero, false or an empty list. The two exceptions are the checkout button, which defaults
 * to enabled, and the next-step alert, which stays null.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import com.torlanix.base.helper.PromoteHelper
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.px.QuickCheckoutOderInfo
import com.torlanix.module.shoppingcart.ui.checksalepage.data.ButtonActionType
import com.torlanix.module.shoppingcart.ui.checksalepage.data.NextStepAlertWrapper
import java.math.BigDecimal

class OrderInfoDataTransfer(apiData: QuickCheckoutOderInfo) {

    private val shoppingCartData = apiData.data.shoppingCartData

    private val receiver = apiData.data.receiver

    /**
     * Rebuilt on every read, and a missing pay type gives an empty name and id rather than null.
     */
    private val payType: PayType
        get() {
            val shoppingCartDataPayType = shoppingCartData?.payType
            return PayType(
                payTypeName = shoppingCartDataPayType?.displayName.orEmpty(),
                payTypeId = shoppingCartDataPayType?.type.orEmpty()
            )
        }

    private val products: List<ProductWrapper>
        get() {
            val products = mutableListOf<ProductWrapper>()
            val forcedPurchaseList =
                shoppingCartData?.retailStoreShippingInfo?.forcedPurchasedList.orEmpty()
            // Builds the list in this order: sale pages group by group, each followed by its
            // gifts, then sold-out pages, then total-price free gifts.
            shoppingCartData?.salePageGroupList?.forEach { it ->
                it.salePageList?.forEach { it ->
                    val product = Product(
                        type = ProductType.Normal,
                        title = it.title.orEmpty(),
                        qty = it.qty ?: 0,
                        totalPrice = it.totalPrice ?: BigDecimal.ZERO
                    )
                    // Forced-purchase items go to the top of the list
                    if (forcedPurchaseList.contains(element = it.saleProductSkuOuterId)) {
                        // Inserting at index 0 reverses the order among forced items: if A and
                        // then B are forced, B ends up before A. Their gifts are still appended at
                        // the end, so they no longer sit next to their item.
                        products.add(index = 0, element = product)
                    } else {
                        products.add(element = product)
                    }
                    // Gift rows always have a zero price and take their quantity from sellingQty.
                    it.salePageGiftList?.forEach {
                        products.add(
                            Product(
                                type = ProductType.ProductGift,
                                title = it.title.orEmpty(),
                                qty = it.sellingQty ?: 0,
                                totalPrice = BigDecimal.ZERO
                            )
                        )
                    }
                }
            }
            // Sold-out pages keep their price but are forced to a quantity of zero.
            shoppingCartData?.soldOutSalePage?.forEach {
                products.add(
                    Product(
                        type = ProductType.Normal,
                        title = it.title.orEmpty(),
                        qty = 0,
                        totalPrice = it.totalPrice ?: BigDecimal.ZERO
                    )
                )
            }
            // Reads the freeGifts getter, so the promotion filtering runs again on each products
            // read.
            products.addAll(freeGifts)
            return products
        }

    private val promoCode: String
        get() = shoppingCartData?.promoCodeInfo?.promoCode.orEmpty()

    // Discount of the selected free-shipping coupon; the shipping fee itself when the discount exceeds it
    private val actualShippingFee: BigDecimal
        get() {
            val shippingFee = shoppingCartData?.shippingFee ?: BigDecimal.ZERO
            // Picks the coupon whose slaveId equals the selected one; no cart or no match gives
            // zero.
            val eCouponDiscount = shoppingCartData?.let {
                it.freeShippingECouponList.orEmpty()
                    .firstOrNull { eCoupon -> eCoupon.slaveId == it.selectedFreeShippingECouponSlaveId }
                    ?.discountPrice ?: BigDecimal.ZERO
            } ?: BigDecimal.ZERO
            // Only the magnitude of the discount is compared. With a fee of 60, a discount of 80
            // gives 60 and a discount of 40 gives 40. A negative discount within range is returned
            // unchanged.
            return if (eCouponDiscount.abs() > shippingFee) shippingFee else eCouponDiscount
        }

    private val freeGifts: List<TotalPriceFreeGift>
        get() = shoppingCartData?.promotionList.orEmpty().filter {
            PromoteHelper.isTotalPriceFreeGift(
                it.promotionConditionTypeDef,
                it.promotionConditionDiscountTypeDef
            ) || (PromotionEngineTypeEnum.from(it.promotionConditionTypeDef) == PromotionEngineTypeEnum.FreeGiftReachPriceWithAmount &&
                PromotionEngineTypeEnum.from(it.promotionConditionDiscountTypeDef) == PromotionEngineTypeEnum.FreeGiftReachPriceWithAmount)
        }.filter {
            // Keeps matched promotions, and unmatched ones only when the gift is sold out; a null
            // match flag drops the entry.
            it.isPromotionMatchCondition == true || (it.isPromotionMatchCondition == false && it.isPromotionFreeGiftSoldOut == true)
        }.map {
            TotalPriceFreeGift(
                type = ProductType.TotalFreeGift,
                isPromotionMatchCondition = it.isPromotionMatchCondition ?: false,
                conditionTitle = it.conditionTitle.orEmpty(),
                discountTitle = it.discountTitle.orEmpty()
            )
        }

    private val isPromoCodeApplied: Boolean
        get() = shoppingCartData?.promoCodeInfo?.let {
            // compareTo ignores scale, so 0.00 counts as zero. A null discountPrice makes the
            // comparison null, which is not 0, so a matched code with no price still counts as
            // applied.
            it.isMatched == true && it.discountPrice?.compareTo(BigDecimal.ZERO) != 0
        } == true

    private val hasForcedPurchasedItem: Boolean
        get() = shoppingCartData?.let {
            val forcedPurchasedList =
                shoppingCartData.retailStoreShippingInfo?.forcedPurchasedList.orEmpty()
            // True when any sale page's SKU appears in the forced-purchase list; missing groups or
            // pages give false.
            shoppingCartData.salePageGroupList?.any {
                it.salePageList?.any { salePageItem ->
                    forcedPurchasedList.contains(element = salePageItem.saleProductSkuOuterId)
                } == true
            }
        } == true

    fun toOrderInfoWrapper() = OrderInfoWrapper(
        name = receiver?.fullName.orEmpty(),
        phone = receiver?.cellPhone.orEmpty(),
        address = receiver?.let { it.city.orEmpty() + it.district.orEmpty() + it.addressDetail.orEmpty() }
            .orEmpty(),
        payType = payType,
        products = products,
        totalPrice = shoppingCartData?.totalPrice ?: BigDecimal.ZERO,
        totalPayment = shoppingCartData?.totalPayment ?: BigDecimal.ZERO,
        shippingFee = shoppingCartData?.shippingFee ?: BigDecimal.ZERO,
        actualShippingFee = actualShippingFee,
        normalPromotionDiscount = shoppingCartData?.normalPromotionDiscount ?: BigDecimal.ZERO,
        eCouponDiscount = shoppingCartData?.eCouponDiscount ?: BigDecimal.ZERO,
        isPromoCodeApplied = isPromoCodeApplied,
        promoCode = promoCode,
        forcedPurchasedItem = hasForcedPurchasedItem,
        checkoutButtonInfo = CheckoutButtonInfo(
            isEnabled = shoppingCartData?.nextStepButtonInfo?.isEnable ?: true,
            disabledMessage = shoppingCartData?.nextStepButtonInfo?.disableMessage.orEmpty()
        ),
        nextStepAlertWrapper = shoppingCartData?.nextStepAlert?.let {
            NextStepAlertWrapper(
                message = it.message.orEmpty(),
                leftButton = NextStepAlertWrapper.ButtonAction(
                    name = it.leftButton?.name.orEmpty(),
                    type = ButtonActionType.from(it.leftButton?.type),
                    path = it.leftButton?.path.orEmpty()
                ),
                rightButton = NextStepAlertWrapper.ButtonAction(
                    name = it.rightButton?.name.orEmpty(),
                    type = ButtonActionType.from(it.rightButton?.type),
                    path = it.rightButton?.path.orEmpty()
                ),
                isShowPopup = it.isShowPopup ?: false
            )
        }
    )
}
