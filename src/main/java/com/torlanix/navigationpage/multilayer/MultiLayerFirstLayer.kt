/*
 * Renders the first layer of a sidebar as a lazy list of selectable rows and section headers, and
 * reports the list's scroll position back to the caller. sideBarFirstLayer starts the list at the
 * position held in a FirstVisibleSidebarStatus. It fills a LazyColumn through buildSideBarItems,
 * which sends each FirstLayerItem to renderNormalItem or renderSection. It then calls
 * observeListState, so the caller receives the index and offset once scrolling stops. The caller
 * owns the status and the selected item. observeGridState offers the same reporting for a
 * LazyGridState.
 */
package com.torlanix.navigationpage.multilayer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.torlanix.R
import com.torlanix.module.base.R as cmsR
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.iconFontFamily
import com.torlanix.base.compose.noIndicationSelectable
import com.torlanix.navigationpage.models.SidebarFirstLayerData
import com.torlanix.navigationpage.models.firstlayer.FirstLayerItem
import com.torlanix.sidebar.newsidebar.FirstVisibleSidebarStatus

@Composable
internal fun renderNormalItem(
    selected: Boolean,
    item: FirstLayerItem.NormalItem,
    onClick: (FirstLayerItem.NormalItem) -> Unit
) {
    val backgroundColor = if (selected) {
        colorResource(id = R.color.sidebar_item_background)
    } else {
        colorResource(id = R.color.sidebar_item_selected_background)
    }

    // Each row is a fixed 50 dp high and receives selected together with the click callback, so a
    // title longer than two lines is cut with an ellipsis rather than growing the row.
    val normalItemModifier = Modifier
        .height(50.dp)
        .fillMaxWidth()
        .noIndicationSelectable(
            selected
        ) { onClick(item) }

    Row(
        modifier = normalItemModifier.background(backgroundColor),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // run yields the title's start padding. It is 6 dp when an icon glyph is drawn, and that
        // glyph already carries 10 dp of start padding. It is 10 dp when iconText is null. For
        // example, a row without an icon starts its title 10 dp from the edge, while a row with
        // one starts it 6 dp after the glyph.
        val iconStartSpace = run {
            item.iconText?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .padding(start = 10.dp),
                    color = colorResource(id = cmsR.color.cms_color_black),
                    fontSize = dpToSp(14.dp),
                    fontFamily = iconFontFamily()
                )
                6.dp
            } ?: 10.dp
        }
        Text(
            text = item.sidebarTitle,
            modifier = Modifier
                .padding(
                    start = iconStartSpace,
                    end = 10.dp
                ),
            color = colorResource(id = cmsR.color.cms_color_black),
            fontSize = dpToSp(13.dp),
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

/**
 * Draws a 1 dp divider above every section except the one flagged as first. It then draws the
 * title in smaller text only when the title is not empty. A first section with an empty title
 * therefore draws nothing.
 */
@Composable
internal fun renderSection(title: String, isFirst: Boolean) {
    val sectionModifier = Modifier.fillMaxWidth()
    Column(
        modifier = sectionModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (!isFirst) {
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.sidebar_first_layer_section))
            )
        }
        if (title.isNotEmpty()) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(
                            start = 10.dp,
                            end = 10.dp,
                            top = 10.dp,
                            bottom = 4.dp
                        ),
                    color = colorResource(id = cmsR.color.cms_color_black_40),
                    fontSize = dpToSp(11.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
        }
    }
}

/**
 * Reports the first visible index and offset only while no scroll is in progress. During a scroll
 * the effect leaves composition, so intermediate positions are not reported. When scrolling stops
 * it enters composition again and reports the resting position, and it reports again whenever
 * either keyed value changes while the list is idle.
 */
@Composable
internal fun observeListState(
    listState: LazyListState,
    onCollectFirstVisibleStatus: (FirstVisibleSidebarStatus) -> Unit
) {
    if (!listState.isScrollInProgress) {
        LaunchedEffect(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset) {
            onCollectFirstVisibleStatus(
                FirstVisibleSidebarStatus(
                    listState.firstVisibleItemIndex,
                    listState.firstVisibleItemScrollOffset
                )
            )
        }
    }
}

/**
 * Gives the same reporting as observeListState, reading the position from a LazyGridState.
 */
@Composable
internal fun observeGridState(
    listState: LazyGridState,
    onCollectFirstVisibleStatus: (FirstVisibleSidebarStatus) -> Unit
) {
    if (!listState.isScrollInProgress) {
        LaunchedEffect(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset) {
            onCollectFirstVisibleStatus(
                FirstVisibleSidebarStatus(
                    listState.firstVisibleItemIndex,
                    listState.firstVisibleItemScrollOffset
                )
            )
        }
    }
}

/**
 * The status values are read only when the list state is first created. After that, later changes
 * to status do not move the list, because the remembered state is kept.
 */
@Composable
internal fun sideBarFirstLayer(
    status: FirstVisibleSidebarStatus,
    firstLayer: SidebarFirstLayerData,
    modifier: Modifier,
    onSelectItem: (FirstLayerItem.NormalItem) -> Unit,
    onCollectFirstVisibleStatus: (FirstVisibleSidebarStatus) -> Unit,
) {
    // 使用 rememberLazyListState 來接管滑動位置狀態
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = status.firstVisibleItemIndex,
        initialFirstVisibleItemScrollOffset = status.firstVisibleItemScrollOffset
    )

    LazyColumn(
        modifier = modifier.background(
            colorResource(R.color.sidebar_item_selected_background)
        ),
        state = listState
    ) {
        buildSideBarItems(firstLayer, onSelectItem, this)
    }

    // Reads the same listState that drives the LazyColumn. The status it reports is the value a
    // caller can pass back as status to restore the position.
    observeListState(listState, onCollectFirstVisibleStatus)
}

/**
 * Adds one lazy item per entry of data.items, in order. A normal item counts as selected by
 * equality with data.selectedItem, so a null selectedItem leaves every row unselected. Only a
 * section at index 0 omits its divider, and any other FirstLayerItem subtype renders nothing but
 * still takes a keyed slot.
 */
internal fun buildSideBarItems(
    data: SidebarFirstLayerData,
    onSelectItem: (FirstLayerItem.NormalItem) -> Unit,
    lazyListScope: LazyListScope
) {
    val items = data.items
    lazyListScope.apply {
        // An item without an id is keyed by its index as a string. Keys must be unique across the
        // list, because lazy lists reject duplicates. contentType groups items by displayType, so
        // compositions are reused among items of the same type.
        items(
            items.size,
            key = { idx -> items[idx].id ?: idx.toString() },
            contentType = { idx -> items[idx].displayType }
        ) { idx ->
            when (items[idx]) {
                is FirstLayerItem.NormalItem -> (items[idx] as FirstLayerItem.NormalItem).let { normal ->
                    renderNormalItem(
                        selected = normal == data.selectedItem,
                        item = normal,
                        onClick = onSelectItem
                    )
                }

                is FirstLayerItem.SectionItem -> (items[idx] as FirstLayerItem.SectionItem).let { section ->
                    renderSection(section.sidebarTitle, idx == 0)
                }

                else -> {}
            }
        }

        item {
            Box {
            }
        }
    }
}
