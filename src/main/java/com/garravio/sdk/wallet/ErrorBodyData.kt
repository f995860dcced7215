package com.garravio.sdk.wallet

/** The "data" object of a wallet API error body; [DefaultErrorData] when the body carries none. */
sealed interface ErrorBodyData

data object DefaultErrorData : ErrorBodyData
