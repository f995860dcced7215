/*
 * Renders a member summary row with an optional avatar, a greeting or member name with a level
 * badge, a yearly spending line and a card thumbnail, and opens the member zone screen when the
 * row is tapped. The avatar is a loaded image when a URL is given; otherwise it is a
 * theme-coloured circle with the name's initial or a user icon. The spending line is built as an
 * annotated string from nullable amounts. Tapping anywhere on the row goes through openMemberZone,
 * which builds a content-redirect route and navigates with the composition's context.
 */
package com.torlanix.cms.views.membercard

import android.content.Context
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.torlanix.base.compose.ComposeCmsColor
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.iconFontFamily
import com.torlanix.base.compose.noIndicationClickable
import com.torlanix.base.router.args.createContentRedirectRoute
import com.torlanix.base.utils.StringUtils
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.module.base.R
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.MemberZoneFragmentEntryV3Obj
import java.math.BigDecimal

/**
 * Callers need not pre-check the strings: empty avatarUrl, name and level each select a fallback
 * branch below, and null yearlyAmount or yearlyGoal change only the spending text.
 */
@Composable
fun MemberInfo(
    modifier: Modifier = Modifier,
    avatarUrl: String,
    name: String,
    level: String,
    showAvatar: Boolean,
    yearlyAmount: BigDecimal?,
    yearlyGoal: BigDecimal?,
    defaultCardUrl: String,
) {
    // The context is read here, during composition, because LocalContext.current is a composable
    // read and cannot be called inside the click lambda that later uses it.
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.cms_color_black_200))
            .padding(16.dp)
            .noIndicationClickable {
                openMemberZone(context)
            },
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Avatar has three outcomes: a non-empty URL loads an image, an empty URL with a name
        // shows its initial, and both empty show the user icon glyph; showAvatar false skips all
        // three.
        if (showAvatar) {
            if (avatarUrl.isEmpty()) {
                Box(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(52.dp)
                        .background(color = ComposeCmsColor.current.getMainThemeColor(), shape = CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // With no name there is no initial to show, so a glyph from the icon font is
                    // drawn instead.
                    if (name.isEmpty()) {
                        Text(
                            text = stringResource(id = R.string.ico_user_fill),
                            fontFamily = iconFontFamily(),
                            fontSize = 18.dp.dpToSp(),
                            color = ComposeCmsColor.current.getWhiteColor(),
                            textAlign = TextAlign.Center,
                        )
                    } else {
                        // Shows the first character only, e.g. "Alex" gives "A"; first() would
                        // throw on an empty string, which the check above rules out.
                        Text(
                            text = name.first().toString(),
                            fontSize = 18.dp.dpToSp(),
                            color = ComposeCmsColor.current.getWhiteColor(),
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            } else {
                // Crop plus the circular clip keeps non-square photos filling the same 52dp circle
                // used by the placeholder.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(StringUtils.addHttpsPrefix(avatarUrl))
                        .build(),
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(52.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop,
                    contentDescription = "Photo",
                )
            }
        }
        // The weight lets this column take whatever width is left between the avatar and the 72dp
        // card, and the fixed 52dp height matches the avatar so the text centres against it.
        Column(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f, fill = true)
                .height(52.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // An empty name falls back to the welcome greeting resource rather than showing a
                // blank title.
                Text(
                    text = name.ifEmpty { stringResource(id = com.torlanix.R.string.memberzone_hello_welcom) },
                    fontSize = 14.dp.dpToSp(),
                    color = colorResource(id = R.color.cms_text_default_color),
                    fontWeight = FontWeight.Bold,
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The rounded badge is drawn only when a level string is present, so an empty
                // level leaves just the 4dp spacer.
                if (level.length > 0) {
                    Text(
                        modifier = Modifier
                            .background(
                                color = ComposeCmsColor.current.getMainThemeColor(),
                                shape = RoundedCornerShape(11.dp)
                            )
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                        text = level,
                        color = Color.White,
                        fontSize = 10.dp.dpToSp(),
                    )
                }
            }
            Spacer(modifier = Modifier.height(4.dp))
            val text = stringResource(id = com.torlanix.R.string.member_card_yearly_accumulative_consumption)
            // A null amount shows "-" so the label is never left without a value.
            val moneyText = yearlyAmount
                ?.let { PriceFormatHelper.parse(it).format().toString() }
                ?: "-"
            // The goal is optional; when it is null the whole " / goal" suffix is left out.
            val yearlyGoalText = yearlyGoal?.let { PriceFormatHelper.parse(it).toString() }
            // Only the space and amount are bold; the label and the goal part use normal weight.
            // For a null amount with a goal of 5000, the line reads label, bold " -", then " / "
            // and the parsed goal text.
            val annotatedString = buildAnnotatedString {
                append(text)
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(" ")
                    append(moneyText)
                }
                yearlyGoalText?.let {
                    append(" / ")
                    append(yearlyGoalText)
                }
            }
            Text(
                text = annotatedString,
                color = colorResource(id = R.color.cms_color_black),
                fontSize = 11.dp.dpToSp(),
            )
        }
        // The card thumbnail has a fixed 72 by 44dp size and sits after the weighted column, so it
        // stays at the row's end.
        DefaultCardView(
            modifier = Modifier
                .padding(start = 8.dp)
                .width(72.dp)
                .height(44.dp),
            cardUrl = defaultCardUrl
        )
    }
}

/**
 * Builds the member zone entry route from its key through the content-redirect helper and
 * navigates with the given context.
 */
private fun openMemberZone(context: Context) {
    val route = NyRouteDestinations.createContentRedirectRoute(
        MemberZoneFragmentEntryV3Obj.key
    )
    route.navigate(context)
}
