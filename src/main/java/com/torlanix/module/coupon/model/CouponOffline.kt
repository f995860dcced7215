package com.torlanix.module.coupon.model

import com.torlanix.data.model.ecoupon.VipMemberBarCode
import com.torlanix.data.model.gson.TorlanixDate

/**
 * A member's coupon as it is used at a store: its code (or up to three custom verification codes)
 * and their barcode format, the member's own barcode, and when and where it was used.
 */
class CouponOffline private constructor(builder: Builder) {
    val eCouponId: Long = builder.eCouponId
    val eCouponSlaveId: Long = builder.eCouponSlaveId
    val eCouponCode: String? = builder.eCouponCode
    val barCodeTypeDef: String? = builder.barCodeTypeDef
    val vipMemberBarCode: VipMemberBarCode? = builder.vipMemberBarCode
    val isUsingCustomVerificationCode: Boolean = builder.isUsingCustomVerificationCode
    val eCouponCustomVerificationCode1: String? = builder.eCouponCustomVerificationCode1
    val eCouponCustomVerificationCode2: String? = builder.eCouponCustomVerificationCode2
    val eCouponCustomVerificationCode3: String? = builder.eCouponCustomVerificationCode3
    val usingDateTime: TorlanixDate = builder.usingDateTime ?: TorlanixDate()
    val usingStore: String? = builder.usingStore
    val exchangeLocationId: Int = builder.exchangeLocationId ?: 0

    class Builder {
        internal var eCouponId: Long = 0
        internal var eCouponSlaveId: Long = 0
        internal var eCouponCode: String? = null
        internal var barCodeTypeDef: String? = null
        internal var vipMemberBarCode: VipMemberBarCode? = null
        internal var isUsingCustomVerificationCode: Boolean = false
        internal var eCouponCustomVerificationCode1: String? = null
        internal var eCouponCustomVerificationCode2: String? = null
        internal var eCouponCustomVerificationCode3: String? = null
        internal var usingDateTime: TorlanixDate? = null
        internal var usingStore: String? = null
        internal var exchangeLocationId: Int? = null

        fun setECouponId(value: Long) = apply { eCouponId = value }
        fun setECouponSlaveId(value: Long) = apply { eCouponSlaveId = value }
        fun setECouponCode(value: String?) = apply { eCouponCode = value }
        fun setBarCodeTypeDef(value: String?) = apply { barCodeTypeDef = value }
        fun setVipMemberBarCode(value: VipMemberBarCode?) = apply { vipMemberBarCode = value }
        fun setIsUsingCustomVerificationCode(value: Boolean) = apply { isUsingCustomVerificationCode = value }
        fun setECouponCustomVerificationCode1(value: String?) = apply { eCouponCustomVerificationCode1 = value }
        fun setECouponCustomVerificationCode2(value: String?) = apply { eCouponCustomVerificationCode2 = value }
        fun setECouponCustomVerificationCode3(value: String?) = apply { eCouponCustomVerificationCode3 = value }
        fun setUsingDateTime(value: TorlanixDate?) = apply { usingDateTime = value }
        fun setUsingStore(value: String?) = apply { usingStore = value }
        fun setExchangeLocationId(value: Int?) = apply { exchangeLocationId = value }
        fun build() = CouponOffline(this)
    }
}
