package com.torlanix.data.model.memberzone

/**
 * GetIsPhantomMember answer: Data is true when the signed-in account is a phantom member (one that
 * still has to finish its registration); Message carries the server's wording for it.
 */
class PhantomMember(
    @JvmField
    val ReturnCode: String? = null,
    @JvmField
    val Data: Boolean = false,
    @JvmField
    val Message: String? = null,
)
