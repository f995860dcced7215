/*
 * Shows the placeholder for an empty coupon list: a fixed-width illustration, a title and a
 * primary button stacked in a column. The caller supplies the column's modifier and the button's
 * click action, and the default action does nothing. Both text sizes pass 15.dp through dpToSp.
 */
package com.torlanix.module.coupon.uiv2.main.list.compose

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

import com.torlanix.R
import com.torlanix.base.compose.PrimaryBtn
import com.torlanix.base.compose.dpToSp

@Composable
internal fun CouponListEmptyView(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = { },
) {

    // Content stays at the top and is centered horizontally, so the caller's modifier width
    // decides where the center falls.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        // Fit keeps the image's aspect ratio inside the 160dp width, and the 40dp top padding
        // spaces it from the column's top.
        Image(
            painter = painterResource(R.drawable.no_coupon),
            contentDescription = "CouponListEmptyView",
            modifier = Modifier
                .padding(top = 40.dp)
                .width(160.dp),
            contentScale = ContentScale.Fit
        )

        // Strings come from the coupon module and the color from the base module, so those R
        // classes are fully qualified; only the drawable uses the imported R.
        Text(
            text = stringResource(com.torlanix.module.coupon.R.string.coupon_list_empty_title),
            color = colorResource(id = com.torlanix.module.base.R.color.cms_color_black),
            fontSize = dpToSp(15.dp),
            modifier = Modifier.padding(top = 8.dp, bottom = 4.dp)
        )

        // The outer modifier pads around the whole button, while textModifier adds 8dp inside on
        // each side, so the label does not touch the button edges.
        PrimaryBtn(
            modifier = Modifier.padding(12.dp),
            textModifier = Modifier.padding(horizontal = 8.dp),
            text = stringResource(com.torlanix.module.coupon.R.string.coupon_list_empty_go_to_collected_button),
            fontSize = dpToSp(15.dp),
            onClick = onClick
        )
    }
}
