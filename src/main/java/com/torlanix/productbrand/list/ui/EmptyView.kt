/*
 * Renders an empty-state column of an optional image, title and message, each drawn only when its
 * resource id is non-null. With all ids null, only an 8 dp spacer is emitted.
 */
package com.torlanix.productbrand.list.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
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
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torlanix.ui.compose.colorDark
import com.torlanix.ui.compose.colorGrey

@Composable
fun EmptyView(
    modifier: Modifier = Modifier,
    @DrawableRes imageRes: Int? = null,
    @StringRes titleRes: Int? = null,
    @StringRes messageRes: Int? = null,
    contentDescription: String? = null
) {
    // The caller's modifier applies to the column only; children stack from the top and are
    // centered horizontally.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Width is fixed at 160 dp and Fit scaling lets height follow the drawable's aspect ratio.
        imageRes?.let {
            Image(
                painter = painterResource(it),
                contentDescription = contentDescription,
                modifier = Modifier.width(160.dp),
                contentScale = ContentScale.Fit
            )
        }

        // Drawn even when imageRes is null, leaving an 8 dp gap above the title.
        Spacer(modifier = Modifier.height(8.dp))

        // dp is converted to sp through the current density, which divides out font scale, so text
        // stays 16 or 12 dp regardless of the user's font-size setting.
        titleRes?.let {
            Text(
                text = stringResource(it),
                color = colorDark,
                fontSize = with(LocalDensity.current) { 16.dp.toSp() }
            )
        }

        messageRes?.let {
            Text(
                text = stringResource(it),
                color = colorGrey,
                fontSize = with(LocalDensity.current) { 12.dp.toSp() }
            )
        }
    }
}
