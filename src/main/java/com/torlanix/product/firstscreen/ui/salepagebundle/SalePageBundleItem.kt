/*
 * Draws one bundle entry as a horizontal row: a 68dp square image on the left and the product
 * details on the right, on a white background at least 68dp tall. Both columns branch on the same
 * isNotForSale check, so a not-for-sale entry gets the default picture plus a single label, and
 * any other entry gets the loaded image, title, SKU details and quantity. A suspended entry keeps
 * its full details but has its image dimmed and captioned. All values come from the BundleInfoData
 * getters, and the composable holds no state of its own.
 */
package com.torlanix.product.firstscreen.ui.salepagebundle

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.placeholder
import com.torlanix.R
import com.torlanix.base.compose.IconText
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.StringUtils
import com.torlanix.product.data.BundleInfoData

/**
 * Reads only from data, so the row recomposes purely from that object's getters.
 */
@Composable
fun SalePageBundleItem(
    data: BundleInfoData,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 68.dp)
            .background(Color.White),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The box stacks its children in order, so the mask and caption drawn later sit on top of
        // the image.
        Box(contentAlignment = Alignment.TopStart) {
            // Uses a local drawable instead of loading a URL, so a not-for-sale entry never starts
            // a network image request.
            if (data.isNotForSale()) {
                Image(
                    painter = painterResource(id = R.drawable.img_default),
                    contentDescription = "Default Image",
                    modifier = Modifier
                        .width(68.dp)
                        .height(68.dp)
                        .background(Color.White),
                )
            } else {
                // The URL goes through StringUtils.addHttpsPrefix before loading, and Coil shows
                // the placeholder drawable while the request is still in flight.
                val imageRequest = ImageRequest.Builder(LocalContext.current)
                    .data(StringUtils.addHttpsPrefix(data.getImageUrl()))
                    .placeholder(R.drawable.default_member_card)
                    .build()

                // Crop fills the full 68dp square and clips any overflow, so images that are not
                // square keep the same footprint as the default image.
                AsyncImage(
                    model = imageRequest,
                    contentDescription = "Image",
                    modifier = Modifier
                        .width(68.dp)
                        .height(68.dp),
                    contentScale = ContentScale.Crop,
                )

                // Only reachable for items that are for sale, so a suspended entry still shows its
                // real image, with both overlays on top of it.
                if (data.isSuspended()) {
                    // Translucent mask over the image
                    Spacer(
                        modifier = Modifier
                            .width(68.dp)
                            .height(68.dp)
                            .background(Color(0x99FFFFFF)),
                    )

                    // Suspended text
                    Text(
                        text = stringResource(id = R.string.product_status_suspended),
                        modifier = Modifier
                            .width(68.dp)
                            .background(Color(0x99000000), RoundedCornerShape(99.dp))
                            .padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 5.dp)
                            .align(Alignment.Center),
                        color = Color.White,
                        fontSize = dpToSp(11.dp),
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                    )
                }
            }
        }

        // Fixed 8dp gap, so the details area starts 76dp from the row's left edge (68dp image plus
        // 8dp).
        Spacer(modifier = Modifier.width(8.dp))

        // In a Row, fillMaxWidth takes whatever width is left after the image and the gap. The
        // 68dp minimum height keeps the bottom-aligned quantity label at least level with the
        // image's bottom edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .heightIn(min = 68.dp),
        ) {
            // This branch shows only the unsale label, with no title, SKU or quantity.
            if (data.isNotForSale()) {
                Text(
                    text = stringResource(id = R.string.product_unsale),
                    color = Color.Black,
                    fontSize = dpToSp(dp = 14.dp),
                )
            } else {
                // The Column flows from the top, while the quantity label below it is placed
                // separately in the box's bottom-end corner. For example, a quantity of 3 renders
                // as "x3".
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // title
                    Text(
                        text = data.getTitle(),
                        color = Color.Black,
                        fontSize = dpToSp(dp = 14.dp),
                        maxLines = 2,
                    )

                    // The 4dp gap is always present, even when neither SKU element below is shown.
                    Spacer(modifier = Modifier.height(4.dp))

                    // sku text
                    if (data.isSkuSelectable() && data.getSkuText().length > 0) {
                        Text(
                            text = data.getSkuText(),
                            color = colorResource(id = com.torlanix.module.base.R.color.cms_color_black_20),
                            fontSize = dpToSp(dp = 14.dp),
                        )
                    }

                    // The selector appears only for more than one SKU. A count of 1 still shows
                    // the SKU text above but no dropdown.
                    if (data.isSkuSelectable() && data.getSkuCount() > 1) {
                        // Read once so that the border and the background use the same corner
                        // radius (0dp when square corners are configured, otherwise 3dp) and their
                        // edges line up.
                        val customUi = NyConfigV2.CustomUi
                        Box(
                            modifier = Modifier
                                .border(
                                    1.dp,
                                    Color(0xFFECECEC),
                                    RoundedCornerShape(if (customUi.isSquareCorner()) 0.dp else 3.dp),
                                ).background(
                                    Color(0xFFFFFFFF),
                                    RoundedCornerShape(if (customUi.isSquareCorner()) 0.dp else 3.dp),
                                ).padding(8.dp),
                        ) {
                            // The 30dp end padding reserves room so the label never runs under the
                            // chevron that is aligned to the box's end.
                            Text(
                                text = stringResource(id = R.string.product_select_sku),
                                modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 30.dp, bottom = 0.dp),
                                color = colorResource(id = com.torlanix.module.base.R.color.cms_color_black_20),
                                fontSize = dpToSp(dp = 12.dp),
                            )

                            // Drawn as a text glyph from a string resource, centred vertically at
                            // the right edge of the same box as the label.
                            IconText(
                                modifier = Modifier.align(Alignment.CenterEnd),
                                text = stringResource(id = com.torlanix.module.base.R.string.ico_chevron_down),
                                color = colorResource(id = com.torlanix.module.base.R.color.cms_color_black_20),
                                fontSize = dpToSp(dp = 14.dp),
                            )
                        }
                    }
                }

                // qty
                Text(
                    text = "x" + data.getQuantity(),
                    modifier = Modifier
                        .align(Alignment.BottomEnd),
                    color = colorResource(id = com.torlanix.module.base.R.color.cms_color_black_20),
                    fontSize = dpToSp(dp = 14.dp),
                )
            }
        }
    }
}
