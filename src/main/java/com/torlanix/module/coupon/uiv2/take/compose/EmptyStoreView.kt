/*
 * Draws the placeholder shown when a store search finds nothing: an image, then a main message and
 * a smaller hint, stacked in one Column. Only the Column takes the caller's modifier; the children
 * use fixed modifiers, so callers can size or position the whole block but not its parts.
 */
package com.torlanix.module.coupon.uiv2.take.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.dpToSp
import com.torlanix.module.coupon.R

@Composable
fun EmptyStoreView(modifier: Modifier = Modifier) {
    // With Arrangement.Top the children stay at the top, so the image's 90dp top padding sets the
    // gap above the content.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image is fixed at 160dp wide, and ContentScale.Fit scales the drawable to fit while
        // keeping its aspect ratio. The content description is a literal string, not a resource.
        Image(
            painter = painterResource(id = com.torlanix.R.drawable.no_result),
            contentDescription = "CouponStoreChooseEmptyView",
            modifier = Modifier
                .padding(top = 90.dp)
                .width(160.dp),
            contentScale = ContentScale.Fit,
        )

        // Sits 8dp below the image, and its 16dp size is converted to sp through dpToSp.
        Text(
            text = stringResource(id = R.string.coupon_store_selector_search_no_result),
            modifier = Modifier
                .padding(top = 8.dp),
            color = colorResource(com.torlanix.module.base.R.color.cms_color_black_20),
            fontSize = dpToSp(16.dp),
        )

        // Sits 5dp below the message at 12dp, using the black_40 colour where the message uses
        // black_20.
        Text(
            text = stringResource(id = R.string.coupon_store_selector_search_hint),
            modifier = Modifier
                .padding(top = 5.dp),
            color = colorResource(com.torlanix.module.base.R.color.cms_color_black_40),
            fontSize = dpToSp(12.dp),
        )
    }
}
