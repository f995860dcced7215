/*
 * Draws a member card image in a rounded box. When the member has a barcode or details still to
 * fill in, it adds a barcode strip over the card that opens the barcode dialog on tap.
 * needsMemberPrompt decides whether the strip appears, DefaultCardView renders the card and
 * remembers a click callback, and showBarCode acts on a tap only when the strip is shown.
 */
package com.torlanix.cms.views.membercard

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.placeholder
import com.torlanix.R
import com.torlanix.base.compose.noIndicationClickable
import com.torlanix.base.config.MarketType
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.StringUtils
import com.torlanix.memberzone.GenerateBarCodeHelper
import com.torlanix.sidebar.helper.MemberHelper

@Composable
fun DefaultCardView(modifier: Modifier = Modifier, cardUrl: String) {
    val context = LocalContext.current
    val isInEditMode = LocalInspectionMode.current
    // Previews always show the barcode overlay
    val canShowBarcode = isInEditMode || context.needsMemberPrompt()
    // Keyed on both values, so the click lambda is rebuilt only when the flag or the context
    // changes.
    val showBarCode: () -> Unit = remember(canShowBarcode, context) {
        { context.showBarCode(canShowBarcode) }
    }
    Box(
        modifier = modifier
            .clip(CardShape)
            .noIndicationClickable(
                onClick = showBarCode
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Only an empty string falls back to the bundled card; a blank string still goes to the
        // image loader.
        if (cardUrl.isEmpty()) {
            Image(
                painter = painterResource(id = R.drawable.default_member_card),
                contentDescription = "default member card",
                contentScale = ContentScale.Crop
            )
        } else {
            // Coil shows the default card until the image arrives, and an https prefix is added to
            // the URL before the request.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(StringUtils.addHttpsPrefix(cardUrl))
                    .placeholder(R.drawable.default_member_card)
                    .build(),
                contentDescription = "Image",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )
        }

        // A white strip at 80% opacity runs along the bottom edge and holds the centred barcode
        // icon.
        if (canShowBarcode) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .background(
                        color = Color.White.copy(alpha = 0.8f)
                    )
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_barcode),
                    contentDescription = "icon barcode",
                    modifier = Modifier
                        .height(BARCODE_SIZE)
                        .align(Alignment.Center),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

private val BARCODE_SIZE = 16.dp
private val CardShape = RoundedCornerShape(4.dp)

private fun Context.showBarCode(canShowBarcode: Boolean) {
    if (canShowBarcode) {
        // The context must be a FragmentActivity, otherwise the cast throws.
        GenerateBarCodeHelper().showMemberBarCodeDialog(this as FragmentActivity)
    }
}

private fun Context.needsMemberPrompt(): Boolean {
    val memberHelper = MemberHelper(this)
    // Applies to the Taiwan market only: true when the e-invoice carrier passes
    // StringUtils.isValidPathCode.
    val isTaiwanMissingInfo =
        MarketType.from(NyConfigV2.getMarket()) == MarketType.Tw &&
            StringUtils.isValidPathCode(memberHelper.getEinvoiceCarrier())
    // True if any of these holds: a barcode and its type exist and the config shows member
    // barcodes; phone entry is enabled and no phone is stored; or the Taiwan check passed. For
    // example, an empty barcode with phone input on and an empty phone gives true.
    return (
        memberHelper.getBarcode().isNotEmpty() && memberHelper.getBarcodeType().isNotEmpty() &&
            NyConfigV2.isShowMemberBarcode()
        ) || (NyConfigV2.isEnableInputCellPhone && memberHelper.getCellPhone().isEmpty()) || isTaiwanMissingInfo
}
