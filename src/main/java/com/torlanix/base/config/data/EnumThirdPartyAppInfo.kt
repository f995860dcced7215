/*
 * Lists third-party apps and wallets by name, and turns a StatisticsTypeDef value into one of them
 * through an extension function in the companion.
 */
package com.torlanix.base.config.data

import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef

enum class EnumThirdPartyAppInfo {
    Line,
    JKOPay,
    FBMessenger,
    PayMe,
    GooglePay,
    ICashPay,
    EasyWallet,
    WeChatPayHK,
    PoyaPay,
    Atome,
    BoCPay,
    OpenWallet,
    PXPayPlus;

    companion object {
        /**
         * Because this is an extension declared inside the companion, it is called as
         * value.findEnumThirdPartyAppInfo() only where the companion's members are in scope. Any
         * value not listed gives null. FBMessenger is never returned.
         */
        fun StatisticsTypeDef.findEnumThirdPartyAppInfo(): EnumThirdPartyAppInfo? {
            return when (this) {
                StatisticsTypeDef.GooglePay -> GooglePay
                StatisticsTypeDef.ICashPay -> ICashPay
                // This is the one entry whose name changes: LinePay becomes Line.
                StatisticsTypeDef.LinePay -> Line
                StatisticsTypeDef.JKOPay -> JKOPay
                StatisticsTypeDef.PayMe -> PayMe
                StatisticsTypeDef.EasyWallet -> EasyWallet
                StatisticsTypeDef.WeChatPayHK -> WeChatPayHK
                StatisticsTypeDef.PoyaPay -> PoyaPay
                StatisticsTypeDef.Atome -> Atome
                StatisticsTypeDef.BoCPay -> BoCPay
                StatisticsTypeDef.OpenWallet -> OpenWallet
                StatisticsTypeDef.PXPayPlus -> PXPayPlus
                else -> null
            }
        }
    }
}
