/*
 * Maps a type name to a footer layout.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint

enum class LoyaltyPointFooterLayoutType {
    /**
     * 不顯示
     */
    Hide,
    /**
     * 折抵購物金
     */
    RedeemedPoints,
    /**
     * 暫無可用紅利
     */
    Unavailable,
    /**
     * 部分紅利可折抵現金
     */
    RedeemPartialOrAllPoints,
    /**
     * 所有紅利可折抵現金
     */
    RedeemAllPoints;

    companion object {
        /**
         * valueOf is case-sensitive, so null (through !!), unknown names and differently cased
         * names such as redeemAllPoints all land in the catch and give Hide.
         */
        fun from(typeName: String?): LoyaltyPointFooterLayoutType {
            return try {
                LoyaltyPointFooterLayoutType.valueOf(typeName!!)
            } catch (e: Exception) {
                Hide
            }
        }
    }
}
