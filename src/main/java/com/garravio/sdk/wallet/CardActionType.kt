package com.garravio.sdk.wallet

/** A card action that finished on the credit card manage screen; each shows its own toast. */
enum class CardActionType {
    Delete,
    SetDefault,
}
