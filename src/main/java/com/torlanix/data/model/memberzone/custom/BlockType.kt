/*
 * Lists the block kinds that Block.type chooses from, and each entry carries its componentType
 * string as the value that ComponentType declares.
 */
package com.torlanix.data.model.memberzone.custom

enum class BlockType(override val value: String) : ComponentType {
    VipMemberCardBlock("vipMemberCardBlock"),
    ItemGridBlock("itemGridBlock"),
    TradesOrderBlock("tradesOrderBlock"),
    ItemListBlock("itemListBlock"),
    LinksWithExtraInfo("linksWithExtraInfo"),
    ImageLink("imageLink"),
    VipMemberPromotion("vipMemberPromotion"),
    FooterButtons("footerButtons"),
}
