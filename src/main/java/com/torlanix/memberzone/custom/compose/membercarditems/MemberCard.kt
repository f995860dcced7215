/*
 * Draws a membership card at a fixed aspect ratio, using either a bundled default image or one
 * loaded from a URL, optionally with a barcode badge, and makes the whole card tappable.
 * MemberCard sizes the card from the screen width, chooses the image and wraps it in
 * CardContainer, which gives either a shadowed Surface or a clip with rounded corners. The badge
 * and the tap action both depend on shouldShowCardLink, which checks the card's custom link data,
 * config flags and stored member fields. A tap opens a web view for a custom link group, or else
 * shows the barcode through GenerateBarCodeHelper, which needs the context to be a
 * FragmentActivity.
 */
package com.torlanix.memberzone.custom.compose.membercarditems

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.placeholder as defaultDrawable
import com.torlanix.R
import com.torlanix.base.compose.IconText
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.noIndicationClickable
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.StringUtils
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.model.memberzone.custom.Item
import com.torlanix.memberzone.GenerateBarCodeHelper
import com.torlanix.memberzone.custom.data.CustomMemberCardData
import com.torlanix.module.base.R as BaseR
import com.torlanix.sidebar.helper.MemberHelper
import com.torlanix.utils.ActivityNavUtils

@Composable
internal fun MemberCard(
    modifier: Modifier,
    data: CustomMemberCardData,
    item: Item?,
    shadowed: Boolean = false
) {
    val context = LocalContext.current
    // Holds a Dp value, not pixels: the screen width less 64dp, so a 360dp screen gives a 296dp
    // card.
    val widthPx = LocalConfiguration.current.screenWidthDp.dp - 64.dp
    val contentModifier = modifier
        .fillMaxWidth()
        .noIndicationClickable {
            // The link condition is checked again at tap time, so the tap does nothing when the
            // badge would be hidden.
            openMemberCardLink(data, context)
        }
    Box(
        modifier = contentModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Card height to width ratio
        val heightRatio = 0.6282420749279539
        // The height is the width times the ratio, so a 296dp width gives a height of about 186dp.
        val cardMod = Modifier
            .width(widthPx)
            .height((widthPx.value * heightRatio).toFloat().dp)
        val imageUrl = data.crmMemberTier?.MemberCardImagePath
        // A null or empty image path shows the default image and never draws a barcode badge.
        if (imageUrl.isNullOrEmpty()) {
            CardContainer(cardMod, shadowed) { DefaultCardImage(Modifier.fillMaxSize()) }
        } else {
            CardContainer(cardMod, shadowed) { UrlCardImage(Modifier.fillMaxSize(), imageUrl, context) }
            val codeIconMod = Modifier
                .align(Alignment.BottomEnd)
                .padding(10.dp)
            // In shadowed mode the badge also needs the item's isShowBarcodeIcon to be true, and a
            // null item hides it. In unshadowed mode only the check inside BarcodeIcon applies.
            if (shadowed) {
                if (item?.isShowBarcodeIcon == true) {
                    BarcodeIcon(data, codeIconMod, context)
                }
            } else {
                BarcodeIcon(data, codeIconMod, context)
            }
        }
    }
}

@Composable
private fun CardContainer(
    modifier: Modifier,
    shadowed: Boolean,
    content: @Composable () -> Unit
) {
    // The shadowed style puts the content on a black Surface with 2dp elevation. The plain style
    // only clips it to 11dp rounded corners.
    if (shadowed) {
        ShadowedSurface(modifier = modifier) {
            content()
        }
    } else {
        Box(
            modifier = modifier.clip(RoundedCornerShape(11.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }
}

@Composable
fun BarcodeIcon(
    data: CustomMemberCardData,
    modifier: Modifier,
    context: Context
) {
    // Uses the same test as the tap handler, so the badge appears exactly when tapping the card
    // leads somewhere.
    if (shouldShowCardLink(data, context)) {
        val codeIconModifier = modifier
            .clip(CircleShape)
            .background(colorResource(BaseR.color.cms_color_black_40))
            .wrapContentSize()
            .padding(1.dp)
        Box(modifier = codeIconModifier, contentAlignment = Alignment.Center) {
            IconText(
                modifier = modifier,
                text = stringResource(BaseR.string.ico_barcode),
                color = Color.White,
                fontSize = 24.dp.dpToSp()
            )
        }
    }
}

@Composable
private fun DefaultCardImage(modifier: Modifier) {
    Image(
        painter = painterResource(R.drawable.default_member_card),
        contentDescription = "default member card",
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}

@Composable
private fun UrlCardImage(modifier: Modifier, imageUrl: String, context: Context) {
    // The path gets an https prefix before loading. The default card drawable is shown as a
    // placeholder while the image loads.
    AsyncImage(
        modifier = modifier,
        model = ImageRequest
            .Builder(context)
            .data(StringUtils.addHttpsPrefix(imageUrl))
            .defaultDrawable(R.drawable.default_member_card)
            .build(),
        contentDescription = "url member card",
        contentScale = ContentScale.Crop,
    )
}

@Composable
private fun ShadowedSurface(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(11.dp),
    elevation: Dp = 2.dp,
    color: Color = Color.Black,
    content: @Composable () -> Unit,
) {
    Surface(
        modifier = modifier,
        color = color,
        shape = shape,
        shadowElevation = elevation
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }
}

/**
 * Returns true when member barcodes are enabled and a barcode is stored, or when a phone number is
 * required but none is stored.
 */
private fun needsMemberCodeDisplay(context: Context): Boolean {
    val helper = MemberHelper(context)
    val nyConf = NyConfigV2
    val displayCarrierCode: Boolean = nyConf.isMemberBarCodeEnabled() && helper.barcode.isNotEmpty()
    if (displayCarrierCode) return true
    val displayMembershipCardNumber: Boolean = nyConf.isMemberPhoneNumberRequired() && helper.cellPhone.isEmpty()
    return displayMembershipCardNumber
}

private fun openMemberCardLink(data: CustomMemberCardData, context: Context) {
    if (shouldShowCardLink(data, context)) {
        navigateMemberCardLink(data.barcodeCustomLinkData?.groupName, context)
    }
}

/**
 * Because of short-circuiting, a card with custom link data never builds a MemberHelper here. The
 * config flag alone can also enable the link.
 */
private fun shouldShowCardLink(data: CustomMemberCardData, context: Context): Boolean =
    (data.barcodeCustomLinkData != null) || needsMemberCodeDisplay(context) || NyConfigV2.isMemberCardLinkEnabled()

private fun navigateMemberCardLink(customLinkGroupName: String?, context: Context) {
    // A non-null group name opens the relay URL for that group in a web view. A null name,
    // including when the card has no custom link data, falls through to the barcode display.
    customLinkGroupName?.let {
        ActivityNavUtils.startWebViewWithUrl(context, TorlaNixWSConfig.getCustomLinkRelayUrl(customLinkGroupName))
    } ?: run {
        val gen = GenerateBarCodeHelper()
        // The cast throws if the composable is hosted in a context that is not a FragmentActivity.
        gen.showBarCode(context as FragmentActivity)
    }
}
