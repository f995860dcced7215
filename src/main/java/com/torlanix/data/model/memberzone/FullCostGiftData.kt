package com.torlanix.data.model.memberzone

import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/**
 * A spend-for-gift offer: the amount still to spend before endDateTime and the presents it gives.
 */
data class FullCostGiftData(
    val endDateTime: TorlanixDate = TorlanixDate(),
    val stillNeedCost: BigDecimal = BigDecimal.ZERO,
    val willGetPresents: List<FullCostGiftPresent>? = null,
) {
    /** How many gifts the presents come to (each counts its Qty). */
    fun getGiftCount(presents: List<FullCostGiftPresent>?): BigDecimal =
        presents.orEmpty().fold(BigDecimal.ZERO) { sum, present -> sum + BigDecimal(present.qty) }
}

/** One present of a spend-for-gift offer. */
data class FullCostGiftPresent(
    val name: String? = null,
    val qty: Int = 0,
)
