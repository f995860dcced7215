/*
 * Renders a coupon's ticket stub as a rounded card with an expiry line on the left and a row of
 * action buttons on the right. The expiry line switches between a red countdown and a grey end
 * date, depending on whether the end time falls within the one-day window checked by
 * isWithinCountdownWindow. getTimeLabel then wraps that text in a string chosen by the coupon's
 * date type. Primary and secondary buttons report clicks through onButtonClick with the coupon's
 * two ids, while disabled buttons take no click handler.
 */
package com.torlanix.module.coupon.uiv2.main.compose.ticket

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.utils.countdown.CountdownTimeTextCalculator
import com.torlanix.base.utils.datetimeformatter.TimeUtils
import com.torlanix.ecoupon.helper.ECouponUtils
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.uiv2.main.data.ButtonAction
import com.torlanix.module.coupon.uiv2.main.data.ButtonType
import com.torlanix.module.coupon.uiv2.main.data.CouponComposeTicketStubInfo
import com.torlanix.module.coupon.uiv2.main.data.CouponDateTimeType
import java.util.Date
import com.torlanix.module.base.R as BaseR

@Composable
fun CouponTicketStub(
    modifier: Modifier = Modifier,
    data: CouponComposeTicketStubInfo,
    clock: ComposeClock? = null,
    onButtonClick: (couponId: Long, couponSlaveId: Long, action: ButtonAction) -> Unit = { _, _, _ -> }
) {
    val context = LocalContext.current
    // Remembered so that one calculator instance survives recompositions instead of being rebuilt
    // on each pass.
    val calculator = remember { CountdownTimeTextCalculator() }

    val cardShape = RoundedCornerShape(5.dp)
    // The hex literal is a Long, so toInt() is needed for the Color(Int) overload; the top byte
    // 0xFF gives full opacity.
    val cardBackgroundColor = Color(0xFFFCFCFC.toInt())

    Card(
        shape = cardShape,
        backgroundColor = cardBackgroundColor,
        modifier = modifier
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // A true hideCountdown always wins, so the date branch is used even when the end time
            // is close.
            val isCountdownVisible = if (data.hideCountdown) {
                false
            } else {
                val endTime = data.dateTime.endTime
                isWithinCountdownWindow(endTime)
            }

            val timeColor = if (isCountdownVisible) {
                colorResource(BaseR.color.cms_color_regularRed)
            } else {
                colorResource(BaseR.color.cms_color_black_20)
            }

            val timeTextSize = dpToSp(12.dp)

            // The time is read during composition, so the countdown text changes only when this
            // composable recomposes, not on its own.
            val timeText = if (isCountdownVisible) {
                // With no clock, "now" is the current system time.
                val nowTimestamp = clock?.timeMillis ?: System.currentTimeMillis()
                val endTime = data.dateTime.endTime
                val countdownTimeText = calculator.getCountdownText(endTime, nowTimestamp)
                getTimeLabel(context, countdownTimeText, data.dateTime.type, isCountdownVisible)
            } else {
                val endTime = data.dateTime.endTime
                val date = Date(endTime)
                // Outside the countdown window the end time is shown as a formatted calendar date
                // rather than as time left.
                val formatDate = ECouponUtils.formatDateString(context, date)
                getTimeLabel(context, formatDate, data.dateTime.type, isCountdownVisible)
            }
            Text(
                text = timeText,
                modifier = Modifier.padding(vertical = 5.dp),
                color = timeColor,
                fontSize = timeTextSize,
            )

            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Buttons are drawn in reverse list order, so the last entry in data.buttons
                // appears leftmost in the row.
                data.buttons.reversed().forEach { button ->
                    when (button.type) {
                        ButtonType.Primary -> {
                            // Click callbacks pass the coupon's ids, which the page's handlers take.
                            com.torlanix.base.compose.PrimaryBtn(
                                modifier = Modifier.padding(horizontal = 4.dp),
                                textModifier = Modifier.padding(horizontal = 4.dp),
                                text = button.text,
                                fontSize = dpToSp(14.dp),
                                onClick = {
                                    onButtonClick(data.couponId, data.couponSlaveId, button.action)
                                }
                            )
                        }

                        ButtonType.Secondary -> {
                            com.torlanix.base.compose.SecondBtn(
                                modifier = Modifier.padding(horizontal = 4.dp),
                                textModifier = Modifier.padding(horizontal = 4.dp),
                                text = button.text,
                                fontSize = dpToSp(14.dp),
                                onClick = {
                                    onButtonClick(data.couponId, data.couponSlaveId, button.action)
                                }
                            )
                        }

                        // This branch reuses PrimaryBtn with fixed white text on a grey background
                        // and passes no onClick, so tapping it never calls onButtonClick.
                        ButtonType.Disable -> {
                            val textColor = colorResource(BaseR.color.cms_color_white)
                            val backgroundColor = Color(0XFFD8D8D8.toInt())
                            com.torlanix.base.compose.PrimaryBtn(
                                modifier = Modifier.padding(horizontal = 4.dp),
                                textModifier = Modifier.padding(horizontal = 4.dp),
                                text = button.text,
                                fontSize = dpToSp(14.dp),
                                textColor = textColor,
                                backgroundColor = backgroundColor,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Builds the label from the date type and the visibility flag. The leftTime argument holds either
 * the countdown text or the formatted date, whichever the caller chose.
 */
private fun getTimeLabel(
    context: Context,
    leftTime: String,
    type: CouponDateTimeType?,
    isCountdownVisible: Boolean
): String = when (type) {
    // With no date type, the label is blank even if a countdown or date was computed.
    null -> ""
    CouponDateTimeType.Take -> {
        // In countdown mode the text goes in as a getString format argument. In date mode the raw
        // resource string is passed through String.format instead.
        if (isCountdownVisible) context.getString(
            R.string.coupon_countdown,
            leftTime
        ) else context.getString(R.string.coupon_list_item_take_end_time)
            .format(leftTime)
    }

    CouponDateTimeType.Use -> {
        if (isCountdownVisible) context.getString(
            R.string.coupon_countdown,
            leftTime
        ) else context.getString(R.string.coupon_list_item_use_end_time).format(leftTime)
    }

    // Exchange ignores isCountdownVisible and always uses the redemption string, whether leftTime
    // holds a countdown or a date.
    CouponDateTimeType.Exchange -> {
        context.getString(R.string.coupon_redemption_countdown).format(leftTime)
    }
}

/**
 * A null end time never shows a countdown. Otherwise the result depends on
 * TimeUtils.isBeforeDaysFromNow with a span of one day.
 */
private fun isWithinCountdownWindow(endTime: Long?): Boolean =
    endTime != null && TimeUtils.isBeforeDaysFromNow(endTime, 1)
