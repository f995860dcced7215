/*
 * Renders a category tree in this order: an optional "chosen" header, an "all categories" row, a
 * stack of ancestor rows with a back chevron, then a lazy list of sibling and child rows.
 * CategoryTreeDisplay reads a State holding CategoryTreeDisplayData and sends clicks on each kind
 * of row to its own callback. CategoryNormalItem gets its text indent from
 * categoryItemStartPadding, so its titles line up with the titles in the chevron rows of
 * CategoryParentItem. After each new data value, a LaunchedEffect scrolls the list so the selected
 * index sits mid-viewport when it is off screen or on an edge row.
 */
package com.torlanix.categorytree.multilayer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.iconFontFamily
import com.torlanix.base.compose.noIndicationClickable

@Composable
fun CategoryNormalItem(
    title: String,
    isSelected: Boolean,
    isChild: Boolean,
    isArrowOnScreen: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The selected colour wins over the child colour, so a row that is both selected and a child
    // gets the selected background.
    val backgroundColor = when {
        isSelected -> colorResource(com.torlanix.module.base.R.color.cms_color_black_94)
        isChild -> colorResource(com.torlanix.R.color.category_tree_child_background)
        else -> Color.Transparent
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(backgroundColor)
            .noIndicationClickable(!isSelected) {
                onClick()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            color = colorResource(com.torlanix.module.base.R.color.cms_color_black),
            fontSize = 14.dp.dpToSp(),
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            modifier = Modifier.padding(start = categoryItemStartPadding(isChild, isArrowOnScreen), end = 16.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
fun CategoryParentItem(
    title: String,
    showDivider: Boolean = false,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .noIndicationClickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The chevron is a glyph from a string resource drawn in the icon font. Its 28dp width
            // plus the 16dp column padding puts the title at 44dp, which normal rows match through
            // categoryItemStartPadding.
            Text(
                text = LocalContext.current.getString(com.torlanix.module.base.R.string.ico_chevron_left),
                modifier = Modifier.width(28.dp),
                color = colorResource(com.torlanix.module.base.R.color.cms_color_black_20),
                fontSize = 20.dp.dpToSp(),
                fontFamily = iconFontFamily(),
                textAlign = TextAlign.Center,
            )
            Text(
                text = title,
                color = colorResource(com.torlanix.module.base.R.color.cms_color_black_20),
                fontSize = 14.dp.dpToSp(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // Only the all-categories row passes showDivider = true; ancestor rows use the default of
        // false.
        if (showDivider) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp),
                color = colorResource(com.torlanix.module.base.R.color.cms_color_black_865),
            )
        }
    }
}

@Composable
fun CategoryTreeDisplay(
    treeData: State<CategoryTreeDisplayData?>,
    modifier: Modifier = Modifier,
    allCategoryName: String,
    showChosenHeader: Boolean,
    onAllCategoryClick: () -> Unit,
    onParentItemClick: (CategoryTreeItem) -> Unit,
    onItemClick: (CategoryTreeDisplayItem) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // While the state is null, the column composes nothing, including the list state and the
        // scroll effect below. They are created only once data arrives.
        val data = treeData.value ?: return@Column

        if (showChosenHeader) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The header is the localized label followed by the selected category name, and
                // only the name is coloured red.
                val chosenText = buildAnnotatedString {
                    append(stringResource(com.torlanix.R.string.category_chosen))
                    withStyle(
                        style = SpanStyle(color = colorResource(com.torlanix.module.base.R.color.cms_color_regularRed))
                    ) {
                        append(data.selectedCategory.name)
                    }
                }
                Text(
                    text = chosenText,
                    color = colorResource(com.torlanix.module.base.R.color.cms_color_black),
                    fontSize = 14.dp.dpToSp(),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        // The all-categories row needs both a non-zero selected id and a non-empty name. The same
        // non-zero id check also sets isArrowOnScreen for every list row.
        if (data.selectedCategory.id != 0 && allCategoryName.isNotEmpty()) {
            CategoryParentItem(
                title = allCategoryName,
                showDivider = true,
                onClick = onAllCategoryClick,
            )
        }
        // Ancestor rows are plain Compose calls, not lazy items, so all of them are composed above
        // the scrolling list.
        data.parentItems.forEach {
            CategoryParentItem(
                title = it.name,
                onClick = { onParentItemClick(it) },
            )
        }
        val listState = rememberLazyListState()
        LazyColumn(
            state = listState,
        ) {
            val items = data.displayItems
            val itemCount = items.count()
            // Keys are category ids, so ids in displayItems must be unique. LazyColumn rejects
            // duplicate keys.
            val key = { index: Int -> items[index].category.id }
            // The type object is the content type, so rows are grouped for reuse by the equality
            // of their CategoryTreeType.
            val contentType = { index: Int -> items[index].type }
            items(itemCount, key, contentType) { index ->
                val item = items[index]
                val title = item.category.name
                // Only Siblings entries carry a selection flag, so child rows are never drawn as
                // selected.
                val isSelected = item.type is CategoryTreeType.Siblings && (item.type as CategoryTreeType.Siblings).isSelected
                val isChild = item.type is CategoryTreeType.Child
                val isArrowOnScreen = data.selectedCategory.id != 0
                CategoryNormalItem(
                    title = title,
                    isSelected = isSelected,
                    isChild = isChild,
                    isArrowOnScreen = isArrowOnScreen,
                    onClick = { onItemClick(item) },
                )
            }
        }

        // This 44dp must match the fixed row height in CategoryNormalItem, because the centering
        // offset is computed from it in pixels.
        val optionItemHeightPx = with(LocalDensity.current) { 44.dp.roundToPx() }
        // The effect restarts whenever a data value that is not equal to the previous one is
        // emitted. If an equal value is emitted again, the scroll does not run a second time.
        LaunchedEffect(data) {
            if (listState.needsScrollToCenter(data.selectedIndex)) {
                listState.scrollToCenter(data.selectedIndex, optionItemHeightPx)
            }
        }
    }
}

/**
 * With the arrow shown, a top-level row is indented 28 + 16 = 44dp and a child row 28 + 28 = 56dp.
 * Without the arrow, they are indented 16dp and 28dp.
 */
fun categoryItemStartPadding(isChild: Boolean, isArrowOnScreen: Boolean): Dp {
    // leave room for the arrow column when it is shown
    val arrowWidth = if (isArrowOnScreen) 28 else 0
    return if (isChild) {
        (arrowWidth + 28).dp
    } else {
        (arrowWidth + 16).dp
    }
}

// True when the item is off screen or sits on the first or last visible row.
private fun LazyListState.needsScrollToCenter(currentIndex: Int): Boolean {
    // This looks up the selected index among the currently laid-out rows.
    val itemInfo = layoutInfo.visibleItemsInfo.find { it.index == currentIndex }
    // A null result means the item is not visible. When visibleItemsInfo is empty, find also
    // returns null, so the check returns early and last() is never called on an empty list.
    return itemInfo == null ||
        itemInfo.index == firstVisibleItemIndex ||
        itemInfo.index == layoutInfo.visibleItemsInfo.last().index
}

private suspend fun LazyListState.scrollToCenter(currentIndex: Int, itemHeight: Int) {
    // The negative offset moves the item down by half the leftover viewport height. For example,
    // with a 440px viewport and 44px rows, the offset is -(396 / 2) = -198, which places the row
    // 198px from the top, in the middle.
    scrollToItem(
        index = currentIndex,
        scrollOffset = -((layoutInfo.viewportSize.height - itemHeight) / 2)
    )
}
