/*
 * Draws a fixed skeleton of a member card, with no state or parameters, by painting the brush from
 * shimmerBrush() onto placeholder shapes. A rounded outer box holds a header row on a solid
 * colour: a circle, two stacked bars and a block on the right. A full-width band sits below it.
 */
package com.torlanix.cms.views.membercard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.shimmerBrush
import com.torlanix.module.base.R

/**
 * Shimmer placeholder laid out like a member card, shown while the card is loading.
 */
@Composable
fun MemberCardLoadingView() {
    // Padding comes first, so the 16/12 dp margin stays outside the shimmer. The clip after the
    // background applies to the children, which keeps the header colour and the bottom band inside
    // the 12 dp corners.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .fillMaxWidth()
            .background(
                shimmerBrush(),
                shape = RoundedCornerShape(12.dp),
            )
            .clip(RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.TopStart,

        ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The solid colour covers the outer shimmer across the header. With 16 dp padding on
            // each side of the 52 dp content, the row is 84 dp tall.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.cms_color_black_200))
                    .padding(16.0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Padding comes before size, so the circle is 52 dp with an 8 dp gap to its right,
                // taking 60 dp of the row.
                Spacer(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(52.dp)
                        .background(
                            shimmerBrush(),
                            shape = CircleShape,
                        ),
                )
                // The weight gives this column whatever width the circle (60 dp) and right block
                // (80 dp) leave, which pushes the block to the end. The 52 dp height matches the
                // circle. Centring the 28 dp of bars (12 + 4 + 12) leaves 12 dp above and below.
                Column(
                    modifier = Modifier
                        .weight(1f, true)
                        .height(52.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The clip comes before the background, so the shimmer fills a rounded
                        // shape. An 8 dp radius on a 12 dp height gives pill-shaped ends.
                        Spacer(
                            modifier = Modifier
                                .width(120.0.dp)
                                .height(12.0.dp)
                                .clip(RoundedCornerShape(8.0.dp))
                                .background(shimmerBrush()),
                        )
                    }
                    Spacer(
                        modifier = Modifier.height(4.0.dp)
                    )
                    Spacer(
                        modifier = Modifier
                            .width(60.0.dp)
                            .height(12.0.dp)
                            .clip(RoundedCornerShape(8.0.dp))
                            .background(shimmerBrush())
                    )
                }
                // The block is 44 dp tall and top-aligned in the row.
                Spacer(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .width(72.0.dp)
                        .height(44.0.dp)
                        .clip(RoundedCornerShape(4.0.dp))
                        .background(shimmerBrush()),
                )
            }
            // The band adds 56 dp, so the card is 140 dp tall. Its lower corners come from the
            // outer clip.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(
                        shimmerBrush()
                    ),
            )
        }
    }
}
