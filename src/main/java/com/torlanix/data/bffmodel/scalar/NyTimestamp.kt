/*
 * Wraps a millisecond timestamp stored as a BigDecimal and converts it to Long, Date or
 * TorlanixDate; both secondary constructors funnel into the BigDecimal one.
 */
package com.torlanix.data.bffmodel.scalar

import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal
import java.util.Date

class NyTimestamp(private val timestamp: BigDecimal) {

    /**
     * toLong drops any fraction, e.g. 12.9 becomes 12.
     */
    val timestampMillis: Long get() = timestamp.toLong()

    fun toDate() = Date(timestampMillis)

    constructor(timestamp: Long) : this(BigDecimal(timestamp))
    constructor(nyDateTime: TorlanixDate) : this(nyDateTime.timeLong)

    companion object {

        @JvmStatic
        fun NyTimestamp?.toTorlaNixDate(): TorlanixDate? {
            // A null receiver gives null.
            return this?.let { TorlanixDate("", it.timestampMillis.toString(), "") }
        }
    }
}
