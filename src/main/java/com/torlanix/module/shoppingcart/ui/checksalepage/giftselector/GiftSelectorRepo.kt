/*
 * Supplies the gift selector screen with the data of one promotion, picked out by
 * promotionEngineId from the cart held by the injected shopping cart data manager. Each derived
 * property reads the cart only on its first access and keeps that value, so the manager must be
 * injected before any of them is read, and later cart changes are not seen by the same instance.
 * Saving conditions writes them back to the manager and marks the cart for recalculation.
 * fetchGiftList asks the shopping cart API for the gifts of the matched rules.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartDataManager
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.shoppingcart.giftpromotion.GiftPromotionGiftListResponse
import com.torlanix.data.model.shoppingcart.v4.GiftPromotionConditionSelectedInfo
import com.torlanix.data.model.shoppingcart.v4.GiftPromotionRule
import com.torlanix.data.model.shoppingcart.v4.GiftPromotionSelectedInfo
import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.giftpromotion.GiftPromotionTextGenerator
import com.torlanix.retrofit.shoppingcart.NyShoppingCartApiClient
import com.torlanix.retrofit.unwrapBody
import java.math.BigDecimal
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class GiftSelectorRepo(
    val context: Context,
    val promotionEngineId: Int
) {
    /**
     * Set by field injection after construction; reading any lazy cart property before this throws
     * UninitializedPropertyAccessException, and that failure is not cached.
     */
    @Inject
    lateinit var shoppingCartDataManager: IShoppingCartDataManager

    /**
     * Takes the first promotion whose promotionId equals promotionEngineId; with no cart or no
     * match it is null, which makes title empty and giftPromotionRules an empty list.
     */
    private val promotionListLazy: Lazy<PromotionList?> = lazy {
        shoppingCartDataManager.shoppingCart?.shoppingCartData?.promotionList?.firstOrNull {
            it.promotionId == promotionEngineId
        }
    }

    val promotionList: PromotionList?
        get() = promotionListLazy.value

    private val titleLazy: Lazy<String> = lazy { promotionList?.title ?: "" }

    val title: String
        get() = titleLazy.value

    private val giftPromotionRulesLazy: Lazy<List<GiftPromotionRule>> = lazy { promotionList?.giftPromotionRules ?: emptyList() }

    val giftPromotionRules: List<GiftPromotionRule>
        get() = giftPromotionRulesLazy.value

    private val promotionEngineTypeLazy: Lazy<PromotionEngineTypeEnum?> = lazy { PromotionEngineTypeEnum.from(promotionList?.promotionConditionTypeDef) }

    val promotionEngineType: PromotionEngineTypeEnum?
        get() = promotionEngineTypeLazy.value

    /**
     * This and giftPromotionSelectedInfo split the cart's selected info by promotionId: this keeps
     * only the conditions of the first entry for this promotion, while the other keeps every entry
     * of the other promotions.
     */
    private val selectedConditionsLazy: Lazy<List<GiftPromotionConditionSelectedInfo>> = lazy {
        shoppingCartDataManager.shoppingCart?.shoppingCartData?.giftPromotionSelectedInfo?.firstOrNull {
            it.promotionId == promotionEngineId
        }?.conditions ?: emptyList()
    }

    val selectedConditions: List<GiftPromotionConditionSelectedInfo>
        get() = selectedConditionsLazy.value

    private val giftPromotionSelectedInfoLazy: Lazy<List<GiftPromotionSelectedInfo>> = lazy {
        shoppingCartDataManager.shoppingCart?.shoppingCartData?.giftPromotionSelectedInfo?.filter {
            it.promotionId != promotionEngineId
        } ?: emptyList()
    }

    val giftPromotionSelectedInfo: List<GiftPromotionSelectedInfo>
        get() = giftPromotionSelectedInfoLazy.value

    fun saveSelectedConditions(conditions: List<GiftPromotionConditionSelectedInfo>) {
        // The selection is stored before the status is set, so the Calculate refresh that follows
        // works with the new conditions.
        shoppingCartDataManager.setGiftPromotionSelection(promotionEngineId, conditions)
        shoppingCartDataManager.setRefreshStatus(IShoppingCartDataManager.ShoppingCartRefreshStatus.Calculate)
    }

    fun generatePromotionText(reachPrice: BigDecimal, reachPiece: Int): String {
        return GiftPromotionTextGenerator(
            context
        ).title(promotionEngineType, reachPrice, reachPiece)
    }

    val alarmMaxCountText: String
        get() = context.getString(R.string.shopping_cart_promotion_gift_selector_alarm_max_count)

    val alarmNoStockText: String
        get() = context.getString(R.string.shopping_cart_promotion_gift_selector_alarm_no_stock)

    val alarmNoStockDetailText: String
        get() = context.getString(R.string.shopping_cart_promotion_gift_selector_alarm_no_stock2)

    val alarmNotRepeatableText: String
        get() = context.getString(R.string.shopping_cart_promotion_gift_selector_alarm_not_repeatable)

    val soldOutText: String
        get() = context.getString(R.string.shopping_cart_promotion_gift_selector_sold_out)

    val config: NyConfigV2
        get() = NyConfigV2

    val apiClient: NyShoppingCartApiClient = NyShoppingCartApiClient

    suspend fun fetchGiftList(
    ): GiftPromotionGiftListResponse {
        return apiClient.getGiftPromotionGiftList(
            shopId = config.shopId(),
            promotionEngineId = promotionEngineId,
            promotionTagList = giftPromotionRules.filter { it.isMatch == true }.map { it.promotionTag ?: "" },
            collectionIdList = null
        )
            .unwrapBody()
    }
}
