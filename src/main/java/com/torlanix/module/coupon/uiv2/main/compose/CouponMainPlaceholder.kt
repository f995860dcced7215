package com.torlanix.module.coupon.uiv2.main.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** What a coupon center tab shows when its host gives it no content: an empty page. */
@Composable
internal fun CouponMainPlaceholderComposable() {
    Box(modifier = Modifier.fillMaxSize())
}
