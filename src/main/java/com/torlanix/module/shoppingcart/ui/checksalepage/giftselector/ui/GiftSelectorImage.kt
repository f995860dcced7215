/*
 * Draws a gift thumbnail that can carry a sold-out overlay. GiftSelectorImage passes the URL
 * through ensureHttps, then hands it to RiskyImage with a gift-icon placeholder and a default
 * background for errors. When the ImageCover says so, it stacks a half-transparent white wash and
 * a label on top of the image.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import coil3.compose.rememberAsyncImagePainter
import com.torlanix.base.compose.RiskyImage
import com.torlanix.base.compose.dpToSp
import com.torlanix.module.base.R
import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.data.ImageCover

/**
 * Renders into the caller's modifier, so the caller sets the size; the url and cover defaults give
 * an image with no overlay.
 */
@Composable
fun GiftSelectorImage(
    modifier: Modifier = Modifier,
    url: String = "",
    cover: ImageCover? = null,
) {
    val context = LocalContext.current
    // Children stack in order, so the image is drawn first and the wash and label paint over it;
    // the label overrides the TopStart alignment with its own Center.
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // The image and the wash share the same 4.dp rounded clip so their corners line up;
        // FillBounds stretches the image to the box and may distort it.
        RiskyImage(
            ensureHttps(url),
            Modifier.clip(RoundedCornerShape(4.dp)),
            error = rememberAsyncImagePainter(ContextCompat.getDrawable(context, R.drawable.bg_default)),
            placeholder = rememberAsyncImagePainter(
                ContextCompat.getDrawable(context, com.torlanix.module.shoppingcart.R.drawable.icon_gift)
            ),
            scale = ContentScale.FillBounds,
        )
        // The overlay and label appear only when cover is non-null and its isShowSoldOut is true; a
        // null cover or false isShowSoldOut leaves the bare image.
        if (cover?.isShowSoldOut == true) {
            // matchParentSize sizes the wash to the Box without making the Box larger, so it
            // covers exactly the image area.
            Image(
                ColorPainter(Color(context.getColor(R.color.cms_color_white))),
                contentDescription = "",
                modifier = Modifier.matchParentSize().clip(RoundedCornerShape(4.dp)),
                alpha = 0.5f,
            )
            // Centered pill-shaped label showing cover.soldOutText on a dark background; the 12.dp size is
            // converted to sp.
            Text(
                cover.soldOutText,
                Modifier
                    .background(
                        Color(context.getColor(R.color.cms_color_black_alpha_70)),
                        RoundedCornerShape(20.dp),
                    )
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .align(Alignment.Center),
                color = Color(context.getColor(R.color.cms_color_white)),
                fontSize = dpToSp(12.dp),
            )
        }
    }
}

// Prefixes the URL with "https:" unless it already starts with it.
fun ensureHttps(url: String) = if (url.startsWith("https:")) url else "https:$url"
