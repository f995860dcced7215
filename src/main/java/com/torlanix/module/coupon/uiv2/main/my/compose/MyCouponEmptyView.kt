/*
 * Draws the empty state for the user's coupons as a horizontally centred column: an illustration,
 * a title, a lighter hint and a primary button. Texts come from the coupon module's strings and
 * colours from the base module, and the button runs whatever onClick the caller supplies.
 */
package com.torlanix.module.coupon.uiv2.main.my.compose

import androidx.compose.foundation.Image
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

/**
 * With the default onClick the button does nothing; MyCouponPage passes a callback that navigates
 * to the coupon list.
 */
@Composable
fun MyCouponEmptyView(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Fit scales the drawable into the 160 dp width without cropping and keeps its aspect
        // ratio; the content description is a fixed string that is not localised.
        Image(
            painter = painterResource(R.drawable.no_coupon),
            modifier = Modifier
                .padding(top = 40.dp)
                .width(160.dp),
            contentDescription = "CouponListEmptyView",
            contentScale = ContentScale.Fit,
        )

        Text(
            text = stringResource(com.torlanix.module.coupon.R.string.my_coupon_empty_title),
            modifier = Modifier.padding(top = 8.dp),
            color = colorResource(com.torlanix.module.base.R.color.cms_color_black),
            fontSize = dpToSp(15.dp),
        )

        // Hint text at 14 dp against the title's 15 dp, in black_20 instead of black; its bottom
        // padding adds space above the button.
        Text(
            text = stringResource(com.torlanix.module.coupon.R.string.my_coupon_empty_hint),
            modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
            color = colorResource(com.torlanix.module.base.R.color.cms_color_black_20),
            fontSize = dpToSp(14.dp),
        )

        PrimaryBtn(
            Modifier.padding(12.dp),
            Modifier.padding(horizontal = 8.dp),
            text = stringResource(com.torlanix.module.coupon.R.string.my_coupon_empty_button),
            fontSize = dpToSp(15.dp),
            onClick = onClick,
        )
    }
}
