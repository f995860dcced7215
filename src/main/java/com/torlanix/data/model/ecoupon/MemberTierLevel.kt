package com.torlanix.data.model.ecoupon

import com.google.gson.annotations.SerializedName

/** A member tier that a coupon is offered to (the coupon's memberTierLevels): its member card's name. */
class MemberTierLevel(
    @SerializedName("CrmCardName")
    val crmCardName: String? = null,
)
