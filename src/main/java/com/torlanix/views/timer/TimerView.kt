package com.torlanix.views.timer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * One box of a countdown (days, hours, minutes or seconds): shows its value with two digits and
 * redraws only when the value changes, unless the update is forced.
 */
class TimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    private var value: Long = -1

    init {
        gravity = Gravity.CENTER
    }

    fun updateTime(time: Long, isForceRefresh: Boolean) {
        if (time == value && !isForceRefresh) return
        value = time
        text = String.format("%02d", time)
    }
}
