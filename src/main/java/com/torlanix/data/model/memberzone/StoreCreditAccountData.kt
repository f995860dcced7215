package com.torlanix.data.model.memberzone

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The member's store credit account: its balance (null when the member has none).
 */
data class StoreCreditAccountData(
    @SerializedName("Balance")
    val balance: BigDecimal? = null,
)
