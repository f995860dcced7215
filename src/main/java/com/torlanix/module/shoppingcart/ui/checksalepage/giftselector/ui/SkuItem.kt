/*
 * Renders one gift SKU as a row with a thumbnail, a bordered, tappable title box with a dropdown
 * chevron, and a quantity picker on the right. All displayed data comes from the passed GiftSku.
 * The row keeps no state of its own: taps and quantity edits go to the caller's callbacks, and the
 * shown quantity changes only when the caller recomposes with a GiftSku holding a new selectedQty.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import coil3.compose.rememberAsyncImagePainter
import com.torlanix.base.compose.RiskyImage
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.iconFontFamily
import com.torlanix.module.base.R
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.GiftSku

/**
 * The default handlers let the row render without wiring. onQuantityChange is passed unchanged to
 * NumberPicker as setNumber, so its Int result goes back to the picker.
 */
@Composable
fun SkuItem(
    modifier: Modifier = Modifier,
    sku: GiftSku,
    onQuantityChange: (Int) -> Int = { 0 },
    onClick: () -> Unit = {},
) {
    // Read once and used both for the placeholder drawable and for the white colour lookup.
    val context = LocalContext.current
    // IntrinsicSize.Max makes the row as tall as its tallest child, so the grey background spans
    // the thumbnail and the picker can centre vertically.
    Row(
        modifier = modifier
            .background(Color(android.graphics.Color.parseColor("#F9F9F9")))
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives the image and title box whatever width is left after NumberPicker, so a
        // long title shrinks instead of pushing the picker out.
        Row(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .height(IntrinsicSize.Max)
                .width(IntrinsicSize.Max)
                .weight(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // Padding comes before width and height, so the image content is 40dp square while the
            // slot is 40+40+12 = 92dp wide and 8+40+8 = 56dp tall. bg_default is shown until the
            // URL loads.
            RiskyImage(
                url = sku.skuImageUrl,
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .padding(start = 40.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)
                    .width(40.dp)
                    .height(40.dp),
                placeholder = rememberAsyncImagePainter(ContextCompat.getDrawable(context, R.drawable.bg_default)),
            )
            // Only this box reacts to taps. The white fill and the grey border use the same 3dp
            // corner shape.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .background(Color(context.getColor(R.color.cms_color_white)), RoundedCornerShape(3.dp))
                    .border(BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#e0e0e0"))), RoundedCornerShape(3.dp))
                    .clickable { onClick() },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // Takes the box width left after the chevron, and cuts long titles to one
                // ellipsised line.
                Text(
                    modifier = Modifier
                        .padding(6.dp)
                        .weight(1f),
                    text = sku.skuTitle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The chevron is a glyph from the icon font, looked up through a string resource.
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(end = 6.dp),
                    text = stringResource(R.string.ico_chevron_down),
                    color = colorResource(id = R.color.cms_color_black_20),
                    fontSize = dpToSp(10.dp),
                    fontFamily = iconFontFamily(),
                )
            }
        }
        // Shows selectedQty, with availableQty passed as the upper bound.
        NumberPicker(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(end = 12.dp),
            number = sku.selectedQty,
            maxNumber = sku.availableQty,
            setNumber = onQuantityChange,
        )
    }
}
