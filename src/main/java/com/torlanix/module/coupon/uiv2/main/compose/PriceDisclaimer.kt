/*
 * Draws a one-line notice: a warning icon followed by the price disclaimer wording. Both use the
 * same color and a 13 dp size turned into sp, so the icon and text stay matched.
 */
package com.torlanix.module.coupon.uiv2.main.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.IconText
import com.torlanix.base.compose.dpToSp
import com.torlanix.module.base.R

@Composable
fun PriceDisclaimer(modifier: Modifier = Modifier) {
    // The caller's modifier applies only to the row; each child sets its own.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is drawn as text from a string resource, with 5 dp of end padding to set it
        // apart from the wording.
        IconText(
            text = stringResource(R.string.ico_warning),
            color = colorResource(R.color.cms_color_black_20),
            fontSize = dpToSp(13.dp),
            modifier = Modifier
                .padding(end = 5.dp),
        )
        // The wording comes from the app's R, while the icon and color come from module.base R.
        Text(
            text = stringResource(com.torlanix.R.string.currency_price_disclaimer_wording),
            color = colorResource(R.color.cms_color_black_20),
            fontSize = dpToSp(13.dp),
        )
    }
}
