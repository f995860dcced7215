package com.torlanix.data.model.memberzone

/**
 * The outcomes of binding a LINE account to the member, each with the return code of
 * BindLineMember that reports it. [Nothing] is the state before any binding.
 */
enum class BindingLineMemberResult(val returnCode: String?) {
    Success("API0001"),
    SuccessWithoutCoupon("API0002"),
    CouponTakenOver("API0003"),
    BindingDuplication("API0004"),
    NoLineId("API0006"),
    NoFriendNoCouponCampaign("API0007"),
    NoFriendHaveCouponCampaign("API0009"),
    HadTakenCoupon("API2001"),
    CellPhoneEmpty("API2002"),
    NoRegister("API5001"),
    SystemError("API0000"),
    Unknown(null),
    Nothing(null);

    companion object {
        /** The result a return code stands for; null for a code that names none. */
        @JvmStatic
        fun from(returnCode: String?): BindingLineMemberResult? =
            if (returnCode == null) null else entries.firstOrNull { it.returnCode == returnCode }
    }
}
