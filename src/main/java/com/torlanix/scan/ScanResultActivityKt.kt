/*
 * Draws the scan result screen from data that was already fetched. Loading takes priority and
 * shows a progress indicator. Otherwise missing or empty data shows a centered empty view, and
 * only then is the product card drawn. Store prices are filtered before they reach the price card.
 */
package com.torlanix.scan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torlanix.R
import com.torlanix.base.compose.ProgressBarContent
import com.torlanix.base.compose.dpToSp
import com.torlanix.data.model.scan.poya.ScanResultData
import com.torlanix.data.model.scan.poya.StorePrice
import com.torlanix.scan.view.EmptyView
import com.torlanix.scan.view.InformationCard
import com.torlanix.scan.view.PriceCard

/**
 * isLoading defaults to false, so callers that omit it go straight to the content or empty view.
 */
@Composable
fun ScanResultLayout(
    isEmpty: Boolean,
    data: ScanResultData?,
    isLoading: Boolean = false,
) {
    MaterialTheme {
        // The top bar sits outside the loading check, so back and close stay available while data
        // is pending.
        Scaffold(topBar = ComposableSingletonsScanResultActivity.topBarLambda) {
            if (isLoading) {
                ProgressBarContent()
            } else {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .background(color = colorResource(id = com.torlanix.module.base.R.color.cms_color_black_946))
                ) {
                    // Both conditions must hold. For example, isEmpty false with null data still
                    // falls through to the empty view.
                    if (!isEmpty && data != null) {
                        Column(modifier = Modifier.padding(16.dp)) {
                            Text(
                                text = stringResource(R.string.product_information),
                                color = colorResource(id = com.torlanix.module.base.R.color.cms_text_default_color),
                                fontSize = dpToSp(dp = 14.dp),
                            )

                            InformationCard(
                                productName = data.name,
                                internationalCode = data.internationalCode,
                                url = data.salePage.link,
                                content = data.salePage.content,
                            )
                            // The price heading, the filtered card and the hint appear only when
                            // isShowPrice is set. Otherwise only the information card shows.
                            if (data.isShowPrice) {
                                Text(
                                    text = stringResource(R.string.store_price),
                                    color = colorResource(id = com.torlanix.module.base.R.color.cms_text_default_color),
                                    fontSize = dpToSp(dp = 14.dp),
                                )
                                // Only stores with at least one item showing a price or price prefix
                                val showList = ArrayList<StorePrice>()
                                // Stores are appended in iteration order, so the kept stores keep
                                // their original relative order.
                                data.storePrices.forEach {
                                    // A store is kept if any item has a non-null price or
                                    // pricePrefix. For example, two items where only one has
                                    // pricePrefix set keeps the store. A store with no items fails
                                    // any() and is dropped.
                                    val isPriceOrPricePrefixNotNull = it.items.any { storePriceData ->
                                        storePriceData.price != null || storePriceData.pricePrefix != null
                                    }

                                    if (isPriceOrPricePrefixNotNull) {
                                        showList.add(it)
                                    }
                                }
                                // The list may be empty here when every store is filtered out, and
                                // it is still passed to the card.
                                PriceCard(priceList = showList)

                                Text(
                                    text = stringResource(R.string.scan_result_hint),
                                    color = colorResource(id = com.torlanix.module.base.R.color.cms_color_black_20),
                                    fontSize = dpToSp(dp = 12.dp),
                                )
                            }
                        }
                    } else {
                        // The Box fills the screen, so aligning to its center puts the empty view
                        // in the middle of the dark background.
                        EmptyView(
                            modifier = Modifier
                                .align(Alignment.Center),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Forwards all three arguments unchanged, but requires isLoading explicitly instead of relying on
 * its default.
 */
@Composable
fun callScanResultLayout(isEmpty: Boolean, data: ScanResultData?, isLoading: Boolean) {
    ScanResultLayout(isEmpty, data, isLoading)
}
