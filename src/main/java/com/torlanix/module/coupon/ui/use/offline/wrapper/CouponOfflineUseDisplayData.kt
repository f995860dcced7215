/*
 * Builds the parcelable ticket data through three factories: one from a loaded Coupon, one from an
 * e-coupon detail plus the member's status, one from a shop coupon feed item. Each maps its source
 * onto the same fields. The kind is chosen by the first matching flag, and fields that do not
 * apply are set to null or an empty string. Being Parcelable, the result can travel in the
 * screen's arguments.
 */
package com.torlanix.module.coupon.ui.use.offline.wrapper

import android.content.Context
import android.os.Parcelable
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.ecoupon.helper.ECouponUtils
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.ui.utils.CouponTextUtils
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketViewInfoParser
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.parcelize.Parcelize

/**
 * The ticket the offline-use screen shows above the codes (see
 * `CouponTicketViewInfoParser.createOfflineViewInfo`): the coupon's kind, texts and the end of its
 * use period. Made from the coupon a detail page holds, or loaded by the screen itself from the
 * e-coupon detail or the shop coupon.
 */
@Parcelize
data class CouponOfflineUseDisplayData(
    val offlineCouponType: OfflineCouponType,
    val customTitle: String,
    val couponTag: String?,
    val priceWording: String?,
    val details: String?,
    val conditionWording: String?,
    val useDateLong: Long?,
    val shopName: String?,
    val note: String?,
) : Parcelable {

    companion object {
        @JvmStatic
        fun fromCoupon(coupon: Coupon, context: Context): CouponOfflineUseDisplayData {
            val parser = CouponTicketViewInfoParser(context)
            return CouponOfflineUseDisplayData(
                offlineCouponType = when {
                    // Order decides overlaps: a coupon flagged as both shop and gift becomes
                    // ShopCoupon, and one flagged as both gift and custom becomes Gift.
                    coupon.isShopCoupon -> OfflineCouponType.ShopCoupon
                    coupon.isGiftCoupon -> OfflineCouponType.Gift
                    coupon.isECouponCustom -> OfflineCouponType.ECouponCustom
                    else -> OfflineCouponType.ECoupon
                },
                customTitle = coupon.eCouponCustomName.orEmpty(),
                couponTag = CouponManager.getCouponTag(context, coupon),
                priceWording = parser.getPriceWording(coupon),
                details = parser.getCouponSubtitle(coupon),
                conditionWording = parser.getConditionWording(coupon),
                useDateLong = coupon.endDate?.timeLong,
                shopName = coupon.shopName,
                note = parser.getAdditionalNote(coupon),
            )
        }

        /** A member's e-coupon: the member's own use period when it has one, else the coupon's. */
        @JvmStatic
        fun fromECouponDetail(
            detail: ECouponDetail,
            status: ECouponMemberECouponStatusList,
            context: Context,
        ): CouponOfflineUseDisplayData {
            val textUtils = CouponTextUtils(context)
            val isGift = ECouponUtils.isGiftType(detail.DiscountTypeDef)
            val isCustom = ECouponUtils.isCustomType(detail.DiscountTypeDef)
            // The member's end date in status takes precedence; the detail's end date is used only
            // when it is null, and useDateLong is null if both are.
            return CouponOfflineUseDisplayData(
                offlineCouponType = when {
                    isGift -> OfflineCouponType.Gift
                    isCustom -> OfflineCouponType.ECouponCustom
                    else -> OfflineCouponType.ECoupon
                },
                customTitle = detail.eCouponCustomName.orEmpty(),
                couponTag = CouponManager.getCouponTag(context, detail),
                priceWording = when {
                    // A gift has no price wording, and because isGift is checked first, a gift
                    // that is also custom still gets none.
                    isGift -> null
                    // For a custom coupon the display text becomes the price line, and details and
                    // condition are set to empty strings rather than null.
                    isCustom -> detail.TicketDisplayText
                    else -> ECouponUtils.getDiscountText(context, detail)
                },
                details = if (isCustom) "" else detail.TicketDisplayText,
                conditionWording = if (isCustom) "" else textUtils.getECouponCostAndUseText(detail),
                useDateLong = (status.UsingEndDateTime ?: detail.UsingEndDateTime)?.timeLong,
                shopName = detail.ShopName,
                note = null,
            )
        }

        /** A store's coupon: its name, and its use period's end from the shop coupon feed. */
        @JvmStatic
        fun fromShopCoupon(context: Context, item: PhpCouponItem): CouponOfflineUseDisplayData =
            CouponOfflineUseDisplayData(
                offlineCouponType = OfflineCouponType.ShopCoupon,
                customTitle = "",
                couponTag = null,
                priceWording = item.coupon.name,
                details = null,
                conditionWording = null,
                useDateLong = parseDate(item.coupon.use_end_date.ifEmpty { item.end_date }),
                shopName = item.shop.title,
                note = null,
            )

        /**
         * fromShopCoupon falls back to end_date when use_end_date is empty. The text must match
         * yyyy-MM-dd HH:mm:ss and is read in the default locale and time zone. Any parse failure,
         * including an empty string, gives null instead of throwing.
         */
        private fun parseDate(text: String): Long? =
            runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(text)?.time }.getOrNull()
    }
}
