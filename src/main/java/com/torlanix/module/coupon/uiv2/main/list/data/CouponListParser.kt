/*
 * Turns a Coupon into the two pieces a coupon-list ticket is drawn from, and orders the list
 * entries for display. createTicketInfo builds the ticket body (label, tags, discount title,
 * member text, caption, image and stub flag) from a CouponParserUtils built on the same Context.
 * createTicketStubInfo picks the single button, or no button, from availability, start time and
 * the two member qualifications the caller passes in. sortCouponList works only on the
 * CouponListApiEntity wrapper, so the caller supplies isAvailable and both qualification flags per
 * entry. Nothing here holds state between calls.
 */
package com.torlanix.module.coupon.uiv2.main.list.data

import android.content.Context
import com.torlanix.data.model.ecoupon.v2.Coupon
import com.torlanix.data.model.ecoupon.v2.CouponActType
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.uiv2.main.data.ButtonAction
import com.torlanix.module.coupon.uiv2.main.data.ButtonType
import com.torlanix.module.coupon.uiv2.main.data.CouponButton
import com.torlanix.module.coupon.uiv2.main.data.CouponComposeTicketInfo
import com.torlanix.module.coupon.uiv2.main.data.CouponComposeTicketStubInfo
import com.torlanix.module.coupon.uiv2.main.data.CouponDateTime
import com.torlanix.module.coupon.uiv2.main.data.CouponDateTimeType
import com.torlanix.module.coupon.uiv2.main.data.CouponParserUtils
import java.math.BigDecimal

/**
 * The Context resolves string resources here and is also handed to CouponParserUtils.
 */
class CouponListParser(
    private val context: Context,
) {

    private val couponParserUtils = CouponParserUtils(context)

    fun createTicketInfo(
        coupon: Coupon,
    ): CouponComposeTicketInfo {
        // First-download coupons use a fixed label; every other act type takes the label from the
        // coupon type, with a null custom name passed as an empty string.
        val ticketHeadTitle = if (coupon.actType == CouponActType.FirstDownload) {
            context.getString(R.string.coupon_first_download_type)
        } else {
            (couponParserUtils.getCouponTypeTitle(coupon.couponType, coupon.eCouponCustomName.orEmpty()))
        }
        val tagNames = couponParserUtils.getTagAndCatalogNames(coupon.isOnline, coupon.isOffline, coupon.catalogList.orEmpty())
        val ticketMainTitle = couponParserUtils.getDiscountText(coupon.couponType, coupon.discountType, coupon.discountPrice, coupon.discountPercent)
        val memberLimitText = couponParserUtils.getMemberTierText(coupon.memberTierList.orEmpty(), coupon.memberCollectionIdList.orEmpty(), coupon.memberCollectionDisplayName)
        val ticketDesc = coupon.displayText.orEmpty()
        // The caption depends on the coupon type: total count for custom and store coupons, price
        // threshold for gift coupons, and the combined threshold text for all others. Null counts
        // and thresholds become 0 or BigDecimal.ZERO, so a gift coupon with no threshold still
        // gets a caption.
        val ticketQtyText = when (coupon.couponType) {
            CouponType.ECouponCustom, CouponType.Store -> couponParserUtils.getTotalCountText(coupon.totalQty ?: 0)
            CouponType.Gift -> couponParserUtils.getPriceThresholdText(coupon.priceThreshold ?: BigDecimal.ZERO)
            else -> couponParserUtils.getUnassignedThresholdText(
                isApplicableForSomeProducts = coupon.isApplicableForSomeProducts ?: false,
                pieceThreshold = coupon.pieceThreshold ?: 0,
                priceThreshold = coupon.priceThreshold ?: BigDecimal.ZERO,
            )
        }
        val imageUrl = coupon.imageUrl.orEmpty()
        // A null sort counts as Int.MAX_VALUE, so it never shows the stub; sort 100 gives true,
        // sort 101 gives false.
        val showTopCorner = (coupon.sort ?: Int.MAX_VALUE) <= 100
        // The member-tier text is the subtitle and the display text the description.
        return CouponComposeTicketInfo(
            label = ticketHeadTitle,
            tags = tagNames,
            title = ticketMainTitle,
            subtitle = memberLimitText,
            description = ticketDesc,
            caption = ticketQtyText,
            imageUrl = imageUrl,
            hasStub = showTopCorner,
        )
    }

    fun createTicketStubInfo(
        coupon: Coupon,
        isAvailable: Boolean,
        isMemberQualified: Boolean,
        isMemberCollectionQualified: Boolean,
    ): CouponComposeTicketStubInfo {
        val buttons = mutableListOf<CouponButton>()

        // Branches are tried in order, so an unavailable coupon shows out of stock even if it has
        // not started yet or the member does not qualify.
        when {
            !isAvailable -> {
                buttons.add(
                    CouponButton(
                        type = ButtonType.Disable,
                        text = context.getString(R.string.coupon_list_item_status_out_of_stock),
                        action = ButtonAction.NoAction,
                    ),
                )
            }
            (coupon.startDateTime?.timeLong ?: 0) > System.currentTimeMillis() -> {
                // A null start time counts as 0, which is never in the future, so such a coupon
                // moves on to the qualification check.
                buttons.add(
                    CouponButton(
                        type = ButtonType.Disable,
                        text = context.getString(R.string.gift_coupon_not_yet_started),
                        action = ButtonAction.NoAction,
                    ),
                )
            }
            // Both qualifications must hold; if either is false the coupon falls to the invalid
            // button.
            isMemberQualified && isMemberCollectionQualified -> {
                if (coupon.couponType == CouponType.Store) {
                    // The list is still empty here, so a qualifying store coupon ends up with no
                    // button at all.
                    buttons.clear()
                } else {
                    buttons.add(
                        CouponButton(
                            type = ButtonType.Primary,
                            text = context.getString(R.string.coupon_list_item_take),
                            action = ButtonAction.Take,
                        ),
                    )
                }
            }
            else -> {
                buttons.add(
                    CouponButton(
                        type = ButtonType.Disable,
                        text = context.getString(R.string.coupon_list_item_status_invalidate),
                        action = ButtonAction.NoAction,
                    ),
                )
            }
        }

        // The list stub has no slave id yet, so it is always 0; a null end time becomes 0L, and
        // the alert text shows exactly when the out-of-stock button does.
        return CouponComposeTicketStubInfo(
            couponId = coupon.couponId ?: 0,
            couponSlaveId = 0,
            dateTime = CouponDateTime(
                endTime = coupon.endDateTime?.timeLong ?: 0L,
                type = CouponDateTimeType.Take,
            ),
            buttons = buttons,
            alertTextVisibility = !isAvailable,
        )
    }

    /**
     * Splits entries into four groups and concatenates them, keeping input order inside each
     * group, so the result has the same size as the input and an empty input gives an empty list.
     */
    fun sortCouponList(originalList: List<CouponListApiEntity>): List<CouponListApiEntity> {
        val groups = arrayOf(
            mutableListOf<CouponListApiEntity>(),
            mutableListOf(),
            mutableListOf(),
            mutableListOf(),
        )
        originalList.forEach { couponApiEntity ->
            val coupon = couponApiEntity.coupon
            // As in createTicketInfo, a null sort is Int.MAX_VALUE, but this test is strict: sort
            // 99 goes to group 0, while sort 100 goes through the remaining checks.
            val sort = coupon.sort ?: Int.MAX_VALUE
            when {
                // Group 0 ignores availability, so an out-of-stock entry with sort 5 still comes
                // first.
                sort < 100 -> groups[0].add(couponApiEntity)
                // The remaining order is qualified available entries, then available but
                // unqualified ones, then unavailable ones; an unavailable entry with sort 200
                // lands in group 3.
                !couponApiEntity.isAvailable -> groups[3].add(couponApiEntity)
                couponApiEntity.isMemberQualified && couponApiEntity.isMemberCollectionQualified -> groups[1].add(
                    couponApiEntity,
                )
                else -> groups[2].add(couponApiEntity)
            }
        }
        val result = mutableListOf<CouponListApiEntity>()
        groups.forEach { couponList ->
            result.addAll(couponList)
        }
        return result
    }
}
