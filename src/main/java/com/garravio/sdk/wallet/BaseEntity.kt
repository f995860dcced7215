package com.garravio.sdk.wallet

/** Base of the wallet API's response entities that are built by Moshi field by field. */
abstract class BaseEntity : TextHolderBase()
