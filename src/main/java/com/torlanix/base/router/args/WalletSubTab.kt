package com.torlanix.base.router.args

/**
 * The sub tabs of the trades history page's wallet tab.
 */
enum class WalletSubTab(val value: String) {
    All("All"),
}
