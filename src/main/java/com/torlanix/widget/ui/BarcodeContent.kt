/*
 * Renders a barcode image above a line of black 12sp text showing its code, centred in a
 * full-width column; when no barcode is given it renders nothing.
 */
package com.torlanix.widget.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.torlanix.R
import com.torlanix.widget.Barcode

@Composable
fun BarcodeContent(modifier: GlanceModifier = GlanceModifier, barcode: Barcode? = null) {
    // Returning early emits no layout at all, so the caller's modifier, including any visibility
    // it carries, is never applied when barcode is null.
    if (barcode == null) return
    Column(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalAlignment = Alignment.CenterHorizontally) {
        // The image takes the column's remaining height and is scaled with Fit, so its aspect
        // ratio is kept inside the 40dp side margins.
        Image(
            ImageProvider(barcode.image), null, GlanceModifier.fillMaxWidth().padding(top = 8.dp, bottom = 4.dp).padding(horizontal = 40.dp).defaultWeight(),
            contentScale = ContentScale.Fit
        )
        // The code is passed with a leading space as the format argument of the string resource.
        Text(
            stringResource(R.string.widget_member_barcode_barcode_message, " ${barcode.code}"),
            style = TextStyle(color = ColorProvider(Color.Black), fontSize = 12.sp),
            modifier = GlanceModifier
        )
    }
}
