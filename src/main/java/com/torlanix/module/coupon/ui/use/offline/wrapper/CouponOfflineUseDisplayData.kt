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
import kotlinx.parcelize.Parcelize
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * What the offline-use screen's ticket shows of its coupon (CouponTicketViewInfoParser's
 * createOfflineViewInfo): its kind and custom title, tag, price and detail wording, condition,
 * the end of its use window, its shop and a note.
 */
@Parcelize
data class CouponOfflineUseDisplayData(
    val offlineCouponType: OfflineCouponType,
    val customTitle: String,
    val couponTag: String,
    val priceWording: String?,
    val details: String,
    val conditionWording: String,
    val useDateLong: Long,
    val shopName: String?,
    val note: String?,
) : Parcelable {

    companion object {
        /** A coupon that the coupon's detail screen holds. */
        @JvmStatic
        fun fromCoupon(coupon: Coupon, context: Context): CouponOfflineUseDisplayData =
            CouponOfflineUseDisplayData(
                offlineCouponType = when {
                    coupon.isGiftCoupon -> OfflineCouponType.Gift
                    coupon.isECouponCustom -> OfflineCouponType.ECouponCustom
                    else -> OfflineCouponType.ECoupon
                },
                customTitle = coupon.couponName.orEmpty(),
                couponTag = CouponManager.getCouponTag(context, coupon),
                priceWording = ECouponUtils.getDiscountText(context, coupon),
                details = coupon.couponDetail.orEmpty(),
                conditionWording = CouponTextUtils(context).getCostAndUseText(coupon),
                useDateLong = coupon.endDate?.timeLong ?: 0L,
                shopName = null,
                note = null,
            )

        /** An e-coupon's detail and the member's copy of it (whose use window it ends with). */
        @JvmStatic
        fun fromECouponDetail(
            detail: ECouponDetail,
            status: ECouponMemberECouponStatusList,
            context: Context,
        ): CouponOfflineUseDisplayData = CouponOfflineUseDisplayData(
            offlineCouponType = when (detail.TypeDef) {
                "Gift" -> OfflineCouponType.Gift
                "ECouponCustom" -> OfflineCouponType.ECouponCustom
                else -> OfflineCouponType.ECoupon
            },
            customTitle = detail.eCouponCustomName.orEmpty(),
            couponTag = CouponManager.getCouponTag(context, detail),
            priceWording = ECouponUtils.getDiscountText(context, detail),
            details = detail.Name.orEmpty(),
            conditionWording = CouponTextUtils(context).getECouponCostAndUseText(detail),
            useDateLong = (status.UsingEndDateTime ?: detail.UsingEndDateTime)?.timeLong ?: 0L,
            shopName = detail.ShopName,
            note = null,
        )

        /** A store's coupon (the shop-coupon feed's entry). */
        @JvmStatic
        fun fromShopCoupon(context: Context, item: PhpCouponItem): CouponOfflineUseDisplayData =
            CouponOfflineUseDisplayData(
                offlineCouponType = OfflineCouponType.ShopCoupon,
                customTitle = "",
                couponTag = "",
                priceWording = item.coupon.name,
                details = "",
                conditionWording = "",
                useDateLong = runCatching {
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(item.coupon.use_end_date)?.time
                }.getOrNull() ?: 0L,
                shopName = item.shop.title,
                note = null,
            )
    }
}
