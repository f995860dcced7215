/*
 * Builds the two expiry labels for coupon rows: a red countdown and a plain formatted end date.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.data

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import com.torlanix.base.utils.countdown.CountdownTimeTextCalculator
import com.torlanix.base.utils.datetimeformatter.TimeUtils
import com.torlanix.base.views.custom.appendWithSpans
import com.torlanix.module.shoppingcart.R

object TimeTextGenerator {
    /**
     * The prefix string is joined with the countdown text for endTime relative to systemTime. The
     * whole combined string then gets one red ForegroundColorSpan.
     */
    fun buildExpireCountdownText(
        context: Context,
        endTime: Long,
        systemTime: Long
    ): CharSequence =
        SpannableStringBuilder().appendWithSpans(
            context.getString(R.string.shoppingcart_coupon_selector_expire_time_countdown) +
                CountdownTimeTextCalculator().getCountdownText(endTime, systemTime),
            ForegroundColorSpan(
                context.getColor(com.torlanix.module.base.R.color.cms_color_regularRed)
            )
        )

    /**
     * Returns a plain String with no span. timeLong is formatted with the app-level yyyy-mm-dd
     * format resource.
     */
    fun buildExpireDateText(
        context: Context,
        timeLong: Long
    ): String =
        context.getString(R.string.shoppingcart_coupon_selector_expire_time) +
            TimeUtils.formatMillis(
                timeLong,
                context.getString(com.torlanix.R.string.date_format_yyyy_mm_dd)
            )
}
