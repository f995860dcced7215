/*
 * Renders a scrollable Compose list of brands from a State holding a mix of section headers and
 * brand rows. BrandListView passes that state to ScrollListWithAnchor with an indexed scroll bar
 * and draws each item by its subtype: a divider and bold header for BrandHeader, or a clickable
 * logo-and-name row for BrandData. Tapping a brand calls onBrandClick, which sends an analytics
 * click event and then opens that brand's sale page. A spacer is added below the last item.
 */
package com.torlanix.productbrand.list.ui

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage

import com.torlanix.R
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.productbrand.list.data.BrandDisplayData
import com.torlanix.productbrand.list.data.BrandListDataItem
import com.torlanix.routeargs.argsgen.buildBrandSalePageRoute
import com.torlanix.share.ShareableV2
import com.torlanix.ui.compose.colorLight
import com.torlanix.ui.compose.scrollbarcollumn.ScrollBarType
import com.torlanix.ui.compose.scrollbarcollumn.ScrollListWithAnchor
import com.torlanix.ui.compose.scrollbarcollumn.controller.IndexedItem

@Composable
private fun BrandItemView(
    modifier: Modifier = Modifier,
    data: BrandDisplayData,
    onClick: () -> Unit,
) {
    // The whole fixed-height row is the click target, and the row is built from a fresh Modifier
    // rather than the caller's.
    Row(
        modifier = Modifier
            .height(50.dp)
            .fillMaxWidth()
            .clickable(onClick = onClick, enabled = true),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A blank URL (empty or whitespace only) falls back to the bundled default logo. The
        // modifier parameter is applied only to the remote image.
        if (data.imageUrl.isBlank()) {
            Image(
                painter = painterResource(id = R.drawable.logo_default_brand),
                contentDescription = "defaultLogo"
            )
        } else {
            AsyncImage(
                model = data.imageUrl,
                contentDescription = data.name,
                contentScale = ContentScale.Fit,
                modifier = modifier
                    .height(32.dp)
                    .width(32.dp)
                    .clip(RoundedCornerShape(4.dp))
            )
        }
        // Long brand names are cut to two lines and end in an ellipsis.
        Text(
            text = data.name,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

@Composable
private fun BrandListHeader(
    modifier: Modifier = Modifier,
    text: String,
    textSize: Dp = 14.dp
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart
    ) {
        // The size arrives in Dp and is converted to sp through the current density, which divides
        // by the font scale. For example, 16.dp at a font scale of 1.25 becomes 12.8.sp, so the
        // text stays 16dp tall whatever the user's font setting.
        Text(
            text = text,
            fontSize = with(LocalDensity.current) { textSize.toSp() },
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
fun BoxScope.BrandListView(
    brandListState: State<List<BrandListDataItem>>
) {
    // The content lambda receives each item and its position, and the position is used for the
    // last-item check below.
    ScrollListWithAnchor(
        modifier = Modifier.padding(horizontal = 15.dp),
        data = brandListState,
        type = ScrollBarType.IndexedBar()
    ) { item: IndexedItem, index: Int ->
        if (item is BrandListDataItem.BrandHeader) {
            // A 1dp divider sits above each header, separating one section from the previous one.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp),
                color = colorLight
            )
            BrandListHeader(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp)
                    .height(28.dp),
                text = item.index,
                textSize = 16.dp
            )
        } else if (item is BrandListDataItem.BrandData) {
            // The context is read inside composition because onBrandClick is a plain function and
            // needs it for strings and navigation.
            val context = LocalContext.current
            // Keying remember on context and item reuses the same click lambda across
            // recompositions until either of them changes.
            BrandItemView(
                data = item.brand,
                onClick = remember(context, item) {
                    {
                        onBrandClick(context, item)
                    }
                }
            )
        }
        // The check compares against the current list's lastIndex. With 10 items, only index 9
        // gets the spacer. An empty list has lastIndex -1, so no spacer is added.
        if (index == brandListState.value.lastIndex) {
            SpacerOfBottomPadding()
        }
    }
}

@Composable
private fun SpacerOfBottomPadding() {
    Spacer(modifier = Modifier.height(15.dp))
}

// Logs the brand selection and opens the brand's sale page.
private fun onBrandClick(context: Context, item: IndexedItem) {
    // The cast assumes the caller passes only BrandData; any other IndexedItem would throw here.
    // The event carries the brand id, the brand name, the screen name and the brand page's share
    // URL.
    AnalyticsManager.getInstance().sendClickEvent(
        context.getString(com.torlanix.module.base.R.string.fa_brand_overview_item),
        (item as BrandListDataItem.BrandData).brand.id,
        item.brand.name,
        context.getString(com.torlanix.module.base.R.string.fa_brand_overview),
        null,
        ShareableV2.BrandSalePageListShareable(item.brand.id, item.brand.name).url
    )
    // Navigation runs only after the analytics call returns, and the route is built from the brand
    // id alone.
    NyRouteDestinations.buildBrandSalePageRoute(BrandSalePageArg(item.brand.id))
        .navigate(context)
}
