package com.torlanix.data.model.shoppingcart.v4

/**
 * The payment types by the statistics name the APIs send.
 */
enum class StatisticsTypeDef(val value: String) {
    Aftee("Aftee"),
    Atome("Atome"),
    BoCPay("BoCPay"),
    CathayPay("CathayPay"),
    CreditCardInstallment("CreditCardInstallment"),
    CustomOfflinePayment("CustomOfflinePayment"),
    EasyWallet("EasyWallet"),
    FreeOfCharge("FreeOfCharge"),
    GooglePay("GooglePay"),
    ICashPay("ICashPay"),
    JKOPay("JKOPay"),
    LinePay("LinePay"),
    OpenWallet("OpenWallet"),
    PXPay("PXPay"),
    PXPayPlus("PXPayPlus"),
    PayMe("PayMe"),
    PoyaPay("PoyaPay"),
    WeChatPayHK("WeChatPayHK");

    companion object {
        /** The type with this name, or null (also for null). */
        @JvmStatic
        fun from(value: String?): StatisticsTypeDef? = values().firstOrNull { it.value == value }
    }
}
