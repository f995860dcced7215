/*
 * Renders the sidebar's content pane for one category, choosing by the variant of
 * MultiLayerContent between a single "go to" row, a three-column grid, a text list or a centred
 * spinner. The grid and the list seed their scroll state from getInitStatus() and rebuild that
 * state whenever their item list changes. Each passes its state with onCollectFirstVisibleStatus
 * to observeGridState or observeListState. Every click reaches the caller as one action plus its
 * analytics info. All text rows, including the empty-content row, share SidebarTextContentItem,
 * which takes its sizes and colours from LevelTextContentDimension.find.
 */
package com.torlanix.navigationpage.multilayer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.torlanix.R
import com.torlanix.base.compose.IconText
import com.torlanix.base.compose.RiskyImage
import com.torlanix.base.compose.clickableItem
import com.torlanix.base.compose.dpToSp
import com.torlanix.module.base.R.color.cms_color_black_20
import com.torlanix.module.base.R.color.cms_color_black_350
import com.torlanix.module.base.R.string.ico_chevron_right
import com.torlanix.navigationpage.models.MultiLayerContent
import com.torlanix.navigationpage.models.SidebarAction
import com.torlanix.navigationpage.models.SidebarCustomItem
import com.torlanix.navigationpage.models.SidebarItemAnalyticsInfo
import com.torlanix.navigationpage.models.content.SidebarCategoryNavItem
import com.torlanix.navigationpage.models.content.SidebarContentDisplayType
import com.torlanix.navigationpage.models.content.SidebarContentTextItem
import com.torlanix.navigationpage.models.content.SidebarCustomNavItem
import com.torlanix.navigationpage.models.content.SidebarGridItemContentType
import com.torlanix.sidebar.newsidebar.FirstVisibleSidebarStatus

/**
 * Picks the layout from the current MultiLayerContent variant. Any variant other than
 * EmptyContent, GridContent or TextContent falls through to the spinner.
 */
@Composable
internal fun SideBarContentScreen(
    contentState: State<MultiLayerContent>,
    sidebarCustomItem: State<SidebarCustomItem?>,
    getInitStatus: () -> FirstVisibleSidebarStatus,
    onSelectContentItem: (SidebarAction, SidebarItemAnalyticsInfo) -> Unit,
    onCollectFirstVisibleStatus: (FirstVisibleSidebarStatus) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Reading contentState.value here subscribes this composable, so a new content value
    // recomposes it and can switch layouts.
    when (val state = contentState.value) {
        is MultiLayerContent.EmptyContent -> {
            val emptyString = LocalContext.current.getString(R.string.sidebar_go_to)
            val categoryText = emptyString.format(state.item.title)
            SidebarEmptyContent(
                itemTitle = categoryText,
                modifier = modifier,
                onClickItem = {
                    onSelectContentItem(state.item.action, state.item.analyticsInfo)
                },
            )
        }

        is MultiLayerContent.GridContent -> {
            // This runs on every recomposition, but its values only matter when the lazy state is
            // created. That happens on first composition or when the list key changes, so later
            // calls never move an existing scroll position.
            val firstLayerStatus = getInitStatus()
            // A State is passed down rather than its value, so only the grid's custom section
            // reads it and reacts when the custom items change.
            val customItems = getCustomListState(state, sidebarCustomItem)
            SidebarGridContent(
                status = firstLayerStatus,
                list = state.categories,
                categoryCustomItem = customItems,
                onClickItem = onSelectContentItem,
                modifier = modifier,
                onCollectFirstVisibleStatus = onCollectFirstVisibleStatus,
            )
        }

        is MultiLayerContent.TextContent -> {
            val firstLayerStatus = getInitStatus()
            SidebarTextContent(
                firstLayerStatus,
                state.items,
                onSelectContentItem,
                onCollectFirstVisibleStatus,
                modifier,
            )
        }

        else -> {
            // 對應非已定義的Items（單純顯示 Progress Bar ）
            SidebarLoadingContent(modifier)
        }
    }
}

/**
 * Fills the space it is given and centres a 40dp spinner. It is also the fallback for every
 * unmatched content variant.
 */
@Composable
internal fun SidebarLoadingContent(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(40.dp),
            color = colorResource(id = cms_color_black_20),
        )
    }
}

/**
 * Lays out the category items as a three-column grid, then a separator band, the custom items, a
 * 24dp bottom spacer, and finally hands the grid state to observeGridState.
 */
@Composable
private fun SidebarGridContent(
    status: FirstVisibleSidebarStatus,
    list: List<SidebarCategoryNavItem>,
    categoryCustomItem: State<List<SidebarCustomNavItem>?>,
    onClickItem: (SidebarAction, SidebarItemAnalyticsInfo) -> Unit,
    onCollectFirstVisibleStatus: (FirstVisibleSidebarStatus) -> Unit,
    modifier: Modifier = Modifier,
) {
    val columnSpacing = 16.dp
    // key(list) restarts the remember inside it when a list that is not equal arrives, such as
    // after switching category. The new grid state then starts from the supplied status, while
    // recompositions with an equal list keep the current scroll.
    val gridState = key(list) {
        rememberLazyGridState(
            initialFirstVisibleItemIndex = status.firstVisibleItemIndex,
            initialFirstVisibleItemScrollOffset = status.firstVisibleItemScrollOffset,
        )
    }

    // The fixed count of 3 is what maxLineSpan resolves to in the span lambdas. Content padding is
    // applied at the start, end and bottom only, so the first row sits flush with the top.
    LazyVerticalGrid(
        columns = GridCells.Fixed(count = 3),
        modifier = modifier,
        state = gridState,
        contentPadding = PaddingValues(
            start = columnSpacing,
            end = columnSpacing,
            bottom = columnSpacing,
        ),
        horizontalArrangement = Arrangement.spacedBy(columnSpacing),
    ) {
        // Span and content both test "level > 2 and not Text". If one of the two conditions
        // is changed without the other, an image cell would get a full row, or a text row would be
        // squeezed into a single column.
        items(
            items = list,
            key = { it.itemId },
            span = {
                // 文字類型一行只顯示一個
                if (it.level > 2 && it.displayType != SidebarContentDisplayType.Text) {
                    // One cell per item, so three consecutive level-3+ image items share a row.
                    // For example, five such items fill one row of three and a second row of two.
                    GridItemSpan(1)
                } else {
                    // Text items and items of level 2 or less take the whole row, which
                    // is three cells.
                    GridItemSpan(maxLineSpan)
                }
            },
            contentType = {
                SidebarGridItemContentType.fromCategoryDisplayType(it.displayType)
            },
        ) { item ->
            when {
                item.level > 2 && item.displayType != SidebarContentDisplayType.Text -> {
                    SidebarImageContentItem(
                        item = item,
                        onClickItem = onClickItem,
                    )
                }

                // Text rows of any level come here. Because of the full-row span, each Text item
                // gets its own row.
                item.displayType == SidebarContentDisplayType.Text -> {
                    // The chevron and the thicker divider band appear only when the category has
                    // children.
                    SidebarTextContentItem(
                        itemTitle = item.title,
                        hasChevron = item.hasChild,
                        modifier = Modifier,
                        isSubLevel = false,
                        isLastItem = item.isFirstChild, // the first row of a group: no divider line above it
                        onClickItem = {
                            onClickItem(item.action, item.analyticsInfo)
                        },
                    )
                }

                else -> {
                    // Category Legacy Type（單欄占滿且使用 Image 顯示）
                    SidebarImageContentItem(
                        item = item,
                        onClickItem = onClickItem,
                    )
                }
            }
        }

        // 隔開「類別」與「自訂項目」容器
        item(
            span = { GridItemSpan(maxLineSpan) },
        ) {
            // The background is applied after the 4dp vertical padding, so within the 9dp height
            // only the middle 1dp strip is coloured.
            HorizontalDivider(
                modifier = Modifier
                    .height(9.dp)
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
                    .background(colorResource(id = cms_color_black_350)),
            )
        }

        // 自訂項目容器
        categoryCustomContent(
            Modifier.applyTotalPadding(columnSpacing * 2),
            categoryCustomItem.value.orEmpty(),
            onClickItem,
        )

        // 額外的底部留白
        item(
            span = { GridItemSpan(maxLineSpan) },
        ) {
            // Adds extra scrollable space after the last custom item, on a row of its own.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    // Called after the grid with the same state instance the grid uses, so it sees the live scroll
    // position.
    observeGridState(gridState, onCollectFirstVisibleStatus)
}

/**
 * Draws one image tile 70dp wide, with a rounded square picture and a caption of up to two lines.
 * A click reports the item's action and analytics info.
 */
@Composable
private fun SidebarImageContentItem(item: SidebarCategoryNavItem, onClickItem: (SidebarAction, SidebarItemAnalyticsInfo) -> Unit) {
    val imageWidth = 70.dp
    // clickableItem comes before padding, so the 12dp top gap is part of the clickable area.
    Column(
        modifier = Modifier
            .width(imageWidth)
            .clickableItem { onClickItem(item.action, item.analyticsInfo) }
            .padding(top = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null imageUrl becomes an empty string. The same default drawable serves as both
        // placeholder and error image, so a missing URL still shows a picture.
        RiskyImage(
            url = item.imageUrl.orEmpty(),
            modifier = Modifier
                .size(imageWidth) // width 與 height 相同
                .clip(
                    shape = RoundedCornerShape(4.dp),
                ),
            error = painterResource(R.drawable.multi_layer_category_default),
            placeholder = painterResource(R.drawable.multi_layer_category_default),
            scale = ContentScale.Crop,
        )
        // The title is trimmed so leading or trailing whitespace does not shift the centred
        // caption. Long titles are cut to two lines with an ellipsis.
        Text(
            text = item.title.trim(),
            modifier = Modifier
                .padding(top = 4.dp)
                .width(imageWidth),
            color = colorResource(LevelTextContentDimension.THIRD.textColorRes),
            fontWeight = LevelTextContentDimension.THIRD.fontWeight,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        // Adds 16.dp under the caption of a group's last child, which separates groups in the
        // grid.
        if (item.isLastChild) {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Shows the text items as a LazyColumn followed by a 24dp blank row, then hands the list state to
 * observeListState.
 */
@Composable
private fun SidebarTextContent(
    status: FirstVisibleSidebarStatus,
    list: List<SidebarContentTextItem>,
    onClickItem: (SidebarAction, SidebarItemAnalyticsInfo) -> Unit,
    onCollectFirstVisibleStatus: (FirstVisibleSidebarStatus) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Same reset rule as the grid: a list that is not equal builds a fresh state from status, and
    // an equal list keeps the current scroll.
    val textListState = key(list) {
        rememberLazyListState(
            initialFirstVisibleItemIndex = status.firstVisibleItemIndex,
            initialFirstVisibleItemScrollOffset = status.firstVisibleItemScrollOffset,
        )
    }

    LazyColumn(
        modifier = modifier,
        state = textListState,
    ) {
        // When id is null, the index is used as the key. The index is kept as an Int, so it
        // never equals a String id of another item; duplicate keys make LazyColumn throw.
        itemsIndexed(
            items = list,
            key = { index: Int, item: SidebarContentTextItem -> item.id ?: index },
        ) { _, item ->
            SidebarTextContentItem(
                itemTitle = item.sidebarTitle,
                hasChevron = (item as? SidebarContentTextItem.CustomUrlContentItem)?.hasChild == true,
                modifier = Modifier,
                isSubLevel = false,
                isLastItem = item.isFirstChild, // the first row of a group: no divider line above it
                onClickItem = {
                    onClickItem(item.action, item.analyticsInfo)
                },
            )
        }

        // Trailing blank row so the last text item can scroll clear of the bottom edge.
        item {
            Box(
                modifier = Modifier.fillMaxWidth().height(24.dp),
            )
        }
    }

    // Runs after the LazyColumn with the very state it scrolls, so the collected position matches
    // what is shown.
    observeListState(textListState, onCollectFirstVisibleStatus)
}

/**
 * 分類底下的文字
 *
 * @param itemTitle 項目文字標題
 * @param modifier Modifier
 */
@Composable
private fun SidebarTextContentItem(
    itemTitle: String,
    hasChevron: Boolean,
    modifier: Modifier = Modifier,
    isSubLevel: Boolean = false,
    isLastItem: Boolean = false,
    onClickItem: () -> Unit,
) {
    // Every caller in this file passes isSubLevel = false, so the chosen dimension depends only on
    // hasChevron.
    val levelTextDimension = LevelTextContentDimension.find(hasChevron, isSubLevel)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickableItem(
                onClick = {
                    onClickItem()
                },
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Callers pass isFirstChild here, so the divider is drawn above every row except the first
        // row of a group and the empty-content row.
        if (!isLastItem) {
            // Rows with a chevron get a 9dp band whose 4dp vertical padding leaves a 1dp coloured
            // strip. Other rows get a plain 1dp line. Both are inset horizontally by
            // dividerMargin.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(if (hasChevron) 9.dp else 1.dp)
                    .padding(horizontal = levelTextDimension.dividerMargin, vertical = if (hasChevron) 4.dp else 0.dp)
                    .background(colorResource(id = cms_color_black_350)),
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all width the chevron does not use, so long titles wrap
            // or ellipsize instead of pushing the chevron off the row.
            Text(
                text = itemTitle,
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = levelTextDimension.titleEndMargin,
                        bottom = levelTextDimension.titleBottomMargin,
                    ),
                color = colorResource(levelTextDimension.textColorRes),
                fontSize = levelTextDimension.fontSize.dpToSp(),
                fontWeight = levelTextDimension.fontWeight,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )

            if (hasChevron) {
                // The chevron is a glyph from a string resource. It shares the title's top and
                // bottom padding so both stay vertically aligned.
                IconText(
                    modifier = Modifier
                        .padding(
                            top = 16.dp,
                            end = 16.dp,
                            bottom = levelTextDimension.titleBottomMargin,
                        ),
                    text = stringResource(ico_chevron_right),
                    color = colorResource(id = cms_color_black_20),
                    fontSize = 20.dp.dpToSp(),
                )
            }
        }
    }
}

/**
 * Returns a State holding the custom items that belong to this grid's category. remember is keyed
 * on state.value, so the derived state is rebuilt each time the custom item changes.
 */
@Composable
private fun getCustomListState(
    content: MultiLayerContent.GridContent,
    state: State<SidebarCustomItem?>,
) = remember(state.value) {
    derivedStateOf {
        // Items are shown only when the custom item's id equals the grid's categoryCmsId. For
        // example, id "A" against category "B" gives an empty list. A null custom item also ends
        // empty, because the items fall back to orEmpty().
        if (state.value?.id == content.categoryCmsId) {
            (state.value?.items).orEmpty()
        } else {
            emptyList()
        }
    }
}

/**
 * Shows one chevron row with no divider above it, followed by a 9dp separator band with the same
 * 1dp coloured strip used in the grid.
 */
@Composable
internal fun SidebarEmptyContent(
    itemTitle: String,
    modifier: Modifier = Modifier,
    onClickItem: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SidebarTextContentItem(
            itemTitle = itemTitle,
            hasChevron = true,
            isSubLevel = false,
            isLastItem = true,
            onClickItem = {
                onClickItem.invoke()
            },
        )
        Box(
            modifier = Modifier
                .height(9.dp)
                .fillMaxWidth()
                .padding(vertical = 4.dp)
                .background(colorResource(id = cms_color_black_350)),
        )
    }
}

// 量測時將寬度上下限各加上 totalPadding，讓內容延伸到格線的內距之外
private fun Modifier.applyTotalPadding(totalPadding: Dp): Modifier {
    // Widens both the minimum and maximum allowed width by totalPadding, so the content is
    // measured wider than the grid cell and can reach past the grid's side padding.
    return this.then(
        Modifier.layout { measurable, constraints ->
            val extendedConstraints = constraints.copy(
                minWidth = constraints.minWidth + totalPadding.roundToPx(),
                maxWidth = constraints.maxWidth + totalPadding.roundToPx(),
            )

            // Example: maxWidth 300px and totalPadding 32dp at density 2 gives 364px, so the
            // content can be measured up to 64px wider than the cell offered.
            val placeable = measurable.measure(extendedConstraints)
            // The reported size is the widened measured width, which can exceed the incoming
            // maxWidth.
            layout(placeable.width, placeable.height) {
                // placeRelative mirrors the x position in right-to-left layouts. With x = 0 this
                // makes no visible difference here.
                placeable.placeRelative(0, 0)
            }
        },
    )
}
