/*
 * Draws a rounded text chip whose colours depend on selected. Selected chips use the CMS red tint
 * for text and the same tint at 0.1 alpha for the background. Unselected chips use a fixed hex
 * background and the cms_color_black_20 resource for text.
 */
package com.torlanix.module.coupon.uiv2.main.filter.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.ComposeCmsColor
import com.torlanix.base.compose.dpToSp
import com.torlanix.module.base.R

/**
 * 共用 Filter Chip 的 Composable 函式
 */
@Composable
internal fun FilterChip(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean = false,
) {
    // The context is needed to resolve the unselected text colour from resources.
    val context = LocalContext.current
    val cmsColor = ComposeCmsColor.current
    val chipColor = if (selected) {
        cmsColor.getRedTintColor().copy(alpha = 0.1f)
    } else {
        Color(android.graphics.Color.parseColor("#F2F2F4"))
    }
    Text(
        text = text,
        color = if (selected) {
            cmsColor.getRedTintColor()
        } else {
            Color(
                context.getColor(R.color.cms_color_black_20)
            )
        },
        modifier = modifier
            .background(
                color = chipColor,
                shape = RoundedCornerShape(
                    50.dp
                )
            )
            .padding(
                horizontal = 12.dp,
                vertical = 4.dp
            ),
        fontSize = dpToSp(14.dp)
    )
}
