package com.garravio.sdk.wallet

/** Base of the wallet models that are sent back to the wallet API as they were read. */
abstract class BaseRequest : TextHolderBase()
