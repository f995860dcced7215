/*
 * Lists the item kinds of the member card block. ComponentType.from matches a layout string to a
 * value with plain equality, so each value must equal the sent text exactly, case included, or the
 * lookup returns null.
 */
package com.torlanix.data.model.memberzone.custom

/**
 * Items of the member card block of the custom member zone.
 */
enum class VipMemberItemType(override val value: String) : ComponentType {
    VipMemberCard("vipMemberCard"),
    NameAndLevelInfo("nameAndLevelInfo"),
    PointsInfo("pointsInfo"),
    ECouponInfo("eCouponInfo"),
    TradesSumInfo("tradesSumInfo"),
    VipMemberBarcode("vipMemberBarcode"),
    Profile("profile"),
    Referee("referee"),
    VipMemberCardBlockCustomLink("vipMemberCardBlockCustomLink"),
    VipMemberCardBlockApiCustomLinkListItem("vipMemberCardBlockApiCustomLinkListItem"),
    ;
}
