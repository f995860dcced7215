/*
 * Shows a one-line clickable text made of a black prompt, two spaces and a blue link, all at 13dp
 * converted to sp. While the text is built, the code records the character offset where the link
 * begins in a remembered state holder. The click handler compares the tapped character offset
 * against that stored value and opens the point exchange list through NyRouter only for taps at or
 * after it.
 */
package com.torlanix.module.coupon.uiv2.main.compose

import android.content.Context
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.dpToSp
import com.torlanix.module.base.R
import com.torlanix.nineyirouter.NyRouter

@Composable
fun CouponPointExchangeEntrance(modifier: Modifier = Modifier) {
    // The holder is remembered so the same object survives recomposition, and the click lambda
    // below keeps reading its current value.
    val trailSpaceIndex = remember { mutableStateOf(0) }
    val context = LocalContext.current
    ClickableText(
        text = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = colorResource(id = R.color.cms_color_black),
                    fontSize = dpToSp(13.dp),
                ),
            ) {
                append(stringResource(id = com.torlanix.module.coupon.R.string.use_points_to_redeem_coupons_v2))
            }
            append("  ")
            // The length here is the prompt's length plus the two spaces. For a 10-character
            // prompt this stores 12, the offset of the link's first character.
            trailSpaceIndex.value = length
            withStyle(
                style = SpanStyle(
                    color = colorResource(id = R.color.cms_color_regularBlue),
                    fontSize = dpToSp(13.dp),
                ),
            ) {
                append(stringResource(id = com.torlanix.module.coupon.R.string.coupon_list_click_to_redeem_v2))
            }
        },
        modifier = modifier,
        onClick = remember(context) {
            { index ->
                onEntranceTextClick(trailSpaceIndex, context, index)
            }
        },
    )
}

// Only clicks on the text after the spacing open the point exchange list.
private fun onEntranceTextClick(
    trailSpaceIndex: MutableState<Int>,
    context: Context,
    index: Int,
) {
    // With a stored value of 12, taps at offsets 0 to 11 do nothing, which covers the prompt and
    // both spaces. Offsets 12 and above navigate.
    if (index >= trailSpaceIndex.value) {
        NyRouter.build(com.torlanix.nineyirouter.R.string.routingCouponPointExchangeListActivity).navigate(context)
    }
}
