package com.torlanix.base.utils.countdown

import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The text of a countdown to an end time: the time left as hours, minutes and seconds
 * ("05:04:03"); a time already passed counts as none left.
 */
class CountdownTimeTextCalculator {

    fun getCountdownText(endTime: Long, now: Long): String {
        val left = (endTime - now).coerceAtLeast(0L)
        val hours = TimeUnit.MILLISECONDS.toHours(left)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(left) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(left) % 60
        return String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds)
    }
}
