package com.garravio.sdk.wallet

/** The tools on the wallet's manage page. */
enum class ManageAction {
    PayOffline,
    AddCreditCard,
    CreditCardManage,
    MemberCards,
    TradesHistory,
    Settings,
}
