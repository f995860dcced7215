/*
 * Renders a pill-shaped floating bar that shows up to two links from a Block's items, each as an
 * optional icon plus a label, with a thin vertical divider between them.
 * renderFloatingCustomLinkBlockView takes the first two items and hands each to
 * renderCustomLinkItem, which turns a tap into a map holding the item's url and passes it up
 * through the shared itemClickListener. Block colors are strings parsed with toColorInt, with
 * resource colors used when they are null: a red background, and white text and divider.
 */
package com.torlanix.memberzone.custom.compose.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.core.graphics.toColorInt
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.noIndicationClickable
import com.torlanix.base.utils.StringUtils
import com.torlanix.data.model.memberzone.custom.Block
import com.torlanix.data.model.memberzone.custom.Item
import com.torlanix.module.base.R

@Composable
fun renderFloatingCustomLinkBlockView(
    modifier: Modifier = Modifier,
    block: Block,
    itemClickListener: (Map<String, String>) -> Unit,
) {
    // A null or empty items list renders nothing at all, and any items after the second are
    // ignored.
    val firstItem = block.items?.getOrNull(0) ?: return
    val secondItem = block.items?.getOrNull(1)

    // The shadow and clip share the same 30dp corner radius, so the shadow follows the rounded
    // pill outline.
    Box(
        modifier = modifier
            .wrapContentWidth()
            .shadow(elevation = 2.dp, shape = RoundedCornerShape(30.dp))
            .clip(shape = RoundedCornerShape(30.dp))
            .background(block.bgColor?.let { Color(it.toColorInt()) } ?: colorResource(id = R.color.cms_color_regularRed))
            .padding(horizontal = 30.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier.align(Alignment.Center),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            renderCustomLinkItem(item = firstItem, fontColor = block.fontColor) {
                itemClickListener(it)
            }

            // The divider and second link appear only when a second item exists, so a one-item
            // block shows a single link with no separator.
            secondItem?.let {
                renderDivider(modifier = modifier.align(Alignment.CenterVertically).padding(horizontal = 8.dp), fontColor = block.fontColor)
                renderCustomLinkItem(item = it, fontColor = block.fontColor) { itemClickListener(it) }
            }
        }
    }
}

@Composable
fun renderCustomLinkItem(item: Item, fontColor: String?, onClick: (Map<String, String>) -> Unit) {
    // A missing url becomes an empty string, so a tap still calls onClick with "url" mapped to "".
    val url = item.url.orEmpty()
    val imageUrl = item.imageUrl?.getOrNull(0)

    Row(
        modifier = Modifier
            .padding(vertical = 16.dp)
            .noIndicationClickable {
                onClick(
                    mapOf(
                        "url" to url,
                    ),
                )
            },
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Only the first image URL is used, and it passes through StringUtils.addHttpsPrefix
        // before loading.
        if (!imageUrl.isNullOrEmpty()) {
            AsyncImage(
                modifier = Modifier.size(20.dp),
                model = ImageRequest.Builder(LocalContext.current).data(StringUtils.addHttpsPrefix(imageUrl))
                    .build(),
                contentDescription = "FloatingCustomLinkBlockView",
                contentScale = ContentScale.Fit,
            )
        }
        Text(
            modifier = Modifier.padding(start = if (!imageUrl.isNullOrEmpty()) 4.dp else 0.dp),
            text = item.displayName,
            color = fontColor?.let { Color(it.toColorInt()) } ?: colorResource(id = R.color.cms_color_white),
            fontSize = 12.dp.dpToSp(),
        )
    }
}

@Composable
fun renderDivider(modifier: Modifier, fontColor: String?) {
    // Draws a 1dp by 20dp bar in the block's font color, or white when fontColor is null.
    Spacer(
        modifier = modifier
            .width(1.dp)
            .height(20.dp)
            .background(fontColor?.let { Color(it.toColorInt()) } ?: colorResource(id = R.color.cms_color_white)),
    )
}
