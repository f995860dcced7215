/*
 * Shows a promotion image that, when tapped, logs an analytics click and opens the promotion's
 * target link. openPromotion always logs the event first. It then tries a registered navigator,
 * then a view intent for ref URLs, and finally a web view.
 */
package com.torlanix.productbrand.category.ui

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.modulecontract.NaviClassifierProvider
import com.torlanix.module.base.R
import com.torlanix.productbrand.category.wrapper.BrandPromotionData
import com.torlanix.utils.ActivityNavUtils
import com.torlanix.utils.TargetUtils
import com.torlanix.web.NavigatorManagerUtils

@Composable
fun ProductBrandAdsBanner(
    brandId: String,
    promotionData: BrandPromotionData
) {
    val context = LocalContext.current
    AsyncImage(
        model = promotionData.imageUrl,
        contentDescription = "ads_banner",
        modifier = Modifier
            .padding(vertical = 2.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(enabled = promotionData.targetUrl.isNullOrEmpty().not()) {
                context.openPromotion(promotionData, brandId)
            },
        contentScale = ContentScale.Crop
    )
}

fun Context.openPromotion(promotion: BrandPromotionData, brand: String) {
    // The event is sent even if targetUrl turns out to be null, since logging comes before the
    // null check.
    AnalyticsManager.getInstance().trackClickEvent(
        getString(R.string.fa_brand_banner_ad),
        "",
        promotion.imageAltText,
        getString(R.string.fa_brand_sale_page),
        brand,
        promotion.imageUrl
    )

    promotion.targetUrl?.let { link ->
        // A navigator registered for the link takes precedence
        NaviClassifierProvider.getClassifier()?.parse(link)?.navigate(this)?.let {
            return
        }
        if (TargetUtils.isRefUrl(link, false)) {
            NavigatorManagerUtils
                .openViewIntent(this as Activity, link)
        } else {
            // Any link that is not a ref URL opens in a web view.
            ActivityNavUtils.startWebViewWithUrl(this, link)
        }
    }
}
