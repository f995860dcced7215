/*
 * Builds a picker panel that lists either cities or the areas of a city from one
 * StoreDistrictWrapper, chosen by a StoreDistrictType. StoreDistrictItemGroup picks the header
 * text and the list from the type, then renders one StoreDistrictItem row per entry. Rows hold no
 * state of their own, so highlighting comes only from each entry's isSelected flag. A tap passes
 * the type and the tapped entry back through itemClick, and the close glyph calls onClose, leaving
 * any selection update to the caller.
 */
package com.torlanix.storestock.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.iconFontFamily
import com.torlanix.base.compose.noRippleClickable
import com.torlanix.module.base.R
import com.torlanix.storestock.data.StoreDistrictItem
import com.torlanix.storestock.data.StoreDistrictType
import com.torlanix.storestock.data.StoreDistrictWrapper

/**
 * One full-width tappable row; the caller's modifier comes first, so width, background and click
 * handling are chained after it.
 */
@Composable
fun StoreDistrictItem(
    title: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(if (selected) colorResource(R.color.cms_color_black_94) else Color.Transparent)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(10.dp),
            color = colorResource(R.color.cms_color_black),
        )
    }
}

/**
 * Both when blocks below are exhaustive over StoreDistrictType, so adding a type needs a branch in
 * each.
 */
@Composable
fun StoreDistrictItemGroup(
    storeDistrictInfo: StoreDistrictWrapper,
    contentType: StoreDistrictType,
    itemClick: (StoreDistrictType, StoreDistrictItem) -> Unit,
    onClose: () -> Unit = {},
) {
    val placeHolder = when (contentType) {
        StoreDistrictType.CITY -> stringResource(id = com.torlanix.R.string.store_stock_select_city_placeholder)
        StoreDistrictType.AREA -> stringResource(id = com.torlanix.R.string.store_stock_select_area_placeholder)
    }

    // An empty list leaves only the header above a blank area at least 180 dp tall, set by the
    // LazyColumn's minimum height.
    val districtTitles = when (contentType) {
        StoreDistrictType.CITY -> storeDistrictInfo.cityList
        StoreDistrictType.AREA -> storeDistrictInfo.areaOfCityList
    }
    // Remembered so the scroll position survives recomposition while this panel stays in the
    // composition.
    val lazyListState = rememberLazyListState()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title fills the width and centers its text, while the close glyph is aligned to the
        // end and overlays its right side.
        Box(
            contentAlignment = Alignment.CenterEnd,
        ) {
            // 置中 Text
            Text(
                text = placeHolder,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                color = colorResource(R.color.cms_color_black),
                fontSize = 16.dp.dpToSp(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )

            // 靠右側的 IconText
            Text(
                text = stringResource(id = R.string.ico_close),
                modifier = Modifier
                    .padding(top = 16.dp, end = 20.dp, bottom = 16.dp)
                    .noRippleClickable { onClose() },
                color = colorResource(R.color.cms_color_black_20),
                fontSize = 24.dp.dpToSp(),
                fontFamily = iconFontFamily(),
                fontWeight = FontWeight.Bold,
            )
        }

        LazyColumn(
            state = lazyListState,
            modifier = Modifier.defaultMinSize(minHeight = 180.dp),
        ) {
            // Keys come from each entry's id, so ids must be unique within the list or LazyColumn
            // throws; stable keys also keep each row tied to its entry when the list changes.
            items(
                count = districtTitles.size,
                key = {
                    districtTitles[it].id
                },
            ) {
                val item = districtTitles[it]
                // The click lambda captures contentType with the item, so the caller can tell a
                // city tap from an area tap.
                StoreDistrictItem(
                    title = item.title,
                    selected = item.isSelected,
                    onClick = { itemClick.invoke(contentType, item) },
                )
            }
        }
    }
}
