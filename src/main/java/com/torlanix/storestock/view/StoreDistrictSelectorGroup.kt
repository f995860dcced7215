/*
 * Renders a city picker and an area picker side by side as store-district filters, built from a
 * StoreDistrictWrapper. The group works out from the city list whether the area picker is enabled,
 * then draws both through the shared picker composable. Each picker shows the title of its
 * selected item or a placeholder. When tapped, it only reports its district type through
 * onFilterClick, so the caller must update the wrapper for the displayed selection to change on
 * recomposition.
 */
package com.torlanix.storestock.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torlanix.base.compose.dpToSp
import com.torlanix.base.compose.iconFontFamily
import com.torlanix.module.base.R
import com.torlanix.storestock.data.StoreDistrictItem
import com.torlanix.storestock.data.StoreDistrictType
import com.torlanix.storestock.data.StoreDistrictWrapper

/**
 * Both pickers receive the same squared flag and callback, so the caller can tell them apart only
 * by the StoreDistrictType passed back.
 */
@Composable
fun StoreDistrictSelectorGroup(storeDistrictInfo: StoreDistrictWrapper, squared: Boolean, onFilterClick: (StoreDistrictType) -> Unit) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The area selector is disabled while the selected city entry has the id -99
        val cityFilterDisabled = storeDistrictInfo.cityList.any { it.id == -99 && it.isSelected }

        // weight(1f) on both pickers splits the row width equally between them.
        StoreDistrictSelector(
            districtType = StoreDistrictType.CITY,
            storeDistrictInfo = storeDistrictInfo.cityList,
            squared = squared,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            onFilterClick = onFilterClick,
        )
        // When the city condition disables it, the area picker turns grey and ignores taps but
        // still shows its own selected title or placeholder.
        StoreDistrictSelector(
            districtType = StoreDistrictType.AREA,
            storeDistrictInfo = storeDistrictInfo.areaOfCityList,
            squared = squared,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            onFilterClick = onFilterClick,
            selected = !cityFilterDisabled,
        )
    }

}

/**
 * selected defaults to true, so only a caller that passes false, as the area picker does, gets the
 * disabled look and behaviour.
 */
@Composable
fun StoreDistrictSelector(
        districtType: StoreDistrictType,
        storeDistrictInfo: List<StoreDistrictItem>,
        squared: Boolean,
        modifier: Modifier,
        onFilterClick: (StoreDistrictType) -> Unit,
        selected: Boolean = true
) {
    // Check if a district has been selected already
    val currentSelectedDistrict = storeDistrictInfo.find { it.isSelected }

    val background = if (selected) Color.White else colorResource(R.color.cms_color_black_865)
    val border = BorderStroke(1.dp, colorResource(R.color.cms_color_black_350))
    val cornerRadius = if (squared) 0.dp else 5.dp
    // With enabled set to false, clickable drops taps, so onFilterClick fires only for enabled
    // pickers.
    Surface(
        modifier = modifier.clickable(enabled = selected, onClick = { onFilterClick(districtType) }),
        shape = RoundedCornerShape(cornerRadius),
        border = border,
        color = background,
    ) {
        Row(
            modifier = Modifier.padding(10.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // find returns the first selected item. If several are selected only the first is
            // shown, and an empty list or no selection gives null.
            val selectedDistrictName = currentSelectedDistrict?.title
            // A selected item whose title is null also falls back to the placeholder for its
            // district type.
            val selectorTitle =
                    selectedDistrictName ?:
                    when (districtType) {
                            StoreDistrictType.CITY -> stringResource(id = com.torlanix.R.string.store_stock_select_city_placeholder)
                            StoreDistrictType.AREA -> stringResource(id = com.torlanix.R.string.store_stock_select_area_placeholder)
                    }
            // The colour depends on whether an item is selected, not on its title, so a selected
            // item with a null title shows the placeholder in the dark colour.
            Text(
                    selectorTitle,
                    color =
                            currentSelectedDistrict?.let { colorResource(R.color.cms_color_black) }
                                    ?: colorResource(R.color.cms_color_black_40),
                    fontSize = 14.dp.dpToSp()
            )
            // The chevron is a glyph from the icon font, drawn larger than the title text.
            Text(
                    stringResource(id = R.string.ico_chevron_down),
                    color = colorResource(R.color.cms_color_black_20),
                    fontSize = 20.dp.dpToSp(),
                    fontFamily = iconFontFamily()
            )
        }
    }
}
