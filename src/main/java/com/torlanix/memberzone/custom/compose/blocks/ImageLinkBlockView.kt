/*
 * Renders a full-width tappable image for a link block, using only the first entry of the block's
 * image list. A tap hands the block's link to the caller as a one-entry map under the key "url".
 * Nothing is drawn unless both the image and the link are present.
 */
package com.torlanix.memberzone.custom.compose.blocks

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.placeholder
import com.torlanix.base.compose.noIndicationClickable
import com.torlanix.base.utils.StringUtils
import com.torlanix.data.model.memberzone.custom.Block
import com.torlanix.module.base.R

@Composable
fun ImageLinkBlockView(
    block: Block,
    itemClickListener: (Map<String, String>) -> Unit,
) {
    val imgUrl = block.imageUrl?.getOrNull(0)
    val url = block.url

    // A null and an empty string are treated alike, so a block with an image but no link (or the
    // reverse) emits no node at all.
    if (imgUrl.isNullOrEmpty() || url.isNullOrEmpty()) return

    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(StringUtils.addHttpsPrefix(imgUrl))
            .placeholder(R.drawable.bg_default)
            .build(),
        contentDescription = "ImageLinkBlockView",
        contentScale = ContentScale.FillWidth,
        modifier = Modifier
            .fillMaxWidth()
            .noIndicationClickable {
                // The url is captured here after the null check, so the map value is never null.
                itemClickListener(mapOf("url" to url))
            }
    )
}
