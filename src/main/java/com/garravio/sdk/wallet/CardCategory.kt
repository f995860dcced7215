package com.garravio.sdk.wallet

/** The app pages the wallet's manage page links to (handed back to the app as a redirect). */
enum class CardCategory {
    Coupon,
    TradesHistory,
    MemberCards,
    ECarrier,
    Carrier,
}
