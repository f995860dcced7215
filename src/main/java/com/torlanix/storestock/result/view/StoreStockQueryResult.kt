/*
 * Chooses between a loading indicator and the stock item list for a store stock query.
 */
package com.torlanix.storestock.result.view

import androidx.compose.runtime.Composable
import com.torlanix.base.compose.ProgressBarContent
import com.torlanix.data.model.storestock.StoreStockItemData

@Composable
fun StoreStockQueryResult(
    itemList: List<StoreStockItemData>,
    description: String,
    onItemClick: (StoreStockItemData) -> Unit,
    isLoading:Boolean
) {
    // While loading, the list, description and click callback are ignored entirely.
    if (isLoading) {
        ProgressBarContent()
    }else {
        StoreStockItemsContent(itemList, description, onItemClick)
    }
}
