/*
 * Renders the gift selector's footer row, with a summary text on the left and a confirm button on
 * the right that calls onClick. buildSummaryText chooses the summary. When no gift is in stock it
 * shows a fixed message. Otherwise it gives a summary string to fillSpans together with the
 * maximum count and a styled selected count. Colors come from the ComposeCmsColor composition
 * local, which is read once here and passed down to the helper.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.ComposeCmsColor
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.fillSpans
import com.torlanix.module.base.R as BaseR
import com.torlanix.module.shoppingcart.R

@Composable
fun GiftSelectorFooter(
    modifier: Modifier = Modifier,
    isAnyGiftInStock: Boolean,
    maxCount: Int,
    selectedCount: Int,
    onClick: () -> Unit = {}
) {
    // The context supplies the strings for both the summary and the button label, and the black
    // color resource used for a nonzero selected count.
    val context = LocalContext.current
    val cmsColor = ComposeCmsColor.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {

        // Because of weight(1f), the summary takes all the width the button leaves free, so long
        // text wraps instead of pushing the button out of the row.
        Text(
            text = buildSummaryText(
                isAnyGiftInStock = isAnyGiftInStock,
                maxCount = maxCount,
                selectedCount = selectedCount,
                context = context,
                cmsColor = cmsColor
            ),
            modifier = Modifier
                .padding(
                    start = 12.dp,
                    top = 20.dp
                )
                .weight(1f),
            fontSize = dpToSp(14.dp)
        )

        Button(
            onClick = onClick,
            modifier = Modifier.padding(
                start = 8.dp,
                top = 12.dp,
                end = 12.dp,
                bottom = 12.dp
            ),
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                disabledElevation = 0.dp,
                hoveredElevation = 0.dp,
                focusedElevation = 0.dp
            ),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = cmsColor.getSecondaryRedColor(),
                contentColor = cmsColor.getWhiteColor()
            )
        ) {
            Text(text = context.getString(R.string.shopping_cart_promotion_gift_selector_confirm))
        }
    }
}

private fun buildSummaryText(
    isAnyGiftInStock: Boolean,
    maxCount: Int,
    selectedCount: Int,
    context: Context,
    cmsColor: ComposeCmsColor
): AnnotatedString {
    // When nothing is in stock, maxCount and selectedCount are both ignored.
    return if (!isAnyGiftInStock) {
        AnnotatedString(
            text = context.getString(R.string.shopping_cart_promotion_gift_selector_no_gift)
        )
    } else {
        // The plain maximum count and the styled selected count are passed to fillSpans in that
        // order.
        AnnotatedString(
            text = context.getString(R.string.shopping_cart_promotion_gift_selector_summary)
        ).fillSpans(
            AnnotatedString(maxCount.toString()),
            buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        color = if (selectedCount == 0) {
                            cmsColor.getSecondaryRedColor()
                        } else {
                            Color(
                                context.getColor(BaseR.color.cms_color_black)
                            )
                        }
                    )
                ) {
                    append(selectedCount.toString())
                }
            }
        )
    }
}
