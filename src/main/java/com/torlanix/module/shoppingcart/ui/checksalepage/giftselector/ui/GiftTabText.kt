/*
 * Builds the styled two-line label for a gift promotion tab as an AnnotatedString. The first line
 * shows the step's promotion text, coloured according to whether the tab is selected. The second
 * line takes a localized resource string and passes it to fillSpans together with the selected
 * count and the selectable count, each styled in its own span.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.ui

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import com.torlanix.base.compose.ComposeCmsColor
import com.torlanix.base.compose.fillSpans
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.GiftPromotionStep

internal fun buildGiftTabText(
    context: Context,
    cmsColor: ComposeCmsColor,
    step: GiftPromotionStep,
    isSelected: Boolean,
    firstFontSize: TextUnit,
    secondLineFontSize: TextUnit,
): AnnotatedString {
    val textColorOnBlack20 = Color(
        context.getColor(com.torlanix.module.base.R.color.cms_color_black_20)
    )
    val firstAnnotatedString = buildAnnotatedString {
        // Selected tabs draw the promotion text in the CMS secondary red, and unselected ones use
        // black_40 from resources.
        withStyle(
            SpanStyle(
                color = if (isSelected) {
                    cmsColor.getSecondaryRedColor()
                } else {
                    Color(context.getColor(com.torlanix.module.base.R.color.cms_color_black_40))
                },
                fontSize = firstFontSize,
            )
        ) {
            append(step.promotionText)
        }
    }
    val middleAnnotatedString = buildAnnotatedString {
        // A selected count of zero is drawn in secondary red, and any other count in black_20 to
        // match the static text. For example, selectedQty 0 and canSelectedQty 3 give a red "0"
        // and a black_20 "3".
        withStyle(
            SpanStyle(
                color = if (step.selectedQty == 0) {
                    cmsColor.getSecondaryRedColor()
                } else {
                    Color(context.getColor(com.torlanix.module.base.R.color.cms_color_black_20))
                },
                fontSize = secondLineFontSize,
            )
        ) {
            append(step.selectedQty.toString())
        }
    }

    // The resource text and the selectable count share this style, so both get the same colour and
    // second-line font size.
    val staticTextStyle = SpanStyle(color = textColorOnBlack20, fontSize = secondLineFontSize)
    val suffixAnnotatedString = buildAnnotatedString {
        withStyle(staticTextStyle) {
            append(
                context.getString(
                    com.torlanix.module.shoppingcart.R.string.shopping_cart_promotion_gift_selector_selected_gift_count
                )
            )
        }
    }
    val lastAnnotatedString = buildAnnotatedString {
        withStyle(staticTextStyle) { append(step.canSelectedQty.toString()) }
    }

    return buildAnnotatedString {
        append(firstAnnotatedString)
        // The newline splits the label, so firstFontSize applies only to the promotion text above
        // it.
        append("\n")
        append(suffixAnnotatedString.fillSpans(middleAnnotatedString, lastAnnotatedString))
    }
}
