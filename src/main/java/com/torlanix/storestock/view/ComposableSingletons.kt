/*
 * Holds a shared composable lambda that fills a button row with its centred, full-width title
 * text.
 */
package com.torlanix.storestock.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.torlanix.R
import com.torlanix.base.compose.dpToSp

// Content of the store stock query button
internal val queryStoreStockListButtonContent: @Composable RowScope.() -> Unit = @Composable {
    // The text takes the row's full width so that centre alignment centres it across the whole
    // button; its font size comes from 15 dp passed through dpToSp.
    Text(
        text = stringResource(R.string.store_stock_query_button_title),
        modifier = Modifier.fillMaxWidth(),
        fontSize = dpToSp(15.dp),
        textAlign = TextAlign.Center
    )
}
