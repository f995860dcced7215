/*
 * Every field has a default, so MemberPersonalInfoWrapper() yields a blank avatar, no card and
 * null point and stamp values.
 */
package com.torlanix.memberzone.v3.sectiondata

import java.math.BigDecimal

/**
 * 會員卡名片區資料欄位
 */
data class MemberPersonalInfoWrapper(
    // vip member data
    val avatarUrl: String = "",
    val memberDefaultCard: MemberCard? = null,
    val point: BigDecimal? = null,
    val pointToDollars: BigDecimal? = null,
    val stamps: Int? = null
) {
    /**
     * All three card fields are required and non-null.
     */
    data class MemberCard(
        val id: String,
        val code: String,
        val imageUrl: String
    )
}
