/*
 * Builds the flat, ordered row lists of IShoppingCartWrapper for the checkout sale-page screen
 * from one nullable ShoppingCartV4 passed to the constructor. Each builder reads
 * shoppingCartV4.shoppingCartData, makes wrappers for one section (sale pages by temperature,
 * coupons, gifts, promotions, shipping hints, sold-out and unmapped items, the summary) and
 * returns a new list, so builders share only the read-only cart and can be called in any order.
 * The short section getters near the end delegate to these builders. applySalePagePromotionInfo is
 * the one step that changes existing rows, so it runs on wrappers that were already built. Many
 * builders force-unwrap the cart data while turning list items into rows, so a cart carrying those
 * lists must also carry non-null shoppingCartData.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.data

import android.content.Context

import androidx.annotation.VisibleForTesting

import com.torlanix.TorlaNixApp
import com.torlanix.base.helper.PromoteHelper
import com.torlanix.base.modulecontract.shoppingcart.BaseShoppingCartSalePageWrapper
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartWrapper
import com.torlanix.base.modulecontract.shoppingcart.ShoppingCartPeriodSalePageWrapper
import com.torlanix.base.utils.StringUtils
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionInfo
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartSalePagePromotionInfo
import com.torlanix.data.model.shoppingcart.v4.DeliveryType
import com.torlanix.data.model.shoppingcart.v4.PayShippingIntersectionStatus
import com.torlanix.data.model.shoppingcart.v4.PromotionDisplayType
import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.data.model.shoppingcart.v4.TemperatureTypeDef
import com.torlanix.data.model.shoppingcart.v4.getStepToShow
import com.torlanix.module.shoppingcart.promotion.CalculateTypeDefEnum
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.wrapper.InsufficientPointsSalePageWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.wrapper.NoAvailableCheckoutPeriodSalePageWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.wrapper.SalePageItemWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.wrapper.SoldOutSalePageWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.wrapper.UnMappingOverseaSalePageItemWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.wrapper.UnMappingSalePageItemWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.wrapper.UnPurchaseExtraSalePageWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.shippingfooter.data.ShippingDataWrapperParser
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.FreezerWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.RefrigeratorWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.SalePageGiftCouponItemWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.ShippingDiscountHintWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.SummaryWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.UnMappingSalePageGiftCouponItemWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.coupon.CouponBlockWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.coupon.usage.CouponUsageWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.designatepaymentpromotion.CreditCardPromotionItemWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.designatepaymentpromotion.DesignatePaymentPromotionWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.giftpromotion.GiftPromotionTextGenerator
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.giftpromotion.GiftPromotionTitleWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.giftpromotion.MatchedGiftPromotionWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.giftpromotion.NonMatchedGiftPromotionWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.promotion.LegacyPromotionWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.promotion.MatchedPromotionTitleWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.promotion.MemberPromotionWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.promotion.NonMatchedPromotionTitleWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.promotion.PromotionEngineWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.promotion.PromotionTitleWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.rewardpointpromotion.RewardPointPromotionHeaderWrapper
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.rewardpointpromotion.RewardPointPromotionWrapper
import com.torlanix.shoppingcart.ShippingProfileDef

import java.math.BigDecimal

import org.jetbrains.annotations.TestOnly

/**
 * ShoppingCartDataWrapper version 2
 */
class ShoppingCartDataWrapperV2(
    private val shoppingCartV4: ShoppingCartV4?
) {

    /**
     * Check sale page type
     */
    enum class SalePageType {
        /**
         * Declaration order matters: getAllSalePageWrappers walks values() in order, so inside
         * each temperature bucket the normal sale pages are added before the gift-coupon ones.
         */
        Normal,
        GiftCoupon
    }

    /**
     * Appends to the caller's list in place rather than returning a new one, so several groups can
     * be put into the same temperature bucket one after another.
     */
    fun addSalePageGroup(
        salePageType: SalePageType,
        list: ArrayList<IShoppingCartWrapper>,
        salePageGroupList: SalePageGroupList
    ) {
        when (salePageType) {
            SalePageType.Normal -> {
                addNormalSalePages(list, salePageGroupList)
            }

            SalePageType.GiftCoupon -> {
                addGiftCouponSalePages(list, salePageGroupList)
            }
        }
    }

    /**
     * Each sale page becomes one SalePageItemWrapper, appended in the group's order, carrying the
     * cart-wide coupon and promo-code state it needs for display.
     */
    fun addNormalSalePages(
        list: ArrayList<IShoppingCartWrapper>,
        salePageGroupList: SalePageGroupList
    ) {
        val salePages: List<SalePageList> = salePageGroupList.salePageList
        // Evaluated before the loop, so a null cart or null cart data throws even when the group
        // has no sale pages.
        val selectedECouponSlaveId = shoppingCartV4!!.shoppingCartData!!.selectedECouponSlaveId
        val hasAnyECoupon = shoppingCartV4.hasAnyECoupon()
        for (salePage in salePages) {
            val periodSalePageWrapper = ShoppingCartPeriodSalePageWrapper.from(salePage, shoppingCartV4.shoppingCartData)
            // Identical for every page; a missing promoCodeInfo or isMatched value counts as not
            // matched.
            val isPromoCodeMatched = shoppingCartV4.shoppingCartData?.promoCodeInfo?.isMatched ?: false
            list.add(SalePageItemWrapper(
                    salePage,
                    selectedECouponSlaveId,
                    hasAnyECoupon,
                    periodSalePageWrapper,
                    isPromoCodeMatched
            ))
        }
    }

    /**
     * Gift-coupon pages get a lighter wrapper that takes only the sale page, with no coupon,
     * period or promo-code state.
     */
    fun addGiftCouponSalePages(
        list: ArrayList<IShoppingCartWrapper>,
        salePageGroupList: SalePageGroupList
    ) {
        val salePages: List<SalePageList> = salePageGroupList.salePageList
        for (salePage in salePages) {
            list.add(SalePageGiftCouponItemWrapper(salePage))
        }
    }

    /**
     * Serves as the else branch in buildPromotionWrappers, so view types other than 10 and 11 add
     * no title row.
     */
    @VisibleForTesting
    @TestOnly
    fun noOpForTest() {
    }

    /**
     * Collects coupon usages in a fixed order (promo code, shipping coupons, e-coupons, gift
     * coupons) into one CouponBlockWrapper. The result always has exactly one element, even when
     * no usage was built. A null cart reaches the parser as a 0L id, an empty list or a zero
     * discount.
     */
    fun getCouponWrappers(context: Context?): ArrayList<IShoppingCartWrapper> {
        val couponWrappers = ArrayList<CouponUsageWrapper>()
        val couponBlockWrapperParser = CouponBlockWrapperParser(context)
        val cartData = shoppingCartV4?.shoppingCartData

        couponWrappers.addAll(couponBlockWrapperParser.buildPromoCodeUsages(cartData?.promoCodeInfo))
        couponWrappers.addAll(couponBlockWrapperParser.buildShippingCouponUsages(
            cartData?.selectedShippingECouponSlaveId ?: 0L,
            cartData?.shippingCouponDetailList ?: emptyList()
        ))
        couponWrappers.addAll(couponBlockWrapperParser.buildECouponUsages(
            cartData?.selectedECouponSlaveId ?: 0L,
            cartData?.eCouponDiscount ?: BigDecimal.ZERO
        ))
        couponWrappers.addAll(couponBlockWrapperParser.buildGiftCouponUsages(
            cartData?.giftECouponCouponDetailList ?: emptyList()
        ))

        // Usability is judged separately from the usages gathered above, so the block can report a
        // usable coupon while none is applied.
        val hasUsableCoupon = CouponUsabilityChecker().hasUsableCoupon(shoppingCartV4?.shoppingCartData)
        // With no claim-all data, claiming is off and the unclaimed count is 0.
        val isAllowClaimAll = shoppingCartV4?.shoppingCartData?.eCouponClaimAll?.isAllowClaimAll ?: false
        val unClaimedCouponCount = shoppingCartV4?.shoppingCartData?.eCouponClaimAll?.unClaimedCouponCount ?: 0

        return arrayListOf(
            CouponBlockWrapper(
                hasUsableCoupon,
                couponWrappers,
                isAllowClaimAll,
                unClaimedCouponCount,
            )
        )
    }

    /**
     * Returns either an empty list or one DesignatePaymentPromotionWrapper holding a row for every
     * DesignatePayment promotion, in cart order. getPromotionWrappers skips these promotions, so
     * each of them appears only in this section.
     */
    fun getDesignatePaymentWrappers(): ArrayList<IShoppingCartWrapper> {
        val result = ArrayList<IShoppingCartWrapper>()
        val paymentWrappers = ArrayList<CreditCardPromotionItemWrapper>()

        shoppingCartV4?.shoppingCartData?.promotionList?.forEach { promotion ->
            if (promotion.displayType == PromotionDisplayType.DesignatePayment) {
                // A missing title becomes "" and a missing id becomes 0.
                paymentWrappers.add(
                    CreditCardPromotionItemWrapper(
                        promotion.title ?: "",
                        promotion.promotionId ?: 0
                    )
                )
            }
        }

        // The container row is added only when at least one payment promotion exists, so there is
        // never an empty payment block.
        if (paymentWrappers.isNotEmpty()) {
            result.add(DesignatePaymentPromotionWrapper(paymentWrappers))
        }

        return result
    }

    /**
     * Without a context no text can be generated, so the whole gift section is left out and the
     * result is empty.
     */
    fun getGiftPromotionWrappers(context: Context?): List<IShoppingCartWrapper> {
        if (context == null) return emptyList()

        val giftPromotionTextGenerator = GiftPromotionTextGenerator(context)
        val matchedGiftPromotionWrappers = mutableListOf<IShoppingCartWrapper>()
        val nonMatchedGiftPromotionWrappers = mutableListOf<IShoppingCartWrapper>()
        val giftPromotionWrappers = mutableListOf<IShoppingCartWrapper>()

        // Newest start time comes first, and a missing start time counts as 0, which puts it last.
        // Both this sort and the later sort by engine type are stable, so promotions of the same
        // engine type stay newest-first in the final list.
        shoppingCartV4?.shoppingCartData?.promotionList
            ?.sortedByDescending { it.startDateTime?.timeLong ?: 0L }
            ?.forEach { promotion ->
                val promotionEngineTypeEnum =
                    PromotionEngineTypeEnum.from(promotion.promotionConditionTypeDef)
                // Only free-gift engine promotions are handled here; getPromotionWrappers skips
                // exactly these.
                if (PromotionEngineTypeEnum.isPromotionEnginFreeGift(promotionEngineTypeEnum)) {
                    // A null match flag counts as not matched and sends the promotion to the
                    // non-matched group.
                    if (promotion.isPromotionMatchCondition == true) {

                        // The step rule supplies the price and piece thresholds for the title;
                        // when there is none, both thresholds become zero.
                        val stepPromotionRule =
                            promotion.giftPromotionRules?.getStepToShow(promotionEngineTypeEnum)

                        // Looks up the user's current gift picks for this promotion by id; when
                        // there is no entry, the selected count below is 0.
                        val giftPromotionSelectedInfo =
                            shoppingCartV4?.shoppingCartData?.giftPromotionSelectedInfo
                                ?.find { it.promotionId == promotion.promotionId }

                        matchedGiftPromotionWrappers.add(
                            MatchedGiftPromotionWrapper(
                                promotion.promotionId ?: 0,
                                promotionEngineTypeEnum!!,
                                promotion.giftPromotionRules ?: emptyList(),
                                promotion.picUrl ?: "",
                                giftPromotionTextGenerator.title(
                                    promotionEngineTypeEnum,
                                    stepPromotionRule?.reachPrice ?: BigDecimal.ZERO,
                                    stepPromotionRule?.reachPiece ?: 0
                                ),
                                promotion.title ?: "",
                                promotion.giftPromotionRules?.sumOf {
                                    // Total quantity the user may pick across all rules, with null
                                    // counted as 0; rules with 2, null and 1 give 3.
                                    it.canSelectedQty ?: 0
                                } ?: 0,
                                giftPromotionSelectedInfo?.conditions?.sumOf {
                                    // Sums gift quantities over every condition's selected gifts;
                                    // conditions holding gifts of qty 1 and 2, and a gift with
                                    // null qty, give 3.
                                    it.selectedGift?.sumOf { gift -> gift.qty ?: 0 } ?: 0
                                } ?: 0,
                                promotion.isAutoFillPromotionEngineFreeGiftSoldOut
                            )
                        )
                    } else {
                        // Non-matched rows show how far the cart is from the first step, using the
                        // first unmatched price and piece. A missing calculate type falls back to
                        // Compatible.
                        nonMatchedGiftPromotionWrappers.add(
                            NonMatchedGiftPromotionWrapper(
                                promotion.promotionId ?: 0,
                                promotion.picUrl ?: "",
                                giftPromotionTextGenerator.notReachText(
                                    promotionEngineTypeEnum,
                                    promotion.firstStepUnmatchedPrice ?: BigDecimal.ZERO,
                                    promotion.firstStepUnmatchedPiece
                                ),
                                promotion.title ?: "",
                                promotionEngineTypeEnum!!,
                                CalculateTypeDefEnum.from(promotion.calculateTypeDef)
                                    ?: CalculateTypeDefEnum.Compatible
                            )
                        )
                    }
                }
            }

        // One overall gift title heads the section whenever either group has rows.
        if (matchedGiftPromotionWrappers.isNotEmpty() || nonMatchedGiftPromotionWrappers.isNotEmpty()) {
            giftPromotionWrappers.add(GiftPromotionTitleWrapper())
        }

        /**
         * Build data source
         */
        if (matchedGiftPromotionWrappers.isNotEmpty()) {
            // The cast holds because only MatchedGiftPromotionWrapper is added to this list.
            // Sorting by engine order puts piece-based, then price-based, then other types; for
            // example price, piece and other become piece, price, other.
            giftPromotionWrappers.add(MatchedPromotionTitleWrapper())
            giftPromotionWrappers.addAll(matchedGiftPromotionWrappers.sortedBy {
                promotionEngineOrder((it as MatchedGiftPromotionWrapper).promotionType)
            })
        }
        // Non-matched rows follow the matched ones, under their own sub-title and in the same
        // engine-type order.
        if (nonMatchedGiftPromotionWrappers.isNotEmpty()) {
            giftPromotionWrappers.add(NonMatchedPromotionTitleWrapper())
            giftPromotionWrappers.addAll(nonMatchedGiftPromotionWrappers.sortedBy {
                promotionEngineOrder((it as NonMatchedGiftPromotionWrapper).promotionEngineTypeEnum)
            })
        }

        // Resulting layout: GiftPromotionTitle, MatchedPromotionTitle, matched rows,
        // NonMatchedPromotionTitle, non-matched rows, and each sub-title is left out when its
        // group is empty.
        return giftPromotionWrappers
    }

    /**
     * A null source list yields an empty result. Otherwise there is one row per sale page, and
     * only the first row gets a 14 dp top margin, which spaces the block from the section above.
     */
    fun getInsufficientPointsWrappers(): ArrayList<IShoppingCartWrapper> {
        val insufficientPointsSalePages = shoppingCartV4?.shoppingCartData?.insufficientPointsSalePageList
        val list = ArrayList<IShoppingCartWrapper>()

        if (insufficientPointsSalePages != null) {
            val insufficientPointsSalePageWrapperList = ArrayList<IShoppingCartWrapper>()
            for (i in insufficientPointsSalePages.indices) {
                val insufficientPointsSalePage = insufficientPointsSalePages[i]
                val purchaseExtraAmountTopMargin = if (i == 0) dpToPixels(14) else 0
                // Runs only when the source list has items, so the force-unwrap requires cart data
                // only in that case.
                val selectedECouponSlaveId = shoppingCartV4!!.shoppingCartData!!.selectedECouponSlaveId
                val periodSalePageWrapper = ShoppingCartPeriodSalePageWrapper.from(insufficientPointsSalePage, shoppingCartV4.shoppingCartData)
                insufficientPointsSalePageWrapperList.add(
                    InsufficientPointsSalePageWrapper(
                            insufficientPointsSalePage,
                            selectedECouponSlaveId,
                            purchaseExtraAmountTopMargin,
                            periodSalePageWrapper
                    )
                )
            }
            // Rows are built in a separate list and then copied in, which keeps the source order.
            list.addAll(insufficientPointsSalePageWrapperList)
        }
        return list
    }

    /**
     * Follows the same margin and coupon pattern as getInsufficientPointsWrappers, built with
     * mapIndexed; a null source list returns an empty list early.
     */
    fun getNoAvailableCheckoutPeriodWrappers(): ArrayList<IShoppingCartWrapper> {
        val noAvailableCheckoutPeriodSalePages = shoppingCartV4?.shoppingCartData?.noAvailableCheckoutPeriodSalePageList
            ?: return ArrayList()

        return ArrayList(noAvailableCheckoutPeriodSalePages.mapIndexed { index, noAvailableCheckoutPeriodSalePage ->
            val purchaseExtraAmountTopMargin = if (index == 0) dpToPixels(14) else 0
            val selectedECouponSlaveId = shoppingCartV4!!.shoppingCartData!!.selectedECouponSlaveId
            val periodSalePageWrapper = ShoppingCartPeriodSalePageWrapper.from(noAvailableCheckoutPeriodSalePage, shoppingCartV4.shoppingCartData)
            NoAvailableCheckoutPeriodSalePageWrapper(
                noAvailableCheckoutPeriodSalePage,
                selectedECouponSlaveId,
                purchaseExtraAmountTopMargin,
                periodSalePageWrapper
            )
        })
    }

    /**
     * Regular promotions are split by match state. Free-gift engine promotions are left out (the
     * gift section shows them), as are DesignatePayment ones (the payment section shows them) and
     * those whose isRegisterPromotionShow is explicitly false; a null flag keeps the promotion.
     */
    fun getPromotionWrappers(): ArrayList<IShoppingCartWrapper> {
        val matchedPromotionList = ArrayList<PromotionList>()
        val nonMatchedPromotionList = ArrayList<PromotionList>()
        val promotionWrappers = ArrayList<IShoppingCartWrapper>()

        shoppingCartV4?.shoppingCartData?.promotionList?.forEach { promotion ->
                if (PromotionEngineTypeEnum.isPromotionEnginFreeGift(PromotionEngineTypeEnum.from(promotion.promotionConditionTypeDef)) ||
                    promotion.displayType == PromotionDisplayType.DesignatePayment ||
                    promotion.isRegisterPromotionShow == false
                ) {
                    return@forEach
                }

                // A null match flag files the promotion as non-matched.
                if (promotion.isPromotionMatchCondition == true) {
                    matchedPromotionList.add(promotion)
                } else {
                    nonMatchedPromotionList.add(promotion)
                }
            }

        // Layout: PromotionTitle, then the matched block, then the non-matched block, with each
        // block headed by its own sub-title from buildPromotionWrappers.
        if (matchedPromotionList.isNotEmpty() || nonMatchedPromotionList.isNotEmpty()) {
            promotionWrappers.add(PromotionTitleWrapper())
        }
        // 10 and 11 are the view-type codes that buildPromotionWrappers turns into the matched and
        // non-matched sub-titles.
        promotionWrappers.addAll(buildPromotionWrappers(matchedPromotionList, 10))
        promotionWrappers.addAll(buildPromotionWrappers(nonMatchedPromotionList, 11))

        return promotionWrappers
    }

    /**
     * Only promotions whose isPromotionMatchCondition is true become rows, so every row's match
     * flag is true. The engine id is narrowed from Long to Int with toInt(), and isLast marks the
     * final matched row so its cell can close the group.
     */
    fun buildRewardPointPromotions(promotionList: List<ShoppingCartPromotionInfo>): List<IShoppingCartWrapper> = promotionList
        .filter { it.isPromotionMatchCondition == true }
        .let { matchedPromotions ->
            matchedPromotions.mapIndexed { index, shoppingCartPromotionInfo ->
                RewardPointPromotionWrapper(
                    promotionId = (shoppingCartPromotionInfo.promotionEngineId ?: 0L).toInt(),
                    promotionType = PromotionTypeDef.PromotionEngine,
                    tagText = shoppingCartPromotionInfo.tagTitle ?: "",
                    description = shoppingCartPromotionInfo.promotionConditionTitle ?: "",
                    subDescription = shoppingCartPromotionInfo.promotionSubtitle ?: "",
                    hint = shoppingCartPromotionInfo.promotionQuotaTitle ?: "",
                    isPromotionMatchCondition = shoppingCartPromotionInfo.isPromotionMatchCondition ?: true,
                    isLast = index == matchedPromotions.lastIndex,
                )
            }
        }
        .toMutableList<IShoppingCartWrapper>()
        .apply {
            // The header goes in front only when rows exist; two matched promotions give header,
            // row with isLast false, row with isLast true.
            if (size > 0) {
                add(0, RewardPointPromotionHeaderWrapper())
            }
        }

    /**
     * Fills three temperature buckets from both sale-page sources, then joins them as normal,
     * refrigerated, frozen, followed by the rows that have not reached the purchase-extra
     * threshold. For example, a normal group A and a refrigerated group B plus a refrigerated
     * gift-coupon group C give A's pages, one RefrigeratorWrapper, B's pages, C's pages.
     */
    fun getAllSalePageWrappers(): ArrayList<IShoppingCartWrapper> {
        val normalWrappers = ArrayList<IShoppingCartWrapper>()
        val refrigeratorWrappers = ArrayList<IShoppingCartWrapper>()
        val freezerWrappers = ArrayList<IShoppingCartWrapper>()
        val salePageWrappers = ArrayList<IShoppingCartWrapper>()

        // The buckets persist across both passes, which is what lets one header in each bucket
        // cover both sale-page types.
        for (salePageType in SalePageType.values()) {
            collectSalePageGroups(
                salePageType,
                normalWrappers,
                refrigeratorWrappers,
                freezerWrappers
            )
        }

        val unPurchaseExtraWrappers = getUnPurchaseExtraWrappers()

        // order of list will affect ui display order on screen
        salePageWrappers.apply {
            addAll(normalWrappers)
            addAll(refrigeratorWrappers)
            addAll(freezerWrappers)

            addAll(unPurchaseExtraWrappers)
        }

        return salePageWrappers
    }

    /**
     * Sorts one sale-page source into the caller's buckets by each group's temperature type. The
     * OrEmpty helpers are called on the nullable cart directly, without a safe call.
     */
    @VisibleForTesting
    fun collectSalePageGroups(
        salePageType: SalePageType,
        normalWrappers: ArrayList<IShoppingCartWrapper>,
        refrigeratorWrappers: ArrayList<IShoppingCartWrapper>,
        freezerWrappers: ArrayList<IShoppingCartWrapper>
    ) {
        val salePageGroupList = when (salePageType) {
            SalePageType.Normal -> {
                shoppingCartV4.getSalePageGroupListOrEmpty()
            }
            SalePageType.GiftCoupon -> {
                shoppingCartV4.getSalePageGiftECouponGroupListOrEmpty()
            }
        }

        for (salePageGroup in salePageGroupList) {
            // A group whose temperature type is none of the three is skipped and adds no rows.
            when (TemperatureTypeDef.from(salePageGroup.temperatureTypeDef)) {
                TemperatureTypeDef.Normal -> {
                    addSalePageGroup(salePageType, normalWrappers, salePageGroup)
                }
                TemperatureTypeDef.Refrigerator -> {
                    // The header is added only when the bucket holds none yet, so across both
                    // sale-page types each bucket gets at most one header. That header carries the
                    // temperature type of the first group that created it.
                    if (!containsInstanceOf(refrigeratorWrappers, RefrigeratorWrapper::class.java)) {
                        refrigeratorWrappers.add(
                            RefrigeratorWrapper(
                                salePageGroup.temperatureTypeDef,
                                dpToPixels(14)
                            )
                        )
                    }
                    addSalePageGroup(salePageType, refrigeratorWrappers, salePageGroup)
                }
                TemperatureTypeDef.Freezer -> {
                    if (!containsInstanceOf(freezerWrappers, FreezerWrapper::class.java)) {
                        freezerWrappers.add(
                            FreezerWrapper(
                                salePageGroup.temperatureTypeDef,
                                dpToPixels(14)
                            )
                        )
                    }
                    addSalePageGroup(salePageType, freezerWrappers, salePageGroup)
                }
                else -> {}
            }
        }
    }

    /**
     * Hints are shown only while no shipping coupon is selected, and any non-zero selected id
     * returns an empty list. The first hint gets a 14 dp top margin and every later hint gets 7
     * dp.
     */
    fun getShippingDiscountHints(): List<IShoppingCartWrapper> {
        val cartData = shoppingCartV4?.shoppingCartData
        val selectShippingDiscountId = cartData?.selectedShippingECouponSlaveId ?: 0L
        if (selectShippingDiscountId != 0L) return emptyList()

        val wrappers = ArrayList<IShoppingCartWrapper>()

        cartData?.checkoutType?.shopShippingTypeHints?.forEachIndexed { index, text ->
            val topMargin = if (index == 0) {
                dpToPixels(14)
            } else {
                dpToPixels(7)
            }
            wrappers.add(ShippingDiscountHintWrapper(text, topMargin))
            // For retail-store shipping the method returns right after the first hint, so at most
            // one hint row is produced.
            if (shoppingCartV4.isRetailStoreShipping()) {
                return wrappers
            }
        }
        return wrappers
    }

    /**
     * Gated on hasSoldoutSalePage. Each sold-out page becomes one row, and only the first row gets
     * the 14 dp top margin.
     */
    fun getSoldOutWrappers(): ArrayList<IShoppingCartWrapper> {
        val soldOut = ArrayList<IShoppingCartWrapper>()
        if (shoppingCartV4.hasSoldoutSalePage()) {
            val soldoutSalePage = shoppingCartV4?.shoppingCartData?.soldoutSalePageList
            soldoutSalePage?.forEachIndexed { i, salePage ->
                val wrappers = ArrayList<IShoppingCartWrapper>()
                val purchaseExtraAmountTopMargin = if (i == 0) dpToPixels(14) else 0
                // Evaluated for each item, so it needs non-null cart data only when sold-out pages
                // exist.
                val selectedECouponSlaveId = shoppingCartV4!!.shoppingCartData!!.selectedECouponSlaveId
                val periodSalePageWrapper = ShoppingCartPeriodSalePageWrapper.from(salePage, shoppingCartV4.shoppingCartData)

                wrappers.add(
                    SoldOutSalePageWrapper(
                            salePage,
                            selectedECouponSlaveId,
                            purchaseExtraAmountTopMargin,
                            periodSalePageWrapper
                    )
                )
                soldOut.addAll(wrappers)
            }
        }
        return soldOut
    }

    /**
     * Produces a single SummaryWrapper with a 14 dp top margin when cart data exists, and an empty
     * list otherwise.
     */
    fun getSummaryWrappers(): ArrayList<IShoppingCartWrapper> {
        val summary = ArrayList<IShoppingCartWrapper>()
        shoppingCartV4?.shoppingCartData?.let {
            val wrappers = ArrayList<IShoppingCartWrapper>()
            wrappers.add(SummaryWrapper(it, dpToPixels(14)))
            summary.addAll(wrappers)
        }
        return summary
    }

    /**
     * Turns each sale page that does not fit the selected checkout option into a row. Gift
     * e-coupon pages become coupon rows, pages with no overseas pay/shipping intersection become
     * oversea rows, and every other page becomes a regular unmapped row.
     */
    fun getUnMappingWrappers(context: Context?): ArrayList<IShoppingCartWrapper> {
        val unMappingWrappers = ArrayList<IShoppingCartWrapper>()
        val cartData = shoppingCartV4?.shoppingCartData
        val unMappingCheckoutSalePageList = cartData?.unMappingCheckoutSalePageList

        if (unMappingCheckoutSalePageList != null) {

            val productWrappers = ArrayList<IShoppingCartWrapper>()
            val couponWrappers = ArrayList<IShoppingCartWrapper>()

            for (i in unMappingCheckoutSalePageList.indices) {
                // Only the first item gets the 14 dp margin, counted over the whole input list, so
                // when the first item is a coupon the first product row gets 0.
                val topMargin = if (i == 0) dpToPixels(14) else 0

                // The wording is worked out again for every item; the selected shipping group is
                // the same each time, and only the delivery-type override depends on the item.
                var shippingProfileTypeWording: String? = ""

                val selectedShipping = shoppingCartV4?.shoppingCartData?.selectedCheckoutShippingTypeGroup
                if (selectedShipping != null) {
                    val deliveryTypeList: List<DeliveryType>? = selectedShipping.deliveryTypeList

                    // The group name is used when it is not blank. Otherwise the wording comes
                    // from the shipping profile type, and it is "" when no context is given.
                    shippingProfileTypeWording = if (!StringUtils.isEmptyOrBlank(selectedShipping.name)) {
                        selectedShipping.name!!
                    } else {
                        context?.let {
                            getShippingProfileWording(
                                selectedShipping.shippingProfileTypeDef.orEmpty(),
                                it
                            )
                        } ?: ""
                    }

                    // This force-unwrap requires a delivery type list whenever a shipping group is
                    // selected. When several selected delivery types match the item's temperature,
                    // the last one wins, and its name, possibly null, replaces the wording.
                    for (deliveryType in deliveryTypeList!!) {
                        if (deliveryType.isSelected &&
                            deliveryType.temperatureTypeDef == unMappingCheckoutSalePageList[i].temperatureTypeDef
                        ) {
                            shippingProfileTypeWording = deliveryType.typeName
                        }
                    }
                }

                if (unMappingCheckoutSalePageList[i].isGiftECouponSalePage) {
                    couponWrappers.add(
                        UnMappingSalePageGiftCouponItemWrapper(
                            unMappingCheckoutSalePageList[i],
                            shippingProfileTypeWording.orEmpty(),
                            topMargin
                        )
                    )
                } else if (unMappingCheckoutSalePageList[i].payShippingIntersectionStatus == PayShippingIntersectionStatus.OverseaNoIntersection) {
                    // Oversea rows show the selected shipping area's display name in place of the
                    // shipping wording.
                    val areaDisplayName = ShippingDataWrapperParser.getAreaDisplayName(cartData?.selectedShippingArea)
                    productWrappers.add(
                        UnMappingOverseaSalePageItemWrapper(
                            unMappingCheckoutSalePageList[i],
                            shoppingCartV4!!.shoppingCartData!!.selectedECouponSlaveId,
                            areaDisplayName,
                            topMargin,
                            ShoppingCartPeriodSalePageWrapper.from(unMappingCheckoutSalePageList[i], shoppingCartV4.shoppingCartData)
                        )
                    )
                } else {
                    productWrappers.add(
                        UnMappingSalePageItemWrapper(
                            unMappingCheckoutSalePageList[i],
                            shoppingCartV4!!.shoppingCartData!!.selectedECouponSlaveId,
                            shippingProfileTypeWording.orEmpty(),
                            topMargin,
                            ShoppingCartPeriodSalePageWrapper.from(unMappingCheckoutSalePageList[i], shoppingCartV4.shoppingCartData)
                        )
                    )
                }
            }
            // Product rows always come before coupon rows, whatever their order in the input list.
            unMappingWrappers.addAll(productWrappers)
            unMappingWrappers.addAll(couponWrappers)
        }

        return unMappingWrappers
    }

    /**
     * Reached both from getAllSalePageWrappers, as the tail of the sale-page list, and from
     * getPurchaseExtraWrappers. It uses the same first-row 14 dp margin pattern, and a null source
     * list gives an empty result.
     */
    @VisibleForTesting
    fun getUnPurchaseExtraWrappers(): ArrayList<IShoppingCartWrapper> {
        val exceedingFollowedStoreAmount =
            shoppingCartV4?.shoppingCartData?.unReachPurchaseExtraAmountThresholdSalePageList
        val list = ArrayList<IShoppingCartWrapper>()

        if (exceedingFollowedStoreAmount != null) {
            val exceedingFollowedStoreAmountWrappers = ArrayList<IShoppingCartWrapper>()
            for (i in exceedingFollowedStoreAmount.indices) {
                val purchaseExtraAmountTopMargin = if (i == 0) dpToPixels(14) else 0
                val salePage = exceedingFollowedStoreAmount[i]
                exceedingFollowedStoreAmountWrappers.add(
                    UnPurchaseExtraSalePageWrapper(
                        salePage,
                        shoppingCartV4!!.shoppingCartData!!.selectedECouponSlaveId,
                        purchaseExtraAmountTopMargin,
                        ShoppingCartPeriodSalePageWrapper.from(exceedingFollowedStoreAmount[i], shoppingCartV4.shoppingCartData)
                    )
                )
            }
            list.addAll(exceedingFollowedStoreAmountWrappers)
        }
        return list
    }

    /**
     * Returns nothing for an empty list. Otherwise it starts with the sub-title chosen by viewType
     * and then adds one row per promotion. The checks run in order and the first that holds
     * decides the wrapper: engine, CRM member tier total-price rate, reach-quantity fixed price,
     * total price, total quantity, total-price free gift. A promotion that passes no check gets no
     * row.
     */
    @VisibleForTesting
    fun buildPromotionWrappers(
        list: ArrayList<PromotionList>,
        viewType: Int
    ): ArrayList<IShoppingCartWrapper> {
        val promotions = ArrayList<IShoppingCartWrapper>()
        if (list.isNotEmpty()) {
            when (viewType) {
                10 -> promotions.add(MatchedPromotionTitleWrapper())
                11 -> promotions.add(NonMatchedPromotionTitleWrapper())
                else -> noOpForTest()
            }
            for (promotionList in list) {
                if (promotionList.isPromotionEngine) {
                    promotions.add(PromotionEngineWrapper(promotionList))
                } else if (PromoteHelper.isCrmMemberTierTotalPriceRate(promotionList.promotionConditionTypeDef, promotionList.promotionConditionDiscountTypeDef)) {
                    promotions.add(MemberPromotionWrapper(promotionList, PromotionTypeDef.TotalPrice))
                } else if (PromoteHelper.isReachQtyFixedPrice(promotionList.promotionConditionTypeDef, promotionList.promotionConditionDiscountTypeDef)) {
                    promotions.add(LegacyPromotionWrapper(promotionList, PromotionTypeDef.ReachQty))
                } else if (PromoteHelper.isTotalPriceType(promotionList.promotionConditionTypeDef, promotionList.promotionConditionDiscountTypeDef)) {
                    promotions.add(LegacyPromotionWrapper(promotionList, PromotionTypeDef.TotalPrice))
                } else if (PromoteHelper.isTotalQtyType(promotionList.promotionConditionTypeDef, promotionList.promotionConditionDiscountTypeDef)) {
                    promotions.add(LegacyPromotionWrapper(promotionList, PromotionTypeDef.TotalQty))
                } else if (PromoteHelper.isTotalPriceFreeGift(promotionList.promotionConditionTypeDef, promotionList.promotionConditionDiscountTypeDef)) {
                    promotions.add(LegacyPromotionWrapper(promotionList, PromotionTypeDef.TotalPriceFreeGift))
                }
            }
        }
        return promotions
    }

    /**
     * Maps a shipping profile type code to its localized label through ShippingProfileDef.
     */
    @VisibleForTesting
    fun getShippingProfileWording(type: String, context: Context): String {
        return ShippingProfileDef.from(type).getWording(context)
    }

    /**
     * isInstance also counts subclasses. The scan is linear and stops at the first hit.
     */
    fun containsInstanceOf(list: ArrayList<IShoppingCartWrapper>, clazz: Class<*>): Boolean {
        for (item in list) {
            if (clazz.isInstance(item)) return true
        }
        return false
    }

    /**
     * Changes existing rows in place. Only sale-page wrappers are considered, and each is paired
     * with the first promotion whose sale page, product and SKU ids all equal the wrapper's ids
     * widened to Long. Wrappers with no matching promotion are left untouched.
     */
    fun applySalePagePromotionInfo(
        wrapperList: List<IShoppingCartWrapper>,
        promotionList: List<ShoppingCartSalePagePromotionInfo>,
    ) {
        wrapperList.forEach { wrapper ->
            if (wrapper is BaseShoppingCartSalePageWrapper) {
                val matchedPromotion = promotionList.find { promotion ->
                    promotion.salePageId == wrapper.salePage2.salePageId.toLong() &&
                        promotion.saleProductId == wrapper.salePage2.saleProductId.toLong() &&
                        promotion.saleProductSKUId == wrapper.salePage2.saleProductSKUId.toLong()
                }
                matchedPromotion?.let {
                    // Set on every match, so a null or false flag also clears an earlier reward
                    // marking.
                    wrapper.setPromotionReward(it.isPromotionReward ?: false)
                    // The app-only override is only ever switched on here: a false or null value
                    // leaves whatever the wrapper already had.
                    it.isAppOnlyPromotion?.let { appOnly ->
                        if (appOnly) {
                            wrapper.setAppOnlyPromotionOverride(true)
                        }
                    }
                }
            }
        }
    }

    /*
     * The cart screen's row sections, in the order its presenter lays them out (header to footer),
     * each taken from the builders above.
     */
    fun getHeaderWrappers(): List<IShoppingCartWrapper> = getShippingDiscountHints()

    /**
     * The sale-page section, including the purchase-extra rows at its end.
     */
    fun getSalePageWrappers(): List<IShoppingCartWrapper> = getAllSalePageWrappers()

    /**
     * Uses the application context rather than a caller's, so gift text is always generated
     * through it.
     */
    fun getGiftWrappers(): List<IShoppingCartWrapper> = getGiftPromotionWrappers(TorlaNixApp.getContext())

    fun getPurchaseExtraWrappers(): List<IShoppingCartWrapper> = getUnPurchaseExtraWrappers()

    /**
     * The shipping section shows the sale pages that cannot be matched to the selected shipping
     * option.
     */
    fun getShippingWrappers(context: Context?): List<IShoppingCartWrapper> = getUnMappingWrappers(context)

    fun getPaymentWrappers(context: Context?): List<IShoppingCartWrapper> = getDesignatePaymentWrappers()

    fun getLoyaltyWrappers(): List<IShoppingCartWrapper> = getInsufficientPointsWrappers()

    fun getPriceWrappers(context: Context?): List<IShoppingCartWrapper> = getSummaryWrappers()

    /**
     * Regular promotion rows come first, followed by the reward-point rows built from the given
     * list.
     */
    fun getPromotionWrappers(promotionList: List<ShoppingCartPromotionInfo>): List<IShoppingCartWrapper> =
        getPromotionWrappers() + buildRewardPointPromotions(promotionList)

    /**
     * The footer lists the sale pages that have no available checkout period.
     */
    fun getFooterWrappers(): List<IShoppingCartWrapper> = getNoAvailableCheckoutPeriodWrappers()

    /**
     * Delegates with the same arguments, so it changes the given wrappers in place just as
     * applySalePagePromotionInfo does.
     */
    fun applySalePagePromotions(
        wrapperList: List<IShoppingCartWrapper>,
        promotionList: List<ShoppingCartSalePagePromotionInfo>,
    ) = applySalePagePromotionInfo(wrapperList, promotionList)

    /**
     * Converts with the application's display metrics, so on a screen of density 2 the 14 dp
     * margins used above come to about 28 px.
     */
    @VisibleForTesting
    fun dpToPixels(dp: Int): Int {
        return UiUtils.dpToPx(dp.toFloat(), TorlaNixApp.getResources2().displayMetrics)
    }

    companion object {
        /**
         * Sort key for gift promotion rows; lower values come first.
         */
        private fun promotionEngineOrder(promotionEngineTypeEnum: PromotionEngineTypeEnum): Int {
            return indexOfPromotionEngine(promotionEngineTypeEnum)
        }

        /**
         * Piece-threshold free gifts rank 0 and price-threshold free gifts rank 1; every other
         * engine type shares rank 2 and keeps its earlier relative order.
         */
        private fun indexOfPromotionEngine(promotionEngineTypeEnum: PromotionEngineTypeEnum): Int {
            return when (promotionEngineTypeEnum) {
                PromotionEngineTypeEnum.DiscountReachPieceWithFreeGift -> 0
                PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> 1
                else -> 2
            }
        }
    }
}
