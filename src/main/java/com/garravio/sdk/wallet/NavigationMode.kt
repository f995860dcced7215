package com.garravio.sdk.wallet

/** How a wallet page is shown in the wallet activity (WalletPageNavigation). */
enum class NavigationMode {
    /** On top of the current page, which back returns to. */
    AddStack,
    /** After popping the back stack down to (and including) a named entry, then on the stack. */
    PopStackAndAdd,
    /** In place of the current page, without a back-stack entry. */
    Replace,
    /** Only pops the back stack down to (and including) a named entry. */
    PopStack,
}
