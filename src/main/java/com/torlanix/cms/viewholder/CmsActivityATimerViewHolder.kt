/*
 * Shows a days, hours, minutes and seconds countdown for a CMS activity item. bind colours the
 * four TimerView cells from the item or the theme, applies padding, stores the start and end
 * instants and forces one redraw for the current clock. updateCountdown can then be called again
 * with a new time to redraw without forcing. The timer row is collapsed to zero height before the
 * start instant and once the end instant is reached, and is expanded to wrap content in between.
 */
package com.torlanix.cms.viewholder

import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.torlanix.R
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.cms.item.CmsItemActivityATimer
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.views.timer.TimerView

import java.util.concurrent.TimeUnit

class CmsActivityATimerViewHolder(itemView: View) : CmsViewHolder<CmsItemActivityATimer>(itemView) {
    /**
     * Epoch milliseconds copied from the item in bind and read by every later updateCountdown
     * call; a missing start becomes 0, so the countdown counts as already started.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0
    private val timerLayout: ConstraintLayout
    private val daysView: TimerView
    private val hoursView: TimerView
    private val minutesView: TimerView
    private val secondsView: TimerView

    init {
        timerLayout = itemView.findViewById(R.id.cms_timer)
        daysView = itemView.findViewById(R.id.cms_timer_days)
        hoursView = itemView.findViewById(R.id.cms_timer_hours)
        minutesView = itemView.findViewById(R.id.cms_timer_minutes)
        secondsView = itemView.findViewById(R.id.cms_timer_seconds)
    }

    /**
     * 未設定顏色時，使用主題色。
     */
    override fun bind(data: CmsItemActivityATimer) {
        if (data.data.backgroundColor.isNullOrEmpty()) {
            setBackgrounds(CmsColor.getInstance().mainThemeColor)
        } else {
            // Color.parseColor throws IllegalArgumentException for a non-empty string it cannot
            // parse; only null or empty falls back to the theme colour.
            setBackgrounds(Color.parseColor(data.data.backgroundColor))
        }

        if (data.data.textColor.isNullOrEmpty()) {
            setTextColors(CmsColor.getInstance().subThemeColor)
        } else {
            setTextColors(Color.parseColor(data.data.textColor))
        }

        applySpacing(data.cmsSpaceInfo, data.isTitleTurnOn)

        // A missing endTime becomes 0, which makes the remaining time negative for any current
        // clock and keeps the timer hidden.
        startTime = data.data.startTime ?: 0L
        endTime = data.data.endTime ?: 0L

        updateCountdown(System.currentTimeMillis(), true)
    }

    private fun setBackgrounds(color: Int) {
        daysView.setBackgroundColor(color)
        hoursView.setBackgroundColor(color)
        minutesView.setBackgroundColor(color)
        secondsView.setBackgroundColor(color)
    }

    private fun setTextColors(color: Int) {
        daysView.setTextColor(color)
        hoursView.setTextColor(color)
        minutesView.setTextColor(color)
        secondsView.setTextColor(color)
    }

    fun hideTimer() {
        val lp = timerLayout.layoutParams
        // Collapses the row through its height rather than its visibility, so the views stay as
        // they are and showTimer only has to restore WRAP_CONTENT.
        lp.height = 0
        timerLayout.layoutParams = lp
    }

    fun showTimer() {
        val lp = timerLayout.layoutParams
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        timerLayout.layoutParams = lp
    }

    fun updateTimerViews(days: Long, hours: Long, minutes: Long, seconds: Long, isForceRefresh: Boolean) {
        daysView.updateTime(days, isForceRefresh)
        hoursView.updateTime(hours, isForceRefresh)
        minutesView.updateTime(minutes, isForceRefresh)
        secondsView.updateTime(seconds, isForceRefresh)
    }

    fun updateCountdown(nowTime: Long, isForceRefresh: Boolean) {
        // Before the start instant nothing is shown; once started, the remaining time is measured
        // up to endTime, not from startTime.
        val diff: Long = if (startTime > nowTime) {
            hideTimer()
            return
        } else {
            endTime - nowTime
        }
        if (diff <= 0) {
            hideTimer()
            return
        } else {
            showTimer()
        }
        // Each unit is taken from what remains after the larger units are subtracted, e.g. a diff
        // of 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second; days are not capped, so 30
        // days stays 30.
        val days = TimeUnit.MILLISECONDS.toDays(diff)
        val hours = TimeUnit.MILLISECONDS.toHours(diff - TimeUnit.DAYS.toMillis(days))
        val minutes = TimeUnit.MILLISECONDS.toMinutes(diff - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(hours))
        val seconds = TimeUnit.MILLISECONDS.toSeconds(
            diff - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(
                minutes
            )
        )
        // isForceRefresh goes unchanged to each TimerView: true from bind, and whatever the caller
        // passes on later calls.
        updateTimerViews(days, hours, minutes, seconds, isForceRefresh)
    }

    /**
     * Does nothing when infoSpace is null, leaving the earlier background and padding in place.
     * Defaults are 10dp left and right and 5dp top and bottom; in custom mode each present value
     * is read as a percentage of screen height (top, bottom) or width (left, right).
     */
    fun applySpacing(infoSpace: CmsSpaceInfo?, isTitleTurnOn: Boolean) {
        if (infoSpace != null) {
            itemView.setBackgroundColor(Color.parseColor(infoSpace.backgroundColor))
            var leftSpacing = UiUtils.dpToPx(10f, itemView.resources.displayMetrics)
            var rightSpacing = UiUtils.dpToPx(10f, itemView.resources.displayMetrics)
            var topSpacing = UiUtils.dpToPx(5f, itemView.resources.displayMetrics)
            var bottomSpacing = UiUtils.dpToPx(5f, itemView.resources.displayMetrics)
            val height = itemView.resources.displayMetrics.heightPixels
            val width = itemView.resources.displayMetrics.widthPixels

            if ("custom".equals(infoSpace.spacingSetting, true)) {
                if (infoSpace.paddingBottom != null) {
                    // Integer math: a paddingBottom of 5 on a 2,000 px tall screen gives 5 * 2000
                    // / 100 = 100 px.
                    bottomSpacing = infoSpace.paddingBottom?.toInt()?.times(height)
                        ?.div(100) ?: bottomSpacing
                }
                // With the title turned on, the top keeps its 5dp default even in custom mode.
                if (infoSpace.paddingTop != null && !isTitleTurnOn) {
                    topSpacing = infoSpace.paddingTop?.toInt()?.times(height)?.div(100) ?: topSpacing
                }
                if (infoSpace.paddingLeft != null) {
                    leftSpacing = infoSpace.paddingLeft?.toInt()?.times(width)
                        ?.div(100) ?: leftSpacing
                }
                if (infoSpace.paddingRight != null) {
                    rightSpacing = infoSpace.paddingRight?.toInt()?.times(width)
                        ?.div(100) ?: rightSpacing
                }
            }
            itemView.setPadding(leftSpacing, topSpacing, rightSpacing, bottomSpacing)
        }
    }
}
