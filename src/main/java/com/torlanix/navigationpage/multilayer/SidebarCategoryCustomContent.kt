/*
 * Adds a brand-recommendation section to a lazy grid: one full-width text header followed by one
 * image cell per SidebarCustomNavItem. Tapping an image passes that item's action to onItemClick,
 * along with analytics info built from a fixed resource string, the item's title and its analytics
 * label.
 */
package com.torlanix.navigationpage.multilayer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope

import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage

import com.torlanix.R
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.noRippleClickable
import com.torlanix.module.base.R as BaseR
import com.torlanix.navigationpage.models.SidebarAction
import com.torlanix.navigationpage.models.SidebarItemAnalyticsInfo
import com.torlanix.navigationpage.models.content.SidebarCustomNavItem
import com.torlanix.navigationpage.models.content.SidebarGridItemContentType

/**
 * As a LazyGridScope extension, this must be called inside a lazy grid's content block. The
 * modifier parameter is applied only to the header; each image builds its own Modifier.
 */
internal fun LazyGridScope.categoryCustomContent(
    modifier: Modifier,
    list: List<SidebarCustomNavItem>,
    onItemClick: (SidebarAction, SidebarItemAnalyticsInfo) -> Unit
) {
    // An empty list emits nothing, not even the header, so no title is shown without images.
    if (list.isEmpty()) return
    // Full-width header above the recommended brand images
    item(span = { GridItemSpan(maxLineSpan) }) {
        // Text color, font size and font weight all come from this single lookup. The size is
        // converted with dpToSp before it is used as fontSize.
        val textDimension = LevelTextContentDimension.find(true, false)
        Text(
            modifier = modifier
                .background(colorResource(R.color.sidebar_item_selected_background))
                .padding(horizontal = 10.dp, vertical = 12.dp),
            text = stringResource(R.string.sidebar_brand_recommend),
            color = colorResource(textDimension.textColorRes),
            fontSize = dpToSp(textDimension.fontSize),
            fontWeight = textDimension.fontWeight
        )
    }
    // Cells are identified by index only, since no key lambda is given. The shared contentType
    // lets the grid reuse image cells within this section.
    items(
        list.size,
        contentType = { SidebarGridItemContentType.CustomBrandRecommend }
    ) { index ->
        val item = list[index]
        // The context is captured during composition because the click lambda runs later, outside
        // composition, where LocalContext cannot be read.
        val context = LocalContext.current
        // The same default drawable is shown while the image loads and if loading fails.
        AsyncImage(
            modifier = Modifier
                .padding(top = 12.dp)
                .size(70.dp)
                .clip(RoundedCornerShape(4.dp))
                .noRippleClickable {
                    // Arguments follow the constructor order: the resolved recommend-brand string,
                    // null, the item title, then analyticsLabel.
                    onItemClick.invoke(
                        item.action,
                        SidebarItemAnalyticsInfo(
                            context.getString(BaseR.string.fa_sidebar_recommend_brand),
                            null,
                            item.title,
                            item.analyticsLabel
                        )
                    )
                },
            model = item.imageUrl,
            contentDescription = item.title,
            contentScale = ContentScale.Crop,
            placeholder = painterResource(id = R.drawable.multi_layer_category_default),
            error = painterResource(id = R.drawable.multi_layer_category_default)
        )
    }
}
