/*
 * Renders a product info card through BaseInfoCard, with an optional cropped image in the row slot
 * and a content line in the column slot. When navigationUrl is present, the content line is red
 * and followed by a chevron icon glyph. Tapping that line asks the shared classifier to parse the
 * URL and navigate. Without a URL, the line is plain, right-aligned and not clickable.
 */
package com.torlanix.scan.view.standard

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.placeholder
import com.torlanix.base.compose.ComposeCmsColor
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.iconFontFamily
import com.torlanix.base.compose.noIndicationClickable
import com.torlanix.base.modulecontract.NaviClassifierProvider
import com.torlanix.module.base.R

@Composable
fun StandardOnlineCard(
    modifier: Modifier = Modifier,
    productName: String,
    internationalCode: String,
    navigationUrl: String?,
    content: String,
    imageUrl: String? = null,
) {
    // Read once here so both red texts in the clickable row use the same CMS palette.
    val cmsColor = ComposeCmsColor.current
    // 預覽模式下直接使用 FontFamily.Default
    val isPreview = LocalInspectionMode.current

    // The card's own layout comes from BaseInfoCard. This function only fills its two content
    // slots.
    BaseInfoCard(
        productName = productName,
        internationalCode = internationalCode,
        rowContent = {
            if (imageUrl != null) {
                // The image is drawn only when imageUrl is non-null. The transparent placeholder
                // covers the load time, and the image is cropped to a fixed 88×76 dp box.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(imageUrl)
                        .placeholder(R.drawable.bg_transparent)
                        .build(),
                    contentDescription = "Image",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .width(88.dp)
                        .height(76.dp)
                )
                // This spacer sits inside the null check, so cards without an image get no leading
                // gap.
                Spacer(modifier = Modifier.width(12.dp))
            }
        },
        columnContent = {
            if (navigationUrl != null) {
                val context = LocalContext.current
                // The safe cast yields null when the composition context is not an Activity, and
                // that null is passed on to navigate.
                val activity = context as? Activity
                
                // onClick 以 navigationUrl 與 activity 為 key 記住
                val onClickAction = remember(navigationUrl, activity) {
                    {
                        // If no classifier is registered or the parse returns null, the tap does
                        // nothing. The explicit Unit keeps the lambda's type as () -> Unit.
                        val navigator = NaviClassifierProvider.getClassifier()?.parse(navigationUrl)
                        navigator?.navigate(activity) ?: Unit
                        Unit
                    }
                }

                // Putting the clickable on the Row makes the text and the chevron one tap target,
                // with no ripple.
                Row(
                    modifier = Modifier
                        .align(Alignment.End)
                        .noIndicationClickable(onClick = onClickAction),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = content,
                        fontSize = dpToSp(14.dp),
                        color = cmsColor.getSecondaryRedColor(),
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    // The arrow is a string resource drawn as text, so it only shows as an icon
                    // when the icon font is applied.
                    val rightArrowText = LocalContext.current.getString(R.string.ico_chevron_right)
                    
                    val fontFamily = if (isPreview) FontFamily.Default else iconFontFamily()
                    
                    Text(
                        text = rightArrowText,
                        fontFamily = fontFamily,
                        fontSize = dpToSp(14.dp),
                        color = cmsColor.getSecondaryRedColor(),
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )
                }
            } else {
                // Without a URL the text takes its colour from a resource instead of the CMS
                // palette and gets no click handler.
                Text(
                    text = content,
                    fontSize = dpToSp(14.dp),
                    color = colorResource(R.color.cms_color_black_20),
                    modifier = Modifier.align(Alignment.End),
                    textAlign = TextAlign.Right
                )
            }
        },
        modifier = modifier
    )
}
