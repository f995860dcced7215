package com.torlanix.base.router.args

/**
 * The main tabs of the trades history web page, as the page's query names them; the wallet tab
 * carries one of its sub tabs.
 */
sealed class TradesHistoryMainTab(val tabType: String) {

    object Consumption : TradesHistoryMainTab("Consumption")

    data class Wallet(val subTab: WalletSubTab) : TradesHistoryMainTab("Wallet")
}
