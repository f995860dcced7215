package com.torlanix.productbrand.category.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torlanix.ui.compose.colorLight

/** The brand page's footer once every product is shown: a plain rule below the last row. */
@Composable
fun RelatedSalepageEndUI() {
    HorizontalDivider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp, vertical = 24.dp),
        color = colorLight,
    )
}
