package com.garravio.sdk.wallet

/**
 * Launch input of the confirm-to-pay page: the wallet launch values and the payment URL, which
 * WalletContract passes to WalletActivity as the "paymentUrl" extra.
 */
internal data class PaymentUrlInput(
    val token: String,
    val page: WalletPage,
    val shouldVerify: Boolean,
    val shouldWelcome: Boolean,
    val url: String,
) : WalletStateBase() {
    override fun getConfig(): WalletPage = page

    override fun isEnabled(): Boolean = shouldVerify

    override fun isLoading(): Boolean = shouldWelcome

    override fun getTitle(): String = token
}
