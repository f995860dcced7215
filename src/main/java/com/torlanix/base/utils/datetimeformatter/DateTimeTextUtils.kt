/*
 * Builds a date-time range text and, when extra text is given, appends it after a space, wrapped
 * by the brackets string resource.
 */
package com.torlanix.base.utils.datetimeformatter

import android.content.Context
import com.torlanix.module.base.R

object DateTimeTextUtils {

    /**
     * Format text in this format: "{datetime range} ({extra})"
     *
     * @return formatted string
     */
    @JvmStatic
    fun formatDateTimeText(
        context: Context,
        startTimeInMills: Long,
        endTimeInMills: Long,
        extraDateTimeText: String,
        withTime: Boolean
    ): String {
        // When withTime is true, the range is formatted with minutes. Otherwise the formatter's
        // default range form is used.
        val displayTime = if (withTime)
            DateTimeFormatter.fromMillisRange(startTimeInMills, endTimeInMills).withMinutesOnly().toString()
        else
            DateTimeFormatter.fromMillisRange(startTimeInMills, endTimeInMills).toString()

        // Empty extra text adds nothing, so the result is just the range with no trailing space.
        val extraDateTimeExtraText = if (extraDateTimeText.isNotEmpty()) {
            " ${context.getString(R.string.brackets, extraDateTimeText)}"
        } else {
            ""
        }
        return "$displayTime$extraDateTimeExtraText"
    }
}
