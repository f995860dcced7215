/*
 * Draws a loading placeholder for a horizontal product carousel. It is a full-width white lazy row
 * of four fixed-width cards, and each card has an image square, two text blocks and two icon
 * glyphs. The public composable picks the card width once and hands it, with the row's scope, to
 * addItems. That way the card column, the image square and the short second block all size from
 * that single value. The text blocks draw filler strings in a transparent color over a shimmer
 * background, so the block heights come from real font metrics while only the shimmer shows.
 */
package com.torlanix.thirdpartyrecommend.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.torlanix.R
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.iconFontFamily
import com.torlanix.base.compose.shimmerBrush

@Composable
fun RecommendProductCarouselLoading() {
    // Changing this resizes the whole card. At 130dp the image is 130×130 and the second text
    // block is 65dp wide. Four cards plus three 6dp gaps need 538dp, so the row scrolls when the
    // screen is narrower than that.
    val itemWidth = 130.dp
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white)),
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // The lambda's receiver is the LazyListScope. addItems is a plain function rather than an
        // extension, so it takes the scope explicitly and re-enters it with with(scope).
        addItems(itemWidth, this)
    }
}

private fun addItems(itemWidth: Dp, scope: LazyListScope) {
    with(scope) {
        // The placeholder card count is fixed at four. It does not depend on how many products
        // later load.
        items(4) {
            Column(
                modifier = Modifier
                    .width(itemWidth),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // image
                Spacer(
                    Modifier
                        .size(itemWidth)
                        .background(shimmerBrush())
                )
                Spacer(Modifier.height(8.dp))
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The height is fixed at 40dp, so the two-line filler only sets the text style
                    // and does not change the block size. clip comes before background so the
                    // shimmer is painted with rounded corners. Swapping the two modifiers would
                    // leave the corners square.
                    Text(
                        text = "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA\n",
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(shimmerBrush()),
                        color = colorResource(id = com.torlanix.module.base.R.color.transparent),
                        fontSize = dpToSp(14.dp),
                        maxLines = 2
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // This block has no height modifier, so its height is one line of 14dp-sized
                    // text. maxLines = 1 keeps the long filler from wrapping inside the 65dp width
                    // and making the block taller.
                    Text(
                        text = "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA",
                        modifier = Modifier
                            .width(itemWidth / 2)
                            .clip(RoundedCornerShape(8.dp))
                            .background(shimmerBrush()),
                        color = colorResource(id = com.torlanix.module.base.R.color.transparent),
                        fontSize = dpToSp(14.dp),
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // favorite and shop icon
                    Row(
                        modifier = Modifier.align(Alignment.End),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The icons are glyphs from the icon font, drawn as text and centered
                        // vertically in 32dp boxes by wrapContentHeight. Unlike the filler text
                        // they stay visible. Align.End on the row places them at the right edge of
                        // the card.
                        Text(
                            stringResource(com.torlanix.module.base.R.string.ico_heart),
                            modifier = Modifier
                                .size(32.dp)
                                .wrapContentHeight(align = Alignment.CenterVertically),
                            color = colorResource(com.torlanix.module.base.R.color.cms_color_black_20),
                            fontSize = dpToSp(18.dp),
                            fontFamily = iconFontFamily(),
                            textAlign = TextAlign.Center
                        )
                        Spacer(Modifier.width(4.dp))
                        Text(
                            stringResource(com.torlanix.module.base.R.string.ico_shopping),
                            modifier = Modifier
                                .size(32.dp)
                                .wrapContentHeight(align = Alignment.CenterVertically),
                            color = colorResource(com.torlanix.module.base.R.color.cms_color_black_20),
                            fontSize = dpToSp(18.dp),
                            fontFamily = iconFontFamily(),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}
