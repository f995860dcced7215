/*
 * Lists payment types keyed by the string the data carries, and parses such strings back to a
 * constant, with Unknown as the fallback for anything unrecognised.
 */
package com.torlanix.data.enumator

enum class PayType(val value: String) {
    Wallet("Wallet"),
    CreditCardInstallment("CreditCardInstallment"),
    StoreCredit("StoreCredit"),
    CreditCardOnce("CreditCardOnce"),
    Family("Family"),
    SevenEleven("SevenEleven"),
    ATM("ATM"),
    CashOnDelivery("CashOnDelivery"),
    LinePay("LinePay"),
    GlobalPay("GlobalPay"),
    CathayPay("CathayPay"),
    /**
     * The value can differ from the constant name, as here with an underscore, so parsing compares
     * the value and never the name.
     */
    CreditCardOnceStripe("CreditCardOnce_Stripe"),
    GooglePay("GooglePay"),
    PXPay("PXPay"),
    JKOPay("JKOPay"),
    /**
     * Because parsing ignores case, "icashPay", "ICASHPAY" and "IcashPay" all resolve to this
     * constant.
     */
    ICashPay("icashPay"),
    OpenWallet("OpenWallet"),
    EasyWallet("EasyWallet"),
    PayMe("EWallet_PayMe"),
    Aftee("Aftee"),
    Atome("Atome"),
    HiLife("HiLife"),
    CheckoutDotCom("CreditCardOnce_CheckoutDotCom"),
    CustomOfflinePayment("CustomOfflinePayment"),
    AliPayHK("AliPayHK_EftPay"),
    WeChatPayHK("WechatPayHK_EftPay"),
    RazerPay("RazerPay"),
    PoyaPay("PoyaPay"),
    CreditCardOnce_Razer("CreditCardOnce_Razer"),
    BoCPay("BoCPay_SwiftPass"),
    UnionPay_EftPay("UnionPay_EftPay"),
    PXPayPlus("PXPayPlus"),
    PlusPay("PlusPay"),
    FamilyMartOnlinePay("FamilyMartOnlinePay"),
    OnlineBank("OnlineBanking_Razer"),
    GrabPay("GrabPay_Razer"),
    Boost("Boost_Razer"),
    TNG("TNG_Razer"),
    TwoCTwoP("TwoCTwoP"),
    CreditCardOnce_AsiaPay("CreditCardOnce_AsiaPay"),
    OnlineBanking_AsiaPay("OnlineBanking_AsiaPay"),
    GrabPay_AsiaPay("GrabPay_AsiaPay"),
    Boost_AsiaPay("Boost_AsiaPay"),
    TNG_AsiaPay("TNG_AsiaPay"),
    CreditCardOnce_Cybersource("CreditCardOnce_Cybersource"), // Cybersource
    QFPay("QFPay"),
    OKmart("OKmart"),

    //Unknown
    Unknown("Unknown");

    companion object {
        @JvmStatic
        fun from(value: String): PayType {
            return try {
                // Scans constants in declaration order and returns the first whose value matches
                // ignoring case; when none does, first throws NoSuchElementException and the catch
                // yields Unknown, which the string "unknown" also reaches directly.
                values().first { it.value.equals(value, ignoreCase = true) }
            } catch (e: Exception) {
                Unknown
            }
        }
    }

}
