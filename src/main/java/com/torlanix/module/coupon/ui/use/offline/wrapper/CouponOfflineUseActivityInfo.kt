package com.torlanix.module.coupon.ui.use.offline.wrapper

import android.os.Parcelable
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.ecoupon.v2.CouponVerificationType
import kotlinx.parcelize.Parcelize

/**
 * Which coupon the offline-use screen shows (a member's coupon by its id and slave id, its type and
 * custom type), the verification tab it opens on, and whether it is used at once ([isAutoUse]).
 */
@Parcelize
data class CouponOfflineUseActivityInfo(
    val couponId: Long,
    val couponSlaveId: Long,
    val couponType: CouponType,
    val couponCustomTypeId: Long?,
    val defaultTapTypeId: CouponVerificationType,
    val isAutoUse: Boolean,
) : Parcelable
