package com.torlanix.data.model.memberzone.custom

/**
 * The kinds of VIP member display layout the shop can set; the value is sent as the layout's code.
 */
enum class VipMemberDisplayType(val value: String) {
    CustomVipMember("CustomVipMember"),
}
