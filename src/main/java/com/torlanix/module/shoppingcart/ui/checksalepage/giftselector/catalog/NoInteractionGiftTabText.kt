/*
 * Builds the two-line label for one gift-promotion tab. The first line shows the step's promotion
 * text, red when the tab is selected and grey otherwise. The second line always uses a lighter
 * grey and shows a formatted count of the step's selected gifts.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.catalog

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import com.torlanix.base.compose.ComposeCmsColor
import com.torlanix.module.base.R
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.GiftPromotionStep

fun buildTabText(
    context: Context,
    cmsColor: ComposeCmsColor,
    step: GiftPromotionStep,
    isSelected: Boolean,
    firstFontSize: TextUnit,
    secondLineFontSize: TextUnit,
): AnnotatedString {
    return buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = if (isSelected) {
                    cmsColor.getSecondaryRedColor()
                } else {
                    Color(context.getColor(R.color.cms_color_black_40))
                },
                fontSize = firstFontSize,
            ),
        ) {
            append(step.promotionText)
        }
    }.let {
        buildAnnotatedString {
            append(it)
            append("\n")
            withStyle(
                style = SpanStyle(
                    color = Color(context.getColor(R.color.cms_color_black_20)),
                    fontSize = secondLineFontSize,
                ),
            ) {
                // The size is turned into a String before formatting, so the resource receives
                // text. An empty list still produces "0" and keeps the second line.
                append(
                    context.getString(
                        com.torlanix.module.shoppingcart.R.string.shopping_cart_promotion_gift_catalog_gift_count,
                        "${step.conditionSelectedGifts.size}",
                    ),
                )
            }
        }
    }
}
