package com.quasatra.app.morpheus.jmespath.extension.date

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

object DateUtils {
    /** .NET JSON dates: "/Date(1700000000000)/" or "/Date(1700000000000+0800)/". */
    private val dotNetDate = Regex("""^/Date\((-?\d+)([+-]\d{4})?\)/$""")

    fun isDotNetDate(date: String): Boolean = dotNetDate.matches(date)

    /** Epoch milliseconds of a .NET date (its offset only says the zone it was written in) or an ISO-8601 instant. */
    fun dateToTimestamp(date: String): Long =
        dotNetDate.find(date)?.groupValues?.get(1)?.toLong() ?: Instant.parse(date).toEpochMilliseconds()

    /** Formats epoch milliseconds with y, M, d, H, m, s fields in the given zone (e.g. "yyyy/MM/dd HH:mm"). */
    fun format(timestamp: Long, pattern: String, timeZone: TimeZone = TimeZone.currentSystemDefault()): String {
        val t = Instant.fromEpochMilliseconds(timestamp).toLocalDateTime(timeZone)
        val fields = mapOf(
            'y' to t.year, 'M' to t.monthNumber, 'd' to t.dayOfMonth,
            'H' to t.hour, 'm' to t.minute, 's' to t.second,
        )
        val out = StringBuilder()
        var i = 0
        while (i < pattern.length) {
            val c = pattern[i]
            var j = i
            while (j < pattern.length && pattern[j] == c) j++
            val value = fields[c]
            if (value == null) {
                out.append(pattern, i, j)
            } else {
                out.append(value.toString().padStart(j - i, '0'))
            }
            i = j
        }
        return out.toString()
    }
}
