package com.torlanix.data.model.brand

/**
 * A partner's member-point answer, in the shop web API's envelope: a return code and its message.
 */
data class OuterPoint(
    val ReturnCode: String?,
    val Message: String?,
)
