/*
 * Joins a list of BulletColorfulText entries into one styled text block, one line per non-empty
 * entry. Each line gets its own color, or defaultColor when it has none, and may get a
 * NyBulletSpan whose two sizes are converted from dp to pixels.
 */
package com.torlanix.base.utils

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import androidx.annotation.ColorInt
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.base.views.custom.NyBulletSpan

class BulletTextGenerator {

    fun buildBulletText(
        bulletColorfulRuleTexts: List<BulletColorfulText>,
        @ColorInt defaultColor: Int,
        displayMetrics: DisplayMetrics
    ): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        bulletColorfulRuleTexts.forEachIndexed { index, text ->
            if (text.text.isNotEmpty()) {
                val start = spannableStringBuilder.length

                val color = text.color ?: defaultColor

                spannableStringBuilder.append(text.text)
                // A newline follows every entry except the last one in the list, so an empty final
                // entry leaves a trailing newline after the previous line.
                if (index < bulletColorfulRuleTexts.size - 1) {
                    spannableStringBuilder.append("\n")
                }

                if (text.hasBullet) {
                    // The span runs from the entry's start through its newline, so each bulleted
                    // entry covers its whole line.
                    spannableStringBuilder.setSpan(
                        NyBulletSpan(
                            UiUtils.dpToPx(4f, displayMetrics),
                            color,
                            UiUtils.dpToPx(1.5f, displayMetrics)
                        ),
                        start,
                        spannableStringBuilder.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }

                // The color span also covers the newline; EXCLUSIVE_EXCLUSIVE keeps text appended
                // at either edge from taking this entry's color.
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(color),
                    start,
                    spannableStringBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannableStringBuilder
    }
}
