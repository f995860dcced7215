/*
 * Draws a shimmer skeleton for a product recommendation grid while real items load. The function
 * reads the screen width, splits it into equal-width cells separated by 12 dp gaps, and emits
 * itemCount identical placeholder cards into a wrapping row. Each card stacks a square shimmer
 * image, two shimmer text bars and a pair of greyed icon glyphs. Nothing in it holds state or
 * reacts to input.
 */
package com.torlanix.thirdpartyrecommend.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.torlanix.R
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.iconFontFamily
import com.torlanix.base.compose.shimmerBrush
import com.torlanix.module.base.R as BaseR

/**
 * With the defaults this is a two-column grid of six cards, which makes three rows. Only
 * setting.backgroundColor is read from setting.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RecommendProductGridLoading(
    itemColumnCount: Int = 2,
    itemCount: Int = 6,
    setting: RecommendCustomUISetting = RecommendCustomUISetting(),
) {
    // Screen width comes from the configuration in dp, so the layout math below stays in dp. It
    // uses the full screen width rather than the width this composable is actually given.
    val configuration = LocalConfiguration.current
    val gap = 12
    val screenWidth: Float = configuration.screenWidthDp.toFloat()
    // There is one gap on each outer side plus one between every pair of cells. For 2 columns that
    // is (2 + 1) × 12 = 36 dp.
    val emptyGap = (itemColumnCount + 1) * gap

    // For example, a 360 dp screen with 2 columns gives (360 − 36) / 2 = 162 dp per card.
    val itemWidth = ((screenWidth - emptyGap) / itemColumnCount).dp

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(setting.backgroundColor ?: 0xFFFFFF)),
    ) {
        // Cells wrap to a new line once a row is full. Because itemWidth leaves exactly emptyGap
        // free, each row holds itemColumnCount cards, and SpaceEvenly turns the remainder back
        // into equal gaps. For example, 36 dp is split into three 12 dp spaces.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(setting.backgroundColor ?: 0xFFFFFF)),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically),
        ) {
            // An itemCount of zero or less emits no cards, leaving only the background column.
            repeat(itemCount) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .width(itemWidth)
                        .background(colorResource(R.color.white)),
                ) {
                    // This is the square image placeholder. Its width and height both equal
                    // itemWidth, so it always matches the card width whatever the column count.
                    Spacer(
                        modifier = Modifier
                            .size(itemWidth)
                            .background(shimmerBrush())
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    androidx.compose.foundation.layout.Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        // Transparent placeholder text sized to the shimmer block
                        Text(
                            text = "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA\n",
                            color = colorResource(BaseR.color.transparent),
                            fontSize = 14.dp.dpToSp(),
                            maxLines = 2,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(40.dp)
                                .padding(horizontal = 8.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(shimmerBrush())
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        // This second bar is capped at 100 dp wide so it reads as a shorter line
                        // than the one above. Its transparent text only sets the bar's height for
                        // a single line.
                        Text(
                            text = "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA",
                            color = colorResource(BaseR.color.transparent),
                            fontSize = 14.dp.dpToSp(),
                            maxLines = 1,
                            modifier = Modifier
                                .width(100.dp)
                                .padding(horizontal = 8.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(shimmerBrush())
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        // Aligning to the end of the card puts the icons at the bottom-right
                        // corner, under the text bars.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                            modifier = Modifier
                                .align(Alignment.End)
                                .padding(horizontal = 8.dp),
                        ) {
                            // Both icons share this modifier: a 32 dp square with the glyph
                            // centred vertically inside it.
                            val modifierIcon = Modifier
                                .size(32.dp)
                                .wrapContentHeight(Alignment.CenterVertically)
                            // The icons are drawn as font glyphs in a faded colour rather than as
                            // shimmer, so the placeholder already shows where the card's actions
                            // sit.
                            Text(
                                text = stringResource(BaseR.string.ico_heart),
                                color = colorResource(BaseR.color.cms_color_black_20),
                                textAlign = TextAlign.Center,
                                fontSize = 18.dp.dpToSp(),
                                fontFamily = iconFontFamily(),
                                modifier = modifierIcon,
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            Text(
                                text = stringResource(BaseR.string.ico_shopping),
                                color = colorResource(BaseR.color.cms_color_black_20),
                                textAlign = TextAlign.Center,
                                fontSize = 18.dp.dpToSp(),
                                fontFamily = iconFontFamily(),
                                modifier = modifierIcon,
                            )
                        }
                    }
                }
            }
        }
    }
}
