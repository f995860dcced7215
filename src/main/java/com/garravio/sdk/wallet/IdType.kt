package com.garravio.sdk.wallet

/** What the id of a transaction to look up is: a scanned payment code, or the wallet's transaction id. */
enum class IdType {
    QRCode,
    WalletTransactionId,
}
