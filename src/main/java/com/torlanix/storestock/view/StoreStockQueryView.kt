/*
 * Renders a store-stock query screen with a product header, optional SKU option chip groups, a
 * store district filter and a bottom query button. StoreStockQueryView reads the passed State
 * holders, so a change in any of them recomposes the screen. It holds no state of its own apart
 * from the scroll position, and forwards chip taps, filter taps and the button press to the
 * caller's callbacks. StoreStockSubTitleView supplies the bold headings that separate the
 * sections.
 */
package com.torlanix.storestock.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.torlanix.R
import com.torlanix.base.compose.dpToSp
import com.torlanix.product.sku.productskuoption.ProductSkuOptionWrapper
import com.torlanix.product.sku.viewmodel.optionparser.ProductSkuOptionGroup
import com.torlanix.storestock.data.StoreDistrictType
import com.torlanix.storestock.data.StoreDistrictWrapper

@Composable
fun StoreStockQueryView(
    title: State<String>,
    imageUrl: State<String>,
    showSkuOptions: Boolean,
    productSkuOptionGroups: State<List<ProductSkuOptionGroup>>,
    storeDistrictInfo: State<StoreDistrictWrapper>,
    enabled: Boolean,
    selectSku: (ProductSkuOptionWrapper) -> Unit,
    clickStoreDistrictFilter: (StoreDistrictType) -> Unit,
    queryStoreStockResult: () -> Unit
) {
    // The query button lives in the Scaffold's bottom bar, and the innerPadding the Scaffold
    // reports is used below to keep the scrolling content clear of that bar.
    Scaffold(
        bottomBar = {
            QueryStoreStockListButton(enabled, queryStoreStockResult)
        }
    ) { innerPadding ->
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header sits outside the scrolling column, so the title and image stay in place
            // while the options below scroll.
            ProductSkuInfo(
                title = title.value,
                imageUrl = imageUrl.value
            )
            Divider(color = colorResource(com.torlanix.module.base.R.color.cms_color_black_865))
            // Only the bottom inset from innerPadding is applied, so the last items end above the
            // bottom bar instead of beneath it, while top padding stays zero.
            Column(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 0.dp,
                        end = 16.dp,
                        bottom = innerPadding.calculateBottomPadding()
                    )
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // When showSkuOptions is false, no SKU groups render; when it is true but the list
                // is empty, nothing renders here either.
                if (showSkuOptions) {
                    productSkuOptionGroups.value.forEach { productSkuOptionGroup ->
                        StoreStockSubTitleView(productSkuOptionGroup.groupName)
                        // The enabled flag that goes to the query button also sets squareCorners,
                        // so the chip shape changes together with that flag.
                        ProductSkuOptionChipGroup(
                            optionGroup = productSkuOptionGroup,
                            squareCorners = enabled,
                            onSkuChipClick = selectSku
                        )
                    }
                }

                StoreStockSubTitleView(stringResource(R.string.store_stock_store_title))

                // The same enabled flag sets squared here, which keeps the district selectors
                // consistent with the SKU chips.
                StoreDistrictSelectorGroup(
                    storeDistrictInfo = storeDistrictInfo.value,
                    squared = enabled,
                    onFilterClick = {
                        clickStoreDistrictFilter(it)
                    }
                )

                // This fixed 16 dp gap separates the last selector from the end of the scrollable
                // area.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp)
                )
            }
        }
    }
}

/**
 * Draws a section heading with 12 dp above and below it and no horizontal inset, since the parent
 * column already pads the sides.
 */
@Composable
fun StoreStockSubTitleView(title: String) {
    Text(
        text = title,
        modifier = Modifier
            .padding(
                start = 0.dp,
                top = 12.dp,
                end = 0.dp,
                bottom = 12.dp
            ),
        color = colorResource(com.torlanix.module.base.R.color.cms_color_black_20),
        fontSize = 14.dp.dpToSp(),
        fontWeight = FontWeight.Bold
    )
}
