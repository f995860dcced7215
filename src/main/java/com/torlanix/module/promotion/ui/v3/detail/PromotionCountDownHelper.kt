/*
 * Runs the countdown block of a promotion detail view from the promotion's end time. bind stores
 * the detail and calls refresh, and refresh reads that stored detail each time, so repeated calls
 * move the display forward. Each refresh subtracts the current time from the end time and splits
 * the remainder into days, hours, minutes and seconds. It then classifies the result and always
 * rewrites the date-range text. The hour, minute and second boxes appear only when less than a day
 * remains. When nothing remains, the helper hides the block and calls onCountDownFinish.
 */
package com.torlanix.module.promotion.ui.v3.detail

import android.view.View
import android.widget.TextView
import com.torlanix.base.utils.datetimeformatter.DateTimeTextUtils
import com.torlanix.base.utils.datetimeformatter.TimeUtils
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.module.promotion.R
import java.util.concurrent.TimeUnit

internal class PromotionCountDownHelper(
    itemView: View,
    private val onCountDownFinish: () -> Unit
) {
    private var detail: PromotionEngineDetailData? = null
    private val hourText: TextView = itemView.findViewById(R.id.promote_count_down_hour_value)
    private val minuteText: TextView = itemView.findViewById(R.id.promote_count_down_min_value)
    private val secondText: TextView = itemView.findViewById(R.id.promote_count_down_sec_value)
    private val root: View = itemView.findViewById(R.id.promote_count_down_root)
    private val betweenText: TextView = itemView.findViewById(R.id.promote_time_between)

    enum class PromoteCountDownTime {
        OVER_24_HOUR,
        FROM_24_HOUR_TO_FINISH,
        FINISH,
    }

    class PromoteTime(val day: Long, val hour: Long, val min: Long, val sec: Long)

    /**
     * Any whole day left gives OVER_24_HOUR. Under a day, all-zero hours, minutes and seconds give
     * FINISH. Leftover milliseconds are dropped, so 999 ms remaining already counts as FINISH.
     */
    private fun resolveCountDownTime(promoteTime: PromoteTime): PromoteCountDownTime {
        val days = promoteTime.day
        val hours = promoteTime.hour
        val minutes = promoteTime.min
        val seconds = promoteTime.sec
        return if (days < 1) {
            if (hours == 0L && minutes == 0L && seconds == 0L) {
                PromoteCountDownTime.FINISH
            } else {
                PromoteCountDownTime.FROM_24_HOUR_TO_FINISH
            }
        } else {
            PromoteCountDownTime.OVER_24_HOUR
        }
    }

    /**
     * A negative remainder collapses to all zeros, so an expired promotion classifies as FINISH.
     * Each step strips the whole units it counted. For example, 90,061,000 ms gives 1 day, 1 hour,
     * 1 minute and 1 second.
     */
    private fun Long.toPromoteTime(): PromoteTime {
        if (this < 0) {
            return PromoteTime(0, 0, 0, 0)
        }

        val days = TimeUnit.MILLISECONDS.toDays(this)
        val daysMillis = days * TimeUnit.DAYS.toMillis(1)
        val lessThanAsDays = this - daysMillis

        val hours = TimeUnit.MILLISECONDS.toHours(lessThanAsDays)
        val hoursMillis = hours * TimeUnit.HOURS.toMillis(1)
        val lessThanAsHours = lessThanAsDays - hoursMillis

        val minutes = TimeUnit.MILLISECONDS.toMinutes(lessThanAsHours)
        val minutesMillis = minutes * TimeUnit.MINUTES.toMillis(1)
        val lessThanAsMins = lessThanAsHours - minutesMillis

        val seconds = TimeUnit.MILLISECONDS.toSeconds(lessThanAsMins)
        return PromoteTime(days, hours, minutes, seconds)
    }

    fun bind(data: PromotionEngineDetailData?) {
        detail = data
        refresh()
    }

    fun refresh() {

        // The !! throws if the time source returns null.
        val now = TimeUtils.getCurrentTimeMillis()!!
        // A missing end time counts as 0, which makes the difference negative and the state
        // FINISH.
        val promotionMillis = (detail?.endDateTime?.timeLong ?: 0) - now
        val promoteTime = promotionMillis.toPromoteTime()
        val countDownState = resolveCountDownTime(promoteTime)

        betweenText.text = DateTimeTextUtils.formatDateTimeText(
            betweenText.context,
            detail?.startDateTime?.timeLong ?: 0,
            detail?.endDateTime?.timeLong ?: 0,
            detail?.extraDateTimeText ?: "",
            true
        )

        when (countDownState) {
            PromoteCountDownTime.OVER_24_HOUR -> {
                root.visibility = View.GONE
            }
            PromoteCountDownTime.FINISH -> {
                // This runs on every refresh that finds the time finished, so repeated refreshes
                // invoke the callback again.
                onCountDownFinish.invoke()
                root.visibility = View.GONE
            }
            else -> {
                root.visibility = View.VISIBLE
                updateCountDownText(promoteTime)
            }
        }
    }

    private fun updateCountDownText(promoteTime: PromoteTime) {
        // The state is recomputed, and only the under-a-day case writes text. Hours are below 24
        // there, so two digits suffice, and %02d pads 5 to "05".
        val countDownState = resolveCountDownTime(promoteTime)
        val hours = promoteTime.hour
        val minutes = promoteTime.min
        val seconds = promoteTime.sec
        when (countDownState) {
            PromoteCountDownTime.FROM_24_HOUR_TO_FINISH -> {
                hourText.text = String.format("%02d", hours)
                minuteText.text = String.format("%02d", minutes)
                secondText.text = String.format("%02d", seconds)
            }
            PromoteCountDownTime.OVER_24_HOUR -> {
            }
            PromoteCountDownTime.FINISH -> {
            }
        }
    }
}
