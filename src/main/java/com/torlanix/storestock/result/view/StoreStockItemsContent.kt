/*
 * Renders the store stock result screen in Jetpack Compose. StoreStockItemsContent shows an
 * optional description, then either the empty state or a lazy list built from the data list. Each
 * list row is a StoreStockItem, which passes taps back to the caller with the matching
 * StoreStockItemData. The only state held here is the list's scroll position.
 */
package com.torlanix.storestock.result.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.torlanix.R
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.iconFontFamily
import com.torlanix.base.compose.noIndicationClickable
import com.torlanix.data.model.storestock.StoreStockItemData

/**
 * Empty state: a centred image with a message under it, filling all the space it is given.
 */
@Composable
fun StoreStockEmptyContent() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.bg_no_retail_store_search_result),
            contentDescription = "EmptyImage")
        Text(
            text = stringResource(id = R.string.store_stock_no_result),
            modifier = Modifier.padding(top = 6.dp)
        )
    }
}

@Composable
fun StoreStockItem(
    storeName: String,
    storeState: String,
    onClick: () -> Unit,
) {
    // Padding comes before the click modifier, so the 12.dp above and below each row lies outside
    // the tappable area.
    Row(
        modifier = Modifier
            .padding(vertical = 12.dp)
            .fillMaxWidth()
            .noIndicationClickable { onClick.invoke() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f, fill = false) lets the pin and name use only the width left after the state
        // text is measured, without stretching. SpaceBetween still pushes the state to the right
        // edge, and a long name wraps instead of crowding the state out.
        Row(
            modifier = Modifier.weight(1f, fill = false),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The pin icon is a glyph drawn as text in the icon font, so it takes a colour and
            // font size like any other text.
            Text(
                text = stringResource(id = com.torlanix.module.base.R.string.ico_map_pin),
                color = colorResource(id = com.torlanix.module.base.R.color.cms_color_regularBlue),
                fontSize = dpToSp(20.dp),
                fontFamily = iconFontFamily()
            )
            Text(
                text = storeName,
                modifier = Modifier
                    .padding(start = 6.dp),
                color = colorResource(id = com.torlanix.module.base.R.color.cms_color_regularBlue),
                fontSize = dpToSp(15.dp),
            )
        }
        // The state text is capped at 160.dp and end-aligned. Top alignment keeps it level with
        // the first line of a wrapped store name.
        Text(
            text = storeState,
            modifier = Modifier
                .widthIn(max = 160.dp)
                .padding(start = 6.dp)
                .align(Alignment.Top),
            color = colorResource(id = com.torlanix.module.base.R.color.cms_text_default_color),
            fontSize = dpToSp(15.dp),
            textAlign = TextAlign.End,
        )
    }
}

@Composable
fun StoreStockItemsContent(
    data: List<StoreStockItemData>,
    description: String,
    onItemClick: (StoreStockItemData) -> Unit
) {
    // The scroll position is remembered across recompositions. It is created even when the list is
    // empty and never shown.
    val state = rememberLazyListState()
    Column(
        modifier = Modifier.padding(horizontal = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A description that is empty or only whitespace takes no space at all.
        if (description.isNotBlank()) {
            Text(
                text = description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp),
            )
        }
        if (data.isEmpty()) {
            StoreStockEmptyContent()
        } else {
            LazyColumn(
                state = state
            ) {
                // Rows are keyed by storeId so Compose tracks each store across data changes.
                // LazyColumn requires keys to be unique, so two items with the same storeId would
                // fail at runtime.
                items(
                    count = data.count(),
                    key = { data[it].storeId },
                ) { index ->
                    val item = data[index]
                    // The lambda captures this row's item, so the callback receives the whole
                    // record rather than an index.
                    StoreStockItem(
                        storeName = item.storeName,
                        storeState = item.stockState,
                        onClick = { onItemClick.invoke(item) }
                    )
                }
            }
        }
    }
}
