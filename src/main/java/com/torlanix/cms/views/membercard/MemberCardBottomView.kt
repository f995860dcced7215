/*
 * Draws the bottom strip of a member card as a row of two equal-width columns, with stored value
 * on the left and loyalty points on the right. Both columns take their text colour from the CMS
 * text colour setting, and their captions use the same colour dimmed to 80% alpha. Each figure is
 * formatted only when its show flag is set and its value is non-null; otherwise it shows "-". A
 * tap on the left column goes to the caller's onClick, while the right column opens the loyalty
 * point route by itself. The point figure is one annotated string: a bold count followed by a
 * smaller unit suffix and an optional point base.
 */
package com.torlanix.cms.views.membercard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.torlanix.R
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.iconFontFamily
import com.torlanix.base.compose.noIndicationClickable
import com.torlanix.base.config.CmsConfig
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.utils.locale.LocaleUtils
import com.torlanix.base.utils.price.PointFormatHelper
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.buildMemberLoyaltyPointRoute
import java.math.BigDecimal

@Composable
fun MemberCardBottomView(
    modifier: Modifier = Modifier,
    point: BigDecimal?,
    pointBase: BigDecimal?,
    storedValue: BigDecimal?,
    showPointBase: Boolean,
    showPoint: Boolean,
    showStoredValue: Boolean,
    onClick: () -> Unit = {},
) {
    // The white fallback applies only when the config returns null; a non-null value that
    // parseColor cannot read throws IllegalArgumentException during composition.
    val cmsTextColor = CmsConfig.getInstance().getString("textColor") ?: "#ffffff"
    val mainTextColor =
        Color(android.graphics.Color.parseColor(cmsTextColor))
    // Captions use the main colour at 0.8 alpha, so the labels read lighter than the figures below
    // them.
    val subTextColor =
        Color(android.graphics.Color.parseColor(cmsTextColor)).copy(
            alpha = 0.8f,
        )

    val context = LocalContext.current
    // isTC is the result of isChinese for the current context's locale, and it decides both the
    // compact point format and which large-number unit string is appended.
    val isTC = with(LocaleUtils) { LocaleConfig(context).isChinese() }

    // The null branch falls through to the elvis operator, so a hidden or null stored value both
    // show "-".
    val storedValueString =
        if (showStoredValue && storedValue != null) {
            PriceFormatHelper.parse(storedValue).format().toString()
        } else {
            null
        } ?: "-"

    Row(
        modifier = modifier
            .padding(
                vertical = 8.dp,
                horizontal = 20.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Both columns use weight(1f), so each takes half the row width whatever its text length.
        Column(
            modifier = Modifier
                .weight(1f)
                .noIndicationClickable(showStoredValue) {
                    onClick()
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.member_card_stored_value),
                color = subTextColor,
                fontSize = 10.dp.dpToSp(),
            )
            Spacer(modifier = Modifier.height(2.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // includeFontPadding = false removes the platform's extra font padding, so the
                // figure and the icon glyph next to it centre on the same line.
                Text(
                    text = storedValueString,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = mainTextColor,
                    fontSize = 18.dp.dpToSp(), fontWeight = FontWeight.Bold,
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false,
                        ),
                    ),
                )

                Spacer(modifier = Modifier.width(2.dp))

                // The add-circle icon is a character from the icon font family, not an image, so
                // it takes its size and colour from the text settings.
                Text(
                    text = stringResource(id = com.torlanix.module.base.R.string.ico_add_circle),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = mainTextColor,
                    fontSize = 18.dp.dpToSp(),
                    fontFamily = iconFontFamily(),
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false,
                        ),
                    ),
                )
            }
        }
        // Unlike the left column, this click handler is always attached, but it navigates only
        // when showPoint is true; otherwise the tap does nothing.
        Column(
            modifier = Modifier
                .weight(1f)
                .noIndicationClickable {
                    if (showPoint) {
                        NyRouteDestinations
                            .buildMemberLoyaltyPointRoute()
                            .navigate(context)
                    }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.member_card_point),
                color = subTextColor,
                fontSize = 10.dp.dpToSp(),
            )
            Spacer(modifier = Modifier.height(2.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The whole point line is built as one annotated string, so the large count and
                // the smaller suffix share one Text and one baseline.
                val pointString =
                    buildAnnotatedString {
                        val pointCountString =
                            if (showPoint && point != null) {
                                // toInt() drops any fractional part of the BigDecimal before
                                // formatting.
                                PointFormatHelper.formatPointCompact(
                                    point.toInt(),
                                    isTC,
                                )
                            } else {
                                null
                            }

                        withStyle(
                            style =
                                SpanStyle(
                                    fontSize = 18.dp.dpToSp(),
                                    fontWeight = FontWeight.Bold,
                                ),
                        ) {
                            // The count span is always appended, even when points are hidden, so
                            // "-" keeps the same 18sp bold size as a real figure.
                            append(pointCountString ?: "-")
                        }
                        // The suffix is added only when the count is real, so a "-" never carries
                        // a unit or a point base.
                        if (showPoint && point != null) {
                            withStyle(
                                style =
                                    SpanStyle(
                                        fontSize = 10.dp.dpToSp(),
                                    ),
                            ) {
                                // The unit word is added only from 1,000,000 upward, and isTC
                                // picks the ten-thousand string instead of the million one. For
                                // example, with point 1234567, isTC false and showPointBase true,
                                // the line shows the bold compact count, then " " plus the million
                                // unit, then " / " and the formatted point base.
                                if (point.toInt() >= 1000000) {
                                    val unitString =
                                        if (isTC) {
                                            stringResource(R.string.member_card_point_unit_ten_thousand)
                                        } else {
                                            stringResource(R.string.member_card_point_unit_million)
                                        }
                                    append(" $unitString")
                                }
                                // The point base appears only when points are also shown. A null
                                // pointBase still writes " / -", so the slash stays visible.
                                if (showPointBase) {
                                    append(" / ")
                                    append(
                                        if (pointBase != null) {
                                            PriceFormatHelper.parse(pointBase).format().toString()
                                        } else {
                                            null
                                        } ?: "-",
                                    )
                                }
                            }
                        }
                    }
                // No fontSize is set here; the sizes come from the SpanStyles inside pointString.
                Text(
                    text = pointString,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = mainTextColor,
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false,
                        ),
                    ),
                )
            }
        }
    }
}
