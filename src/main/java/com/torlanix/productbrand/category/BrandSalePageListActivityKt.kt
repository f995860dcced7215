/*
 * Reports a brand sale page view to analytics from inside composition. It sends the sale page name
 * string together with the current brand's display name and id. It is meant to run once for each
 * brand value shown.
 */
package com.torlanix.productbrand.category

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle

import com.torlanix.analytics.AnalyticsManager
import com.torlanix.module.base.R
import com.torlanix.productbrand.category.wrapper.BrandImageInfo

@Composable
fun trackingViewEvent(brandInfo: State<BrandImageInfo>) {

    val context = LocalContext.current
    // track the view event only while the lifecycle is resumed, once per brandInfo value
    if (LocalLifecycleOwner.current.lifecycle.currentState != Lifecycle.State.RESUMED) return

    // The effect is keyed on the brand value, so it fires again only when that value changes.
    // Recomposing with an equal value does not send a second event. The context is read above
    // because composition locals cannot be read inside this coroutine.
    LaunchedEffect(brandInfo.value) {
        AnalyticsManager.getInstance().trackPageView(
            context.getString(R.string.fa_brand_sale_page),
            brandInfo.value.brandDisplayName,
            brandInfo.value.brandId,
        )
    }
}
