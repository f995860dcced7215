/*
 * Names the supported payment methods; toString gives "AliPayHK_EftPay" and "WechatPayHK_EftPay"
 * for the HK methods and the constant name otherwise.
 */
package com.torlanix.module.shoppingcart.payment

enum class PaymentMethod {
    GooglePay,
    AliPayHKEftPay,
    WechatPayHKEftPay,
    EasyWallet;

    override fun toString(): String {
        return when (this) {
            AliPayHKEftPay -> "AliPayHK_EftPay"
            WechatPayHKEftPay -> "WechatPayHK_EftPay"
            else -> super.toString()
        }
    }
}
