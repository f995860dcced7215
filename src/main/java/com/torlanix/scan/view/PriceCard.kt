/*
 * Renders a white, rounded card that lists store prices, one group per StorePrice in the given
 * order. Each group's rows go through the private PriceItem, which lays out a title and a
 * formatted value side by side. Groups are separated by dividers. Rows with neither a price nor a
 * prefix are skipped.
 */
package com.torlanix.scan.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.data.model.scan.poya.StorePrice
import com.torlanix.module.base.R
import androidx.compose.foundation.layout.Spacer

@Composable
internal fun PriceCard(
    modifier: Modifier = Modifier,
    priceList: List<StorePrice>,
) {
    // The padding before background is an outer margin (12dp top, 16dp bottom) that stays outside
    // the white area, while the final 16dp padding insets the content inside it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 16.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(5.dp),
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty priceList still draws the padded white card, just with no rows.
        priceList.forEachIndexed { index, data ->
            if (index > 0) {
                // Drawn only before the second and later groups, so three groups get two dividers.
                Divider(
                    modifier = Modifier.padding(vertical = 12.dp),
                    color = colorResource(id = R.color.cms_color_black_350),
                    thickness = 1.dp,
                )
            }

            data.items.forEachIndexed { itemIndex, price ->
                // Only rows that carry a price or a prefix are shown
                if (price.price != null || price.pricePrefix != null) {
                    // itemIndex is the position in data.items and counts rows skipped by the
                    // filter above.
                    if (itemIndex > 0) {
                        Spacer(modifier = Modifier.height(4.dp))
                    }
                    PriceItem(
                        title = price.title,
                        value = buildString {
                            append(price.pricePrefix ?: "")
                            price.price?.let {
                                append(" ")
                                append(PriceFormatHelper.parse(it).format().toString())
                            }
                        },
                    )
                }
            }
        }
    }
}

@Composable
private fun PriceItem(
    title: String,
    value: String,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Weights 1 and 2 give the title a third of the row and the value two thirds. The
        // per-child CenterVertically alignment overrides the row's Top alignment.
        Text(
            text = title,
            modifier = Modifier
                .weight(weight = 1f, fill = true)
                .align(Alignment.CenterVertically),
            color = colorResource(id = R.color.cms_color_black_20),
            fontSize = 14.dp.dpToSp(),
            textAlign = TextAlign.Left,
        )

        Text(
            text = value,
            modifier = Modifier
                .weight(weight = 2f, fill = true)
                .align(Alignment.CenterVertically),
            color = colorResource(id = R.color.cms_color_black),
            fontSize = 14.dp.dpToSp(),
            textAlign = TextAlign.Right,
        )
    }
}
