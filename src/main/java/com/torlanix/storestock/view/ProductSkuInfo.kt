/*
 * Draws one product row with a fixed square image on the left and a title beside it, both taken
 * straight from the arguments. The image loads from the given URL through RiskyImage, which also
 * receives a painter of a bundled default drawable as its placeholder.
 */
package com.torlanix.storestock.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import coil3.compose.rememberAsyncImagePainter
import com.torlanix.base.compose.RiskyImage
import com.torlanix.base.compose.dpToSp

@Composable
fun ProductSkuInfo(imageUrl: String, title: String) {
    val context = LocalContext.current
    val placeHolderDrawable = ContextCompat.getDrawable(context, com.torlanix.module.base.R.drawable.bg_default)
    // Wraps the looked-up drawable in a Coil painter so it can be passed as that placeholder.
    val placeHolder = rememberAsyncImagePainter(placeHolderDrawable)
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 13.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Crop fills the 90 dp square, trimming the overflowing sides of non-square images.
        RiskyImage(
            url = imageUrl,
            modifier = Modifier
                .height(90.dp)
                .width(90.dp),
            placeholder = placeHolder,
            scale = ContentScale.Crop
        )
        // Fills the width left after the image, with 16 dp separating them; titles longer than two
        // lines end in an ellipsis.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
            fontSize = dpToSp(13.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}
