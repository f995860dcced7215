package com.garravio.sdk.wallet

/** The app pages the wallet's manage page links to (handed back to the app as a redirect). */
enum class CardCategory {
    Coupon,
    TradesHistory,
    MemberCards,
    ECarrier,
    Carrier;

    /**
     * The redirect URL handed back to the app (WalletLauncherImpl.redirect): the app page as host,
     * and the wallet page to reopen once the app page returns as "exitPage".
     */
    fun toRedirectInfo(exitPage: WalletPage): String = "wallet-sdk-result://$name?exitPage=${exitPage.landing}"
}
