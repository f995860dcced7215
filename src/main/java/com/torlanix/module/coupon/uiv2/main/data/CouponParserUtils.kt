/*
 * Turns coupon fields into display strings for the coupon screens, mostly by filling string
 * resources from the Context passed at construction. The methods share no state beyond that
 * Context, so they can be called in any order. Amounts go through PriceFormatHelper and
 * percentages through ECouponUtils.formatDiscountPercent before they are put into templates. Cases
 * with nothing to show return an empty string rather than null, so callers can bind results
 * directly.
 */
package com.torlanix.module.coupon.uiv2.main.data

import android.content.Context
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.data.model.ecoupon.v2.CouponCatalog
import com.torlanix.data.model.ecoupon.v2.CouponDiscountType
import com.torlanix.data.model.ecoupon.v2.CouponMemberTier
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.ecoupon.helper.ECouponUtils
import com.torlanix.module.coupon.R
import java.math.BigDecimal

/**
 * Holds only the Context, so every resource lookup follows that Context's locale and
 * configuration.
 */
class CouponParserUtils(
    private val context: Context,
) {

    /**
     * 取得「優惠券尚未指定可使用商品時」的文字
     * @param isApplicableForSomeProducts 是否可對部分商品適用
     * @param pieceThreshold 門檻件數
     * @param priceThreshold 門檻金額
     */
    fun getUnassignedThresholdText(
        isApplicableForSomeProducts: Boolean,
        pieceThreshold: Int,
        priceThreshold: BigDecimal,
    ): String {
        // Branches are tested in order, so a price threshold wins over a piece threshold: price
        // 500 with 3 pieces gives the price text, price 0 with 3 pieces gives the piece text, and
        // both at zero or below give the no-threshold text.
        return when {

            /**
             * 優惠券門檻依金額
             */
            priceThreshold > BigDecimal.ZERO -> {
                context.getString(
                    R.string.coupon_rule_price_threshold_unassigned_v4_price,
                    PriceFormatHelper.parse(priceThreshold).format()
                        .toString()
                )
            }
            /**
             * 優惠券門檻依件數
             */
            pieceThreshold > 0 -> {
                context.getString(
                    R.string.coupon_rule_price_threshold_unassigned_v4_piece,
                    pieceThreshold.toString()
                )
            }
            /**
             * 優惠券無門檻
             */
            else -> {
                context.getString(R.string.coupon_list_item_cost_and_use)
            }
        }
    }

    /**
     * 取得優惠券類型標題
     */
    fun getCouponTypeTitle(couponType: CouponType?, customCouponName: String): String {
        // Only ECouponCustom takes its title from the caller's name; a null or unlisted type
        // yields an empty title.
        return when (couponType) {
            CouponType.Discount -> context.getString(R.string.coupon_list_item_title)
            CouponType.Shipping -> context.getString(R.string.coupon_list_shipping_coupon_title)
            CouponType.Gift -> context.getString(R.string.gift_coupon_type)
            CouponType.Store -> context.getString(R.string.coupon_list_tag_store)
            CouponType.ECouponCustom -> customCouponName
            else -> ""
        }
    }

    /**
     * 取得線上、線下標籤
     */
    fun getOnlineOfflineTag(isOnline: Boolean?, isOffline: Boolean?): String {
        // If either flag is null the tag is empty, even when the other flag is true; both false
        // also gives an empty tag.
        return if (isOnline != null && isOffline != null) {
            when {
                isOffline && isOnline -> context.getString(R.string.coupon_tag_offline_and_online_v2)
                isOnline -> context.getString(R.string.coupon_tag_online_v2)
                isOffline -> context.getString(R.string.coupon_tag_offline_v2)
                else -> ""
            }
        } else ""
    }

    fun getPriceThresholdText(priceThreshold: BigDecimal): String {
        // A zero or negative threshold yields no text.
        return if (priceThreshold > BigDecimal.ZERO) {
            context.getString(
                R.string.coupon_rule_price_threshold_unassigned_v2,
                PriceFormatHelper.parse(priceThreshold).format().toString()
            )
        } else ""
    }

    /**
     * 取得會員等級可使用文字
     * @param memberTierList 會員等級可使用
     * @param memberCollectionIdList 會員收藏清單可使用
     * @param memberCollectionDisplayName 會員收藏清單名稱
     */
    fun getMemberTierText(
        memberTierList: List<CouponMemberTier>,
        memberCollectionIdList: List<String>,
        memberCollectionDisplayName: String?,
    ): String {
        // A non-empty collection list overrides the tiers entirely and shows the collection name,
        // or an empty string when that name is null. Otherwise one tier is named explicitly,
        // several tiers share a generic text, and no tiers gives an empty string.
        return if (memberCollectionIdList.isEmpty()) {
            when {
                memberTierList.size == 1 -> {
                    context.getString(
                        R.string.coupon_center_member_tier_threshold_hint,
                        memberTierList.first().name
                    )
                }
                memberTierList.size > 1 -> context.getString(R.string.certain_member_coupon)
                else -> ""
            }
        } else {
            memberCollectionDisplayName ?: ""
        }
    }

    /**
     * 取得TotalCount
     */
    fun getTotalCountText(totalQty: Int): String {
        // A count of zero or below shows nothing; the count goes into the template as its plain
        // toString form, without grouping.
        return if (totalQty > 0) {
            // This string comes from the com.torlanix.R resources, not the coupon module's R.
            context.getString(com.torlanix.R.string.coupon_total_count, totalQty.toString())
        } else ""
    }

    /**
     * 取得 線上線下標籤 及 活動標籤列表
     */
    fun getTagAndCatalogNames(isOnline: Boolean?, isOffline: Boolean?, catalogList: List<CouponCatalog>): List<String> {
        // The online/offline tag always comes first, even when empty, followed by one entry per
        // catalog in list order. A catalog without a name adds an empty string, so the result
        // always has catalog count plus one entries.
        return mutableListOf<String>().apply {
            add(getOnlineOfflineTag(isOnline, isOffline))
            addAll(catalogList.map { it.name ?: "" })
        }
    }

    /**
     * 取得折數文字
     */
    fun getDiscountText(couponType: CouponType?, discountType: CouponDiscountType?, discountPrice: BigDecimal?, discountPercent: BigDecimal?): String {
        // A null percent is passed on as 0.0, while the price branches hand the nullable
        // discountPrice to PriceFormatHelper unchanged.
        val safeDiscountPercent = discountPercent?.toDouble() ?: 0.0
        // The coupon type picks the family and the discount type picks the wording; a mismatched
        // pair, such as Discount with FreeShipping, returns an empty string.
        return when (couponType) {
            CouponType.Discount -> {
                when (discountType) {
                    // A fixed-amount discount shows the formatted price alone, with no surrounding
                    // template.
                    CouponDiscountType.ByPrice -> PriceFormatHelper.parse(discountPrice).format().toString()
                    CouponDiscountType.ByPercent -> {
                        context.getString(
                            com.torlanix.R.string.shop_home_ecoupon_discount,
                            ECouponUtils.formatDiscountPercent(context, safeDiscountPercent)
                        )
                    }

                    else -> ""
                }
            }
            CouponType.Shipping -> {
                when (discountType) {
                    CouponDiscountType.FreeShippingByPrice -> {
                        context.getString(
                            R.string.coupon_shipping_coupon_discount_amount,
                            PriceFormatHelper.parse(discountPrice).format().toString()
                        )
                    }
                    CouponDiscountType.FreeShippingByPercent -> {
                        context.getString(
                            R.string.coupon_shipping_coupon_discount_percent,
                            ECouponUtils.formatDiscountPercent(context, safeDiscountPercent)
                        )
                    }
                    CouponDiscountType.FreeShipping -> context.getString(R.string.coupon_shipping_coupon_discount_free)
                    else -> ""
                }
            }
            // Store coupons show one fixed title, whatever the discount fields hold.
            CouponType.Store -> context.getString(R.string.coupon_center_store_coupon_title)
            else -> {
                ""
            }
        }
    }
}
