/*
 * Maps coupon dispatch type codes to enum constants, each constant holding its code string in
 * typeDef.
 */
package com.torlanix.base.modulecontract.coupon

enum class CouponDispatchType(val typeDef: String) {
    /** 抽獎券  */
    DRAW_OUT("drawout"),

    /** 代碼兌換  */
    CODE("code"),

    /** 開卡禮  */
    OPEN_CARD("opencard"),

    /** 生日禮  */
    BIRTHDAY("birthday"),

    /** 限首次下載  */
    FIRST_DOWNLOAD("firstdownload"),

    /** 點數兌換  */
    POINT_EXCHANGE("pointexchange");

    companion object {
        /**
         * Linear scan that compares ignoring case, so "Birthday" gives BIRTHDAY. A null or unknown
         * code returns null instead of throwing, unlike valueOf.
         */
        fun from(typeDef: String?): CouponDispatchType? {
            for (couponDispatchType in values()) {
                if (couponDispatchType.typeDef.equals(typeDef, ignoreCase = true)) {
                    return couponDispatchType
                }
            }
            return null
        }
    }
}
