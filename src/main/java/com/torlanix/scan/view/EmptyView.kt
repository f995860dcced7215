/*
 * Shows an empty-result state: a centred column with a 160 dp wide illustration, a small gap, and
 * a grey caption below it.
 */
package com.torlanix.scan.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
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
import com.torlanix.base.compose.dpToSp

@Composable
internal fun EmptyView(
    modifier: Modifier = Modifier,
) {
    // Content is centred on both axes within the bounds set by the caller's modifier; if that
    // modifier gives no size, the column only wraps its children.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.no_result),
            contentDescription = "",
            modifier = Modifier.width(160.dp),
            contentScale = ContentScale.Fit
        )

        Spacer(Modifier.height(8.dp))

        // The caption size starts as 15 dp and passes through dpToSp, so it is given as a dp value
        // rather than a fixed sp value.
        Text(
            text = stringResource(id = R.string.no_matching_listings),
            color = colorResource(id = com.torlanix.module.base.R.color.cms_color_black_20),
            fontSize = 15.dp.dpToSp(),
        )
    }
}
